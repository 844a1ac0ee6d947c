/*
 * Lists the user's activity orders in a RecyclerView, one my_activity_item row per
 * MyActivityDetail. Binding loads the picture and shows the name and address. It also turns the
 * status code into a label and colour. Tapping the picture opens MyActivityDetailActivity and
 * passes the order's fields as intent extras, which that screen reads by these exact keys.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.MyActivityDetailActivity;
import com.bm.hb.olife.response.MyActivityDetail;
import com.bm.hb.olife.utils.ImageUtils;

import java.util.List;

public class MyActivityOrder extends RecyclerView.Adapter<MyActivityOrder.ViewHolder> {

    /**
     * Orders in display order, indexed directly by position; the list is stored without copying.
     */
    private List<MyActivityDetail> list;
    private LayoutInflater inflater;
    private Context mContext;

    public MyActivityOrder(Context mContext, List<MyActivityDetail> list) {
        this.list = list;
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.my_activity_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the picture listener captures the order bound here.
        final MyActivityDetail entity = list.get(position);
        ImageUtils.initImg(this.mContext, entity.getImageUrl(), holder.travel_item_img, 350, 350);
        holder.travel_item_name.setText(entity.getActname());
        holder.travel_item_address.setText(entity.getAddress());
        // Only the picture is clickable, not the whole row.
        holder.travel_item_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, MyActivityDetailActivity.class);
                intent.putExtra("code", entity.getActcode());
                intent.putExtra("name", entity.getActname());
                // Joins the order time and the screening start time with one space, so "A" and "B"
                // give "A B".
                intent.putExtra("time", entity.getOrdertime() + " " + entity.getScreenStartTime());
                intent.putExtra("countcast", entity.getCountcast());
                intent.putExtra("soldNum", entity.getSoldNum());
                intent.putExtra("address", entity.getAddress());
                // The key is spelled "statue", and the receiving screen must use that same key.
                intent.putExtra("statue", entity.getStatus());
                intent.putExtra("screenings", entity.getScreenname());
                intent.putExtra("isUniversal", entity.getIsUniversal());
                intent.putExtra("ordertime", entity.getOrdertime());
                intent.putExtra("id", entity.getId());
                // univerTime is added only when it is non-null and non-empty, so the detail screen
                // sees the extra as absent in those cases.
                if (entity.getUniverTime() != null && !entity.getUniverTime().equals("")) {
                    intent.putExtra("univerTime", entity.getUniverTime());
                }
                mContext.startActivity(intent);
            }
        });
        // Status codes map 0 to unpaid, 1 to booked, 2 to used (shown in red), 3 to cancelled and
        // 4 to expired.
        if (entity.getStatus() != null && entity.getStatus().equals("0")) {
            holder.statue.setText("未支付");
            holder.statue.setTextColor(Color.BLACK);
        } else if (entity.getStatus() != null && entity.getStatus().equals("1")) {
            holder.statue.setText("已预订");
            holder.statue.setTextColor(Color.BLACK);
        } else if (entity.getStatus() != null && entity.getStatus().equals("2")) {
            holder.statue.setText("已使用");
            holder.statue.setTextColor(Color.RED);
        } else if (entity.getStatus() != null && entity.getStatus().equals("3")) {
            holder.statue.setText("已取消");
            holder.statue.setTextColor(Color.BLACK);
        } else if (entity.getStatus() != null && entity.getStatus().equals("4")) {
            holder.statue.setText("已过期");
            holder.statue.setTextColor(Color.BLACK);
        } else {
            holder.statue.setText("已过期");
            holder.statue.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView statue;
        ImageView travel_item_img;
        TextView travel_item_name;
        TextView travel_item_address;

        public ViewHolder(View view) {
            super(view);
            statue = (TextView) view.findViewById(R.id.statue);
            travel_item_img = (ImageView) view.findViewById(R.id.travel_item_img);
            travel_item_name = (TextView) view.findViewById(R.id.travel_item_name);
            travel_item_address = (TextView) view.findViewById(R.id.travel_item_address);

        }

    }
}
