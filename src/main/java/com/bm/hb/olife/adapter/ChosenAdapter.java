/*
 * RecyclerView adapter for a list of featured activities, one row per entry of the list it is
 * given. Each row shows the activity's title, time range, address, price range, class and image.
 * The row is made invisible when its title is empty. Tapping a row opens the activity's detail web
 * page in ActivityShow for a logged-in user, or otherwise opens LoginActivity.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.bean.ChosenActivtyEntity;
import com.bm.hb.olife.util.RoundedImagesView;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.webview.ActivityShow;

import java.util.List;

/**
 * 精选活动
 */
public class ChosenAdapter extends RecyclerView.Adapter<ChosenAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, so the caller must notify the adapter after changing the list.
     */
    private List<ChosenActivtyEntity.DataBean> data;
    private LayoutInflater inflater;

    public ChosenAdapter(Context mContext, List<ChosenActivtyEntity.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while the parent still
        // supplies layout params.
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_event_act, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Declared final so the click listener below can capture this row's entry.
        final ChosenActivtyEntity.DataBean dataBean = data.get(position);
        holder.item_event_name.setText(dataBean.getHdtitle());//名称
        holder.item_event_time.setText(dataBean.getActivityTimeDuring());//时间
        holder.item_event_adress.setText(dataBean.getHdaddress());//地址
        holder.item_event_price.setText(dataBean.getMoneyRange());//金额
        holder.item_event_type.setText(dataBean.getHdclass());//类型
        ImageUtils.initImg(mContext, dataBean.getImage(), holder.item_event_img);//图片

        holder.item_event_name.setText(dataBean.getHdtitle());
        // A null or empty title hides the row with INVISIBLE rather than GONE, so the row still
        // takes its place in the list.
        if (TextUtils.isEmpty(dataBean.getHdtitle())) {
            holder.item_srore_rel.setVisibility(View.INVISIBLE);
        } else {
            // Needed because holders are recycled: a row hidden for an earlier entry would
            // otherwise stay hidden.
            holder.item_srore_rel.setVisibility(View.VISIBLE);
        }
        holder.item_srore_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, ActivityShow.class);
                // The detail URL carries the current user id and this entry's activity id as query
                // parameters and is passed to ActivityShow under the "URL" key.
                if (AppApplication.isLogin()) {
                    intent.putExtra("URL", "http://www.shop.example/hbsy/api/activty/newActivityDetails?userId=" + AppApplication.getUserId_2() + "&activityId=" + dataBean.getActid());
                    mContext.startActivity(intent);
                } else {
                    // This tap opens only the login screen; the detail page opens on a later tap
                    // once the user is logged in.
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list size live, so the count follows the caller's list.
        return data.size();
    }

    /**
     * Declared as an inner class, not a static one, so each holder keeps a reference to its
     * adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImagesView item_event_img;
        TextView item_event_type;
        TextView item_event_name;
        TextView item_event_time;
        TextView item_event_adress;
        TextView item_event_price;

        RelativeLayout item_srore_rel;

        public ViewHolder(View view) {
            super(view);
            item_event_img = (RoundedImagesView) view.findViewById(R.id.item_event_img);
            item_event_type = (TextView) view.findViewById(R.id.item_event_type);
            item_event_name = (TextView) view.findViewById(R.id.item_event_name);
            item_event_time = (TextView) view.findViewById(R.id.item_event_time);
            item_event_adress = (TextView) view.findViewById(R.id.item_event_adress);
            item_event_price = (TextView) view.findViewById(R.id.item_event_price);

            // The RelativeLayout is the view that gets both the visibility toggle and the click
            // listener.
            item_srore_rel = (RelativeLayout) view.findViewById(R.id.item_srore_rel);


        }
    }
}
