/*
 * Shows CRM points history in integral_detail_item rows, with each entry's procedure type, date
 * and signed score. Negative scores are drawn green with their own minus sign; all others are
 * drawn red with a leading plus, and both are formatted through Utils.doubleDf with pattern 0.00.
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
import com.bm.hb.olife.response.IntegralCrm;
import com.bm.hb.olife.utils.Utils;

import java.util.List;

/**
 * The list is kept as passed in, and getItemCount reports its current size on each call.
 */
public class IntegralCrmAdapter extends RecyclerView.Adapter<IntegralCrmAdapter.ViewHolder> {
    private Context context;
    private List<IntegralCrm> dataCrm;
    private LayoutInflater inflater;

    public IntegralCrmAdapter(Context context, List<IntegralCrm> data) {
        this.context = context;
        this.dataCrm = data;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.integral_detail_item,parent,false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IntegralCrm integralCrm = dataCrm.get(position);
        holder.integral_name.setText(integralCrm.getProctype());
        // Concatenating with an empty string turns procdate into text whatever its type; a null
        // value shows as "null".
        holder.integral_time.setText(integralCrm.getProcdate()+"");
        // The sign is tested on the score's string form: -5 starts with "-" and takes the green
        // branch, while 5 or 0 takes the red branch and gets "+" in front.
        if((integralCrm.getScore()+"").startsWith("-")){
            holder.integral_score.setTextColor(Color.GREEN);
            holder.integral_score.setText(Utils.doubleDf(integralCrm.getScore()+"","0.00"));
        }else {
            holder.integral_score.setTextColor(Color.RED);
            holder.integral_score.setText("+"+Utils.doubleDf(integralCrm.getScore()+"","0.00"));
        }
    }

    @Override
    public int getItemCount() {
        return dataCrm.size();
    }

    /**
     * Both branches of the bind set the text colour, so a recycled row never keeps the colour of
     * the entry it showed before.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private  TextView integral_name;
        private  TextView integral_time;
        private  TextView integral_score;

        public ViewHolder(View view) {
            super(view);
            integral_name=view.findViewById(R.id.integral_name);
            integral_time=view.findViewById(R.id.integral_time);
            integral_score=view.findViewById(R.id.integral_score);
        }
    }
}
