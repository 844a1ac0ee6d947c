/*
 * Shows one group-buy order's details and the actions allowed on it. initView binds the views and
 * calls initDate, which posts the detail request. Each server reply comes back to Reponse, matched
 * by the action tag passed to doPost. The detail reply fills dataBean and sets the
 * status-dependent labels on text1 and text2. onClick then reads those labels to pick pay, cancel,
 * refund, buy again or invite, and the pay, cancel and refund calls read the first group order in
 * dataBean. While an order awaits payment, MyCountDownTimer rewrites the description every second
 * and reloads the details once when it runs out.
 */
package com.bm.hb.olife.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.CancelGroupOrderEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.GroupOrderDetailEntity;
import com.bm.hb.olife.bean.RefundApplicationByGroupEntity;
import com.bm.hb.olife.request.OrderPayBean;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;

import java.util.List;

/**
 * 拼团详情
 */

public class GroupBookingDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * View references bound once in initView; Reponse rewrites their text and visibility on every
     * detail reply, so any view not touched by a branch keeps whatever state an earlier reply
     * left.
     */
    private TextView group_detail_type, group_detail_desc, group_detail_address_name, group_detail_address_phone;
    private TextView group_detail_address, group_detail_shopname, group_detail_goods_name, group_detail_goods_price;
    private TextView group_detail_gui, group_detail_number, group_detail_red_price, text1, text2, avatar_text;
    private TextView xiadantime, pindantime, zhifutype, deliverytype, group_detail_shi_price, dingdanbianhao;
    private RelativeLayout button_lin, group_detail_address_rel, group_book_detail_bg, avatar_rel;
    private LinearLayout dingdanxinxi;
    private ImageView group_detail_img, avatar_img1, avatar_img2;
    private Button bt_leftButton;
    private RelativeLayout rl_address;
    /**
     * Order id taken from the launching Intent; initDate sends it with every detail request,
     * including the reloads after cancel, refund or timer expiry.
     */
    private String orderId;
    /**
     * Action tag shared by the detail request in initDate and the first check in Reponse; both
     * must hold the same string or replies are ignored.
     */
    private String GROUPORDERDETAIL = "groupOrderDetail";
    /**
     * Stays null until the first detail reply is parsed, so any handler that dereferences it
     * before then would fail; only the goods click checks for null.
     */
    private GroupOrderDetailEntity.DataBean dataBean;
    private TextView hexiaoma;
    private LinearLayout group_detail_goods;
    /**
     * Tick period for the countdown in milliseconds, so the description is redrawn once per
     * second.
     */
    private final long INTERVAL = 1000;
    /**
     * At most one countdown exists: startTimer only creates one when this is null, and cancelTimer
     * resets it to null.
     */
    private MyCountDownTimer timer;
    /**
     * Guards onFinish so an expired countdown triggers only one detail reload for the life of the
     * activity, even if a later reply starts a new timer.
     */
    private boolean is = true;
    /**
     * These three start as empty strings and are overwritten by each detail reply, so an avatar
     * click before the first reply sends empty extras.
     */
    private String teamId = "";
    private String groupId = "";
    private String orderClass = "";

    /**
     * Called from the base class with the layout from getLayout; finds every view, wires the
     * listeners and starts the first detail load.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // Registers this activity with the application-wide list kept by AppApplication.
        AppApplication.getInstance().addActivity(this);
        // May be null if the caller omitted the extra; it is passed to the detail request
        // unchanged.
        orderId = getIntent().getStringExtra("orderId");
        group_detail_type = (TextView) findViewById(R.id.group_detail_type);
        group_detail_desc = (TextView) findViewById(R.id.group_detail_desc);
        group_detail_address_name = (TextView) findViewById(R.id.group_detail_address_name);
        group_detail_address_phone = (TextView) findViewById(R.id.group_detail_address_phone);
        group_detail_address = (TextView) findViewById(R.id.group_detail_address);
        group_detail_shopname = (TextView) findViewById(R.id.group_detail_shopname);
        group_detail_img = (ImageView) findViewById(R.id.group_detail_img);
        group_detail_goods_name = (TextView) findViewById(R.id.group_detail_goods_name);
        group_detail_goods_price = (TextView) findViewById(R.id.group_detail_goods_price);
        group_detail_gui = (TextView) findViewById(R.id.group_detail_gui);
        group_detail_number = (TextView) findViewById(R.id.group_detail_number);
        group_detail_red_price = (TextView) findViewById(R.id.group_detail_red_price);
        text1 = (TextView) findViewById(R.id.group_booking_me_list_text1);
        text2 = (TextView) findViewById(R.id.group_booking_me_list_text2);
        button_lin = (RelativeLayout) findViewById(R.id.button_lin);
        group_detail_shi_price = (TextView) findViewById(R.id.group_detail_shi_price);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        group_book_detail_bg = (RelativeLayout) findViewById(R.id.group_book_detail_bg);
        avatar_rel = (RelativeLayout) findViewById(R.id.avatar_rel);
        avatar_text = (TextView) findViewById(R.id.avatar_text);
        avatar_img1 = (ImageView) findViewById(R.id.avatar_img1);
        avatar_img2 = (ImageView) findViewById(R.id.avatar_img2);
        dingdanxinxi = (LinearLayout) findViewById(R.id.dingdanxinxi);
        dingdanbianhao = (TextView) findViewById(R.id.dingdanbianhao);
        xiadantime = (TextView) findViewById(R.id.xiadantime);
        pindantime = (TextView) findViewById(R.id.pindantime);
        zhifutype = (TextView) findViewById(R.id.zhifutype);
        deliverytype = (TextView) findViewById(R.id.deliverytype);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        bt_leftButton.setVisibility(View.VISIBLE);
        hexiaoma = (TextView) findViewById(R.id.hexiaoma);
        group_detail_goods = (LinearLayout) findViewById(R.id.group_detail_goods);
        group_detail_address_rel = (RelativeLayout) findViewById(R.id.group_detail_address_rel);
        // The left header button only closes this screen.
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeadName("订单详情");
        // The request is sent before the click listeners below are set, but the reply arrives
        // later through Reponse.
        initDate();
        avatar_rel.setOnClickListener(this);
        text1.setOnClickListener(this);
        text2.setOnClickListener(this);
        group_detail_goods.setOnClickListener(this);
        hexiaoma.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_group_booking_derail;
    }


    /**
     * Central reply handler; each if block matches one action tag given to doPost, and the blocks
     * are independent, so a single message runs at most the block whose tag it carries.
     */
    @Override
    public void Reponse(EventMsg eventMsg) {
        if (eventMsg.getAction().equals(GROUPORDERDETAIL)) {
            // Parses the raw JSON reply with the base class's gson; the branch assumes the data
            // and at least one group order are present.
            GroupOrderDetailEntity groupOrderDetailEntity = gson.fromJson(eventMsg.getMsg(), GroupOrderDetailEntity.class);
            dataBean = groupOrderDetailEntity.getData();
            // Only the first entry of the group order list drives this screen, and every later
            // action reads that same entry.
            GroupOrderDetailEntity.DataBean.GroupOrderBean groupOrderBean = groupOrderDetailEntity.getData().getGroupOrder().get(0);
            GroupOrderDetailEntity.DataBean.ExpressBean expressBean = groupOrderDetailEntity.getData().getExpress();
            List<GroupOrderDetailEntity.DataBean.AvatarBean> avatarBebans = groupOrderDetailEntity.getData().getAvatar();
            teamId = groupOrderBean.getTeamId();
            groupId = groupOrderBean.getGroupId();
            orderClass = groupOrderBean.getOrderClass();
            // groupStatus selects one of six layouts, "0", "1", "2", "3", "6" and "9". Any other
            // value changes no status views but still fills the goods and address fields below.
            if (groupOrderBean.getGroupStatus().equals("0")) {
                // A remaining time of 0 means there is no payment window left, so the order is
                // shown as cancelled instead of starting a countdown.
                if (String.valueOf(groupOrderBean.getRemainingTime()).equals("0")) {
                    group_detail_desc.setText("该订单已取消~");
                    button_lin.setVisibility(View.GONE);
                    group_book_detail_bg.setBackgroundColor(getResources().getColor(R.color.dimgrey2));
                    group_detail_type.setText("已取消");
                } else {
                    // Shows cancel and pay buttons and starts the countdown. Because startTimer
                    // ignores the call when a timer exists, repeated replies do not restart it.
                    startTimer(groupOrderBean.getRemainingTime());
                    button_lin.setVisibility(View.VISIBLE);
                    text1.setVisibility(View.VISIBLE);
                    text2.setVisibility(View.VISIBLE);
                    text1.setText("取消订单");
                    text2.setText("立即支付");
                    group_detail_type.setText(groupOrderBean.getStatusZ());
                }
                // The avatar strip and order info block are hidden for status "0" whether or not
                // the countdown runs.
                avatar_rel.setVisibility(View.GONE);
                dingdanxinxi.setVisibility(View.GONE);
            } else if (groupOrderBean.getGroupStatus().equals("1")) {
                group_detail_desc.setText("赶快邀请好友来拼单吧~");
                button_lin.setVisibility(View.VISIBLE);
                text1.setVisibility(View.GONE);
                text2.setVisibility(View.VISIBLE);
                text2.setText("邀请好友拼单");
                avatar_rel.setVisibility(View.VISIBLE);
                avatar_text.setText("【邀请好友】赶快去邀请好友一起来拼单吧");
                // Reads the first two avatar entries, so this branch expects the avatar list to
                // hold at least two items.
                ImageUtils.initImgTransTou(this, avatarBebans.get(0).getHeadPortrait(), avatar_img1);
                ImageUtils.initImgTransTou(this, avatarBebans.get(1).getHeadPortrait(), avatar_img2);
                dingdanxinxi.setVisibility(View.VISIBLE);
                group_detail_type.setText(groupOrderBean.getStatusZ());
            } else if (groupOrderBean.getGroupStatus().equals("2")) {
                group_detail_desc.setText("恭喜您, 拼团成功~");
                button_lin.setVisibility(View.VISIBLE);
                text2.setVisibility(View.VISIBLE);
                text1.setText("申请退款");
                text2.setText("再次购买");
                avatar_text.setText("【拼团成功】恭喜您拼购成功");
                ImageUtils.initImgTransTou(this, avatarBebans.get(0).getHeadPortrait(), avatar_img1);
                ImageUtils.initImgTransTou(this, avatarBebans.get(1).getHeadPortrait(), avatar_img2);
                dingdanxinxi.setVisibility(View.VISIBLE);
                // Delivery type "0" is the pickup case (see the 自提单 note further down); only then
                // can the redemption code button hexiaoma appear.
                if (groupOrderBean.getDeliveryType().equals("0")) {
                    // The null check comes first so equals is never called on a missing
                    // goodsStatus. The codes "0", "2", "5" and "6" add the return status to the
                    // title and hide the refund, avatar and code controls.
                    if (groupOrderBean.getGoodsStatus() != null && (groupOrderBean.getGoodsStatus().equals("0")
                            || groupOrderBean.getGoodsStatus().equals("2") || groupOrderBean.getGoodsStatus().equals("5")
                            || groupOrderBean.getGoodsStatus().equals("6"))) {
                        group_detail_type.setText(groupOrderBean.getStatusZ() + "," + groupOrderBean.getReturnStatusz());
                        text1.setVisibility(View.GONE);
                        avatar_rel.setVisibility(View.GONE);
                        hexiaoma.setVisibility(View.GONE);
                    } else {
                        group_detail_type.setText(groupOrderBean.getStatusZ());
                        text1.setVisibility(View.VISIBLE);
                        hexiaoma.setVisibility(View.VISIBLE);
                        avatar_rel.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For any delivery type other than "0", the code button is hidden and text1
                    // keeps its earlier visibility.
                    hexiaoma.setVisibility(View.GONE);
                }
            } else if (groupOrderBean.getGroupStatus().equals("3")) {
                group_detail_desc.setText("该订单已失效~");
                button_lin.setVisibility(View.VISIBLE);
                text1.setVisibility(View.GONE);
                text2.setVisibility(View.VISIBLE);
                text2.setText("再次购买");
                avatar_rel.setVisibility(View.GONE);
                group_book_detail_bg.setBackgroundColor(getResources().getColor(R.color.dimgrey2));
                dingdanxinxi.setVisibility(View.VISIBLE);
                if (groupOrderBean.getGoodsStatus() != null && (groupOrderBean.getGoodsStatus().equals("0")
                        || groupOrderBean.getGoodsStatus().equals("2") || groupOrderBean.getGoodsStatus().equals("5")
                        || groupOrderBean.getGoodsStatus().equals("6"))) {
                    group_detail_type.setText(groupOrderBean.getStatusZ() + "," + groupOrderBean.getReturnStatusz());
                } else {
                    group_detail_type.setText(groupOrderBean.getStatusZ());
                }
            } else if (groupOrderBean.getGroupStatus().equals("6")) {
                group_detail_desc.setText("该订单已取消~");
                button_lin.setVisibility(View.GONE);
                avatar_rel.setVisibility(View.GONE);
                group_book_detail_bg.setBackgroundColor(getResources().getColor(R.color.dimgrey2));
                dingdanxinxi.setVisibility(View.GONE);
                group_detail_type.setText(groupOrderBean.getStatusZ());
            } else if (groupOrderBean.getGroupStatus().equals("9")) {
                group_detail_desc.setText("该订单交易已关闭~");
                button_lin.setVisibility(View.VISIBLE);
                text1.setVisibility(View.GONE);
                text2.setVisibility(View.VISIBLE);
                text2.setText("再次购买");
                group_book_detail_bg.setBackgroundColor(getResources().getColor(R.color.dimgrey2));
                avatar_rel.setVisibility(View.GONE);
                dingdanxinxi.setVisibility(View.VISIBLE);
                group_detail_type.setText(groupOrderBean.getStatusZ());
            }

            // Any delivery type other than "0" is treated as delivery here and shows the address
            // from the express bean. The label block below only treats "1" as mail.
            if (dataBean.getGroupOrder().get(0).getDeliveryType().equals("0")) {
                //自提单
                group_detail_address_rel.setVisibility(View.GONE);
            } else {
                //配送单
                group_detail_address_rel.setVisibility(View.VISIBLE);
                // The phone number is read from the express bean's BAK1 field.
                group_detail_address_name.setText(expressBean.getConsigneeName());
                group_detail_address_phone.setText(expressBean.getBAK1());
                group_detail_address.setText(expressBean.getAddress());
            }
            group_detail_shopname.setText(groupOrderBean.getShopName());
            ImageUtils.initImg(this, groupOrderBean.getGroupGoodsPic(), group_detail_img);
            group_detail_goods_name.setText(groupOrderBean.getName());
            group_detail_goods_price.setText("¥" + groupOrderBean.getGoodsPrice());
            group_detail_gui.setText(groupOrderBean.getSpec());
            group_detail_number.setText("x" + groupOrderBean.getGoodsNum());
            group_detail_red_price.setText("¥" + groupOrderBean.getPayPrice());
            dingdanbianhao.setText("订单编号:" + groupOrderBean.getOrderPayNo());
            xiadantime.setText("下单时间:" + groupOrderBean.getOrderDate());
            pindantime.setText("拼单时间:" + groupOrderBean.getGroupTime());
            zhifutype.setText("支付方式:" + groupOrderBean.getPayTypez());
            // Only delivery type "1" adds the freight amount to the paid label and shows
            // rl_address; every other value is labelled as pickup.
            if (groupOrderBean.getDeliveryType().equals("1")) {
                group_detail_shi_price.setText("实付款(含运费¥" + groupOrderBean.getExpressPrice() + ")");
                rl_address.setVisibility(View.VISIBLE);
                deliverytype.setText("配送方式:邮寄");
            } else {
                rl_address.setVisibility(View.GONE);
                group_detail_shi_price.setText("实付款");
                deliverytype.setText("配送方式:自提");
            }
        }

        // Reply to upPayMenoyMsg. A code of "0" with a shopping cart opens OrderOk; any other code
        // shows the server message.
        if (eventMsg.getAction().equals("DetailpaymenoyTuan")) {
            OrderPayBean orderPayBean = gson.fromJson(eventMsg.getMsg(), OrderPayBean.class);
            // Assumes getCode is non-null; a missing code would throw here, since this block has
            // no try.
            if (orderPayBean.getCode().equals("0")) {
                List<OrderPayBean.DataBean.ParamBean.ShoppingCartBean> shoppingCart = orderPayBean.getData().getParam().getShoppingCart();
                // A null cart means a successful code but nothing to pay for, so nothing happens
                // and no toast is shown.
                if (shoppingCart != null) {
                    Intent intent = new Intent();
                    intent.setClass(this, OrderOk.class);
                    intent.putExtra("orderPay", new Gson().toJson(orderPayBean.getData().getParam()));
                    intent.putExtra("shopname", shoppingCart.get(0).getShopName());
                    intent.putExtra("totalprice", shoppingCart.get(0).getTotalprice());
                    intent.putExtra("alink", orderPayBean.getData().getParam().getALink());
                    // Group, team and order number are taken from dataBean, which is loaded
                    // because the pay button only exists after a detail reply.
                    intent.putExtra("groupId", dataBean.getGroupOrder().get(0).getGroupId());
                    intent.putExtra("teamId", dataBean.getGroupOrder().get(0).getTeamId());
                    intent.putExtra("where", "order");
                    intent.putExtra("saleType", "5");
                    intent.putExtra("orderId", dataBean.getGroupOrder().get(0).getOrderPayNo());
                    startActivity(intent);
                }
            } else {
                Toast.makeText(this, orderPayBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        // Reply to upCancelGroupOrder; parse or field errors are caught and dropped, so a
        // malformed reply just shows nothing.
        if (eventMsg.getAction().equals("DetailcancelGroupOrder")) {
            try {
                CancelGroupOrderEntity cancelGroupOrderEntity = gson.fromJson(eventMsg.getMsg(), CancelGroupOrderEntity.class);
                if (cancelGroupOrderEntity.getCode().equals("0")) {
                    // The timer is stopped before reloading so the refreshed status "0" layout
                    // cannot keep counting an order that is already cancelled.
                    cancelTimer();
                    initDate();
                }
                // The server message is shown whether or not the cancel succeeded.
                ToastUtil.show(this, cancelGroupOrderEntity.getMessage(), Toast.LENGTH_LONG);
            } catch (Exception e) {
            }
        }

        // Reply to RefundApplicationByGroup; on code "0" the details are reloaded so the new
        // return status appears in the title.
        if (eventMsg.getAction().equals("DetailrefundApplicationByGroup")) {
            try {
                RefundApplicationByGroupEntity refundApplicationByGroupEntity = gson.fromJson(eventMsg.getMsg(), RefundApplicationByGroupEntity.class);
                if (refundApplicationByGroupEntity.getCode().equals("0")) {
                    initDate();
                }
                ToastUtil.show(this, refundApplicationByGroupEntity.getMessage(), Toast.LENGTH_LONG);
            } catch (Exception e) {
            }
        }
    }


    /**
     * remainingTime is in seconds and is converted to milliseconds for CountDownTimer; for example
     * 90 becomes 90000 ms with a tick every 1000 ms.
     */
    private void startTimer(long remainingTime) {
        if (timer == null) {
            timer = new MyCountDownTimer(remainingTime * 1000, INTERVAL);
            timer.start();
        }
    }


    /**
     * Buttons are told apart by view id, and text1 and text2 by their current label, so the label
     * strings set in Reponse and compared here must stay identical.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the group page with team, group and order class taken from the last detail
            // reply.
            case R.id.avatar_rel: {
                Intent intent0 = new Intent(this, GroupDetailActivity.class);
                intent0.putExtra("teamId", teamId);
                intent0.putExtra("groupId", groupId);
                intent0.putExtra("orderClass", orderClass);
                startActivity(intent0);
                break;
            }
            case R.id.group_booking_me_list_text1:
                //取消订单
                if (text1.getText().equals("取消订单")) {
                    // Asks for confirmation before sending the cancel request. The dialog cannot
                    // be dismissed by touching outside it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("约美提示");
                    builder.setMessage("取消订单？");
                    builder.setCancelable(false);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The request is sent first and the dialog closed second; the result
                            // comes back later through Reponse.
                            upCancelGroupOrder();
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
                //申请退款
                if (text1.getText().equals("申请退款")) {
                    // The refund confirmation uses a custom layout whose own cancel and confirm
                    // views handle the clicks.
                    final AlertDialog dialog = new AlertDialog.Builder(this).create();
                    View view = View.inflate(this, R.layout.dialog_refund_group, null);
                    dialog.setCancelable(false);
                    TextView cance = (TextView) view.findViewById(R.id.cance);
                    TextView sure = (TextView) view.findViewById(R.id.sure);
                    cance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RefundApplicationByGroup();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    // The custom view is placed on the window after show(), once the dialog has
                    // built its default content; set earlier, it would be replaced.
                    dialog.getWindow().setContentView(view);
                }
                break;
            // The three label checks are separate ifs, but each label is unique, so at most one
            // action runs per click.
            case R.id.group_booking_me_list_text2:
                //立即付款
                if (text2.getText().equals("立即支付")) {
                    // Only reachable after a status "0" reply, so dataBean is already set when
                    // upPayMenoyMsg reads it.
                    upPayMenoyMsg();
                }
                //再次购买
                if (text2.getText().equals("再次购买")) {
                    // Buy again opens the goods web page from the order's web URL in ActivityShow.
                    Intent intent = new Intent(this, ActivityShow.class);
                    intent.putExtra("URL", dataBean.getGroupOrder().get(0).getWebUrl());
                    startActivity(intent);
                }
                //邀请好友
                if (text2.getText().equals("邀请好友拼单")) {
                    // Unlike the avatar click, this invite path sends no orderClass extra.
                    Intent intent = new Intent(this, GroupDetailActivity.class);
                    intent.putExtra("teamId", teamId);
                    intent.putExtra("groupId", groupId);
                    startActivity(intent);
                }
                break;
            case R.id.group_detail_goods:
                // Guards the only goods click that can happen before the first detail reply.
                if (dataBean == null) {
                    break;
                }
                Intent intent = new Intent();
                intent.setClass(this, ActivityShow.class);
                intent.putExtra("URL", dataBean.getGroupOrder().get(0).getWebUrl());
                startActivity(intent);
                break;
            case R.id.hexiaoma: {
                //核销码
                Intent intent0 = new Intent(this, GroupBookingDtailsCodeActivity.class);
                // Opens the redemption code screen with the order's cId, goods id, order class and
                // name as extras.
                Bundle bundle0 = new Bundle();
                intent0.putExtra("orderId", dataBean.getGroupOrder().get(0).getCId());
                intent0.putExtra("goodsId", dataBean.getGroupOrder().get(0).getGoodsId());
                intent0.putExtra("goodTypel", dataBean.getGroupOrder().get(0).getOrderClass());
                intent0.putExtra("name",dataBean.getGroupOrder().get(0).getName());
                intent0.putExtras(bundle0);
                startActivity(intent0);
                break;
            }
        }
    }

    /**
     * Idempotent: safe to call with no timer. Nulling the field lets startTimer create a fresh
     * timer later.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Stops the countdown so no tick or reload runs after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        cancelTimer();
        super.onDestroy();
    }


    /**
     * 加载订单详情
     */
    private void initDate() {
        // Posts user id and order id. The reply reaches Reponse under GROUPORDERDETAIL and redraws
        // the whole screen, which is why cancel, refund and timer expiry all call this.
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        params.put("orderId", orderId);
        utilsModel.doPost("https://www.shop.example/hbsy/api/oLife/groupBooking/groupOrderDetail", params, GROUPORDERDETAIL, null, this);
    }

    /**
     * 支付
     */
    private void upPayMenoyMsg() {
        // Sends the order id and a type derived from orderClass to the pay update endpoint; the
        // reply arrives as "DetailpaymenoyTuan".
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("orderId", dataBean.getGroupOrder().get(0).getId());
        // Maps orderClass "0" to type "3", "1" to "2" and "2" to "1"; any other class sends no
        // type parameter.
        if (dataBean.getGroupOrder().get(0).getOrderClass().equals("0")) {
            params.put("type", "3");
        } else if (dataBean.getGroupOrder().get(0).getOrderClass().equals("1")) {
            params.put("type", "2");
        } else if (dataBean.getGroupOrder().get(0).getOrderClass().equals("2")) {
            params.put("type", "1");
        }
        utilsModel.doPost("https://www.shop.example/hbsy/api/oLife/my/order/updatePay", params, "DetailpaymenoyTuan", null, this);
    }

    /**
     * 取消订单
     */
    private void upCancelGroupOrder() {
        // Sends group, user, sale type, order type and order id; the reply arrives as
        // "DetailcancelGroupOrder".
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("groupId", dataBean.getGroupOrder().get(0).getGroupId());
        params.put("userId", AppApplication.getUserId_2());
        params.put("saleType", dataBean.getGroupOrder().get(0).getSaleType());
        params.put("orderType", dataBean.getGroupOrder().get(0).getOrderType());
        params.put("orderId", dataBean.getGroupOrder().get(0).getId());
        utilsModel.doPost("https://www.shop.example/hbsy/api/oLife/groupBooking/cancelGroupOrder", params, "DetailcancelGroupOrder", null, this);
    }


    /**
     * 拼团退款申请
     */
    private void RefundApplicationByGroup() {
        // Sends order, user, group and team ids plus sale type, order class and delivery type; the
        // reply arrives as "DetailrefundApplicationByGroup".
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("orderId", dataBean.getGroupOrder().get(0).getId());
        params.put("userId", AppApplication.getUserId_2());
        params.put("saleType", dataBean.getGroupOrder().get(0).getSaleType());
        params.put("groupId", dataBean.getGroupOrder().get(0).getGroupId());
        // The amount parameter carries the goods count, not a price.
        params.put("amount", dataBean.getGroupOrder().get(0).getGoodsNum());
        params.put("orderClass", dataBean.getGroupOrder().get(0).getOrderClass());
        params.put("deliveryType", dataBean.getGroupOrder().get(0).getDeliveryType());
        params.put("teamId", dataBean.getGroupOrder().get(0).getTeamId());
        utilsModel.doPost("https://www.shop.example/hbsy/api/oLife/groupBooking/refundApplicationByGroup", params, "DetailrefundApplicationByGroup", null, this);
    }


    /**
     * Inner class so its callbacks can write the description view and reach is, initDate and
     * cancelTimer of the enclosing activity.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining time into whole seconds (sss) and total hours (s); days is s /
            // 24, h is hours within the day, d is minutes and m is seconds.
            long sss = millisUntilFinished / 1000;
            long s = sss / 3600;
            // Worked example: 90061000 ms gives sss 90061 and s 25, so days "1", h 25 becomes 1, d
            // is 1501 % 60 = 1 and m is 90061 % 60 = 1, each padded to "01".
            String days = String.valueOf(s / 24);
            String h = String.valueOf(s);
            String m = String.valueOf(sss % 60);
            String d = String.valueOf(sss / 60 % 60);
            if (Integer.valueOf(days) < 10) {
                days = "0" + days;
            }
            // Hours of 24 or more are reduced modulo 24 because the days are shown separately,
            // then padded to two digits like smaller hours.
            if (Integer.valueOf(h) >= 24) {
                h = Integer.valueOf(h) % 24 + "";
                if (Integer.valueOf(h) < 10) {
                    h = "0" + h;
                }
            } else {
                if (Integer.valueOf(h) < 10) {
                    h = "0" + h;
                }
            }
            if (Integer.valueOf(m) < 10) {
                m = "0" + m;
            }
            if (Integer.valueOf(d) < 10) {
                d = "0" + d;
            }
            // Produces text such as "请您在01天01:01:01内支付…", so with the example above the order is
            // shown as payable for one day, one hour, one minute and one second.
            group_detail_desc.setText("请您在" + days + "天" + h + ":" + d + ":" + m + "内支付, 超时订单将自动关闭~");
        }

        /**
         * On expiry, reloads the details once to pick up the server's new status, then drops the
         * timer so a later reply may start another.
         */
        @Override
        public void onFinish() {
            if (is) {
                is = false;
                initDate();
            }
            // Runs even when the reload was skipped, so the field is always cleared after expiry.
            cancelTimer();
        }
    }
}
