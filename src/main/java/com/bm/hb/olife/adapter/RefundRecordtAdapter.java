/*
 * Shows after-sales refund records in a RecyclerView, one row per RefundRecordEntity.DataBean in
 * the list given to the constructor. The constructor stores that list and builds the
 * LayoutInflater used by onCreateViewHolder. onBindViewHolder then fills a row's text and picture
 * from the entry at the bound position.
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
import com.bm.hb.olife.bean.RefundRecordEntity;
import com.bm.hb.olife.utils.ImageUtils;

import java.text.DecimalFormat;
import java.util.List;

public class RefundRecordtAdapter extends RecyclerView.Adapter<RefundRecordtAdapter.ViewHolder> {
    /**
     * Kept as the caller's list, not a copy; the row count and every bind read it directly.
     */
    private List<RefundRecordEntity.DataBean> data;
    private Context mContext;
    private LayoutInflater inflater;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving the actual attaching to the RecyclerView.
        View view = inflater.inflate(R.layout.refundsrcrordapdapter,parent,false);
        return new ViewHolder(view);
    }

    public RefundRecordtAdapter(Context mContext, List<RefundRecordEntity.DataBean> data) {
        this.data = data;
        this.mContext = mContext;
        // The inflater is only created here, so onCreateViewHolder depends on the constructor
        // having run with a usable context.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Service number and after-sales status get fixed Chinese labels; service type, goods name
        // and goods property are shown as received.
        holder.refund_srcrord_name.setText("服务单号："+data.get(position).getReturnId());
        holder.refund_srcrord_tui.setText(data.get(position).getServiceType());
        holder.refund_srcrord_desc1.setText(data.get(position).getGoodsName());
        holder.refund_srcrord_desc2.setText(data.get(position).getGoodProperty());
        holder.refund_srcrord_type.setText("售后状态："+data.get(position).getOrderStatus());
        // ImageUtils loads the entry's picture URL into the row's image view using mContext.
        ImageUtils.initImg(mContext,data.get(position).getPicUrl(),holder.refund_srcrord_tu);
        // The original-price, current-price and quantity views of the row layout are hidden on
        // each bind, so these rows show no amounts.
        holder.refund_srcrord_xmoney.setVisibility(View.GONE);
        holder.refund_srcrord_ymoney.setVisibility(View.GONE);
        holder.refund_srcrord_num.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the views of one refundsrcrordapdapter row, found once when the holder is created so
     * binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView refund_srcrord_name, refund_srcrord_tui,refund_srcrord_desc1,refund_srcrord_desc2,refund_srcrord_xmoney,refund_srcrord_ymoney,refund_srcrord_num;
        ImageView refund_srcrord_tu;
        TextView refund_srcrord_type;



        public ViewHolder(View view) {
            super(view);
            refund_srcrord_name = (TextView) view.findViewById(R.id.refund_srcrord_name);
            refund_srcrord_tui = (TextView) view.findViewById(R.id.refund_srcrord_tui);
            refund_srcrord_tu = (ImageView) view.findViewById(R.id.refund_srcrord_tu);
            refund_srcrord_desc1 = (TextView) view.findViewById(R.id.refund_srcrord_desc1);
            refund_srcrord_desc2 = (TextView) view.findViewById(R.id.refund_srcrord_desc2);
            refund_srcrord_xmoney = (TextView) view.findViewById(R.id.refund_srcrord_xmoney);
            refund_srcrord_ymoney = (TextView) view.findViewById(R.id.refund_srcrord_ymoney);
            refund_srcrord_num = (TextView) view.findViewById(R.id.refund_srcrord_num);
            refund_srcrord_type = (TextView) view.findViewById(R.id.refund_srcrord_type);

        }
    }
}
