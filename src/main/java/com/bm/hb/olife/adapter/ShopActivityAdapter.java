/*
 * Shows a shop's activities as RecyclerView cards, each with an image, title, subtitle and date
 * range. Tapping a card's detail area opens ActivityShow, titled 活动详情, with a URL built from the
 * activity's detail prefix and id. The list is held by reference, so the caller's changes appear
 * after it notifies the adapter.
 */
package com.bm.hb.olife.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.response.OActivity;
import com.bm.hb.olife.util.TimeUtil;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.webview.ActivityShow;

import java.util.List;

/**
 * 店铺活动集合
 */
public class ShopActivityAdapter extends RecyclerView.Adapter<ShopActivityAdapter.ViewHolder> {
    private List<OActivity> sayDetails;
    private LayoutInflater inflater;

    private Activity context;


    public ShopActivityAdapter(Activity context, List<OActivity> sayDetails) {
        inflater = LayoutInflater.from(context);
        this.sayDetails = sayDetails;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_activity_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured as final so the click handler opens the activity bound to this card.
        final OActivity activity = sayDetails.get(position);
        ImageUtils.initImg(context, activity.getNewpicPath(), holder.coupon_img);
        holder.tv_content_name.setText(activity.getTitle());
        holder.tv_content_b.setText(activity.getSubtitle());
        // Reads as start date, then 至, then end date, each passed through TimeUtil.dataForm.
        holder.totle_price.setText(TimeUtil.dataForm(activity.getActivityTime()) + "至" + TimeUtil.dataForm(activity.getEndTime()));
        holder.shop_activity_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ActivityShow.class);
                // The id is appended with no separator, so getUrlXqy must already end where the id
                // belongs: a prefix P and id 42 give P42.
                intent.putExtra("URL", activity.getUrlXqy() + activity.getId());
                intent.putExtra("NAME", "活动详情");
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return this.sayDetails.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView coupon_img;
        private TextView tv_content_name;
        private TextView tv_content_b;
        private TextView totle_price;
        private RelativeLayout shop_activity_next;

        public ViewHolder(View itemView) {
            super(itemView);
            coupon_img = (ImageView) itemView.findViewById(R.id.coupon_img);
            tv_content_name = (TextView) itemView.findViewById(R.id.tv_content_name);
            tv_content_b = (TextView) itemView.findViewById(R.id.tv_content_b);
            // The field named totle_price holds the tv_content_date view, which receives the date
            // range.
            totle_price = (TextView) itemView.findViewById(R.id.tv_content_date);
            shop_activity_next = (RelativeLayout) itemView.findViewById(R.id.shop_activity_next);
        }
    }

}
