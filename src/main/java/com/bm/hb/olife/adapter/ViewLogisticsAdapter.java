/*
 * Lists logistics tracking entries, each showing a station description and a time. The first row
 * is styled apart from the rest with a different marker drawable, its own text colour and a hidden
 * connector view. Each holder records the layout's original text colours when it is created, so a
 * reused row that had been styled as the first can be restored.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.ViewLogisticsDataEntity;

import java.util.List;

public class ViewLogisticsAdapter extends RecyclerView.Adapter<ViewLogisticsAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Entries are shown in list order, so whatever sits at index 0 receives the first-row styling.
     */
    private List<ViewLogisticsDataEntity> data;

    private Context mContext;
    public ViewLogisticsAdapter( List<ViewLogisticsDataEntity> data,Context mContext) {
        this.data = data;
        this.mContext=mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewLogisticsAdapter.ViewHolder(inflater.inflate(R.layout.view_logistics_adapter, viewGroup, false));
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Station text and time are set on every bind, before the position-dependent styling
        // below.
        holder.view_logistics_text1.setText(data.get(i).getAcceptStation());
        holder.view_logistics_text2.setText(data.get(i).getAcceptTime());
        // Only position 0 changes the text colours and hides view1. Other rows set the
        // marker and restore the layout's text colours and view1 visibility.
        if (i==0){
            holder.imageview.setBackgroundResource(R.drawable.view_logistics_one);
            holder.view_logistics_view1.setVisibility(View.GONE);
            holder.view_logistics_text1.setTextColor(mContext.getResources().getColor(R.color.head_bg));
            holder.view_logistics_text2.setTextColor(mContext.getResources().getColor(R.color.head_bg));
        }else {
            holder.imageview.setBackgroundResource(R.drawable.view_logistics_two);
            holder.view_logistics_view1.setVisibility(View.VISIBLE);
            holder.view_logistics_text1.setTextColor(holder.defaultColor1);
            holder.view_logistics_text2.setTextColor(holder.defaultColor2);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's views and the text colours read from the inflated layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView view_logistics_text1;
        TextView view_logistics_text2;
        ImageView imageview;
        View view_logistics_view1;
        /**
         * Read in the constructor, before any bind changes the colours, so these stay the layout's
         * own values even after the holder has shown position 0.
         */
        ColorStateList defaultColor1;
        ColorStateList defaultColor2;
        public ViewHolder(View view) {
            super(view);
            view_logistics_text1 = (TextView) view.findViewById(R.id.view_logistics_text1);
            view_logistics_text2 = (TextView) view.findViewById(R.id.view_logistics_text2);
            defaultColor1 = view_logistics_text1.getTextColors();
            defaultColor2 = view_logistics_text2.getTextColors();
            imageview = (ImageView) view.findViewById(R.id.imageview);
            view_logistics_view1 = view.findViewById(R.id.view_logistics_view1);
        }
    }
}
