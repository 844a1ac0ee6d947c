/*
 * Lists the goods of one order, chosen by index within the list of orders, as RecyclerView rows.
 * Rows show the item's name, sale price, struck-through original price, quantity, image, and
 * colour and size line. For orders whose goodType is "1" or "2", every row shows the order's own
 * fields instead of a goods entry. A click on any row opens OrderDetailActivity with that order's
 * ids, states, the order parcel and a copy of its goods list.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.OrderDetailActivity;
import com.bm.hb.olife.bean.AllOrderBean;
import com.bm.hb.olife.utils.ImageUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FoodAdapter extends RecyclerView.Adapter<FoodAdapter.ViewHolder> {

    private List<AllOrderBean.DataBean> data = new ArrayList<AllOrderBean.DataBean>();

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Position of the order within data that every row reads from; the constructor always
     * overwrites the default.
     */
    private int index = 1;

    public FoodAdapter(List<AllOrderBean.DataBean> data, Context mContext, int index) {
        this.data = data;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.index = index;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.all_order_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // "0.00" forces two decimals: 12.5 shows as 12.50 and 3 as 3.00.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Every row reads the same order at index; position only selects a goods entry inside it.
        // The index must be valid for data.
        final AllOrderBean.DataBean dataBean = data.get(index);
        if (data.size() != 0) {
            // Any goodType other than "1" or "2" shows the goods entry at this position. Types "1"
            // and "2" show the order-level name, prices, count and picture.
            if (!data.get(index).getGoodType().equals("1") && !data.get(index).getGoodType().equals("2")) {
                holder.all_order_title.setText(data.get(index).getGoodsList().get(position).getGoodName());
                // The price is parsed with Float.valueOf and formatted to two decimals behind a
                // yen sign. A sale price of 9.9 becomes "¥9.90".
                holder.all_order_price.setText("¥" + decimalFormat.format(Float.valueOf(data.get(index).getGoodsList().get(position).getSalePrice())));
                holder.all_order__zhongxian.setText("¥" + decimalFormat.format(Float.valueOf(data.get(index).getGoodsList().get(position).getOriginalPrice())));
                // setFlags adds strike-through to the existing paint flags, so the original
                // price is drawn crossed out.
                holder.all_order__zhongxian.getPaint().setFlags(holder.all_order__zhongxian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.all_order_num.setText("x" + data.get(index).getGoodsList().get(position).getGoodNum());
                ImageUtils.initImg(mContext, data.get(index).getGoodsList().get(position).getPict(), holder.all_order_tu);
                // Joins the colour-category label, the property value, the size label and the size
                // into one line with no separator between the two parts.
                holder.all_order_color.setText("颜色分类:" + data.get(index).getGoodsList().get(position).getProperty() + "尺码:" + data.get(index).getGoodsList().get(position).getGoodsSize());
            } else {
                holder.all_order_title.setText(data.get(index).getGoodName());
                holder.all_order_price.setText("¥" + decimalFormat.format(Float.valueOf(data.get(index).getSalePrice())));
                holder.all_order__zhongxian.setText("¥" + decimalFormat.format(Float.valueOf(data.get(index).getOriginalPrice())));
                holder.all_order_num.setText("x" + data.get(index).getGoodsNum());
                ImageUtils.initImg(mContext, data.get(index).getPict(), holder.all_order_tu);
                holder.all_order__zhongxian.getPaint().setFlags(holder.all_order__zhongxian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // These order types have no per-item colour or size, so that line is removed from
                // the layout with GONE rather than left blank.
                holder.all_order_color.setVisibility(View.GONE);
            }
        }
        // The listener sits on the row's outer layout and captures the order, not the goods entry,
        // so every row of the list opens the same order detail.
        holder.order_detailer_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, OrderDetailActivity.class);
                intent.putExtra("orderId", dataBean.getId());
                intent.putExtra("goodType", dataBean.getGoodType());
                intent.putExtra("deliveryType", dataBean.getDeliveryType());
                intent.putExtra("OrderStatus", dataBean.getOrderStatus());
                Bundle bundle = new Bundle();
                // The whole order goes in as a Parcelable. Its goods list is copied into an
                // ArrayList because putParcelableArrayList takes only an ArrayList.
                bundle.putParcelable("dataBean", data.get(index));
                ArrayList<AllOrderBean.DataBean.GoodsListBean> arrayList = new ArrayList<AllOrderBean.DataBean.GoodsListBean>();
                arrayList.addAll(data.get(index).getGoodsList());
                bundle.putParcelableArrayList("datas", arrayList);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count is the number of goods in the order at index, even for types "1" and "2",
        // whose rows repeat the same order-level values.
        return data.get(index).getGoodsList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so the RecyclerView only reuses a holder for the
        // same position.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * detail_message is looked up but never set by this adapter.
         */
        TextView all_order_title, all_order_price, all_order__zhongxian, all_order_num, all_order_color, detail_message;
        ImageView all_order_tu;
        LinearLayout order_detailer_ll;

        public ViewHolder(View itemView) {
            super(itemView);
            all_order_title = (TextView) itemView.findViewById(R.id.all_order_title);
            all_order_price = (TextView) itemView.findViewById(R.id.all_order_price);
            all_order__zhongxian = (TextView) itemView.findViewById(R.id.all_order_zhongxian);
            all_order_num = (TextView) itemView.findViewById(R.id.all_order_num);
            detail_message = (TextView) itemView.findViewById(R.id.detail_message);
            all_order_tu = (ImageView) itemView.findViewById(R.id.all_order_tu);
            all_order_color = (TextView) itemView.findViewById(R.id.all_order_color);
            order_detailer_ll = (LinearLayout) itemView.findViewById(R.id.order_detailer_ll);

        }
    }
}
