/*
 * Shows the user's group-booking orders as RecyclerView rows and turns row actions into screens or
 * server requests. onBindViewHolder fills the shop, goods, price, spec, quantity and total, then
 * uses the group status to choose which of two action labels are shown and what they say. The
 * click handlers later dispatch on that label text, so the labels set during binding are what pick
 * each action. Row taps open GroupBookingDetailActivity, inviting opens GroupDetailActivity and
 * buying again opens ActivityShow. Pay, cancel and refund send Params through UtilsModel.doPost,
 * tagged with type, position and an action name.
 */
package com.bm.hb.olife.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.GroupBookingDetailActivity;
import com.bm.hb.olife.activity.GroupDetailActivity;
import com.bm.hb.olife.bean.MyGroupOrderListEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;

import java.util.List;

public class GropuBookingMeListAdatper extends RecyclerView.Adapter<GropuBookingMeListAdatper.ViewHolder> {
    private int index = 1;
    private List<MyGroupOrderListEntity.DataBean> dataBeans;
    private android.view.LayoutInflater inflater;
    private Context mContext;
    /**
     * The list type handed in by the caller; it is prefixed to every request tag built below.
     */
    private String type;

    public GropuBookingMeListAdatper(List<MyGroupOrderListEntity.DataBean> dataBeans, Context mContext, String type) {
        this.dataBeans = dataBeans;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.type = type;
    }

