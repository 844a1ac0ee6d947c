/*
 * Shows shop points records in the same integral_detail_item row used for CRM points: the detail
 * text, the update date formatted by TimeUtil.dataForThree, and changeScore coloured and signed by
 * its value.
 */
package com.bm.hb.olife.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.response.IntegraShop;
import com.bm.hb.olife.util.TimeUtil;
import com.bm.hb.olife.utils.Utils;

import java.util.List;

/**
 * The list reference is kept as given; every bind reads the entry at the requested position.
 */
public class IntegralShopAdapter extends RecyclerView.Adapter<IntegralShopAdapter.ViewHolder> {
    private Context context;
    private List<IntegraShop> data;
    private LayoutInflater inflater;

    public IntegralShopAdapter(Context context, List<IntegraShop> data) {
        this.context = context;
        this.data = data;
        inflater =LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.integral_detail_item,parent,false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IntegraShop integraShop = data.get(position);
        holder.integral_name.setText(integraShop.getDetail());
        // The formatted date is concatenated with an empty string, so any returned value becomes
        // text, and a null result shows "null".
        holder.integral_time.setText(TimeUtil.dataForThree(integraShop.getUpdateDate())+"");
        // A value whose string starts with "-" shows green with its own minus sign; for example 20
        // shows red as "+" followed by 20 formatted with pattern 0.00.
        if((integraShop.getChangeScore()+"").startsWith("-")){
            holder.integral_score.setTextColor(Color.GREEN);
            holder.integral_score.setText(Utils.doubleDf(integraShop.getChangeScore()+"","0.00"));
        }else {
            holder.integral_score.setTextColor(Color.RED);
            holder.integral_score.setText("+"+Utils.doubleDf(integraShop.getChangeScore()+"","0.00"));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Static, so it holds no reference to the adapter; it caches the three text views that every
     * bind overwrites.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView integral_name;
        private TextView integral_time;
        private TextView integral_score;
        public ViewHolder(View view) {
            super(view);
            integral_name=view.findViewById(R.id.integral_name);
            integral_time=view.findViewById(R.id.integral_time);
            integral_score=view.findViewById(R.id.integral_score);
        }
    }
}
