/*
 * Shows a feed of posts in a RecyclerView. Each row has the poster's picture, a shop heading, a
 * relative time, the text, counters and a grid of attached photos served by the inner FixAdapter.
 * The support and attention buttons read the bound post's state flags at tap time: a logged-in
 * user triggers a POST that adds or removes support or attention, and anyone else is sent to
 * LoginActivity, as the comment button also does. changeSupport and changeCollection build the
 * same parameters and differ only in the type code and endpoints. Tapping a grid photo opens
 * PhotoBrowse with every photo URL of that post and the tapped index.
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
import com.bm.hb.olife.response.SayDetail;
import com.bm.hb.olife.response.SayPhoto;
import com.bm.hb.olife.util.TimeUtil;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.FixedGridView;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SayAdapter extends RecyclerView.Adapter<SayAdapter.ViewHolder>{
    private LayoutInflater inflater;
    private List<SayDetail> sayDetails;
    /**
     * Typed as Activity so that the click handlers can start screens in the current task without
     * extra flags.
     */
    private Activity context;
    public SayAdapter(Activity context, List<SayDetail> sayDetails) {
        inflater = LayoutInflater.from(context);
        this.sayDetails = sayDetails;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.list_for_say_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final SayDetail cricleListResponse = sayDetails.get(i);
        // Image URLs are the fixed image host followed directly by picPath and saveFileName, with
        // no separator added. FixAdapter builds its URLs the same way.
        ImageUtils.initImgTrans(context, "http://img.market.example/img"+cricleListResponse.getPicPath()+ cricleListResponse.getSaveFileName(), viewHolder.topicImg);
        // A null address or shop name is printed as "null" by string concatenation.
        viewHolder.topicReName.setText(cricleListResponse.getShopAdress()+"-"+ cricleListResponse.getShopName());
        viewHolder.topicReTime.setText(""+ TimeUtil.timeLogicForString(cricleListResponse.getCreatetime()));
        viewHolder.topicContent.setText(cricleListResponse.getTopic());
        viewHolder.collectionNum.setText(""+ cricleListResponse.getSupportNum());
        viewHolder.moneyNum.setText(""+ cricleListResponse.getCollectionNum());
        viewHolder.commentNum.setText(""+ cricleListResponse.getCommentNum());
        viewHolder.topicAdress.setText(""+ cricleListResponse.getNickname());
        // A new FixAdapter is created on each bind, so the grid always shows the photos of the
        // post now bound to this holder.
        FixAdapter adapter = new FixAdapter(cricleListResponse.getPicMap());
        viewHolder.fixedGridView.setAdapter(adapter);

        // A flag of 0 shows the plain collection icon and any other value shows collection_yes.
        // The attention flag below picks between the praise icons by the same rule.
        if (cricleListResponse.getStateSupport()==0){
            viewHolder.listCricleZan.setBackgroundResource(R.mipmap.collection);
        } else {
            viewHolder.listCricleZan.setBackgroundResource(R.mipmap.collection_yes);
        }
        if(cricleListResponse.getStateAttention()==0){
            viewHolder.collection_img.setBackgroundResource(R.mipmap.logo_praise_no);
        }else {
            viewHolder.collection_img.setBackgroundResource(R.mipmap.logo_praise_yes);
        }

        // The flag is read when the view is tapped, not when it is bound. A value of 0 asks to add
        // support and any other value asks to remove it, and the position i captured at bind time
        // is passed along.
        viewHolder.say_item_support_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppApplication.getInstance().isLogin()){
                    if (cricleListResponse.getStateSupport()==0){
                        changeSupport(i, true,cricleListResponse.getId());
                    }else {
                        changeSupport(i, false,cricleListResponse.getId());
                    }
                }else {
                    goLogin();
                }
            }
        });

        // Same pattern as support, driven by the attention flag and changeCollection.
        viewHolder.say_item_collection_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppApplication.getInstance().isLogin()){
                    if(cricleListResponse.getStateAttention()==0){
                        changeCollection(i, true,cricleListResponse.getId());
                    }else {
                        changeCollection(i, false,cricleListResponse.getId());
                    }
                }else {
                    goLogin();
                }

            }
        });

        // Commenting also requires login. CommentActivity receives the "say_comment" marker under
        // WHERE and the post id under ID.
        viewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppApplication.getInstance().isLogin()){
                    Intent intent=new Intent();
                    intent.setClass(context, CommentActivity.class);
                    intent.putExtra("WHERE","say_comment");
                    intent.putExtra("ID",cricleListResponse.getId());
                    context.startActivity(intent);
                }else {
                    goLogin();
                }
            }
        });
    }

    /**
     * Starts LoginActivity from the host activity. All three tap handlers use it when no user is
     * logged in.
     */
    public void goLogin(){
        Intent intent=new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Posts the current user id, the post id as key_id and type "3". It uses the add-support
     * endpoint when support is true and the delete endpoint otherwise, and hands the action tag,
     * the host activity and pos to doPost.
     */
    public void changeSupport(int pos,boolean support,String keyId){
        UtilsModel utilsModel=new UtilsModel();
        Params params=new Params();
        params.put("user_id", AppApplication.getInstance().getUserId_2());
        params.put("key_id",keyId);
        params.put("type","3");
        if(support){
            utilsModel.doPost("http://www.market.example/hbsy/api/otopic/onLivingSupport", params, "say_support_change_yes",null, context,pos);
        }else {
            utilsModel.doPost("http://www.market.example/hbsy/api/otopic/deleteSupport", params, "say_support_change_no",null, context,pos);
        }
    }

    /**
     * Mirrors changeSupport with type "7" and the attention endpoints. For example,
     * changeCollection(2, true, id) posts to onLivingAttention with tag say_collection_change_yes
     * and position 2.
     */
    public void changeCollection(int pos, boolean collection,String keyId){
        UtilsModel utilsModel=new UtilsModel();
        Params params=new Params();
        params.put("user_id", AppApplication.getInstance().getUserId_2());
        params.put("key_id",keyId);
        params.put("type","7");
        if(collection){
            utilsModel.doPost("http://www.market.example/hbsy/api/otopic/onLivingAttention", params, "say_collection_change_yes",null, context,pos);
        }else {
            utilsModel.doPost("http://www.market.example/hbsy/api/otopic/deleteAttention", params, "say_collection_change_no",null, context,pos);
        }
    }

    @Override
    public int getItemCount() {
        return sayDetails.size();
    }

    /**
     * Looks up every view of a row once, at creation, so that binding only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layout1;
        ImageView topicImg;
        TextView topicReName,topicReTime,topicContent,collectionNum, commentNum,topicAdress,moneyNum;
        FixedGridView fixedGridView;
        Button moneyBtn;
        ImageView listCricleZan;
        LinearLayout commentLayout;
        ImageView collection_img;
        LinearLayout say_item_support_layout;
        LinearLayout say_item_collection_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            layout1 = (LinearLayout) itemView.findViewById(R.id.layout1);
            topicImg = (ImageView) itemView.findViewById(R.id.topic_release_photo);
            topicReName = (TextView) itemView.findViewById(R.id.topic_release_name);
            topicReTime = (TextView) itemView.findViewById(R.id.topic_release_time);
            topicContent = (TextView) itemView.findViewById(R.id.topic_release_content);
            collectionNum = (TextView) itemView.findViewById(R.id.topic_release_collection_num);
            commentNum = (TextView) itemView.findViewById(R.id.topic_release_comment_num);
            moneyNum = (TextView) itemView.findViewById(R.id.topic_release_money_num);
            fixedGridView = (FixedGridView) itemView.findViewById(R.id.topic_release_content_gv);
            moneyBtn = (Button) itemView.findViewById(R.id.topic_release_money_btn);
            listCricleZan = (ImageView) itemView.findViewById(R.id.list_for_cricle_zan);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.commentLayout);
            topicAdress =(TextView) itemView.findViewById(R.id.topic_release_adress);
            collection_img=(ImageView)itemView.findViewById(R.id.collection_img);
            say_item_support_layout=(LinearLayout)itemView.findViewById(R.id.say_item_support_layout);
            say_item_collection_layout=(LinearLayout)itemView.findViewById(R.id.say_item_collection_layout);
        }
    }

    /**
     * Non-static inner class, so it uses the outer inflater and activity. It feeds one post's
     * photo grid from that post's SayPhoto list, and getCount returns its size.
     */
    public class FixAdapter extends BaseAdapter{
        private List<SayPhoto> imageList;
        public FixAdapter(List<SayPhoto> imageList) {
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
            // convertView is reused when the grid offers one, so only the image and the listener
            // are reset on each call. Inflating with a null parent means the item's root layout
            // params are not applied.
            if(convertView==null){
                convertView = inflater.inflate(R.layout.topic_img_item,null);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.topic_img_item_load);
            ImageUtils.initImgWH(context, "http://img.market.example/img"+imageList.get(position).getPicPath()+imageList.get(position).getSaveFileName(), imageView,350,350);
            // On tap, the URLs of all the post's photos are rebuilt and sent as a JSON array, with
            // the tapped index as a string. For example, tapping the third of four photos sends
            // four URLs and LOCATION "2".
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.setClass(context, PhotoBrowse.class);
                    List<String> list=new ArrayList<String>();
                    for (int i=0;i<imageList.size();i++){
                        list.add("http://img.market.example/img"+imageList.get(i).getPicPath()+imageList.get(i).getSaveFileName());
                    }
                    intent.putExtra("SHOW_PIC",new Gson().toJson(list));
                    intent.putExtra("LOCATION",""+position);
                    context.startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