    @NonNull
    @Override
    public GropuBookingMeListAdatper.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated without attaching; RecyclerView adds them to the parent.
        return new GropuBookingMeListAdatper.ViewHolder(inflater.inflate(R.layout.item_group_book_my_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GropuBookingMeListAdatper.ViewHolder holder, final int position) {
        holder.group_booking_me_list_name.setText(dataBeans.get(position).getShopName());
        ImageUtils.initImg(mContext, dataBeans.get(position).getGroupGoodsPic(), holder.my_list_img);
        holder.group_booking_me_list_goods_name.setText(dataBeans.get(position).getName());
        holder.group_booking_me_list_goods_price.setText("¥" + dataBeans.get(position).getGoodsPrice());
        holder.group_booking_me_list_goods_gui.setText(dataBeans.get(position).getSpec());
        holder.group_booking_me_list_goods_namber.setText("x" + dataBeans.get(position).getGoodsNum());
        // Only delivery type "1" adds the express price to the summary; any other value shows the
        // paid total alone. A null delivery type throws here.
        if (dataBeans.get(position).getDeliveryType().equals("1")) {
            holder.group_booking_me_list_goods_sum.setText("共" + dataBeans.get(position).getGoodsNum() + "件商品，实付:¥" + dataBeans.get(position).getPayPrice() + "(含运费：¥" + dataBeans.get(position).getExpressPrice() + ")");
        } else {
            holder.group_booking_me_list_goods_sum.setText("共" + dataBeans.get(position).getGoodsNum() + "件商品，实付:¥" + dataBeans.get(position).getPayPrice());
        }

        // Each known group status sets the button bar, both action labels' visibility and their
        // text, the status label and the order date. A status outside "0", "1", "2", "3", "6" and
        // "9" changes none of these, so a recycled holder keeps what its previous order showed.
        if (dataBeans.get(position).getGroupStatus().equals("0")) {        //待付款
            holder.button_lin.setVisibility(View.VISIBLE);
            holder.text1.setVisibility(View.VISIBLE);
            holder.text2.setVisibility(View.VISIBLE);
            holder.text1.setText("取消订单");
            holder.text2.setText("立即支付");
            holder.group_booking_me_time.setText(dataBeans.get(position).getOrderDate());
            holder.group_booking_me_list_type.setText(dataBeans.get(position).getStatusZ());
        } else if (dataBeans.get(position).getGroupStatus().equals("1")) {       //待成团
            holder.button_lin.setVisibility(View.VISIBLE);
            holder.text1.setVisibility(View.GONE);
            holder.text2.setVisibility(View.VISIBLE);
            holder.text2.setText("邀请好友拼单");
            holder.group_booking_me_list_type.setText(dataBeans.get(position).getStatusZ());
            holder.group_booking_me_time.setText(dataBeans.get(position).getOrderDate());
        } else if (dataBeans.get(position).getGroupStatus().equals("2")) {       //拼团成功
            holder.button_lin.setVisibility(View.VISIBLE);
            // Both labels are set here, but text1's visibility is chosen below from the goods
            // status.
            holder.text1.setText("申请退款");
            holder.text2.setText("再次购买");
            holder.text2.setVisibility(View.VISIBLE);
            holder.group_booking_me_time.setText(dataBeans.get(position).getOrderDate());
            // The null check comes first so equals is never called on a null goods status. A null
            // status falls to the else branch and shows the refund action. Goods statuses "0",
            // "2", "5" and "6" append the return status to the label and hide the refund action.
            if (dataBeans.get(position).getGoodsStatus()!=null&&(dataBeans.get(position).getGoodsStatus().equals("0")||dataBeans.get(position).getGoodsStatus().equals("2")||dataBeans.get(position).getGoodsStatus().equals("5")||dataBeans.get(position).getGoodsStatus().equals("6"))) {
                holder.group_booking_me_list_type.setText(dataBeans.get(position).getStatusZ() + "," + dataBeans.get(position).getReturnStatusz());
                holder.text1.setVisibility(View.GONE);
            } else {
                holder.group_booking_me_list_type.setText(dataBeans.get(position).getStatusZ());
                holder.text1.setVisibility(View.VISIBLE);
            }
        } else if (dataBeans.get(position).getGroupStatus().equals("3")) {       //拼团失败
            holder.button_lin.setVisibility(View.VISIBLE);
            holder.text1.setVisibility(View.GONE);
            holder.text2.setVisibility(View.VISIBLE);
            holder.text2.setText("再次购买");
            holder.group_booking_me_list_type.setText(dataBeans.get(position).getStatusZ());
            holder.group_booking_me_time.setText(dataBeans.get(position).getOrderDate());
            // This branch only changes the status label; text1 is already hidden for status "3",
            // so no refund action appears either way.
            if (dataBeans.get(position).getGoodsStatus()!=null&&(dataBeans.get(position).getGoodsStatus().equals("0")||dataBeans.get(position).getGoodsStatus().equals("2")||dataBeans.get(position).getGoodsStatus().equals("5")||dataBeans.get(position).getGoodsStatus().equals("6"))) {
                holder.group_booking_me_list_type.setText(dataBeans.get(position).getStatusZ() + "," + dataBeans.get(position).getReturnStatusz());
            } else {
                holder.group_booking_me_list_type.setText(dataBeans.get(position).getStatusZ());
            }
        } else if (dataBeans.get(position).getGroupStatus().equals("6")) {       //已退款
            // Hiding the whole bar is enough here. text1 and text2 keep their old labels and
            // visibility but cannot be clicked while hidden.
            holder.button_lin.setVisibility(View.GONE);
            holder.group_booking_me_list_type.setText(dataBeans.get(position).getStatusZ());
            holder.group_booking_me_time.setText(dataBeans.get(position).getOrderDate());
        } else if (dataBeans.get(position).getGroupStatus().equals("9")) {       // 待发货
            holder.button_lin.setVisibility(View.VISIBLE);
            holder.text1.setVisibility(View.GONE);
            holder.text2.setVisibility(View.VISIBLE);
            holder.text2.setText("再次购买");
            holder.group_booking_me_list_type.setText(dataBeans.get(position).getStatusZ());
            holder.group_booking_me_time.setText(dataBeans.get(position).getOrderDate());
        }

        // The row opens the detail screen with getCId() as "orderId". The pay, cancel and refund
        // requests below send getId() under that key instead.
        holder.group_booking_me_list_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GroupBookingDetailActivity.class);
                intent.putExtra("orderId", dataBeans.get(position).getCId());
                mContext.startActivity(intent);
            }
        });
        // Dispatch goes by the label text set during binding. The three labels differ, so at most
        // one branch runs per click. A label not listed here does nothing.
        holder.text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.text2.getText().toString().equals("邀请好友拼单")) {
                    Intent intent = new Intent(mContext, GroupDetailActivity.class);
                    intent.putExtra("teamId", dataBeans.get(position).getTeamId());
                    intent.putExtra("groupId", dataBeans.get(position).getGroupId());
                    mContext.startActivity(intent);
                }
                // Payment is requested immediately, with no confirmation step, unlike cancel and
                // refund.
                if (holder.text2.getText().toString().equals("立即支付")) {
                    upPayMenoyMsg(position);
                }
                if (holder.text2.getText().toString().equals("再次购买")) {
                    Intent intent = new Intent(mContext, ActivityShow.class);
                    intent.putExtra("URL", dataBeans.get(position).getWebUrl());
                    mContext.startActivity(intent);
                }
            }
        });
        holder.text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling asks first in a dialog that cannot be dismissed by back or an outside
                // touch. Only the positive button sends the request, and then the dialog closes.
                if (holder.text1.getText().toString().equals("取消订单")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("约美提示");
                    builder.setMessage("取消订单？");
                    builder.setCancelable(false);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            upCancelGroupOrder(position);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
                if (holder.text1.getText().toString().equals("申请退款")) {
                    // The refund dialog is shown before its window content is replaced.
                    // AlertDialog installs its own content when first shown, which would overwrite
                    // a view set earlier.
                    final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                    dialog.show();
                    View inflate = View.inflate(mContext, R.layout.dialog_refund_group, null);
                    dialog.setCancelable(false);
                    // The custom layout supplies both buttons, so closing the dialog depends on
                    // these two listeners.
                    TextView cance = (TextView) inflate.findViewById(R.id.cance);
                    TextView sure = (TextView) inflate.findViewById(R.id.sure);
                    cance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The refund request is only sent; this adapter does not wait for or
                            // read its result before dismissing.
                            RefundApplicationByGroup(position);
                            dialog.dismiss();
                        }
                    });
                    dialog.getWindow().setContentView(inflate);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Holds the views of one order row. text1 and text2 are the two action labels whose text
     * decides what a click does.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView group_booking_me_list_name, group_booking_me_list_type,
                group_booking_me_list_goods_name, group_booking_me_list_goods_price,
                group_booking_me_list_goods_gui, group_booking_me_list_goods_namber,
                group_booking_me_list_goods_sum, text1, text2, group_booking_me_time;
        RelativeLayout button_lin;
        LinearLayout group_booking_me_list_lin;
        ImageView my_list_img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            group_booking_me_list_name = itemView.findViewById(R.id.group_booking_me_list_name);
            group_booking_me_list_type = itemView.findViewById(R.id.group_booking_me_list_type);
            my_list_img = itemView.findViewById(R.id.my_list_img);
            group_booking_me_list_goods_name = itemView.findViewById(R.id.group_booking_me_list_goods_name);
            group_booking_me_list_goods_price = itemView.findViewById(R.id.group_booking_me_list_goods_price);
            group_booking_me_list_goods_gui = itemView.findViewById(R.id.group_booking_me_list_goods_gui);
            group_booking_me_list_goods_namber = itemView.findViewById(R.id.group_booking_me_list_goods_namber);
            group_booking_me_list_goods_sum = itemView.findViewById(R.id.group_booking_me_list_goods_sum);
            text1 = itemView.findViewById(R.id.group_booking_me_list_text1);
            text2 = itemView.findViewById(R.id.group_booking_me_list_text2);
            button_lin = itemView.findViewById(R.id.button_lin);
            group_booking_me_list_lin = itemView.findViewById(R.id.group_booking_me_list_lin);
            group_booking_me_time = itemView.findViewById(R.id.group_booking_me_time);
        }
    }

    /**
     * Pay request: the order's class decides the "type" value. Class "0" sends "3", "1" sends "2"
     * and "2" sends "1". Any other class sends no "type" at all.
     */
    private void upPayMenoyMsg(int position) {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("orderId", dataBeans.get(position).getId());
        // pay type derived from the order class
        if (dataBeans.get(position).getOrderClass().equals("0")) {
            params.put("type", "3");
        } else if (dataBeans.get(position).getOrderClass().equals("1")) {
            params.put("type", "2");
        } else if (dataBeans.get(position).getOrderClass().equals("2")) {
            params.put("type", "1");
        }
        // The tag joins type, position and the action name. For example, type "T" at position 2
        // gives "T2paymenoyTuan". The position is also passed as the last argument.
        utilsModel.doPost("https://www.shop-api.example/hbsy/api/oLife/my/order/updatePay", params, type + position + "paymenoyTuan", null, mContext, position);
    }

    /**
     * Cancel request: sends the group id, the user id from AppApplication, the sale type, the
     * order class as "orderType", and the order's getId() as "orderId".
     */
    private void upCancelGroupOrder(int position) {      //订单取消
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("groupId", dataBeans.get(position).getGroupId());
        params.put("userId", AppApplication.getUserId_2());
        params.put("saleType", dataBeans.get(position).getSaleType());
        params.put("orderType", dataBeans.get(position).getOrderClass());
        params.put("orderId", dataBeans.get(position).getId());
        // The tag has the same form as the pay request's, with "cancelGroupOrder" as the action
        // name.
        utilsModel.doPost("https://www.shop-api.example/hbsy/api/oLife/groupBooking/cancelGroupOrder", params, type + position + "cancelGroupOrder", null, mContext, position);
    }

    /**
     * Refund request: sends the goods quantity as "amount", together with the delivery type, team
     * and group ids, the sale type and the order class.
     */
    private void RefundApplicationByGroup(int position) {      //申请退款
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("orderId", dataBeans.get(position).getId());
        params.put("userId", AppApplication.getUserId_2());
        params.put("saleType", dataBeans.get(position).getSaleType());
        params.put("groupId", dataBeans.get(position).getGroupId());
        params.put("amount", dataBeans.get(position).getGoodsNum());
        params.put("orderClass", dataBeans.get(position).getOrderClass());
        params.put("deliveryType", dataBeans.get(position).getDeliveryType());
        params.put("teamId", dataBeans.get(position).getTeamId());
        utilsModel.doPost("https://www.shop-api.example/hbsy/api/oLife/groupBooking/refundApplicationByGroup", params, type + position + "refundApplicationByGroup", null, mContext, position);
    }
}
