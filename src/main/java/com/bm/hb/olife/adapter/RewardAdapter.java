/*
 * Shows reward records in a RecyclerView, one reward_list_item row each, with the giver's picture,
 * nickname, amount and a formatted reward time. The holder caches the four views once, and
 * onBindViewHolder overwrites each of them on every bind, so recycled rows keep nothing from
 * earlier records.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.response.RewordListDetail;
import com.bm.hb.olife.util.TimeUtil;
import com.bm.hb.olife.utils.ImageUtils;

import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.ViewHolder>{
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied; changes to it appear only after the adapter is notified.
     */
    private List<RewordListDetail> list;
    private Context mContext;

    public RewardAdapter(Context mContext, List<RewordListDetail> list) {
        this.list = list;
        this.inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = inflater.inflate(R.layout.reward_list_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The row is filled only from the record at position i, with no null fallbacks, so any
        // null getter result goes straight to the views.
        RewordListDetail data = list.get(i);
        ImageUtils.initImgTrans(mContext, data.getPICURL(), viewHolder.comment_item_photo);
        viewHolder.comment_item_name.setText(data.getNICKNAME());
        viewHolder.money_num.setText(data.getRewardMoney());

        viewHolder.comment_item_time.setText(data.getNICKNAME());
        // The visible time text is whatever TimeUtil.timeLogic returns for the reward date, turned
        // into a String by the empty-string prefix.
        viewHolder.comment_item_time.setText(""+ TimeUtil.timeLogic(data.getRewardDate()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView comment_item_photo;
        TextView comment_item_name,money_num;
        TextView comment_item_time;

        public ViewHolder(View itemView) {
            super(itemView);
            comment_item_photo = (ImageView) itemView.findViewById(R.id.comment_item_photo);
            comment_item_name = (TextView) itemView.findViewById(R.id.comment_item_name);
            money_num = (TextView) itemView.findViewById(R.id.money_num);
            comment_item_time = (TextView) itemView.findViewById(R.id.comment_item_time);
        }
    }
}
