/*
 * Lists the goods lines of a single order from an AllOrderBean list: index picks the order, and
 * each adapter position is one goods line within it. onBindViewHolder shows that line's prices,
 * quantity, name and picture, then builds a summary whose total depends on the order's goods type.
 * Tapping a row opens OrderDetailActivity with the order's id, type, delivery type and status plus
 * the parceled order and its goods list. getItemCount and every bind read data.get(index), so
 * index has to stay a valid position in data for as long as the adapter is in use.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.OrderDetailActivity;
import com.bm.hb.olife.bean.AllOrderBean;
import com.bm.hb.olife.utils.ImageUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RefundSonAdapter extends RecyclerView.Adapter<RefundSonAdapter.ViewHolder> {
    /**
     * The empty ArrayList is replaced in the constructor by the caller's list, which is kept by
     * reference.
     */
    private List<AllOrderBean.DataBean> data = new ArrayList<>();
    private Context mContext;
    /**
     * The default of 1 is always overwritten by the constructor argument.
     */
    private  int index =1;//角标
    private LayoutInflater inflater;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.all_order_adapter, parent, false);
        return new ViewHolder(view);
    }
    public RefundSonAdapter(List<AllOrderBean.DataBean> data, Context mContext,int index) {
        this.data = data;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.index = index;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Every row binds the same order; position only selects the goods line inside
        // datas.getGoodsList().
        final AllOrderBean.DataBean datas = data.get(index);
        //商品总价格 和 合计价格
        DecimalFormat df = new DecimalFormat("0.00");
        if (datas.getGoodsList().size() != 0) {
            // Prices arrive as strings; Float.valueOf parses them and df formats to two decimals,
            // so "12.5" is shown as ¥12.50.
            holder.all_order_price.setText("¥" + df.format(Float.valueOf(datas.getGoodsList().get(position).getSalePrice())));
            holder.all_order__zhongxian.setText("¥" + df.format(Float.valueOf(datas.getGoodsList().get(position).getOriginalPrice())));
            // OR-ing STRIKE_THRU_TEXT_FLAG into the current paint flags strikes through the
            // original price while keeping the paint's other flags.
            holder.all_order__zhongxian.getPaint().setFlags(holder.all_order__zhongxian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.all_order_num.setText("x " + datas.getGoodsList().get(position).getGoodNum());
            holder.all_order_title.setText(datas.getGoodsList().get(position).getGoodName());
            ImageUtils.initImg(mContext, datas.getGoodsList().get(position).getPict(), holder.all_order_tu);

            //销售价格
            Float price = Float.valueOf(datas.getGoodsList().get(position).getSalePrice());

            //不是多规格则隐藏颜色
            if (data.get(index).getGoodType().equals("1")||data.get(index).getGoodType().equals("2")){
                holder.all_order_color.setVisibility(View.GONE);
            }
            Float pr = Float.valueOf(datas.getPayPrice());//实付金额
            Float yun = Float.valueOf(datas.getExpressPrice());
            // Paid amount plus shipping, both parsed from strings; payPrice "20" and expressPrice
            // "6" give 26.0, which goes into the summary unformatted as "26.0".
            Float    PayPrices = pr+yun;
            // This line's sale price times its quantity plus shipping, with the quantity turned
            // into a String and back to Float; salePrice "10.5", goodNum 2 and expressPrice "5"
            // give 10.5*2+5 = 26.0.
            Float    OriginalPrices = price*Float.valueOf(String.valueOf(datas.getGoodsList().get(position).getGoodNum()))+yun;
            // Goods types "1" and "2" show the paid total without colour or size. Any other type
            // shows colour and size, plus this row's sale price times its quantity with shipping listed separately.
            if (datas.getGoodType().equals("2") || datas.getGoodType().equals("1")) {

                // The piece count is this goods line's quantity, while the total covers the whole
                // order's payment plus shipping.
                holder.detail_message.setText(Html.fromHtml("共" + datas.getGoodsList().get(position).getGoodNum() + "件商品 合计:¥" + PayPrices));
            } else {
                holder.all_order_color.setText("颜色分类:" + datas.getGoodsList().get(position).getProperty() + "    尺码:" + datas.getGoodsList().get(position).getGoodsSize());
                // The shipping figure in brackets is getExpressPrice() as received, without df
                // formatting.
                holder.detail_message.setText(Html.fromHtml("共" + datas.getGoodsList().get(position).getGoodNum() + "件商品 合计:¥" + OriginalPrices + "(含运费¥" + datas.getExpressPrice() + ")"));
            }
        }



            // The listener captures datas, so any goods line of the list opens the details of the
            // order at index.
            holder.rl_view_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, OrderDetailActivity.class);
                    intent.putExtra("orderId", datas.getId());
                    intent.putExtra("goodType", datas.getGoodType());
                    intent.putExtra("deliveryType", datas.getDeliveryType());
                    intent.putExtra("OrderStatus", datas.getOrderStatus());//订单状态
                    Bundle bundle =new Bundle();
                    // The order bean and a copy of its goods list travel in the Bundle under
                    // "dataBean" and "datas", next to the plain extras set above.
                    bundle.putParcelable("dataBean" ,(Parcelable) data.get(index));
                    // A new ArrayList is built because putParcelableArrayList takes an ArrayList;
                    // the raw type lets the goods elements be added without a cast.
                    ArrayList list = new ArrayList();
                    list.addAll(data.get(index).getGoodsList());
                    bundle.putParcelableArrayList("datas",list);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });


    }

    @Override
    public int getItemCount() {
        // Row count is the number of goods lines of the order at index, not the size of data.
        return data.get(index).getGoodsList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView only reuses a holder for the
        // position it was created for and per-row state such as a hidden colour view does not move
        // to another goods line.
        return position;
    }

    /**
     * Holds the views of one all_order_adapter row, found once when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView all_order_title, all_order_price,all_order__zhongxian,all_order_num,all_order_color,detail_message;
        ImageView all_order_tu;
        LinearLayout order_detailer_ll;
        RelativeLayout rl_view_one;


        public ViewHolder(View view) {
            super(view);
            all_order_title = (TextView) view.findViewById(R.id.all_order_title);
            all_order_price = (TextView) view.findViewById(R.id.all_order_price);
            all_order__zhongxian = (TextView) view.findViewById(R.id.all_order_zhongxian);
            all_order_num = (TextView) view.findViewById(R.id.all_order_num);
            detail_message=(TextView) view.findViewById(R.id.detail_message);
            all_order_tu = (ImageView) view.findViewById(R.id.all_order_tu);
            all_order_color = (TextView) view.findViewById(R.id.all_order_color);
            order_detailer_ll=(LinearLayout) view.findViewById(R.id.order_detailer_ll);
            rl_view_one = (RelativeLayout) view.findViewById(R.id.rl_view_one);


        }
    }

}
