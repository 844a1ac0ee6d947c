/*
 * Binds order records into my_order_item rows showing picture, name, quantity, total price, order
 * id, date, shop phone and a status label. The type string is compared with two tab labels to
 * decide whether a review row appears. typeNum is only forwarded to the evaluate and detail
 * screens. Tapping a row's detail area opens OrderDetailForGood with the order's fields copied
 * into intent extras.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.EvaluateActivity;
import com.bm.hb.olife.activity.OrderDetailForGood;
import com.bm.hb.olife.response.OrderDetail;
import com.bm.hb.olife.utils.ImageUtils;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder>{
    private Context context;
    private List<OrderDetail> dataCrm;
    private LayoutInflater inflater;
    /**
     * Compared literally with the labels "已完成" and "待评价" in onBindViewHolder, so it must be
     * non-null.
     */
    private String type;
    private String foodUrl,happyUrl;
    /**
     * Passed through unchanged, as TYPE to EvaluateActivity and as typeNum to OrderDetailForGood.
     */
    private String typeNum;

    public OrderAdapter(Context context,List<OrderDetail> dataCrm,String type,String typeNum){
        this.context = context;
        this.dataCrm = dataCrm;
        this.inflater = LayoutInflater.from(context);
        this.type = type;
        this.typeNum = typeNum;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.my_order_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderDetail bean = dataCrm.get(position);
        // Unlike the post list, the picture value is used as the whole URL with no prefix added.
        ImageUtils.initImg(context,bean.getPict(),holder.food_pic);
        holder.food_name.setText(""+bean.getFoodName());
        // Each text is a fixed Chinese label followed by the value; through string concatenation a
        // null value shows as the text "null" rather than failing.
        holder.food_num.setText("数量："+bean.getFoodsNum());
        holder.food_price.setText("总价："+bean.getPayPrice());
        holder.orderCode.setText("点单号码："+bean.getId());
        holder.food_time.setText("订单时间："+bean.getOrderDateStr());
        holder.shop_phone.setText("电话："+bean.getMobile());
        // getOrderType() must be non-null. The codes map to these labels: 1 unused, 6 cancelled, 7
        // awaiting review, 8 used, 9 closed, 5 completed. Any other code leaves the label blank.
        holder.food_type.setText("");
        // The six checks are independent rather than an else-if chain. The codes are distinct, so
        // at most one matches, and the blank setText before them clears a recycled row when none
        // does.
        if(bean.getOrderType().equals("1")){
            holder.food_type.setText("未使用");
        }
        if(bean.getOrderType().equals("6")){
            holder.food_type.setText("已取消");
        }
        if(bean.getOrderType().equals("7")){
            holder.food_type.setText("待评价");
        }
        if(bean.getOrderType().equals("8")){
            holder.food_type.setText("已使用");
        }
        if(bean.getOrderType().equals("9")){
            holder.food_type.setText("交易关闭");
        }
        if(bean.getOrderType().equals("5")){
            holder.food_type.setText("已完成");
        }
        // The review row shows only on the completed and awaiting-review tabs and is hidden
        // everywhere else, whatever isComment holds.
        if(type.equals("已完成") || type.equals("待评价")){
            holder.isCommentLayout.setVisibility(View.VISIBLE);
            // isComment must be non-null here. A value of "0" makes the text a tap target that
            // opens EvaluateActivity with the order id, goods id and typeNum.
            if(bean.getIsComment().equals("0")){
                holder.isComment.setText("评价");
                holder.isComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(context, EvaluateActivity.class);
                        intent.putExtra("ORDERID",bean.getId());
                        intent.putExtra("GOODID",bean.getGoodsId());
                        intent.putExtra("TYPE",typeNum);
                        context.startActivity(intent);
                    }
                });
            }else if(bean.getIsComment().equals("1")){
                holder.isComment.setText("已评价");
                // Clearing the listener stops a recycled row from keeping the evaluate action of
                // an earlier unreviewed order.
                holder.isComment.setOnClickListener(null);
            }
        }else{
            holder.isCommentLayout.setVisibility(View.GONE);
        }

        // Price and count are sent as strings through the "" + prefix, so the detail screen must
        // read them with getStringExtra; the other extras go as the getters return them.
        holder.orderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, OrderDetailForGood.class);
                intent.putExtra("nameStr",bean.getFoodName());
                intent.putExtra("priceStr",""+bean.getPayPrice());
                intent.putExtra("numStr",""+bean.getFoodsNum());
                intent.putExtra("codeStr",bean.getId());
                intent.putExtra("phone",bean.getMobile());
                intent.putExtra("name",bean.getShopName());
                intent.putExtra("address",bean.getShopAdress());
                intent.putExtra("typeNum",typeNum);
                intent.putExtra("foodzp",bean.getFoodUrl());
                intent.putExtra("happyzp",bean.getHappyUrl());
                intent.putExtra("pict",bean.getPict());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataCrm.size();
    }

    /**
     * Caches the my_order_item view lookups once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView orderCode;
        private ImageView food_pic;
        private TextView food_name;
        private TextView food_num;
        private TextView food_price;
        private TextView food_type;
        private TextView shop_phone;
        private TextView food_time;
        private TextView isComment;
        private LinearLayout orderDetail,isCommentLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            orderCode = (TextView)itemView.findViewById(R.id.orderCode);
            food_pic = (ImageView)itemView.findViewById(R.id.food_pic);
            food_name = (TextView)itemView.findViewById(R.id.food_name);
            food_num = (TextView)itemView.findViewById(R.id.food_num);
            food_price = (TextView)itemView.findViewById(R.id.food_price);
            food_type = (TextView)itemView.findViewById(R.id.food_type);
            isComment = (TextView)itemView.findViewById(R.id.isComment);
            orderDetail = (LinearLayout)itemView.findViewById(R.id.orderDetail);
            food_time = (TextView)itemView.findViewById(R.id.food_time);
            shop_phone = (TextView)itemView.findViewById(R.id.shop_phone);
            isCommentLayout = (LinearLayout)itemView.findViewById(R.id.isCommentLayout);
        }
    }
}
