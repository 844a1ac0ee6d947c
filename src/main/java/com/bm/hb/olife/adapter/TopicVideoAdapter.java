/*
 * Binds a list of circle topics to card rows showing a cover image, the author's icon and name,
 * the topic text, a video badge and a support count. Tapping the card opens the topic detail
 * screen. Tapping the support icon toggles support for a logged-in user, or starts login
 * otherwise. The toggle posts a request and changes both the row's views and the list item in the
 * same click, so later binds show the new state.
 */
package com.bm.hb.olife.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.CrivleActivityDetails;
import com.bm.hb.olife.bean.ToppicsVideoEntity;
import com.bm.hb.olife.response.CricleImageList;
import com.bm.hb.olife.util.RoundedImagesView;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

import java.util.List;

public class TopicVideoAdapter extends RecyclerView.Adapter<TopicVideoAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Activity mContext;
    /**
     * Held by reference, not copied, so support changes written into these beans stay in the
     * caller's list and are seen on every later bind.
     */
    private List<ToppicsVideoEntity.DataBeanX.CircleTopicBean> data;
    private String where;
    private   CricleImageList mImageone;

    public TopicVideoAdapter(Activity mContext, List<ToppicsVideoEntity.DataBeanX.CircleTopicBean> data, String where) {
        inflater = LayoutInflater.from(mContext);
        this.data = data;
        this.mContext = mContext;
        this.where = where;

    }

    @Override
    public TopicVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same card layout; the distinct view types from getItemViewType only
        // separate the recycled holder pools.
        return new TopicVideoAdapter.ViewHolder(inflater.inflate(R.layout.item_market_pu_dynamic, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
        // An empty list binds nothing; getItemCount already reports zero rows in that case.
        if(data.size()==0){
            return;
        }

        final ToppicsVideoEntity.DataBeanX.CircleTopicBean dataBean= data.get(i);

        // A fileType of "1" shows the video badge and any other value hides it; getFileType must
        // not be null because equals is called on it.
        if (dataBean.getFileType().equals("1")) {
            holder.market_dynamic_is_video_img.setVisibility(View.VISIBLE);
        }else{
            holder.market_dynamic_is_video_img.setVisibility(View.GONE);
        }

        ImageUtils.initImg(mContext, dataBean.getCoverImage(), holder.market_dynamic_pu_img);
        ImageUtils.initImg(mContext, dataBean.getMemberIcon(), holder.item_market_dynamic_pu_icon);
        holder.market_dynamic_pu_name.setText(dataBean.getMemberName());
        holder.market_dynamic_pu_dis.setText(dataBean.getTopicContent());

        // A value of "1" shows the filled icon with a red count and "0" shows the plain icon; any
        // other value leaves the icon and colour as they were. getIsSupport must not be null.
        if (dataBean.getIsSupport().equals("1")) {
            holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection_yes);
            holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.red));
        }else if(dataBean.getIsSupport().equals("0")) {
            holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection);
            holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.hot_circle_text2));
        }

        holder.item_market_dynamic_pu_zannum.setText("" + dataBean.getSupportNum());
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // 屏幕尺寸
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        int w = size.x;
        // The cover spans half the screen width, scaled by the item's ratio: on a 1080 px wide
        // screen, w / 2 is 540, and a ratio of 1.5 gives a height of 810.
        holder.market_dynamic_pu_img.getLayoutParams().height = (int) (w / 2 * dataBean.getImageRatio());
        // The whole card opens the detail screen for this topic, with type "3" passed alongside
        // the topic id.
        holder.market_dynamic_pu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CrivleActivityDetails.class);//帖子
                intent.putExtra("topicId", dataBean.getTopicId());
                intent.putExtra("type","3");
                mContext.startActivity(intent);
            }
        });

        // Requests carry keyType "2", the current user id and this topic's id as keyId. The same
        // params go to both the add and the cancel request.
        holder.item_market_dynamic_zan_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppApplication.isLogin()){
                    UtilsModel model=new UtilsModel();
                    Params params = new Params();
                    params.put("keyType", "2");
                    params.put("userId", AppApplication.getUserId_2());
                    params.put("keyId", dataBean.getTopicId());
                    // The branch follows the bean's current state. A value of "0" adds support and
                    // increments the count. Any other value cancels support and decrements the
                    // count. The views change right after the request call in the same handler.
                    if (dataBean.getIsSupport().equals("0")) {
                        model.doPost("http://www.app-host.example/hbsy/api/businessParty/addSupport", params, "addSupport", null, mContext);
                        holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection_yes);

                        dataBean.setSupportNum(Integer.valueOf(dataBean.getSupportNum()) + 1);
                        holder.item_market_dynamic_pu_zannum.setText("" + dataBean.getSupportNum());
                        holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.red));
                        // isSupport is flipped last, so the next tap on this row takes the
                        // opposite branch.
                        dataBean.setIsSupport("1");
                    } else {
                        model.doPost("http://www.app-host.example/hbsy/api/businessParty/cancelSupport", params, "cancelSupport", null, mContext);
                        holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection);
                        dataBean.setSupportNum(Integer.valueOf(dataBean.getSupportNum()) - 1);
                        holder.item_market_dynamic_pu_zannum.setText("" + dataBean.getSupportNum());
                        holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.hot_circle_text2));
                        dataBean.setIsSupport("0");
                    }
                }else{
                    LoginUtils.doLogin(mContext);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position itself is the view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    /**
     * Looks up each child view once when the holder is created, so binding avoids findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView market_dynamic_is_video_img;
        ImageView market_dynamic_pu_img;
        TextView market_dynamic_pu_dis;
        TextView market_dynamic_pu_name;
        TextView item_market_dynamic_pu_zannum;
        RoundedImagesView item_market_dynamic_pu_icon;
        ImageView item_market_dynamic_zan_img;
        LinearLayout market_dynamic_pu;
        public ViewHolder(View v) {
            super(v);
            market_dynamic_pu_img = v.findViewById(R.id.market_dynamic_pu_img);
            market_dynamic_pu_dis = v.findViewById(R.id.market_dynamic_pu_dis);
            market_dynamic_pu_name = v.findViewById(R.id.market_dynamic_pu_name);
            item_market_dynamic_pu_zannum = v.findViewById(R.id.item_market_dynamic_pu_zannum);
            item_market_dynamic_pu_icon = v.findViewById(R.id.item_market_dynamic_pu_icon);
            item_market_dynamic_zan_img = v.findViewById(R.id.item_market_dynamic_zan_img);
            market_dynamic_pu = v.findViewById(R.id.market_dynamic_pu);
            market_dynamic_is_video_img = v.findViewById(R.id.market_dynamic_is_video_img);
        }

    }
}
