/*
 * Lists detail records in a RecyclerView, each row showing the record's description, its date and
 * time, and its amount formatted through Utils.doubleDf with the pattern "0.00". Amounts whose
 * text starts with a minus sign are drawn red and all others black.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.YueMeiBiResopnse;
import com.bm.hb.olife.utils.Utils;

import java.util.List;

public class YueMeiBiAdapter extends RecyclerView.Adapter<YueMeiBiAdapter.ViewHolderRecord> {

    public static final String TAG = "ChooseCouponAdapter";
    private List<YueMeiBiResopnse.DataBean.YueMeiBiDetailedQueryBean> data;
    private Context context;
    private LayoutInflater inflater;


    public YueMeiBiAdapter(List<YueMeiBiResopnse.DataBean.YueMeiBiDetailedQueryBean> data, Context context) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolderRecord onCreateViewHolder(ViewGroup parent, int viewType) {
         return new YueMeiBiAdapter.ViewHolderRecord(inflater.inflate(R.layout.integral_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderRecord holder, int position) {
        YueMeiBiResopnse.DataBean.YueMeiBiDetailedQueryBean itemRecord = data.get(position);

        // The sign is tested on the string form of getPayPrice, so for example -12.5 becomes
        // "-12.5" and takes the red branch, while 0 and 12.5 take the black one.
        if (("" + itemRecord.getPayPrice()).startsWith("-")) {
            // Both branches set a colour, so a recycled row never keeps the colour of the record
            // it showed before.
            holder.integral_score.setTextColor(Color.RED);
            holder.integral_score.setText(Utils.doubleDf("" + itemRecord.getPayPrice(),"0.00"));
        } else {
            holder.integral_score.setTextColor(Color.BLACK);
            holder.integral_score.setText(Utils.doubleDf(""+itemRecord.getPayPrice(),"0.00"));
        }

        holder.integral_name.setText(itemRecord.getBGFS());
        // Concatenating with an empty string gives text for any return type of getDateAndTime, and
        // a null reference shows as the word null.
        holder.integral_time.setText(""+itemRecord.getDateAndTime());

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return data != null ? data.size() : 0;
    }

    static class ViewHolderRecord extends RecyclerView.ViewHolder {
        private TextView integral_name,integral_time, integral_score;
        public ViewHolderRecord(View view) {
            super(view);
            integral_name = (TextView) view.findViewById(R.id.integral_name);
            integral_time = (TextView) view.findViewById(R.id.integral_time);
            integral_score = (TextView) view.findViewById(R.id.integral_score);
        }
    }
}
