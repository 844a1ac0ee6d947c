/*
 * Binds a list of orders to RecyclerView rows. Each row shows a shop header, a nested FoodAdapter
 * list of that order's goods, a line with the item count and total, and up to two action buttons.
 * onBindViewHolder sets each button's label and visibility from the order status string. The click
 * listeners then choose their action by comparing the button's current label, so the label text
 * also selects the action. Cancel and confirm-receipt first show a confirmation dialog and then
 * post through UtilsModel.doPost, while payment posts at once. All handlers read the order from
 * data by the bound position.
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
import com.bm.hb.olife.view.LinearLayoutManagerWrapper;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;

import java.text.DecimalFormat;
import java.util.List;

public class FoodTitleAdapter extends RecyclerView.Adapter<FoodTitleAdapter.ViewHolder> {
    /**
     * This is the owner's list itself, held by reference and not copied. It is also handed whole
     * to every nested FoodAdapter, so the owner's later changes show up here.
     */
    private List<AllOrderBean.DataBean> data;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Holds only the order from the most recent bind and is overwritten on every onBindViewHolder
     * call. For that reason the click handlers read data.get(position) instead of this field.
     */
    private AllOrderBean.DataBean mDataBean;

    public FoodTitleAdapter(List<AllOrderBean.DataBean> data, Context context) {
        this.data = data;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns the position as the view type, so each row has its own type. A holder created for
     * position 3 is only ever reused for position 3, and rows never share holders or leftover
     * button states. For example, positions 0 and 1 report types 0 and 1.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //绑订view并实例化
        return new ViewHolder(inflater.inflate(R.layout.all_order_title_adaptert, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final FoodAdapter adapter;
        // Two-decimal pattern for the total; for example, 12.5 is shown as 12.50.
        final DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (data.size() != 0) {
            // The nested adapter gets the full order list plus this row's position, rather than
            // only this order's goods.
            adapter = new FoodAdapter(data, mContext, position);
            mDataBean = data.get(position);
            // Each bind installs a new layout manager and a new adapter on the nested list.
            holder.fg_orderall_title_recyclerview.setLayoutManager(new LinearLayoutManagerWrapper(mContext, LinearLayoutManager.VERTICAL, false));
            holder.fg_orderall_title_recyclerview.setAdapter(adapter);
            holder.all_order_name.setText(data.get(position).getShopName());
            holder.order_yi_state.setText(data.get(position).getOrderStatus());
            ImageUtils.initImg(mContext, mDataBean.getShopLogo(), holder.all_order_tubiao);//设置头像
            // A null or empty shop name hides the whole header (name, logo and arrow), even though
            // the name text was set just above.
            if (mDataBean.getShopName() == null || mDataBean.getShopName().equals("")) {
                holder.all_order_name.setVisibility(View.GONE);
                holder.all_order_tubiao.setVisibility(View.GONE);
                holder.all_order_next.setVisibility(View.GONE);
            } else {
                holder.all_order_name.setVisibility(View.VISIBLE);
                holder.all_order_tubiao.setVisibility(View.VISIBLE);
                holder.all_order_next.setVisibility(View.VISIBLE);
            }
            holder.order_name_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap opens the shop link in ActivityShow only when both the link and the
                    // shop name are non-empty; otherwise the tap does nothing.
                    AllOrderBean.DataBean clickedBean = data.get(position);
                    if (clickedBean.getShopLink() != null && !clickedBean.getShopLink().equals("") &&
                            (clickedBean.getShopName() != null && !clickedBean.getShopName().equals(""))) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ActivityShow.class);
                        intent.putExtra("URL", "" + data.get(position).getShopLink());
                        mContext.startActivity(intent);
                    }

                }
            });
            // Sums goodNum over all goods, parsing each value as an integer, so a non-numeric
            // value throws NumberFormatException. For example, goods with counts 2 and 3 give 5.
            int shopingcount = 0;
            for (int i = 0; i < mDataBean.getGoodsList().size(); i++) {
                shopingcount += Integer.valueOf(mDataBean.getGoodsList().get(i).getGoodNum());
            }
            // The total is the order price plus the express price, both parsed from strings as
            // floats. For example, 10.5 + 6 = 16.5, which is shown as 16.50.
            float allmoney = Float.valueOf(mDataBean.getOrderPrice()) + Float.valueOf(mDataBean.getExpressPrice());
            // Only the first part goes through Html.fromHtml. Appending the shipping note turns
            // the result into a plain String, and the express price in that note is shown
            // unformatted, for example "共5件商品 合计:¥16.50(含运费¥6)".
            holder.detail_message.setText(Html.fromHtml("共" + shopingcount + "件商品 合计:¥" + decimalFormat.format(allmoney)) + "(含运费¥" + mDataBean.getExpressPrice() + ")");
            // The status checks below are independent if statements. A status that matches none of
            // them leaves both buttons in whatever state this holder already had.
            if (mDataBean.getOrderStatus().equals("待自提")) {
                holder.order_er_shifucount.setVisibility(View.GONE); //取消订单
                holder.order_yi_shifucount.setVisibility(View.GONE);//去付款
            }
            // Awaiting shipment: only the primary button shows, labelled as a reminder to the
            // seller.
            if (mDataBean.getOrderStatus().equals("待发货")) {

                holder.order_yi_shifucount.setText("提醒卖家发货");
                holder.order_yi_shifucount.setVisibility(View.VISIBLE);//去付款
                holder.order_er_shifucount.setVisibility(View.GONE); //取消订单
            }
            // Awaiting payment: the secondary button cancels the order and the primary button
            // pays.
            if (mDataBean.getOrderStatus().equals("待付款")) {
                holder.order_er_shifucount.setVisibility(View.VISIBLE);
                holder.order_er_shifucount.setText("取消订单");
                holder.order_yi_shifucount.setText("付款");
                holder.order_yi_shifucount.setVisibility(View.VISIBLE);//去付款
            }
            if (mDataBean.getOrderStatus().equals("待使用")) {
                holder.order_er_shifucount.setVisibility(View.GONE); //取消订单
                holder.order_yi_shifucount.setVisibility(View.GONE);//去付款
            }
            // Awaiting review: only the primary button shows, labelled for review.
            if (mDataBean.getOrderStatus().equals("待评价")) {
                holder.order_yi_shifucount.setVisibility(View.VISIBLE);
                holder.order_yi_shifucount.setText("评价");
                holder.order_er_shifucount.setVisibility(View.GONE); //取消订单
            }
            if (mDataBean.getOrderStatus().equals("已完成")) {

                holder.order_er_shifucount.setVisibility(View.GONE); //取消订单
                holder.order_yi_shifucount.setVisibility(View.GONE);//去付款
            }
            // Awaiting receipt: the secondary button shows logistics and the primary button
            // confirms receipt.
            if (mDataBean.getOrderStatus().equals("待收货")) {
                holder.order_er_shifucount.setText("查看物流");
                holder.order_yi_shifucount.setVisibility(View.VISIBLE);
                holder.order_er_shifucount.setVisibility(View.VISIBLE);
                holder.order_yi_shifucount.setText("确认收货");
            }
            if (mDataBean.getOrderStatus().equals("退款中") || mDataBean.getOrderStatus().equals("退货退款中")) {
                holder.order_er_shifucount.setVisibility(View.GONE); //取消订单
                holder.order_yi_shifucount.setVisibility(View.GONE);//去付款
            }
            // Closed: only the secondary button is hidden, and the primary button keeps its prior
            // state.
            if (mDataBean.getOrderStatus().equals("交易关闭")) {
                holder.order_er_shifucount.setVisibility(View.GONE); //取消订单
            }
            // Shipped: the same two actions as awaiting receipt, with the two buttons swapped.
            if (mDataBean.getOrderStatus().equals("已发货")) {
                holder.order_yi_shifucount.setVisibility(View.VISIBLE);
                holder.order_yi_shifucount.setText("查看物流");
                holder.order_er_shifucount.setVisibility(View.VISIBLE);
                holder.order_er_shifucount.setText("确认收货");
            }
            // The action is chosen by the button's current label. The labels set above and the
            // comparisons here must stay in sync, or a tap does nothing.
            holder.order_er_shifucount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.order_er_shifucount.getText().equals("查看物流")) {
                        Intent intent = new Intent(mContext, ViewLogisticsActivity.class);
                        intent.putExtra("ExpressName", data.get(position).getExpressName());
                        intent.putExtra("ExpressNo", data.get(position).getExpressNo());
                        mContext.startActivity(intent);
                    }
                    if (holder.order_er_shifucount.getText().equals("确认收货")) {
                        // Confirm receipt goes through the dialog in upFaHuoMsg before anything is
                        // posted.
                        upFaHuoMsg(position);
                    }
                    if (holder.order_er_shifucount.getText().equals("取消订单")) {
                        upQUxiaodingdanMsg(position);
                    }
                }
            });

            holder.order_yi_shifucount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.order_yi_shifucount.getText().toString().equals("付款")) {
                        upPayMenoyMsg(position); //去付款
                    }
                    if (holder.order_yi_shifucount.getText().toString().equals("提醒卖家发货")) {
                        // Only shows a toast; no request is sent.
                        ToastUtil.show(mContext, "以通知卖家请耐心等待", 200);
                    }
                    if (holder.order_yi_shifucount.getText().equals("删除订单")) {

                        QUxiaodingdanMsg(position);
                    }
                    if (holder.order_yi_shifucount.getText().equals("评价")) {
                        Intent intent = new Intent(mContext, EvaluateActivity.class);
                        // Review passes only the first goods item's id and goods id. An order with
                        // several goods therefore reviews just the first, and an empty goods list
                        // throws here.
                        intent.putExtra("ORDERID", data.get(position).getGoodsList().get(0).getId());
                        intent.putExtra("GOODID", data.get(position).getGoodsList().get(0).getGoodsId());
                        intent.putExtra("TYPE", data.get(position).getGoodType());
                        mContext.startActivity(intent);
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

        }

    }

    /**
     * On confirm, posts userId, orderId and the goods type as orderType, with tag dingdan_delete.
     * Unlike the other posts, this one passes no position. The negative button's listener does
     * nothing.
     */
    private void upQUxiaodingdanMsg(final int position) {
        //取消订单
        new AlertDialog(mContext).builder().setTitle("取消订单")
                .setMsg("是否确认取消订单")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UtilsModel utilsModel = new UtilsModel();
                        Params params = new Params();
                        params.put("userId", AppApplication.getInstance().getUserId_2());
                        params.put("orderId", data.get(position).getId());
                        params.put("orderType", data.get(position).getGoodType());
                        utilsModel.doPost("http://www.shop.example/hbsy/api/oLife/my/orders/updateType", params, "dingdan_delete", null, mContext);
                    }
                }).setNegativeButton("再想想", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();
    }

    /**
     * Uses the same parameters as cancel, but a different endpoint path and the tag deleteOrders,
     * and it also passes the position to doPost.
     */
    private void QUxiaodingdanMsg(final int position) {
        //删除订单
        new AlertDialog(mContext).builder().setTitle("删除")
                .setMsg("您确定删除该订单吗？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UtilsModel utilsModel = new UtilsModel();
                        Params params = new Params();
                        params.put("userId", AppApplication.getInstance().getUserId_2());
                        params.put("orderId", data.get(position).getId());
                        params.put("orderType", data.get(position).getGoodType());
                        utilsModel.doPost("http://www.shop.example/hbsy/api/oLife/my/order/updateType", params, "deleteOrders", null, mContext, position);
                    }
                }).setNegativeButton("再想想", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();
    }

    /**
     * Posts orderId and the goods type at once, with no confirmation dialog, under the tag
     * paymenoy.
     */
    private void upPayMenoyMsg(int position) {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("orderId", data.get(position).getId());
        params.put("type", data.get(position).getGoodType());
        utilsModel.doPost("http://www.shop.example/hbsy/api/oLife/my/order/updatePay", params, "paymenoy", null, mContext, position);
    }

    /**
     * After the dialog is confirmed, posts a fixed orderType of "5" instead of the goods type,
     * with the tag updateType2 and the position.
     */
    private void upFaHuoMsg(final int position) {
        new AlertDialog(mContext).builder().setTitle("确认收货")
                .setMsg("是否确认收货")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //确认收货
                        UtilsModel fapiao = new UtilsModel();
                        Params myparams = new Params();
                        myparams.put("orderId", data.get(position).getId());
                        myparams.put("orderType", "5");
                        myparams.put("userId", AppApplication.getInstance().getUserId_2());
                        fapiao.doPost("http://www.shop.example/hbsy/api/oLife/my/order/updateType", myparams, "updateType2", null, mContext, position);
                    }
                }).setNegativeButton("再想想", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();

    }

    /**
     * Posts only orderId, with the tag pingjia and the position, and no confirmation dialog.
     */
    private void upCommentMsg(int position) {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("orderId", data.get(position).getId());
        utilsModel.doPost("http://www.shop.example/hbsy/api/apiordercontroller/commitOrdersDetail", params, "pingjia", null, mContext, position);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding does not search the
     * view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView fg_orderall_title_recyclerview;//设置适配
        LinearLayout order_detail_ll;
        TextView order_er_shifucount, detail_message, order_yi_shifucount, all_order_name, order_yi_state;
        RelativeLayout order_yi_rl, order_name_rl;
        ImageView all_order_tubiao, all_order_next;

        public ViewHolder(View itemView) {
            super(itemView);
            order_detail_ll = (LinearLayout) itemView.findViewById(R.id.order_detail_ll);
            all_order_name = (TextView) itemView.findViewById(R.id.all_order_name);
            order_yi_state = (TextView) itemView.findViewById(R.id.order_yi_state);
            fg_orderall_title_recyclerview = (RecyclerView) itemView.findViewById(R.id.fg_orderall_title_recyclerview);
            order_er_shifucount = (TextView) itemView.findViewById(R.id.order_er_shifucount);
            order_yi_rl = (RelativeLayout) itemView.findViewById(R.id.order_yi_rl);
            order_yi_shifucount = (TextView) itemView.findViewById(R.id.order_yi_shifucount);
            order_name_rl = (RelativeLayout) itemView.findViewById(R.id.order_name_rl);
            detail_message = (TextView) itemView.findViewById(R.id.detail_message);
            all_order_tubiao = (ImageView) itemView.findViewById(R.id.all_order_tubiao);
            all_order_next = (ImageView) itemView.findViewById(R.id.all_order_next);
        }
    }
}
