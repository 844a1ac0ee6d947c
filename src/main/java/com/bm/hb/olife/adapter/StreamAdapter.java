/*
 * Binds wallet transaction records to rows: the pay order number after a label, the record name
 * and update time, and a signed amount formatted with the pattern "0.00". The amount's color comes
 * from its sign, and an icon is chosen by the payType code. Data flows one way from each bean into
 * its holder; nothing here writes back to the list or handles taps.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.NewStreamResponse;
import com.bm.hb.olife.utils.Utils;

import java.util.List;

public class StreamAdapter extends RecyclerView.Adapter<StreamAdapter.ViewHolder> {
    /**
     * Held by reference; each bind reads the record at its position.
     */
    private List<NewStreamResponse.DataBean.TransactionRecordBean> data;
    private LayoutInflater inflater;
    private Context mContext;

    public StreamAdapter(Context context, List<NewStreamResponse.DataBean.TransactionRecordBean> data) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates ll_wang against the parent without attaching, as RecyclerView requires.
        View view = inflater.inflate(R.layout.ll_wang, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every field is set on each bind except the icon, which is set only for known codes.
        NewStreamResponse.DataBean.TransactionRecordBean transactionRecordBean = data.get(position);
        holder.liushui_dingdan.setText("流水单号：" + transactionRecordBean.getOrder_Pay_No());
        holder.liushui_price.setText(transactionRecordBean.getName());
        holder.liushui_time.setText(transactionRecordBean.getUpdate_Dates());
        // The sign is tested on the text form of getSf(), so it works whether the getter returns a
        // number or text. -12.5 gives "-12.5", which starts with "-" and is shown black, while 30
        // and 0 are shown red. Both branches format the value the same way and differ only in
        // color.
        if (("" + transactionRecordBean.getSf()).startsWith("-")) {
            holder.jiaoyijilu_price.setTextColor(Color.parseColor("#000000"));
            holder.jiaoyijilu_price.setText(Utils.doubleDf(transactionRecordBean.getSf() + "", "0.00"));
        } else {
            holder.jiaoyijilu_price.setTextColor(Color.parseColor("#ff0000"));
            holder.jiaoyijilu_price.setText(Utils.doubleDf(transactionRecordBean.getSf() + "", "0.00"));
        }
        // Codes "0" to "11" each pick an icon, and "7" and "8" share the reward icon. payType must
        // not be null. An unlisted code sets no image, so the row keeps whatever image its holder
        // showed before.
        if (transactionRecordBean.getPayType().equals("0")) {
            holder.mImage.setImageResource(R.mipmap.wallet_shopgoods);
        } else if (transactionRecordBean.getPayType().equals("1")) {
            holder.mImage.setImageResource(R.mipmap.wallet_foodgoods);
        } else if (transactionRecordBean.getPayType().equals("2")) {
            holder.mImage.setImageResource(R.mipmap.wallet_fungoods);
        } else if (transactionRecordBean.getPayType().equals("3")) {
            holder.mImage.setImageResource(R.mipmap.wallet_park);
        } else if (transactionRecordBean.getPayType().equals("4")) {
            holder.mImage.setImageResource(R.mipmap.wallet_registration);
        } else if (transactionRecordBean.getPayType().equals("5")) {
            holder.mImage.setImageResource(R.mipmap.wallet_scan);
        } else if (transactionRecordBean.getPayType().equals("6")) {
            holder.mImage.setImageResource(R.mipmap.wallet_preferential);
        } else if (transactionRecordBean.getPayType().equals("7")) {
            holder.mImage.setImageResource(R.mipmap.wallet_reward);
        } else if (transactionRecordBean.getPayType().equals("8")) {
            holder.mImage.setImageResource(R.mipmap.wallet_reward);
        } else if (transactionRecordBean.getPayType().equals("9")) {
            holder.mImage.setImageResource(R.mipmap.wallet_recharge);
        } else if (transactionRecordBean.getPayType().equals("10")) {
            holder.mImage.setImageResource(R.mipmap.wallet_exchange);
        } else if (transactionRecordBean.getPayType().equals("11")) {
            holder.mImage.setImageResource(R.mipmap.wallet_refund);
        }
    }

    /**
     * The row count follows the list size, so the list must not be null.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's child views once, at inflation.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView liushui_dingdan;
        TextView liushui_price;
        TextView jiaoyijilu_price;
        TextView liushui_time;
        ImageView mImage;

        public ViewHolder(View itemView) {
            super(itemView);
            liushui_dingdan = (TextView) itemView.findViewById(R.id.liushui_dingdan);
            liushui_price = (TextView) itemView.findViewById(R.id.liushui_price);
            jiaoyijilu_price = (TextView) itemView.findViewById(R.id.jiaoyijilu_price);
            liushui_time = (TextView) itemView.findViewById(R.id.liushui_time);
            // The icon view uses id image in ll_wang. Every id here must exist in that layout, or
            // binding throws on a null field.
            mImage = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
