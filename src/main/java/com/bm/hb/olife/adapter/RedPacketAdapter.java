/*
 * Lists prize records by name and date, and opens a record's detail page in ActivityShow when the
 * row is tapped. The page URL goes in the "URL" extra, and taps on records whose detail URL is
 * null or empty do nothing.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.request.RedPacketEntity;
import com.bm.hb.olife.webview.ActivityShow;

import java.util.List;

public class RedPacketAdapter extends RecyclerView.Adapter<RedPacketAdapter.ViewHolderRecord> {
    public static final String TAG = "ChooseCouponAdapter";
    private List<RedPacketEntity.DataBean> couponList;
    private LayoutInflater inflater;
    private Context context;

    public RedPacketAdapter(List<RedPacketEntity.DataBean> couponList, Context context) {
        this.couponList = couponList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolderRecord onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderRecord(inflater.inflate(R.layout.item_red_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderRecord holder, final int position) {
        // Captured final so the click listener reads the record bound to this row at bind time.
        final RedPacketEntity.DataBean dataBean = couponList.get(position);
        holder.integral_name.setText(couponList.get(position).getPrzieName());
        holder.integral_time.setText(couponList.get(position).getPrzieDate());
        holder.red_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null is checked first, and "".equals(...) is written with the literal first, so
                // the empty test cannot throw on a null URL.
                if (dataBean.getDetailUrl() != null && !"".equals(dataBean.getDetailUrl())) {
                    Intent intent = new Intent(context, ActivityShow.class);
                    intent.putExtra("URL", dataBean.getDetailUrl());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return couponList.size();
    }

    static class ViewHolderRecord extends RecyclerView.ViewHolder {
        private TextView integral_name, integral_time;
        private LinearLayout red_detail;

        /**
         * Looks up the name and date texts and the tappable row layout once per holder.
         */
        public ViewHolderRecord(View view) {
            super(view);
            integral_name = view.findViewById(R.id.integral_name);
            integral_time = view.findViewById(R.id.integral_time);
            red_detail = view.findViewById(R.id.red_detail);
        }
    }
}
