/*
 * Shows information entries in a RecyclerView, one item layout per entry with its picture, title,
 * type, creation time text and mall name. Tapping an entry's outer LinearLayout starts
 * ActivityShow with the entry's action URL and title under the extras "URL" and "NAME". The
 * adapter keeps the caller's list and context, and getItemCount reads that list each time, so the
 * caller has to notify the adapter after changing the list.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.YmInformationEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.webview.ActivityShow;

import java.util.List;

public class YmInformationAdapter extends RecyclerView.Adapter<YmInformationAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<YmInformationEntity.DataBean> data;
    private Context  mContext;

    public YmInformationAdapter(List<YmInformationEntity.DataBean> data, Context  mContext) {
        this.data = data;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //正常布局
        return new ViewHolder(inflater.inflate(R.layout.item_ym_information, parent, false));
    }

    /**
     * Returns the base adapter's value, so every entry uses the one layout built in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }
    @Override
    public void onBindViewHolder(ViewHolder  holder, int position) {
        // Declared final so the click listener below can capture this position's entry.
        final YmInformationEntity.DataBean  dataBean=data.get(position);
        ImageUtils.initImg(mContext, dataBean.getPicUrl(),holder.item_my_information_img);
        holder.item_my_information_title.setText(dataBean.getTitle());
        holder.item_my_information_doc .setText(dataBean.getType());
        holder.item_my_information_titme.setText(dataBean.getCreatTimeStr());
        holder.item_my_information_doc1.setText(dataBean.getMallName());
        // A new listener is set on every bind and replaces the one from the holder's previous
        // entry, so a recycled row opens the entry it now shows.
        holder.item_my_information_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ActivityShow.class);
                intent.putExtra("URL", dataBean.getActionUrl());
                intent.putExtra("NAME", dataBean.getTitle());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_my_information_lin;
        TextView  item_my_information_title,item_my_information_doc,item_my_information_doc1,item_my_information_titme;
        ImageView  item_my_information_img;

        /**
         * Views are found once when the holder is created and are reused on each bind.
         */
        public ViewHolder(View view) {
            super(view);
            item_my_information_title= (TextView) view.findViewById(R.id.item_my_information_title);
            item_my_information_doc=(TextView)view.findViewById(R.id.item_my_information_doc);
            item_my_information_doc1= (TextView) view.findViewById(R.id.item_my_information_doc1);
            item_my_information_img= (ImageView) view.findViewById(R.id.item_my_information_img);
            item_my_information_lin= (LinearLayout) view.findViewById(R.id.item_my_information_lin);
            item_my_information_titme= (TextView) view.findViewById(R.id.item_my_information_titme);

        }
    }


}
