package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.MineMessageResponse;
import com.bm.hb.olife.listener.OnItemClickListener;
import com.bm.hb.olife.util.TimeUtil;

import java.util.List;

/**
 * Binds message entries into message_detail_item rows. The list is held, not copied.
 */
public class NewMineMessageAdapter extends
        RecyclerView.Adapter<NewMineMessageAdapter.ViewHolderForConpou> {
    private LayoutInflater inflater;
    private List<MineMessageResponse.DataBean> data;
    private Context context;
    public static final String TAG = "ChooseCouponAdapter";
    private OnItemClickListener mOnItemClickListener;

    public NewMineMessageAdapter(List<MineMessageResponse.DataBean> coupons, Context context) {
        this.data = coupons;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public ViewHolderForConpou onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderForConpou(inflater.inflate(R.layout.message_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolderForConpou holder, final int position) {
        MineMessageResponse.DataBean dataBean = data.get(position);
        // The date is set only when present. A recycled row with no date keeps the previous row's
        // date.
        if (dataBean.getCreatedate() != null ){
            // integral_name holds the formatted creation time, and integral_time holds the message
            // text.
            holder.integral_name.setText(""+ TimeUtil.dataFormTime(dataBean.getCreatedate()));
        }
        holder.integral_time.setText(dataBean.getMsg());
        // This assumes the root of message_detail_item is a LinearLayout. Clicks go to its first
        // child, not to the whole row.
        View view = ((LinearLayout) holder.itemView).getChildAt(0);
        // The click listener is attached only if it was set before this row was bound.
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because the row may have moved since
                    // binding.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }

            });

        }

        // iswrite must be non-null; "0" shows the unread marker and any other value hides it.
        if (dataBean.getIswrite().equals("0")){
            holder.mine_item_not_read.setVisibility(View.VISIBLE);
        }else {
            holder.mine_item_not_read.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    static class ViewHolderForConpou extends RecyclerView.ViewHolder {
        private TextView integral_time;
        private TextView integral_name;
        private RelativeLayout jem;
        private TextView tv_content_b;
        private TextView mine_item_not_read;

        public ViewHolderForConpou(View view) {
            super(view);
            integral_time = view.findViewById(R.id.integral_time);
            integral_name = view.findViewById(R.id.integral_name);
            jem = view.findViewById(R.id.jem);
            mine_item_not_read = view.findViewById(R.id.mine_item_not_read);
        }
    }

}
