/*
 * Binds each store evaluation bean to one list row: avatar, reviewer name, date, text, spend,
 * comment and like counts, a star rating, a member-level badge and up to three picture thumbnails.
 * Taps open a photo browser, a share sheet or the evaluation detail screen. The detail screen
 * opens only after a login check, and without a login the tap starts login instead. The like
 * button sends a support request and at once updates both the row and the bean in the shared list,
 * so later binds show the new count and state. Because getItemViewType returns the position, every
 * position is its own view type, and a holder is reused only at the same position.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.PhotoBrowse;
import com.bm.hb.olife.activity.StoreEvaluatDetailsActivity;
import com.bm.hb.olife.bean.StoreEvaulationListEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StoreEvauationAdapter extends RecyclerView.Adapter<StoreEvauationAdapter.ViewHolder>{
    /**
     * The list is held by reference. The like handler writes its new count and support flag back
     * into these beans.
     */
    private List<StoreEvaulationListEntity.DataBean> data;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * The inflater comes from the given context, and the same context launches every activity
     * started from a row.
     */
    public StoreEvauationAdapter(List<StoreEvaulationListEntity.DataBean> dataBeen, Context context){
        this.data = dataBeen;
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public StoreEvauationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row gets the parent's layout
        // params, and RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.item_store_evauation,parent,false);
        return new StoreEvauationAdapter.ViewHolder(view);
    }

    /**
     * Fills the row from the bean at this position and then wires its click listeners. Each
     * listener captures that bean, so it acts on the item the row showed when it was bound.
     */
    @Override
    public void onBindViewHolder(StoreEvauationAdapter.ViewHolder holder, int position) {
         final StoreEvaulationListEntity.DataBean dataBean = data.get(position);
        ImageUtils.initImgTrans(mContext,dataBean.getCompressPath(),holder.item_store_img);
        holder.item_store_ping_num.setText("评价"+dataBean.getMcccount());
        holder.item_store_zan_num.setText("赞"+dataBean.getMcscount());
        holder.item_store_title.setText(dataBean.getMemberName());
        holder.item_store_time.setText(dataBean.getCreateDate());
        holder.item_store_diss.setText(dataBean.getEvaluate());
        holder.item_store_price.setText("¥"+dataBean.getConsumption());
        // The rating text must parse as an integer, or Integer.valueOf throws
        // NumberFormatException. The same value sets both the star count and the rating, so every
        // shown star is full: "4" gives four full stars.
        holder.ratingBar.setNumStars(Integer.valueOf(dataBean.getGeneralcomment()));
        holder.ratingBar.setRating(Integer.valueOf(dataBean.getGeneralcomment()));
        // Only levels "1" to "4" set a badge; any other level clears the holder's
        // background. getMemberLevel() must not be null, since equals is called on it.
        holder.item_store_dengji.setBackgroundResource(0);
        if(dataBean.getMemberLevel().equals("1")){
            holder.item_store_dengji.setBackgroundResource(R.mipmap.dengji_yuemei);
        }
        if(dataBean.getMemberLevel().equals("4")){
            holder.item_store_dengji.setBackgroundResource(R.mipmap.dj_baijin);
        }
        if(dataBean.getMemberLevel().equals("3")){
            holder.item_store_dengji.setBackgroundResource(R.mipmap.dj_huangjing);
        }
        if(dataBean.getMemberLevel().equals("2")){
            holder.item_store_dengji.setBackgroundResource(R.mipmap.dj_ying);
        }
        // Shows at most three thumbnails: five pictures give size 3, two give 2, and none give an
        // empty strip. getPicMap() must not be null.
        int size;
        if(dataBean.getPicMap().size()>3){
            size = 3;
        }else{
            size = dataBean.getPicMap().size();
        }
        // Clears thumbnails left by an earlier bind of this holder. Without it, a rebind would
        // append a second set.
        holder.item_store_lin.removeAllViews();
        for (int i = 0; i < size; i++){
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            // Width for three thumbnails across: a screen 1080 pixels wide gives 1080 / 3 - 30 =
            // 330 pixels.
            int width = mContext.getResources().getDisplayMetrics().widthPixels/3-30;
            View view = inflater.inflate(R.layout.ym_hoiceness, null);
            ImageView img=(ImageView)view.findViewById(R.id.ym_hoiceness_img);
            TextView tv=(TextView)view.findViewById(R.id.ym_hoiceness_text);
            ViewGroup.LayoutParams lp = img.getLayoutParams();
            lp.width=width;  // 控件的宽设为屏幕宽度的三分之一减30
            img.setLayoutParams(lp);
            // Thumbnails load the compressed path, while the browser below receives the full
            // paths.
            ImageUtils.initImg(mContext,dataBean.getPicMap().get(i).getCommpressPicPath(), img);
            // The third thumbnail exists only when there are at least three pictures, and it shows
            // the total count. With five pictures, three thumbnails appear and the third shows 5.
            if(i==2){
                tv.setVisibility(View.VISIBLE);
                tv.setText("共"+dataBean.getPicMap().size()+"张");
            }else{
                tv.setVisibility(View.GONE);
            }
            // Copy of the loop index for the listener, sent as the browser's starting LOCATION.
            // Tapping the second thumbnail sends "1".
            final  int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.setClass(mContext, PhotoBrowse.class);
                    List<String> list = new ArrayList<String>();
                    // Collects the full path of every picture, not just the three shown, and
                    // passes them as one JSON array string under SHOW_PIC. LOCATION therefore
                    // indexes into this whole list.
                    for (int j=0;j<dataBean.getPicMap().size();j++){
                        list.add(dataBean.getPicMap().get(j).getPicPath());
                    }
                    Gson gson = new Gson();
                    intent.putExtra("SHOW_PIC",gson.toJson(list));
                    intent.putExtra("LOCATION",""+finalI);
                    mContext.startActivity(intent);
                }
            });
            holder.item_store_lin.addView(view);
        }

        // Sets the like icon and text color from the support flag: "0" shows not liked and "1"
        // shows liked. Any other value leaves them as they were, and a null flag throws.
        if(dataBean.getIsSupport().equals("0")){
            holder.item_store_zan_img.setBackgroundResource(R.mipmap.collection);
            holder.item_store_zan_text.setTextColor(mContext.getResources().getColor(R.color.hot_circle_text2));
        }else if(dataBean.getIsSupport().equals("1")){
            holder.item_store_zan_img.setBackgroundResource(R.mipmap.collection_yes);
            holder.item_store_zan_text.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        // Share passes the bean's title, link, text and picture fields through as they are.
        holder.item_store_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showShare(mContext,dataBean.getShareTitle(),dataBean.getShareUrl(),dataBean.getShareContent(),dataBean.getSharePicture());
            }
        });
        // The comment button and the whole-row tap below do the same thing. When logged in, they
        // open the detail screen with the bean's mall id under "mcId" and its id under "id";
        // otherwise they start login.
        holder.item_store_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppApplication.isLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, StoreEvaluatDetailsActivity.class);
                    intent.putExtra("mcId",dataBean.getMallId());
                    intent.putExtra("id",dataBean.getId());
                    mContext.startActivity(intent);
                } else {
                    LoginUtils.doLogin(mContext);
                }
            }
        });
        holder.item_stote_evauation_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppApplication.isLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, StoreEvaluatDetailsActivity.class);
                    intent.putExtra("mcId",dataBean.getMallId());
                    intent.putExtra("id",dataBean.getId());
                    mContext.startActivity(intent);
                } else {
                    LoginUtils.doLogin(mContext);
                }
            }
        });
        // When logged in, posts supportAdd or supportDelete with the user id and the bean's id.
        // Here the bean's id goes under "mcId", whereas the detail screen gets the mall id under
        // that key. The row and the bean are updated right after the request is issued.
        holder.item_store_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppApplication.isLogin()) {
                    UtilsModel model = new UtilsModel();
                    Params params = new Params();
                    params.put("userId", AppApplication.getInstance().getUserId_2());
                    params.put("mcId", dataBean.getId());
                 // The count is parsed from its text form, so the getter may return a number or
                 // numeric text: "12" becomes "13" in this branch and "11" in the other. Flipping
                 // isSupport afterwards makes the next tap take the opposite branch.
                 if(dataBean.getIsSupport().equals("0")){
                     model.doPost("http://www.shop-host.example/hbsy/api/newhome/supportAdd", params, "supportAdd", null,mContext);
                     holder.item_store_zan_img.setBackgroundResource(R.mipmap.collection_yes);
                     dataBean.setMcscount((Integer.valueOf(dataBean.getMcscount()+"")+1)+"");
                     holder.item_store_zan_num.setText("赞"+dataBean.getMcscount());
                     holder.item_store_zan_text.setTextColor(mContext.getResources().getColor(R.color.red));
                     dataBean.setIsSupport("1");
                 }else{
                   params.put("userId", AppApplication.getInstance().getUserId_2());
                   params.put("mcId", dataBean.getId());
                   model.doPost("http://www.shop-host.example/hbsy/api/newhome/supportDelete", params, "supportDelete", null,mContext);
                   holder.item_store_zan_img.setBackgroundResource(R.mipmap.collection);
                   dataBean.setMcscount((Integer.valueOf(dataBean.getMcscount()+"")-1)+"");
                   holder.item_store_zan_num.setText("赞"+dataBean.getMcscount());
                   holder.item_store_zan_text.setTextColor(mContext.getResources().getColor(R.color.hot_circle_text2));
                   dataBean.setIsSupport("0");
                 }
                } else {
                    LoginUtils.doLogin(mContext);
                }
            }
        });

    }

    /**
     * The row count follows the list size, so the list must not be null.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Using the position as the view type means RecyclerView never hands a holder bound at one
     * position to another. onCreateViewHolder ignores the type.
     */
    @Override
    public int getItemViewType(int position){
        return position;
    }

    /**
     * Looks up each row's child views once, at inflation, so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_store_img  ;
        TextView item_store_title ;
        TextView item_store_time    ;
        TextView item_store_diss    ;
        TextView item_store_zan_num   ;
        TextView item_store_ping_num   ;
        TextView item_store_price    ;
        LinearLayout item_store_share  ;
        LinearLayout item_store_comment;
        LinearLayout item_store_zan    ;
        LinearLayout item_store_lin  ;
        ImageView item_store_zan_img  ;
        TextView item_store_zan_text      ;
        ImageView item_store_dengji    ;
        LinearLayout item_stote_evauation_lin    ;
        RatingBar ratingBar;


        /**
         * Every id must exist in item_store_evauation. A missing one leaves its field null, and
         * binding then throws.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            item_store_img=(ImageView)itemView.findViewById(R.id.item_store_img);
            item_store_title=(TextView)itemView.findViewById(R.id.item_store_title);
            item_store_time=(TextView)itemView.findViewById(R.id.item_store_time);
            item_store_diss=(TextView)itemView.findViewById(R.id.item_store_diss);
            item_store_zan_num=(TextView)itemView.findViewById(R.id.item_store_zan_num);
            item_store_ping_num=(TextView)itemView.findViewById(R.id.item_store_ping_num);
            item_store_price=(TextView)itemView.findViewById(R.id.item_store_price);
            item_store_share=(LinearLayout) itemView.findViewById(R.id.item_store_share);
            item_store_comment=(LinearLayout) itemView.findViewById(R.id.item_store_comment);
            item_store_zan=(LinearLayout)itemView.findViewById(R.id.item_store_zan);
            item_store_lin=(LinearLayout)itemView.findViewById(R.id.item_store_lin);
            item_store_zan_img=(ImageView) itemView.findViewById(R.id.item_store_zan_img);
            item_store_zan_text=(TextView) itemView.findViewById(R.id.item_store_zan_text);
            item_store_dengji=(ImageView) itemView.findViewById(R.id.item_store_dengji);
            item_stote_evauation_lin=(LinearLayout) itemView.findViewById(R.id.item_stote_evauation_lin);
            ratingBar=(RatingBar)itemView.findViewById(R.id.ratingBar);

        }
    }
}
