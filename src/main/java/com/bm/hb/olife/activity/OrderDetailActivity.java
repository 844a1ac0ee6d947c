/*
 * Shows one order's details, fills the screen from a server response and lets the user act on the
 * order. initView binds the views, initDate reads the launching Intent's extras and initLis wires
 * the clicks, then getMessage posts the detail request. Every server reply comes back through
 * Reponse, which picks its branch by action tag. The detail branch fills the list, prices and
 * status, sets the two action buttons in initText, may send a second request for customization
 * info, and starts a payment countdown for unpaid orders. onClick picks an action from the
 * button's current label, and several reply tags close the activity.
 */
package com.bm.hb.olife.activity;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.OrderDetailsAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.AllOrderBean;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.OrderDetailEntity;
import com.bm.hb.olife.bean.QueryUserCustomInfoEntity;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView head_title_tv, order_detail_Status, order_detail_reason, order_detail_reason_logisticsInformation, order_detail_reason_logisticsTime, order_detail_reason_name, order_detail_reason_tell, order_detail_reason_address, order_detail_prices, order_detail_reason_delivery, order_detail_postage, order_detail_sum_money, order_detail_countdown;
    private TextView order_detail_reference, order_detail_order_time, order_detail_coyy_text, order_detail_order_text1, order_detail_order_text2;
    private RecyclerView detail_recy;
    private RelativeLayout order_detail_logo_location, order_detail_logo_tel, order_detail_reason_rel, order_detail_reason_addres, order_detail_addressmes, order_detail_order_rel, rl_goods_go_ding;
    /**
     * goodType, orderId and deliveryType come from the Intent. OrderStatus, OrderDatatime and
     * Ordervalidity come from the detail response. OrderStatus must be set before initText runs,
     * and startTimer parses Ordervalidity as a count of seconds.
     */
    private String goodType, OrderDatatime, orderId, deliveryType, OrderStatus, Ordervalidity;
    /**
     * One action tag is used both to send the detail request and to spot its reply in Reponse.
     */
    private String ORDERDETAIL = "orderDetail";
    private Context context;
    /**
     * Replaced in Reponse by the response's data. The shop address, shop phone and copy-order-id
     * handlers read it.
     */
    private OrderDetailEntity.DataBean orderDetail = new OrderDetailEntity.DataBean();
    private List<OrderDetailEntity.DataBean.OrderGoodListBean> list = new ArrayList<>();
    /**
     * The order passed in as the "dataBean" extra. The confirm, pay, cancel and delete requests
     * and the logistics screens take the order id, goodType and express fields from here, not from
     * the detail response.
     */
    private AllOrderBean.DataBean data;
    private OrderDetailsAdapter mAdapter;
    /**
     * The "datas" extra. The evaluation screen is opened with the ids of its first element, so it
     * must hold at least one item when an evaluate button is tapped.
     */
    private ArrayList<AllOrderBean.DataBean.GoodsListBean> goodsList;
    private ProgressDialog progressDialog;
    /**
     * Tick period in milliseconds, so the countdown text refreshes once a second.
     */
    private final long INTERVAL = 1000;
    /**
     * Non-null only between startTimer and cancelTimer. startTimer checks for null, so a reload
     * that still reports an unpaid order does not start a second timer while one is running.
     */
    private MyCountDownTimer timer;
    /**
     * Lets a finished countdown reload the order only once. If the reload still says unpaid,
     * startTimer creates a new timer (cancelTimer has nulled the old one), but when that timer
     * ends this flag is false, so no third request goes out.
     */
    private boolean reloadOnTimerFinish = true;
    private LinearLayout lin_goods_go_ding;
    private TextView sure_order_text1, sure_order_text2, sure_order_text3, sure_order_text4, sure_order_text5, sure_order_text6, sure_order_text7;
    /**
     * Action tag for the customization-info request and its reply.
     */
    private String QUERYUSERCUSTOMINFOS = "queryUserCustomInfo";
    private TextView order_detail_discounts;
    private TextView order_detail_discounts_money;
    private RelativeLayout order_detail_discounts_money_rel;
    private ImageView rl_goods_go_ding_img;

    @Override
    public void initView(Bundle savedInstanceState) {
        head_title_tv = findViewById(R.id.head_title_tv);
        order_detail_Status = findViewById(R.id.order_detail_Status);
        order_detail_reason = findViewById(R.id.order_detail_reason);
        order_detail_reason_logisticsInformation = findViewById(R.id.order_detail_reason_logisticsInformation);
        order_detail_reason_logisticsTime = findViewById(R.id.order_detail_reason_logisticsTime);
        order_detail_reason_name = findViewById(R.id.order_detail_reason_name);
        order_detail_reason_tell = findViewById(R.id.order_detail_reason_tell);
        order_detail_reason_address = findViewById(R.id.order_detail_reason_address);
        order_detail_prices = findViewById(R.id.order_detail_prices);
        order_detail_reason_delivery = findViewById(R.id.order_detail_reason_delivery);
        order_detail_postage = findViewById(R.id.order_detail_postage);
        order_detail_logo_location = findViewById(R.id.order_detail_logo_location);
        order_detail_logo_tel = findViewById(R.id.order_detail_logo_tel);
        order_detail_sum_money = findViewById(R.id.order_detail_sum_money);
        detail_recy = findViewById(R.id.detail_recy);
        order_detail_reason_rel = findViewById(R.id.order_detail_reason_rel);
        order_detail_addressmes = findViewById(R.id.order_detail_addressmes);
        order_detail_reason_addres = findViewById(R.id.order_detail_reason_addres);
        order_detail_reference = findViewById(R.id.order_detail_reference);
        order_detail_order_time = findViewById(R.id.order_detail_order_time);
        order_detail_coyy_text = findViewById(R.id.order_detail_coyy_text);
        order_detail_order_text1 = findViewById(R.id.order_detail_order_text1);
        order_detail_order_text2 = findViewById(R.id.order_detail_order_text2);
        order_detail_order_rel = findViewById(R.id.order_detail_order_rel);
        order_detail_countdown = findViewById(R.id.order_detail_countdown);
        rl_goods_go_ding = findViewById(R.id.rl_goods_go_ding);
        sure_order_text1 = findViewById(R.id.sure_order_text1);
        sure_order_text2 = findViewById(R.id.sure_order_text2);
        sure_order_text3 = findViewById(R.id.sure_order_text3);
        sure_order_text4 = findViewById(R.id.sure_order_text4);
        sure_order_text5 = findViewById(R.id.sure_order_text5);
        sure_order_text6 = findViewById(R.id.sure_order_text6);
        sure_order_text7 = findViewById(R.id.sure_order_text7);
        rl_goods_go_ding_img = findViewById(R.id.rl_goods_go_ding_img);
        lin_goods_go_ding = findViewById(R.id.lin_goods_go_ding);
        order_detail_discounts = findViewById(R.id.order_detail_discounts);
        order_detail_discounts_money = findViewById(R.id.order_detail_discounts_money);
        order_detail_discounts_money_rel = findViewById(R.id.order_detail_discounts_money_rel);
        // Order matters: initDate uses head_title_tv and detail_recy found above, and it creates
        // the progressDialog that getMessage shows.
        initDate();
        initLis();
        getMessage();
    }

    /**
     * The activity itself handles six views. The expand arrow gets its own listener.
     */
    private void initLis() {
        order_detail_logo_location.setOnClickListener(this);
        order_detail_logo_tel.setOnClickListener(this);
        order_detail_coyy_text.setOnClickListener(this);
        order_detail_order_text1.setOnClickListener(this);
        order_detail_order_text2.setOnClickListener(this);
        order_detail_addressmes.setOnClickListener(this);
        // Toggles the customization panel between VISIBLE and GONE. The panel's first state is set
        // in Reponse.
        rl_goods_go_ding_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lin_goods_go_ding.getVisibility() == View.VISIBLE) {
                    lin_goods_go_ding.setVisibility(View.GONE);
                } else {
                    lin_goods_go_ding.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Reads the extras into fields. A missing extra leaves its field null, and goodType and
     * deliveryType are later called with equals, so both extras must be present.
     */
    public void initDate() {
        progressDialog = new ProgressDialog(this);
        context = this;
        head_title_tv.setText("订单详情");
        bindExit();
        goodType = getIntent().getStringExtra("goodType");
        orderId = getIntent().getStringExtra("orderId");
        deliveryType = getIntent().getStringExtra("deliveryType");
        detail_recy.setLayoutManager(new LinearLayoutManager(context));
        data = getIntent().getParcelableExtra("dataBean");
        goodsList = getIntent().getParcelableArrayListExtra("datas");
    }

    /**
     * Sets the labels and visibility of the two action buttons from OrderStatus. onClick chooses
     * its action by label, so a label change here needs the same change there. For goodType "3",
     * every status listed has its own branch: for example "待付款" gives text1 "付款" and text2 "取消订单",
     * and tapping text1 then calls upPayMenoyMsg.
     */
    private void initText() {
        if (goodType.equals("3")) {
            if (OrderStatus.equals("已发货")) {
                order_detail_order_text1.setText("确认收货");
                order_detail_order_text2.setText("查看物流");
                order_detail_order_text1.setVisibility(View.VISIBLE);
                order_detail_order_text2.setVisibility(View.VISIBLE);
            } else if (OrderStatus.equals("待使用")) {
                order_detail_order_rel.setVisibility(View.GONE);
            } else if (OrderStatus.equals("待自提")) {
                order_detail_order_text1.setVisibility(View.GONE);
                order_detail_order_text2.setVisibility(View.GONE);
                order_detail_addressmes.setVisibility(View.GONE);
                order_detail_reason_addres.setVisibility(View.GONE);
                order_detail_order_rel.setVisibility(View.GONE);
            } else if (OrderStatus.equals("待评价")) {
                order_detail_order_text1.setVisibility(View.VISIBLE);
                order_detail_order_text2.setVisibility(View.VISIBLE);
                order_detail_order_text1.setText("评价");
                order_detail_order_text2.setText("查看物流");
            } else if (OrderStatus.equals("已完成")) {
            } else if (OrderStatus.equals("交易关闭")) {
                order_detail_order_text2.setVisibility(View.GONE);
            } else if (OrderStatus.equals("退款中") || OrderStatus.equals("退货退款中")) {
                order_detail_order_rel.setVisibility(View.GONE);
            } else if (OrderStatus.equals("订单退款中") || OrderStatus.equals("订单交易关闭")) {
                order_detail_order_rel.setVisibility(View.GONE);
            } else if (OrderStatus.equals("待付款")) {
                order_detail_order_text1.setText("付款");
                order_detail_order_text1.setVisibility(View.VISIBLE);
                order_detail_order_text2.setVisibility(View.VISIBLE);
                order_detail_order_text2.setText("取消订单");
            } else if (OrderStatus.equals("待发货")) {
                order_detail_order_text1.setVisibility(View.GONE);
                order_detail_order_text2.setVisibility(View.VISIBLE);
                order_detail_order_text2.setText("提醒卖家发货");
            } else if (OrderStatus.equals("待收货")) {
                order_detail_order_text1.setVisibility(View.VISIBLE);
                order_detail_order_text2.setVisibility(View.VISIBLE);
                order_detail_order_text1.setText("确认收货");
                order_detail_order_text2.setText("查看物流");
            } else if (OrderStatus.equals("交易取消")) {
                order_detail_order_text1.setVisibility(View.GONE);
                order_detail_order_text2.setVisibility(View.GONE);
            }
        } else {
            if (OrderStatus.equals("待评价")) {
                order_detail_order_text2.setVisibility(View.VISIBLE);
                order_detail_order_text1.setVisibility(View.GONE);
                order_detail_order_text2.setText("评价");

            }
            if (OrderStatus.equals("待付款")) {
                order_detail_order_text1.setText("付款");
                order_detail_order_text1.setVisibility(View.VISIBLE);
                order_detail_order_text2.setVisibility(View.VISIBLE);
                order_detail_order_text2.setText("取消订单");
            }
            if (OrderStatus.equals("交易取消")) {
                order_detail_order_text1.setVisibility(View.GONE);
                order_detail_order_text2.setVisibility(View.GONE);
            }
        }
        // Runs after the status branches, so a delivery type other than "1" (shown as "邮寄" in
        // Reponse) always hides the address and logistics rows, even if a status branch showed
        // them.
        if (!deliveryType.equals("1")) {
            order_detail_reason_addres.setVisibility(View.GONE);
            order_detail_addressmes.setVisibility(View.GONE);
        }
    }

    @Override
    public void Reponse(EventMsg msg) {
        // The if blocks below are independent checks on distinct tags, so each reply runs exactly
        // one of them.
        if (msg.getAction().equals(ORDERDETAIL)) {
            // Closes the dialog that getMessage showed, before the result code is checked.
            progressDialog.dismiss();
            OrderDetailEntity bean = gson.fromJson(msg.getMsg(), OrderDetailEntity.class);
            orderDetail = bean.getData();
            Log.d(ORDERDETAIL, msg.getMsg());
            DecimalFormat df = new DecimalFormat("0.00");
            try {
                // Only code "0" fills the screen. Any other code leaves the layout untouched with
                // the dialog already closed.
                if (bean.getCode().equals("0")) {
                    mAdapter = new OrderDetailsAdapter(bean.getData(), goodType, context, deliveryType);
                    detail_recy.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    order_detail_Status.setText(orderDetail.getOrderStatus());
                    // Stored before initText, which reads it.
                    OrderStatus = orderDetail.getOrderStatus();
                    initText();
                    OrderDatatime = orderDetail.getOrderDateStr();
                    order_detail_order_time.setText("创建时间：" + OrderDatatime);
                    Ordervalidity = orderDetail.getLimitDate1();
                    // The countdown runs only for unpaid orders, using getLimitDate1 as the
                    // seconds left.
                    if (orderDetail.getOrderStatus().equals("待付款")) {
                        startTimer();
                    }
                    for (int i = 0; i < bean.getData().getOrderGoodList().size(); i++) {
                        Float price = Float.valueOf(bean.getData().getOrderGoodList().get(i).getSalePrice());
                        Integer s = Integer.valueOf(bean.getData().getOrderGoodList().get(i).getGoodNum());
                        int position = Integer.valueOf(bean.getData().getOrderGoodList().get(i).getGoodNum());
                    }
                    // deliveryType "1" shows as mailed, and any other value shows as pickup.
                    if (deliveryType.equals("1")) {
                        order_detail_reason_delivery.setText("邮寄");
                    } else {
                        order_detail_reason_delivery.setText("自提");
                    }
                    // Only the first good's userCustomId is checked. An empty id hides both
                    // customization views. Otherwise it shows them and asks the server for the
                    // details, which come back under QUERYUSERCUSTOMINFOS. This needs a non-empty
                    // good list.
                    if (orderDetail.getOrderGoodList().get(0).getUserCustomId().isEmpty()) {
                        rl_goods_go_ding.setVisibility(View.GONE);
                        lin_goods_go_ding.setVisibility(View.GONE);
                    } else {
                        rl_goods_go_ding.setVisibility(View.VISIBLE);
                        lin_goods_go_ding.setVisibility(View.VISIBLE);
                        UtilsModel utilsModel = new UtilsModel();
                        Params params = new Params();
                        params.put("userId", AppApplication.getUserId_2());
                        params.put("customId", orderDetail.getOrderGoodList().get(0).getUserCustomId());
                        String url = "https://www.shop.example/hbsy/api/custom/queryUserCustomInfo";
                        utilsModel.doPost(url, params, QUERYUSERCUSTOMINFOS, null, this);
                    }
                    // goodType "3" orders show the shipping address, postage and coupon. Other
                    // types hide the address rows.
                    if (goodType.equals("3")) {
                        order_detail_reason_address.setText(bean.getData().getRecvAddress());
                        order_detail_reason_name.setText(bean.getData().getRecvName());
                        order_detail_reason_tell.setText(bean.getData().getRecvTel());
                        // Amounts come as text, are parsed with Float.valueOf and are printed to
                        // two places: "12.5" becomes "¥12.50". Text that is not a number throws
                        // and lands in the catch below.
                        order_detail_prices.setText("¥" + df.format(Float.valueOf(bean.getData().getOrderPrice())));
                        order_detail_sum_money.setText("¥" + df.format(Float.valueOf(bean.getData().getPayPrice())));
                        order_detail_postage.setText("¥" + df.format(Float.valueOf(bean.getData().getExpressPrice())));
                        // Express number and carrier come from the Intent's order, and each label
                        // is set only when its value is non-empty.
                        if (data.getExpressNo() != null && data.getExpressNo().length() != 0) {
                            order_detail_reason_logisticsTime.setText("订单编号：" + data.getExpressNo());
                        }
                        if (data.getExpressName() != null && data.getExpressName().length() != 0) {
                            order_detail_reason_logisticsInformation.setText("物流名称：" + data.getExpressName());
                        }
                        if (bean.getData().getNamenew() != null) {
                            order_detail_discounts.setText(bean.getData().getNamenew());
                        } else {
                            order_detail_discounts.setText("无");
                        }
                        // Checked as text: only exactly "0.00" hides the discount row. For
                        // example, "5.00" shows as "- ¥5.00". A null price leaves the row as it
                        // was.
                        if (bean.getData().getCouponPrice() != null) {
                            if (bean.getData().getCouponPrice().equals("0.00")) {
                                order_detail_discounts_money_rel.setVisibility(View.GONE);
                            } else {
                                order_detail_discounts_money.setText("- ¥" + bean.getData().getCouponPrice());
                                order_detail_discounts_money_rel.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        order_detail_addressmes.setVisibility(View.GONE);
                        order_detail_reason_addres.setVisibility(View.GONE);
                        order_detail_reason_rel.setVisibility(View.GONE);
                        order_detail_sum_money.setText("¥" + df.format(Float.valueOf(bean.getData().getPayPrice())));
                        // Postage is fixed at "0.00" here, without the ¥ sign used elsewhere.
                        order_detail_postage.setText("0.00");
                        order_detail_prices.setText("¥" + df.format(Float.valueOf(bean.getData().getOrderPrice())));
                        // The discount row is shown when a coupon id exists. The amount text is
                        // set on the line after this block in both cases.
                        if (bean.getData().getCoupouId() != null) {
                            order_detail_discounts.setText(bean.getData().getNamenew());
                            order_detail_discounts_money_rel.setVisibility(View.VISIBLE);
                        } else {
                            order_detail_discounts_money_rel.setVisibility(View.GONE);
                            order_detail_discounts.setText("无");
                        }
                        order_detail_discounts_money.setText("¥" + bean.getData().getCouponPrice());
                    }
                    order_detail_reference.setText(orderDetail.getOrderId());
                }
            } catch (Exception e) {
                Log.e(ORDERDETAIL, "order detail parse failed", e);
                ToastUtil.show(context, "订单详情加载失败", 200);
            }
        }
        // Reply to the delete request sent from QUxiaodingdanMsg: show a toast and close.
        if (msg.getAction().equals("deleteOrders")) {
            ToastUtil.show(this, "删除成功", 200);
            finish();
        }
        // Reply to the confirm-receipt request sent from upFaHuoMsg.
        if (msg.getAction().equals("updateType1")) {
            ToastUtil.show(context, "确认成功", 200);
            finish();
        }
        // "dingdan_delete" is the reply to the cancel request in upQUxiaodingdanMsg. It and the
        // three "order_ok_" tags close the screen with no toast.
        if (msg.getAction().equals("order_ok_yuemei") || msg.getAction().equals("order_ok_we") || msg.getAction().equals("order_ok_al") || msg.getAction().equals("dingdan_delete")) {
            finish();
        }
        // Fills the seven customization lines. Color and content lines are hidden only when their
        // value equals "". A null value is not equal to "", so it prints as "null".
        if (msg.getAction().equals(QUERYUSERCUSTOMINFOS)) {
            QueryUserCustomInfoEntity bean = gson.fromJson(msg.getMsg(), QueryUserCustomInfoEntity.class);
            sure_order_text1.setText("领型:" + bean.getData().getCollarType());
            sure_order_text2.setText("绣型:" + bean.getData().getSleeveType());
            sure_order_text3.setText("口袋:" + bean.getData().getPocket());
            sure_order_text4.setText("绣字位置:" + bean.getData().getEmbroideredPosition());
            sure_order_text5.setText("版型:" + bean.getData().getFormat());
            if (!"".equals(bean.getData().getEmbroideredColor())) {
                sure_order_text6.setText("绣字颜色:" + bean.getData().getEmbroideredColor());
            } else {
                sure_order_text6.setVisibility(View.GONE);
            }
            if (!"".equals(bean.getData().getEmbroideredContent())) {
                sure_order_text7.setText("绣字内容:" + bean.getData().getEmbroideredContent());
            } else {
                sure_order_text7.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Called from initView and once more when the payment countdown ends. The reply comes back
     * through Reponse under ORDERDETAIL.
     */
    private void getMessage() {
        progressDialog.show();
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("orderId", orderId);
        params.put("goodType", goodType);
        params.put("userId", AppApplication.getUserId_2());
        model.doPost("https://www.shop.example/hbsy/api//apiordercontroller/orderDetail", params, ORDERDETAIL, null, this);
    }

    /**
     * Stops the countdown so no further ticks update views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }

    /**
     * Action buttons are matched by their displayed text, not by ids, so what a tap does depends
     * on the label initText chose.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_detail_logo_location:
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
                // Uses orderDetail from the response, so before the detail arrives the message
                // shows the empty bean's value.
                normalDialog.setMessage("商家地址:" + orderDetail.getShopAdress()).setPositiveButton("确定", null);
                normalDialog.create().show();
                break;
            case R.id.order_detail_logo_tel:
                AlertDialog.Builder normalDialog1 = new AlertDialog.Builder(context);
                normalDialog1.setMessage("联系卖家:" + orderDetail.getShopName() + orderDetail.getShopMobile()).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_DIAL opens the dialer with the number filled in. It does
                                // not place the call itself.
                                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + orderDetail.getShopMobile()));
                                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(phoneIntent);
                            }
                        }).setNegativeButton("取消", null);
                normalDialog1.create().show();
                break;
            case R.id.order_detail_coyy_text:
                // Copies the response's order id as plain text to the clipboard.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(orderDetail.getOrderId());
                Toast.makeText(OrderDetailActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                cmb.getPrimaryClip();
                break;
            case R.id.order_detail_order_text1:
                if (order_detail_order_text1.getText().toString().equals("付款")) {
                    upPayMenoyMsg();
                }
                if (order_detail_order_text1.getText().toString().equals("提醒卖家发货")) {
                    ToastUtil.show(context, "以通知卖家请耐心等待", 200);
                }
                if (order_detail_order_text1.getText().toString().equals("评价")) {
                    Intent intent = new Intent(context, EvaluateActivity.class);
                    // Uses the first element of goodsList, plus the goods type from the Intent's
                    // order.
                    intent.putExtra("ORDERID", goodsList.get(0).getId());
                    intent.putExtra("GOODID", goodsList.get(0).getGoodsId());
                    intent.putExtra("TYPE", data.getGoodType());
                    startActivity(intent);
                }
                if (order_detail_order_text1.getText().toString().equals("确认收货")) {
                    upFaHuoMsg();
                }
                break;
            case R.id.order_detail_order_text2:
                if (order_detail_order_text2.getText().toString().equals("取消订单")) {
                    upQUxiaodingdanMsg();
                }
                if (order_detail_order_text2.getText().toString().equals("提醒卖家发货")) {
                    ToastUtil.show(context, "以通知卖家请耐心等待", 200);
                }
                // Logistics are looked up with the express name and number from the Intent's
                // order.
                if (order_detail_order_text2.getText().toString().equals("查看物流")) {
                    Intent intent = new Intent(context, ViewLogisticsActivity.class);
                    intent.putExtra("ExpressName", data.getExpressName());
                    intent.putExtra("ExpressNo", data.getExpressNo());
                    startActivity(intent);
                }
                if (order_detail_order_text2.getText().toString().equals("付款")) {
                    upPayMenoyMsg();
                }
                // Deletion goes through the confirmation dialog in QUxiaodingdanMsg, and its reply
                // closes the screen.
                if (order_detail_order_text2.getText().toString().equals("删除订单")) {
                    QUxiaodingdanMsg();
                }
                if (order_detail_order_text2.getText().toString().equals("评价")) {
                    Intent intent = new Intent(context, EvaluateActivity.class);
                    intent.putExtra("ORDERID", goodsList.get(0).getId());
                    intent.putExtra("GOODID", goodsList.get(0).getGoodsId());
                    intent.putExtra("TYPE", data.getGoodType());
                    startActivity(intent);
                }
                break;
            // The logistics row opens the same screen as the "查看物流" button, with the same extras.
            case R.id.order_detail_addressmes:
                Intent intent1 = new Intent(context, ViewLogisticsActivity.class);
                intent1.putExtra("ExpressName", data.getExpressName());
                intent1.putExtra("ExpressNo", data.getExpressNo());
                startActivity(intent1);
                break;
        }
    }

    /**
     * Asks for confirmation first. On confirm it posts orderType "5" for the Intent's order id,
     * and the "updateType1" reply toasts and finishes. The negative button's listener does
     * nothing.
     */
    private void upFaHuoMsg() {
        new com.bm.hb.olife.utils.AlertDialog(this).builder().setTitle("确认收货").setMsg("是否确认收货").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsModel utilsModel = new UtilsModel();
                Params params = new Params();
                params.put("orderId", data.getId());
                params.put("orderType", "5");
                AppApplication.getInstance();
                params.put("userId", AppApplication.getUserId_2());
                String str = "https://www.shop.example/hbsy/api/oLife/my/order/updateType";
                utilsModel.doPost(str, params, "updateType1", null, context);
            }
        }).setNegativeButton("再想想", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * Posts straight away with no confirmation. It sends the order id and goods type from the
     * Intent's order under the tag "paymenoy".
     */
    private void upPayMenoyMsg() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("orderId", data.getId());
        params.put("type", data.getGoodType());
        String str = "https://www.shop.example/hbsy/api/oLife/my/order/updatePay";
        utilsModel.doPost(str, params, "paymenoy", null, context);
    }

    /**
     * On confirm it posts the Intent's order id and goods type under "dingdan_delete", which
     * Reponse answers by closing the screen.
     */
    private void upQUxiaodingdanMsg() {
        new com.bm.hb.olife.utils.AlertDialog(this).builder().setTitle("删除").setMsg("您确定取消订单？").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsModel utilsModel = new UtilsModel();
                Params params = new Params();
                AppApplication.getInstance();
                params.put("userId", AppApplication.getUserId_2());

                params.put("orderId", data.getId());
                params.put("orderType", data.getGoodType());

                String str = "https://www.shop.example/hbsy/api/oLife/my/orders/updateType";
                utilsModel.doPost(str, params, "dingdan_delete", null, context);
            }
        }).setNegativeButton("再想想", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * On confirm it posts the delete request under "deleteOrders", which Reponse answers with a
     * toast and finish.
     */
    private void QUxiaodingdanMsg() {
        new com.bm.hb.olife.utils.AlertDialog(this).builder().setTitle("确认删除订单").setMsg("确认删除订单").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsModel utilsModel = new UtilsModel();
                Params params = new Params();
                AppApplication.getInstance();
                params.put("userId", AppApplication.getUserId_2());

                params.put("orderId", data.getId());
                params.put("orderType", data.getGoodType());

                String str = "https://www.shop.example/hbsy/api/oLife/my/order/deleteOrders";
                utilsModel.doPost(str, params, "deleteOrders", null, context);
            }
        }).setNegativeButton("再想想", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * Ordervalidity is taken as seconds and turned into milliseconds: "900" gives 900000 ms, a
     * 15-minute countdown. Text that is not a number throws, and Reponse's catch reports it, since
     * this is called from there.
     */
    private void startTimer() {
        if (timer == null) {
            long countdown = Long.valueOf(Ordervalidity);
            timer = new MyCountDownTimer(countdown * 1000, INTERVAL);
            timer.start();
        }
    }

    /**
     * Nulls the field after cancelling so a later startTimer can create a fresh timer.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_order_detail;
    }

    /**
     * A non-static inner class, so its callbacks can reach the activity's views and methods.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            long count = l / 1000;
            if (count <= 59) {
                order_detail_countdown.setText(String.format("剩余  00:%02d", count));
            } else {
                order_detail_countdown.setText(String.format("剩余 %02d:%02d", count / 60, count % 60));
            }
        }

        @Override
        public void onFinish() {
            order_detail_countdown.setVisibility(View.GONE);
            // reload the order once when the payment window runs out
            if (reloadOnTimerFinish) {
                getMessage();
                reloadOnTimerFinish = false;
            }
            cancelTimer();
        }
    }
}
