/*
 * Feeds a RecyclerView of posts. Each row shows the poster's avatar, nickname, relative time,
 * text, three counters and a grid of attached photos, plus icons for the current user's support
 * and attention state. Clicks on the support, attention and comment areas first check
 * AppApplication's login flag and open LoginActivity for guests. Support and attention toggles go
 * through changeSupport and changeCollection, which post to the server with a tag string and the
 * row position; the adapter itself never flips the item's state or counts. The nested FixAdapter
 * fills each row's photo grid and opens PhotoBrowse on a tap.
 */
package com.bm.hb.olife.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.CommentActivity;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.activity.PhotoBrowse;
import com.bm.hb.olife.response.NowResponse;
import com.bm.hb.olife.response.SayPhoto;
import com.bm.hb.olife.util.TimeUtil;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.FixedGridView;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class NowAdapter extends RecyclerView.Adapter<NowAdapter.ViewHolder>{
    private Activity context;
    /**
     * Backing list held by reference; getItemCount and binding read it directly, so whoever
     * changes it must call the RecyclerView notify methods afterwards.
     */
    private List<NowResponse> sayDetails;
    private LayoutInflater inflater;

    public NowAdapter(Activity context, List<NowResponse> sayDetails){
        this.inflater = LayoutInflater.from(context);
        this.sayDetails = sayDetails;
        this.context = context;
    }
    @Override
    public NowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_for_now_item, parent, false);
        return new NowAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NowResponse cricleListResponse = sayDetails.get(position);
        // The avatar URL is the fixed image prefix, then picPath, then saveFileName, joined with
        // no separator, so any slashes must already be inside those two values.
        ImageUtils.initImgTrans(context,"http://img.app.example/img"+cricleListResponse.getPicPath()+cricleListResponse.getSaveFileName(),holder.topicImg);
        holder.topicReName.setText(cricleListResponse.getNickname());
        // The "" + prefix turns each value into a String, so the CharSequence overload of setText
        // is the one used.
        holder.topicReTime.setText(""+ TimeUtil.timeLogicForString(cricleListResponse.getCreatetime()));
        holder.topicContent.setText(cricleListResponse.getTopic());
        // The support count fills collectionNum and the collection count fills moneyNum; the view
        // names do not match the values they show.
        holder.collectionNum.setText(""+cricleListResponse.getSupportNum());
        holder.moneyNum.setText(""+cricleListResponse.getCollectionNum());
        holder.commentNum.setText(""+cricleListResponse.getCommentNum());
        // A new FixAdapter is built on every bind, so the grid always shows the current item's
        // photos; picMap must be non-null because FixAdapter.getCount calls size() on it.
        NowAdapter.FixAdapter fixAdapter = new NowAdapter.FixAdapter(cricleListResponse.getPicMap());
        holder.fixedGridView.setAdapter(fixAdapter);
        // Any nonzero stateSupport counts as supported; both branches set an icon, so a recycled
        // row never keeps the previous item's icon.
        if(cricleListResponse.getStateSupport() == 0 ){
            holder.listCricleZan.setBackgroundResource(R.mipmap.collection);
        }else{
            holder.listCricleZan.setBackgroundResource(R.mipmap.collection_yes);
        }
        if(cricleListResponse.getStateAttention() == 0){
            holder.collection_img.setBackgroundResource(R.mipmap.logo_praise_no);
        }else{
            holder.collection_img.setBackgroundResource(R.mipmap.logo_praise_yes);
        }

        // The listener reads stateSupport at click time, not bind time, and asks for add (true)
        // when it is 0 or delete (false) otherwise; position is the bind-time position that is
        // handed on to the request.
        holder.support_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppApplication.getInstance().isLogin()) {
                    if(cricleListResponse.getStateSupport() == 0){
                        changeSupport(position,true,cricleListResponse.getId());
                    }else{
                        changeSupport(position,false,cricleListResponse.getId());
                    }
                } else {
                    goLogin();
                }
            }
        });
        holder.colecctoion_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppApplication.getInstance().isLogin()) {
                    if(cricleListResponse.getStateAttention() == 0){
                        changeCollection(position,true,cricleListResponse.getId());
                    }else{
                        changeCollection(position,false,cricleListResponse.getId());
                    }
                } else {
                    goLogin();
                }
            }
        });

        // Opens the comment screen with the "now_comment" source marker and the post id; guests go
        // to login instead.
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppApplication.getInstance().isLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(context, CommentActivity.class);
                    intent.putExtra("WHERE","now_comment");
                    intent.putExtra("ID",cricleListResponse.getId());
                    context.startActivity(intent);
                } else {
                    goLogin();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return sayDetails.size();
    }

    /**
     * Starts LoginActivity from the held Activity without waiting for a result, so nothing here
     * rebinds the list after the user logs in.
     */
    public void goLogin(){
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }



    /**
     * Inner rather than static so it can use the outer inflater and context; one instance per row
     * wraps that post's photo list.
     */
    public class FixAdapter extends BaseAdapter{
        private List<SayPhoto> imageList;
        public FixAdapter(List<SayPhoto> imageList){
            this.imageList = imageList;
        }
        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public SayPhoto getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses convertView when the grid hands one back; inflating with a null parent means
            // the item layout's root layout params are ignored.
            if(convertView == null){
                convertView = inflater.inflate(R.layout.topic_img_item,null);
            }
            ImageView img = (ImageView) convertView.findViewById(R.id.topic_img_item_load);
            // Each thumbnail uses the same prefix + picPath + saveFileName URL form as the avatar
            // and is loaded with a requested size of 350 by 350.
            ImageUtils.initImgWH(context,"http://img.app.example/img"+imageList.get(position).getPicPath()+imageList.get(position).getSaveFileName(),img,350,350);
            // A fresh listener is set on every getView, so a recycled cell opens the gallery at
            // its new position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(context, PhotoBrowse.class);
                    // Rebuilds the URLs of every photo in this post. For example, tapping the
                    // second of three photos sends a three-element JSON array as SHOW_PIC and the
                    // string "1" as LOCATION.
                    List<String> list = new ArrayList<>();
                    for(int i = 0;i<imageList.size();i++){
                        list.add("http://img.app.example/img"+imageList.get(i).getPicPath()+imageList.get(i).getSaveFileName());
                    }
                    Gson g = new Gson();
                    intent.putExtra("SHOW_PIC",g.toJson(list));
                    intent.putExtra("LOCATION",""+position);
                    context.startActivity(intent);
                }
            });
            return convertView;
        }
    }

    /**
     * Caches the list_for_now_item view lookups once per inflated row, so binding makes no
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout1;
        ImageView topicImg;
        TextView topicReName;
        TextView topicReTime;
        TextView topicContent;
        TextView collectionNum;
        TextView commentNum;
        TextView moneyNum;
        FixedGridView fixedGridView;
        Button moneyBtn;
        ImageView listCricleZan;
        LinearLayout commentLayout,support_layout,colecctoion_layout;
        ImageView collection_img;

        public ViewHolder(View view) {
            super(view);
            layout1 = (LinearLayout) view.findViewById(R.id.layout1);
            topicImg = (ImageView) view.findViewById(R.id.topic_release_photo);
            topicReName = (TextView) view.findViewById(R.id.topic_release_name);
            topicReTime = (TextView) view.findViewById(R.id.topic_release_time);
            topicContent = (TextView) view.findViewById(R.id.topic_release_content);
            collectionNum = (TextView) view.findViewById(R.id.topic_release_collection_num);
            commentNum = (TextView) view.findViewById(R.id.topic_release_comment_num);
            moneyNum = (TextView) view.findViewById(R.id.topic_release_money_num);
            fixedGridView = (FixedGridView) view.findViewById(R.id.topic_release_content_gv);
            moneyBtn = (Button) view.findViewById(R.id.topic_release_money_btn);
            listCricleZan = (ImageView) view.findViewById(R.id.list_for_cricle_zan);
            commentLayout = (LinearLayout)view.findViewById(R.id.commentLayout);
            collection_img = (ImageView)view.findViewById(R.id.collection_img);
            support_layout = (LinearLayout)view.findViewById(R.id.support_layout);
            colecctoion_layout = (LinearLayout)view.findViewById(R.id.colecctoion_layout);
        }
    }

    /**
     * Sends user_id from getUserId_2, the post id as key_id, and type "4". True posts to the add
     * endpoint under tag "now_support_change_yes" and false to the delete endpoint under
     * "now_support_change_no". The tag, the Activity and pos go to UtilsModel.doPost, and nothing
     * here updates sayDetails.
     */
    public void changeSupport(final int pos,final boolean isChange, String id){
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("user_id", AppApplication.getInstance().getUserId_2());
        params.put("key_id", id);
        params.put("type", "4");
        if (isChange){
            model.doPost("http://www.app.example/hbsy/api/otopic/onLivingSupport",
                    params,"now_support_change_yes",null, context,pos);
        } else {
            model.doPost("http://www.app.example/hbsy/api/otopic/deleteSupport",
                    params,"now_support_change_no",null, context,pos);
        }
    }

    /**
     * Same shape as changeSupport but for attention: type "6", tags "now_collection_change_yes"
     * and "now_collection_change_no", and its own add and delete endpoints.
     */
    public void changeCollection(final int pos,final boolean isChange, String id){
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("user_id", AppApplication.getInstance().getUserId_2());
        params.put("key_id", id);
        params.put("type", "6");
        if (isChange){
            model.doPost("http://www.app.example/hbsy/api/otopic/onLivingAttention", params,
                    "now_collection_change_yes",null, context,pos);
        } else {
            model.doPost("http://www.app.example/hbsy/api/otopic/deleteAttention", params,
                    "now_collection_change_no",null, context,pos);
        }
    }

}
