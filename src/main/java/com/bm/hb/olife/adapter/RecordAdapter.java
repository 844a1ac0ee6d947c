/*
 * Lists points records, each with a signed score, its type and its date. A score whose text starts
 * with a minus is shown in red without a prefix, and any other score is shown in black with a "+"
 * before it, both passed through Utils.doubleDf with the "0.00" pattern. Rows whose score is null
 * are blanked.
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
import com.bm.hb.olife.base.RecordResopnse1;
import com.bm.hb.olife.utils.Utils;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolderRecord> {
    public static final String TAG = "ChooseCouponAdapter";
    private List<RecordResopnse1.DataBean> couponList;
    private LayoutInflater inflater;
    private Context context;

    public RecordAdapter(List<RecordResopnse1.DataBean> couponList, Context context) {
        this.couponList = couponList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolderRecord onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderRecord(inflater.inflate(R.layout.integral_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderRecord holder, int position) {
        RecordResopnse1.DataBean dataBean = couponList.get(position);
        // When the score is null the texts are cleared, so a recycled row shows nothing from its
        // previous item.
        if (dataBean.getScore() != null) {
            // The sign is tested on the string form of the score, so -3.5 takes the red branch
            // without a prefix and 3.5 takes the black branch with "+" before the formatted value.
            if (("" + dataBean.getScore()).startsWith("-")) {
                holder.integral_score.setTextColor(Color.RED);
                holder.integral_score.setText(Utils.doubleDf("" + dataBean.getScore(), "0.00"));
            } else {
                // Black is set explicitly because a recycled row may still carry red from a
                // negative record.
                holder.integral_score.setTextColor(Color.BLACK);
                holder.integral_score.setText("+" + Utils.doubleDf("" + dataBean.getScore(), "0.00"));
            }
            holder.integral_name.setText(dataBean.getProctype());
            holder.integral_time.setText(dataBean.getProcdate());
        } else {
            holder.integral_score.setTextColor(Color.BLACK);
            holder.integral_score.setText("");
            holder.integral_name.setText("");
            holder.integral_time.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return couponList.size();
    }

    static class ViewHolderRecord extends RecyclerView.ViewHolder {
        private TextView integral_name, integral_time, integral_score;

        /**
         * Looks up the three text views once per holder; binding only sets their text and colour.
         */
        public ViewHolderRecord(View view) {
            super(view);
            integral_name = view.findViewById(R.id.integral_name);
            integral_time = view.findViewById(R.id.integral_time);
            integral_score = view.findViewById(R.id.integral_score);
        }
    }
}
