/*
 * Renders the goods of one order as RecyclerView rows and routes each row's taps either to web
 * pages or to the verification-code screen. The adapter holds one order DataBean: its goods list
 * drives the row count and each bind, and its shop fields fill a header that only the first row
 * shows. The two strings given at construction choose per-order behaviour. goodTypel "3" shows
 * colour and size text, and deliveryType "1" hides the verification button. Taps start
 * ActivityShow with a "URL" extra, or OrderDtailsCodeActivity with the whole order attached.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.OrderDtailsCodeActivity;
import com.bm.hb.olife.bean.OrderDetailEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.webview.ActivityShow;

import java.text.DecimalFormat;
import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.ViewHolder> {

    /**
     * The single order whose goods list is indexed by adapter position; it and its goods list must
     * be non-null, since getItemCount reads the size directly.
     */
    private OrderDetailEntity.DataBean data;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Compared with "3" on every bind, so it must be non-null.
     */
    private String goodTypel;//商品分类
    /**
     * Compared with "1" on every bind, so it must be non-null.
     */
    private String deliveryType;//配送方式

    public OrderDetailsAdapter(OrderDetailEntity.DataBean data, String goodTypel, Context context, String deliveryType) {
        this.data = data;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.goodTypel = goodTypel;
        this.deliveryType = deliveryType;
    }



    /**
     * Every view type inflates the same layout; the distinct types from getItemViewType only keep
     * holders from moving between positions.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.order_detail_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Formats prices with exactly two decimals, e.g. "12.5" becomes "12.50" and "3" becomes
        // "3.00".
        DecimalFormat df = new DecimalFormat("0.00");
        List<OrderDetailEntity.DataBean.OrderGoodListBean> orderGoodList = data.getOrderGoodList();

        // An empty goods list skips all binding, leaving the holder as inflated.
        if (orderGoodList.size()!= 0) {
        holder.all_order_title.setText(orderGoodList.get(position).getGoodName());
        holder.all_order_name.setText(data.getShopName());

        // A shop name that is null or empty hides the shop icon, name and arrow for this row.
        if (data.getShopName() == null || data.getShopName().equals("")){
            holder.all_order_tubiao.setVisibility(View.GONE);
            holder.all_order_name.setVisibility(View.GONE);
            holder.all_order_next.setVisibility(View.GONE);
        }


        // Tapping the goods area opens the shop URL, not the goods URL, and only when this row has
        // a non-empty goods URL and the order has a non-empty shop name; otherwise the tap does
        // nothing.
        holder.order_detailer_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getOrderGoodList().get(position).getGoodsUrl() != null){
                    if(!data.getOrderGoodList().get(position).getGoodsUrl().equals("")) {
                        if (data.getShopName() != null && !data.getShopName().equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, ActivityShow.class);
                            intent.putExtra("URL", "" + data.getShopUrl());
                            mContext.startActivity(intent);
                        }
                    }
                }
            }
        });

        //跳转地址
        holder.rl_view_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this row's goods URL in ActivityShow, and a null or empty URL makes the
                // tap a no-op; the "" + turns the value into a String extra.
                if (data.getOrderGoodList().get(position).getGoodsUrl() != null){
                    if(!data.getOrderGoodList().get(position).getGoodsUrl().equals("")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ActivityShow.class);
                        intent.putExtra("URL","" + data.getOrderGoodList().get(position).getGoodsUrl());
                        mContext.startActivity(intent);
                    }
                }
            }
        });


        // Only goodTypel "3" shows the colour and size line, e.g. property red and size L give
        // "颜色分类:red，尺码:L"; other types hide it, and both branches load the goods picture.
        if (goodTypel.equals("3")) {
            holder.all_order_color.setText("颜色分类:" + data.getOrderGoodList().get(position).getProperty() + "，尺码:" + data.getOrderGoodList().get(position).getGoodsSize());
            ImageUtils.initImg(mContext, data.getOrderGoodList().get(position).getPict(), holder.all_order_tu);
        } else{
            ImageUtils.initImg(mContext, data.getOrderGoodList().get(position).getPict(), holder.all_order_tu);
            holder.all_order_color.setVisibility(View.GONE);
        }
        // Only the first row shows the shop header, so the list reads as one shop heading followed
        // by its goods.
        if (position == 0) {
            holder.all_order_rel.setVisibility(View.VISIBLE);
        } else {
            holder.all_order_rel.setVisibility(View.GONE);
        }
        // Runs after the shop-name check, so the icon stays hidden on every row even when a shop
        // name exists.
        holder.all_order_tubiao.setVisibility(View.GONE);
        holder.order_yi_state.setVisibility(View.GONE);
        // Sale and original prices arrive as strings, and Float.valueOf needs them non-null and
        // numeric or binding throws; e.g. sale "9.9" shows "¥9.90".
        holder.all_order_price.setText("¥"+df.format(Float.valueOf(data.getOrderGoodList().get(position).getSalePrice())));
        holder.all_order__zhongxian.setText("¥"+df.format(Float.valueOf(data.getOrderGoodList().get(position).getOriginalPrice())));
        // setFlags adds strike-through to the existing paint flags, which marks the original price as
        // crossed out.
        holder.all_order__zhongxian.getPaint().setFlags(holder.all_order__zhongxian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Quantity gets an x prefix, e.g. 2 shows as "x2".
        holder.all_order_num.setText("x" + data.getOrderGoodList().get(position).getGoodNum());

        // Only the hiding depends on deliveryType "1"; the click listener below is attached for
        // every delivery type.
        if (deliveryType.equals("1"))
            holder.all_order_verification.setVisibility(View.GONE);

            holder.all_order_verification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole order goes across as a Serializable "data" extra with the row
                    // index under "pos", so the target screen can pick out this goods entry;
                    // goodsId and goodTypel travel alongside.
                    Intent intent = new Intent(mContext, OrderDtailsCodeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    intent.putExtra("goodTypel", goodTypel);
                    intent.putExtra("pos", position);
                    intent.putExtra("goodsId", data.getOrderGoodList().get(position).getGoodsId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.getOrderGoodList().size();
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView never hands a
     * holder bound at one position to another, and each position inflates its own holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView all_order_title;
        TextView all_order_price;
        TextView all_order__zhongxian;
        TextView all_order_num;
        TextView detail_message;
        ImageView all_order_tu;
        TextView all_order_color;
        LinearLayout order_detailer_ll;

        TextView all_order_name;   //商铺名字
        TextView order_yi_state;   //已退款状态
        TextView all_order_verification;  //验证
        ImageView all_order_tubiao;
        RelativeLayout all_order_rel;
        ImageView all_order_next;
        RelativeLayout rl_view_one;

        public ViewHolder(@NonNull View view) {
            super(view);
            all_order_title = view.findViewById(R.id.all_order_title);
            all_order_price = view.findViewById(R.id.all_order_price);
            all_order__zhongxian = view.findViewById(R.id.all_order_zhongxian);
            all_order_num = view.findViewById(R.id.all_order_num);
            detail_message = view.findViewById(R.id.detail_message);
            all_order_tu = view.findViewById(R.id.all_order_tu);
            all_order_color = view.findViewById(R.id.all_order_color);
            order_detailer_ll = view.findViewById(R.id.order_detailer_ll);

            all_order_name = view.findViewById(R.id.all_order_name);
            order_yi_state = view.findViewById(R.id.order_yi_state);
            all_order_verification = view.findViewById(R.id.all_order_verification);
            all_order_tubiao = view.findViewById(R.id.all_order_tubiao);
            all_order_rel = view.findViewById(R.id.all_order_rel);
            all_order_next = view.findViewById(R.id.all_order_next);
            rl_view_one = view.findViewById(R.id.rl_view_one);
        }
    }
}
