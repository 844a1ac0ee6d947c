/*
 * Binds a list of orders to RecyclerView rows. Each row shows a shop header, a nested list of the
 * order's goods, a line with the item count and total, and up to two action buttons.
 * onBindViewHolder picks a branch by goodType and then by the exact order status text, and sets
 * the buttons' labels and visibility. The click listeners then dispatch on those same labels, so
 * the label set while binding decides what a tap does. Taps either open another activity or post
 * an order update through UtilsModel.doPost, usually after a confirmation dialog; each post is
 * tagged with a string and the row position.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.EvaluateActivity;
import com.bm.hb.olife.activity.ViewLogisticsActivity;
import com.bm.hb.olife.bean.AllOrderBean;
import com.bm.hb.olife.utils.AlertDialog;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;

import java.text.DecimalFormat;
import java.util.List;

public class AllOderTitelAdapter extends RecyclerView.Adapter<AllOderTitelAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list, held by reference. getItemCount and every click handler read it, so the
     * caller must notify the adapter after changing it.
     */
    private List<AllOrderBean.DataBean> data;
    private LayoutInflater inflater;
    /**
     * Overwritten with the current row on each bind and read only within that bind. The listeners
     * look the order up again with data.get(position) at tap time instead.
     */
    private AllOrderBean.DataBean mDataBean;

    public AllOderTitelAdapter(List<AllOrderBean.DataBean> data, Context context) {
        this.data = data;
        this.mContext = context;
        // Created once from the context and reused for every row inflated in onCreateViewHolder.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.all_order_title_adaptert, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Always prints two decimals; for example 15.5 prints as 15.50 and 10 as 10.00.
        DecimalFormat df = new DecimalFormat("0.00");
        mDataBean = data.get(position);
        // A new inner adapter and layout manager are built on every bind. The inner adapter is
        // given the whole list plus this position rather than a single order.
        RefundSonAdapter adapter = new RefundSonAdapter(data, mContext, position);
        holder.fg_orderall_title_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        holder.fg_orderall_title_recyclerview.setAdapter(adapter);
        ImageUtils.initImg(mContext, mDataBean.getShopLogo(), holder.all_order_tubiao);

        // goodType "1" or "2" takes this branch. Any other value goes to the branch below, which
        // also needs a non-empty goods list. A null goodType throws NullPointerException here.
        if (mDataBean.getGoodType().equals("1")  || mDataBean.getGoodType().equals("2")) {


            holder.all_order_name.setText(mDataBean.getShopName());
            holder.order_yi_state.setText(mDataBean.getOrderStatus());
            // The header opens ActivityShow with the shop link only when both the link and the
            // shop name are non-empty; otherwise the tap does nothing.
            holder.order_name_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllOrderBean.DataBean item = data.get(position);
                    if (item.getShopLink() != null && !item.getShopLink().equals("") && item.getShopName() != null && !item.getShopName().equals("")) {

                        Intent intent = new Intent();
                        intent.setClass(mContext, ActivityShow.class);
                        intent.putExtra("URL", data.get(position).getShopLink() + "");
                        mContext.startActivity(intent);
                    }
                }
            });
            // Without a shop name, the name, logo and arrow are hidden, but the header stays
            // tappable under the rule above.
            if (mDataBean.getShopName() == null || mDataBean.getShopName().equals("")) {
                holder.all_order_name.setVisibility(View.GONE);
                holder.all_order_tubiao.setVisibility(View.GONE);
                holder.all_order_next.setVisibility(View.GONE);
            } else {
                holder.all_order_name.setVisibility(View.VISIBLE);
                holder.all_order_tubiao.setVisibility(View.VISIBLE);
                holder.all_order_next.setVisibility(View.VISIBLE);
            }

            // Each status check is independent and compares exact text. A status that matches none
            // of them leaves both buttons with whatever text and visibility the layout or an
            // earlier bind of this holder gave them.
            if (mDataBean.getOrderStatus().equals("待使用")) {
                holder.order_er_shifucount.setVisibility(View.GONE);
                holder.order_yi_shifucount.setVisibility(View.GONE);
            }
            if (mDataBean.getOrderStatus().equals("待付款")) {
                holder.order_er_shifucount.setVisibility(View.VISIBLE);
                holder.order_er_shifucount.setText("取消订单");
                holder.order_yi_shifucount.setText("付款");
                holder.order_yi_shifucount.setVisibility(View.VISIBLE);
            }

            // 待评价 (awaiting review) shows only the review button here; unlike the branch below, no
            // logistics button is offered.
            if (mDataBean.getOrderStatus().equals("待评价")) {
                holder.order_yi_shifucount.setVisibility(View.VISIBLE);
                holder.order_yi_shifucount.setText("评价");
                holder.order_er_shifucount.setVisibility(View.GONE);

            }

            if (mDataBean.getOrderStatus().equals("已完成")) {
                holder.order_er_shifucount.setVisibility(View.GONE);
                holder.order_yi_shifucount.setVisibility(View.GONE);
            }
            // Sums goodNum across the goods, parsing each string with Integer.valueOf; for example
            // "2" and "3" give 5. A null or non-numeric count throws an exception and aborts the
            // bind.
            int goodsCount = 0;
            for (int i = 0; i < mDataBean.getGoodsList().size(); i++) {
                goodsCount = goodsCount + Integer.valueOf(mDataBean.getGoodsList().get(i).getGoodNum());
            }
            // Order price plus shipping; for example "10.5" and "5" give 15.5. Either value
            // failing to parse throws NumberFormatException.
            float allPrice = Float.valueOf(mDataBean.getOrderPrice()) + Float.valueOf(mDataBean.getExpressPrice());
            if(mDataBean.getGoodType().equals("2")||mDataBean.getGoodType().equals("1")){
                // Shows only the order price, leaving shipping out of the total; for example 5
                // items at 10.5 reads 共5件商品 合计:¥10.50.
                holder.detail_message.setText(Html.fromHtml("共" + goodsCount + "件商品 " + "合计:" + "¥" + df.format(Float.valueOf(mDataBean.getOrderPrice()))));
            }else {
                holder.detail_message.setText(Html.fromHtml("共" + goodsCount + "件商品 " + "合计:" + "¥" + df.format(allPrice)) + "(含运费¥" + mDataBean.getExpressPrice() + ")");
            }
            // In this branch the left button is only ever labelled 取消订单 (cancel order), so the tap
            // opens the cancel dialog without checking the label.
            holder.order_er_shifucount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    upQUxiaodingdanMsg(position);

                }
            });
            // Dispatches on the button's current label. 付款 (pay) posts at once with no dialog, and
            // 评价 (review) opens EvaluateActivity.
            holder.order_yi_shifucount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.order_yi_shifucount.getText().toString().equals("付款")) {
                        upPayMenoyMsg(position);
                    }

                    if (holder.order_yi_shifucount.getText().equals("评价")) {
                        Intent intent1 = new Intent(mContext, EvaluateActivity.class);
                        // Only the first goods item's ids are passed, so an order with an empty
                        // goods list throws IndexOutOfBoundsException on this tap.
                        intent1.putExtra("ORDERID", data.get(position).getGoodsList().get(0).getId());
                        intent1.putExtra("GOODID", data.get(position).getGoodsList().get(0).getGoodsId());
                        intent1.putExtra("TYPE", data.get(position).getGoodType());
                        mContext.startActivity(intent1);


                    }


                }
            });


        } else {
            // Orders in this branch with no goods skip all labels, listeners and totals. They only
            // hide the shop header views.
            if (mDataBean.getGoodsList().size() != 0) {


                holder.all_order_name.setText(mDataBean.getShopName());
                holder.order_yi_state.setText(mDataBean.getOrderStatus());
                holder.order_name_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AllOrderBean.DataBean item = data.get(position);
                        // Unlike the branch above, this checks the shop id rather than the shop
                        // name before opening the link.
                        if (item.getShopLink() != null && !item.getShopLink().equals("") && item.getShopId() != null && !item.getShopId().equals("")) {

                            Intent intent = new Intent();
                            intent.setClass(mContext, ActivityShow.class);
                            intent.putExtra("URL", data.get(position).getShopLink() + "");
                            mContext.startActivity(intent);
                        }
                    }
                });
                int goodsCount = 0;
                for (int i = 0; i < mDataBean.getGoodsList().size(); i++) {
                    goodsCount = goodsCount + Integer.valueOf(mDataBean.getGoodsList().get(i).getGoodNum());
                }
                float allPrice = Float.valueOf(mDataBean.getOrderPrice()) + Float.valueOf(mDataBean.getExpressPrice());

                // The total here includes shipping. For example 10.5 plus 5 shows ￥15.50 followed
                // by (含运费￥5), where the shipping text is appended as received, without formatting.
                holder.detail_message.setText(Html.fromHtml("共" + goodsCount + "件商品 " + "合计:" + "￥" + df.format(allPrice)) + "(含运费￥" + mDataBean.getExpressPrice() + ")");

                if (mDataBean.getOrderStatus().equals("待自提")) {
                    holder.order_er_shifucount.setVisibility(View.GONE);
                    holder.order_yi_shifucount.setVisibility(View.GONE);
                }
                if (mDataBean.getOrderStatus().equals("待发货")) {
                    holder.order_yi_shifucount.setText("提醒卖家发货");
                    holder.order_yi_shifucount.setVisibility(View.VISIBLE);
                    holder.order_er_shifucount.setVisibility(View.GONE);
                }
                if (mDataBean.getOrderStatus().equals("待付款")) {
                    holder.order_er_shifucount.setVisibility(View.VISIBLE);
                    holder.order_er_shifucount.setText("取消订单");
                    holder.order_yi_shifucount.setText("付款");
                    holder.order_yi_shifucount.setVisibility(View.VISIBLE);
                }
                if (mDataBean.getOrderStatus().equals("待使用")) {
                    holder.order_er_shifucount.setVisibility(View.GONE);
                    holder.order_yi_shifucount.setVisibility(View.GONE);
                }
                // For 待评价 the view-logistics button appears only when deliveryType equals "1". A
                // null deliveryType throws NullPointerException.
                if (mDataBean.getOrderStatus().equals("待评价")) {
                    if(data.get(position).getDeliveryType().equals("1")){
                        holder.order_er_shifucount.setVisibility(View.VISIBLE);
                    }else {
                        holder.order_er_shifucount.setVisibility(View.GONE);
                    }

                    holder.order_er_shifucount.setText("查看物流");
                    holder.order_yi_shifucount.setText("评价");
                    holder.order_yi_shifucount.setVisibility(View.VISIBLE);
                }
                if (mDataBean.getOrderStatus().equals("已完成")) {
                    holder.order_er_shifucount.setVisibility(View.GONE);
                    holder.order_yi_shifucount.setVisibility(View.GONE);
                }
                // 待收货 (awaiting receipt) and 已发货 (shipped) both offer view logistics and confirm
                // receipt, but each puts them on opposite buttons. This works because both
                // listeners below check for both labels.
                if (mDataBean.getOrderStatus().equals("待收货")) {
                    holder.order_er_shifucount.setText("查看物流");
                    holder.order_yi_shifucount.setVisibility(View.VISIBLE);
                    holder.order_er_shifucount.setVisibility(View.VISIBLE);
                    holder.order_yi_shifucount.setText("确认收货");
                }

                if (mDataBean.getOrderStatus().equals("退款中") || mDataBean.getOrderStatus().equals("退货退款中")) {
                    holder.order_er_shifucount.setVisibility(View.GONE);
                    holder.order_yi_shifucount.setVisibility(View.GONE);
                }
                // 交易关闭 (closed) hides only the left button; the right one keeps whatever state it
                // already had.
                if (mDataBean.getOrderStatus().equals("交易关闭")) {
                    holder.order_er_shifucount.setVisibility(View.GONE);
                }
                if (mDataBean.getOrderStatus().equals("已发货")) {

                    holder.order_yi_shifucount.setVisibility(View.VISIBLE);
                    holder.order_yi_shifucount.setText("查看物流");
                    holder.order_er_shifucount.setVisibility(View.VISIBLE);
                    holder.order_er_shifucount.setText("确认收货");
                }


                // Dispatches on the left button's label. View logistics starts
                // ViewLogisticsActivity with the express name and number; confirm receipt and
                // cancel order each open their confirmation dialog.
                holder.order_er_shifucount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看物流
                        if (holder.order_er_shifucount.getText().equals("查看物流")) {
                            Intent intent = new Intent(mContext, ViewLogisticsActivity.class);
                            intent.putExtra("ExpressName", data.get(position).getExpressName());
                            intent.putExtra("ExpressNo", data.get(position).getExpressNo());
                            mContext.startActivity(intent);
                        }
                        //确认收货
                        if (holder.order_er_shifucount.getText().equals("确认收货")) {
                            upFaHuoMsg(position);

                        }
                        //取消订单
                        if (holder.order_er_shifucount.getText().equals("取消订单")) {
                            upQUxiaodingdanMsg(position);

                        }
                    }
                });
                holder.order_yi_shifucount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.order_yi_shifucount.getText().toString().equals("付款")) {
                            upPayMenoyMsg(position);
                        }

                        if (holder.order_yi_shifucount.getText().toString().equals("提醒卖家发货")) {
                            // Only shows a toast; nothing is sent for the shipping reminder.
                            ToastUtil.show(mContext, "以通知卖家请耐心等待", 200);


                        }
                        // No status branch in this adapter sets the 删除订单 (delete order) label.
                        // When that text is shown, the tap opens the delete confirmation.
                        if (holder.order_yi_shifucount.getText().equals("删除订单")) {
                            QUxiaodingdanMsg(position);

                        }

                        if (holder.order_yi_shifucount.getText().equals("评价")) {
                            Intent intent1 = new Intent(mContext, EvaluateActivity.class);
                            intent1.putExtra("ORDERID", data.get(position).getGoodsList().get(0).getId());
                            intent1.putExtra("GOODID", data.get(position).getGoodsList().get(0).getGoodsId());
                            intent1.putExtra("TYPE", data.get(position).getGoodType());
                            mContext.startActivity(intent1);


                        }
                        if (holder.order_yi_shifucount.getText().equals("确认收货")) {
                            upFaHuoMsg(position);

                        }
                        if (holder.order_yi_shifucount.getText().equals("查看物流")) {
                            Intent intent = new Intent(mContext, ViewLogisticsActivity.class);
                            intent.putExtra("ExpressName", data.get(position).getExpressName());
                            intent.putExtra("ExpressNo", data.get(position).getExpressNo());
                            mContext.startActivity(intent);
                        }

                    }
                });

            } else {

                // Hides only the header views; the buttons and the summary line are left
                // untouched.
                holder.all_order_name.setVisibility(View.GONE);
                holder.all_order_tubiao.setVisibility(View.GONE);
                holder.all_order_next.setVisibility(View.GONE);

            }
        }
    }

    /**
     * The delete request is sent only after 确定 is pressed; 再想想 runs an empty listener, so nothing
     * is posted. It carries the user id, the order id and the order's goodType as orderType,
     * tagged deleteOrders.
     */
    private void QUxiaodingdanMsg(final int location) {
        new AlertDialog(mContext).builder().setTitle("删除").setMsg("您确定删除该订单吗？").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsModel utilsModel = new UtilsModel();
                Params params = new Params();
                params.put("userId", AppApplication.getInstance().getUserId_2());
                // location was captured when the dialog opened, so the order is read from whatever
                // sits at that index when 确定 is pressed.
                params.put("orderId", data.get(location).getId());
                params.put("orderType", data.get(location).getGoodType());
                utilsModel.doPost("https://www.shop-api.example/hbsy/api/oLife/my/order/updateType", params, "deleteOrders", null, mContext, location);
            }
        }).setNegativeButton("再想想", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * Sent immediately with no confirmation and no user id. It posts the order id and the goodType
     * as type, tagged paymenoy.
     */
    private void upPayMenoyMsg(int position) {

        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("orderId", data.get(position).getId());
        params.put("type", data.get(position).getGoodType());
        utilsModel.doPost("https://www.shop-api.example/hbsy/api/oLife/my/order/updatePay", params, "paymenoy", null, mContext, position);


    }

    /**
     * After 确定, posts the order id and user id with orderType fixed at "5" instead of the order's
     * own goodType, tagged updateType1.
     */
    private void upFaHuoMsg(final int location) {
        new AlertDialog(mContext).builder().setTitle("确认收货").setMsg("是否确认收货").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsModel utilsModel = new UtilsModel();
                Params params = new Params();

                params.put("orderId", data.get(location).getId());
                params.put("orderType", "5");
                params.put("userId", AppApplication.getInstance().getUserId_2());
                utilsModel.doPost("https://www.shop-api.example/hbsy/api/oLife/my/order/updateType", params, "updateType1", null, mContext, location);

            }
        }).setNegativeButton("再想想", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();

    }

    /**
     * Posts only the order id, with no confirmation dialog, tagged pingjia.
     */
    private void upCommentMsg(int position) {

        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();

        params.put("orderId", data.get(position).getId());
        utilsModel.doPost("https://www.shop-api.example/hbsy/api/apiordercontroller/commitOrdersDetail", params, "pingjia", null, mContext, position);

    }

    /**
     * Sends the same parameters as the delete flow, but to a different endpoint path and tagged
     * dingdan_delete, and only after 确定.
     */
    private void upQUxiaodingdanMsg(final int location) {
        new AlertDialog(mContext).builder().setTitle("取消订单").setMsg("是否确认取消订单").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsModel utilsModel = new UtilsModel();
                Params params = new Params();

                params.put("userId", AppApplication.getInstance().getUserId_2());
                params.put("orderId", data.get(location).getId());
                params.put("orderType", data.get(location).getGoodType());


                utilsModel.doPost("https://www.shop-api.example/hbsy/api/oLife/my/orders/updateType", params, "dingdan_delete", null, mContext, location);


            }
        }).setNegativeButton("再想想", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();

    }

    /**
     * Reads the live list size, so the count follows the caller's list directly.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only ever rebound
     * to the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up each row view once when the holder is created, so binding does not search the
     * layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView all_order_name, order_yi_state, order_er_shifucount, order_yi_shifucount, detail_message;
        RecyclerView fg_orderall_title_recyclerview;
        RelativeLayout order_yi_rl, order_name_rl;
        ImageView all_order_tubiao, all_order_next;
        LinearLayout order_detail_ll;

        public ViewHolder(View itemView) {
            super(itemView);
            order_detail_ll = itemView.findViewById(R.id.order_detail_ll);
            all_order_name = itemView.findViewById(R.id.all_order_name);
            order_yi_state = itemView.findViewById(R.id.order_yi_state);
            fg_orderall_title_recyclerview = itemView.findViewById(R.id.fg_orderall_title_recyclerview);
            order_er_shifucount = itemView.findViewById(R.id.order_er_shifucount);
            order_yi_rl = itemView.findViewById(R.id.order_yi_rl);
            order_yi_shifucount = itemView.findViewById(R.id.order_yi_shifucount);
            order_name_rl = itemView.findViewById(R.id.order_name_rl);
            detail_message = itemView.findViewById(R.id.detail_message);
            all_order_tubiao = itemView.findViewById(R.id.all_order_tubiao);
            all_order_next = itemView.findViewById(R.id.all_order_next);

        }
    }

}
