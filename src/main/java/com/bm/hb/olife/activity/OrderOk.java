/*
 * Lets the user confirm and pay for an order that comes in through the launching Intent in one of
 * five shapes, chosen by the "where" extra: a scanned code, a parking fee, a shop order, a vote
 * purchase, or the default order payload. initView parses that payload into fields and shows the
 * amount and name. The pay-method rows set the shared pair ORDER_OK and type. bt_finish opens a
 * bottom confirmation dialog whose confirm button posts a request tagged with ORDER_OK, and
 * Reponse dispatches the reply on that tag: it either finishes at once or launches an external
 * payment. Payment results come back through mHandler or onActivityResult. From there they go to a
 * success or order-list screen, to the group-join request kaituan when saleType is "5", or to a
 * vote-update event.
 */
package com.bm.hb.olife.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.common.utils.ToastUtil;
import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.UPPayBaseActiivty;
import com.bm.hb.olife.bean.AuthResult;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.OrderOKEntity;
import com.bm.hb.olife.bean.ParticiPategroupEntity;
import com.bm.hb.olife.bean.UnionPayEntity;
import com.bm.hb.olife.request.GetCashierRequest;
import com.bm.hb.olife.request.OrderPayBean;
import com.bm.hb.olife.request.ParkPayRequest;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.response.OrderOkResponse;
import com.bm.hb.olife.response.ParkOrderPrceDetail;
import com.bm.hb.olife.response.PayResponse;
import com.bm.hb.olife.response.QrResponse;
import com.bm.hb.olife.response.VotePayEntity;
import com.bm.hb.olife.response.WechatResponse;
import com.bm.hb.olife.utils.PayUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.unionpay.UPPayAssistEx;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单界面
 */
public class OrderOk extends UPPayBaseActiivty implements View.OnClickListener {
    private Button mBt_leftButton;
    private TextView mTv_text;
    private Button bt_finish;
    /**
     * Raw JSON from the "result" extra in "scan" mode; it is parsed into qr.
     */
    private String orderDetail;
    /**
     * Raw JSON from the "orderData" extra, used only when "where" matches none of the named modes.
     */
    private String orderData;
    private TextView order_money;
    private TextView order_name;
    private TextView order_detail;
    private ImageView right_pay_we;
    private ImageView right_pay_al;
    /**
     * Parsed default-mode payload. sendMessage writes the chosen pay type into it and posts the
     * whole object, so it must stay non-null in default mode.
     */
    private OrderOkResponse orderOk;
    private WechatResponse wechatResponse;

    /**
     * 银联支付环境："00" 为正式环境
     */
    private final String mMode = "00";
    /**
     * Parsed "scan" payload; its price and code fill mTotalprice and code.
     */
    private QrResponse qr;
    /**
     * Parsed "park" payload. Its pay price is shown, put in the confirm text and sent in the park
     * payment request.
     */
    private ParkOrderPrceDetail detail;
    /**
     * String form of the scanned code. getShouYinOrder drops its first six characters to build the
     * order number.
     */
    private String code;
    private RelativeLayout we_pay;
    private RelativeLayout yuemei_pay;
    private RelativeLayout ai_pay;
    private ImageView right_pay_yuemei;
    /**
     * Read once in initView from the "where" extra. It selects the payload shape and drives nearly
     * every later branch, including the result routing in Reponse, mHandler and onActivityResult.
     */
    private String where;
    /**
     * 订单支付接口地址
     */
    private String aLink;
    private TextView time_for_down;
    private int time;
    /**
     * Request tag and pay-method key in one. onClick sets it to order_ok_we, order_ok_yuemei,
     * order_ok_al or Unionpay, and Reponse uses it to pick the handling branch. It is also passed
     * on as the "type" extra to the next screen.
     */
    private String ORDER_OK = "order_ok_yuemei";
    /**
     * Pay method as a number, kept in step with ORDER_OK: 1 for the 约美币 row, 2, 3 and 4 for the
     * other rows. Values 2, 3 and 4 label the amount in 元, and 1 labels it in 约美币.
     * PayUtils.getPayType turns it into the request's pay type.
     */
    private int type = 1;
    private String mTotalnum;
    private String mCouponId;
    private String mShopname;
    private String mTotalprice;
    private String mPayalink;
    /**
     * Parsed "orderPay" extra in "order" mode. sendPaymessage sets its pay type and posts it as
     * the "param" JSON.
     */
    private OrderPayBean.DataBean.ParamBean mMOrderPay;
    private String mOrderPayNo;
    private String mOrderType;
    /**
     * Order id kept across the external payment so that the later success callback can pass it to
     * kaituan. It is set by the order_ok_al and Unionpay branches of Reponse.
     */
    private String orderId = "";
    private final static String ORDER_PAY = "order_pay";
    private PayResponse payResponse;
    /**
     * Request tag for the group-join call in kaituan; Reponse matches it to parse the join reply.
     */
    private String PARTICIPATEGROUP = "participateGroup2";
    /**
     * Taken from the "saleType" extra and set to "-1" when missing, so later equals calls always
     * have a value. "5" switches success handling to kaituan.
     */
    private String saleType;
    /**
     * Filled only in "order" mode. When non-empty it takes priority over any order number the
     * server returns.
     */
    private String orderPayNo="";
    private RelativeLayout unionpay;
    private ImageView unionpay_img;
    private TextView unionpay_bg;
    /**
     * Replaced by each confirm tap. Reponse, mHandler and onActivityResult dismiss it when a reply
     * or result arrives.
     */
    private ProgressDialog mProgressDialog;
    private String groupId="";
    private String teamId;
    /**
     * Raw vote JSON from the "orderPay" extra, parsed into votePayEntity.
     */
    private String orderPay;
    private VotePayEntity votePayEntity;

    /**
     * Layout resource for this screen, returned to the base class.
     */
    @Override
    public int getLayout() {
        return R.layout.order_ok;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Registers this activity in the app-wide list so that claseAllActivity, startSuccess and
        // the group-join reply can finish it along with the others.
        AppApplication.getInstance().addActivity(this);
        time_for_down = (TextView) findViewById(R.id.time_for_down);
        mBt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        mTv_text = (TextView) findViewById(R.id.head_title_tv);
        order_money = (TextView) findViewById(R.id.order_money);
        order_detail = (TextView) findViewById(R.id.order_detail);
        order_name = (TextView) findViewById(R.id.order_name);
        bt_finish = (Button) findViewById(R.id.bt_finish);
        mTv_text.setText("确认订单");
        right_pay_we = (ImageView) findViewById(R.id.right_pay_we);
        right_pay_al = (ImageView) findViewById(R.id.right_pay_al);
        right_pay_yuemei = (ImageView) findViewById(R.id.right_pay_yuemei);
        we_pay = (RelativeLayout) findViewById(R.id.we_pay);
        yuemei_pay = (RelativeLayout) findViewById(R.id.yuemei_pay);
        ai_pay = (RelativeLayout) findViewById(R.id.ai_pay);
        where = getIntent().getStringExtra("where");
        // The 约美币 row starts checked, which matches the initial type 1 and ORDER_OK
        // "order_ok_yuemei".
        right_pay_yuemei.setBackgroundResource(R.mipmap.pay_checked);
        right_pay_we.setBackgroundResource(R.mipmap.pay_unchecked);
        right_pay_al.setBackgroundResource(R.mipmap.pay_unchecked);
        unionpay= (RelativeLayout) findViewById(R.id.unionpay);
        unionpay_img= (ImageView) findViewById(R.id.unionpay_img);
        unionpay_bg= (TextView) findViewById(R.id.unionpay_bg);



        mBt_leftButton.setVisibility(View.VISIBLE);
        mBt_leftButton.setOnClickListener(this);
        we_pay.setOnClickListener(this);
        yuemei_pay.setOnClickListener(this);
        ai_pay.setOnClickListener(this);
        bt_finish.setOnClickListener(this);
        unionpay.setOnClickListener(this);
        // For a scan, any parse failure finishes the screen and asks the user to scan a proper
        // payment code. Other modes have no such guard.
        if (where != null && where.equals("scan")) {
            orderDetail = getIntent().getStringExtra("result");
            try {
                qr = gson.fromJson(orderDetail, QrResponse.class);
                order_name.setText(qr.getShopName());
                order_money.setText(qr.getPrice()+"");
                mTotalprice = qr.getPrice()+"";
                code =qr.getCode()+"";

            } catch (Exception e) {
                finish();
                Toast.makeText(this, "请扫描码约美支付", Toast.LENGTH_SHORT).show();
               e.printStackTrace();
            }

        } else if (where != null && where.equals("park")) {


            // Shows the park price with exactly two decimals, for example "3.5" becomes "3.50" and
            // "12" becomes "12.00".
            DecimalFormat decimalFormat=new DecimalFormat("0.00");
            detail = gson.fromJson(getIntent().getStringExtra("detail"), ParkOrderPrceDetail.class);
            order_money.setText(decimalFormat.format(Float.valueOf(detail.getPayPrice())));
            order_detail.setText("停车缴费");
            order_name.setText("停车缴费");
        } else if (where != null && where.equals("order")) {
            Intent intent = getIntent();
            String stringExtra = intent.getStringExtra("orderPay");

            // Quantity and coupon come from the first shopping-cart entry only. Price, shop name
            // and post address come from separate extras.
            mMOrderPay = gson.fromJson(stringExtra, OrderPayBean.DataBean.ParamBean.class);
            mOrderPayNo = mMOrderPay.getOrderPayNo();
            mOrderType = mMOrderPay.getOrderType();
            mTotalnum = mMOrderPay.getShoppingCart().get(0).getTotalnum();
            mCouponId = mMOrderPay.getShoppingCart().get(0).getCouponId();
            orderPayNo = getIntent().getStringExtra("orderPayNo");

            mShopname = getIntent().getStringExtra("shopname");
            mTotalprice = getIntent().getStringExtra("totalprice");
            mPayalink = getIntent().getStringExtra("alink");
            order_name.setText(mShopname);
            order_money.setText(mTotalprice);
        } else if (where != null && where.equals("VotePay")) {
           orderPay = getIntent().getStringExtra("orderPay");
            votePayEntity = gson.fromJson(orderPay, VotePayEntity.class);
            order_money.setText(votePayEntity.getData().getPayPrice()+"");
            order_name.setText(votePayEntity.getData().getOrderName());
        } else {
            // Only the first cart entry is shown: its total price as the amount and its shop name
            // as both name and detail.
            orderData = getIntent().getStringExtra("orderData");
            aLink = getIntent().getStringExtra("aLink");
            orderOk = gson.fromJson(orderData, OrderOkResponse.class);
            order_money.setText(orderOk.getShoppingCart().get(0).getTotalprice());
            order_detail.setText(orderOk.getShoppingCart().get(0).getShopName());
            order_name.setText(orderOk.getShoppingCart().get(0).getShopName());
        }
        Calendar instance = Calendar.getInstance();
        instance.get(Calendar.MONTH);
        // Read after the mode branches, so it applies to every mode, including park and vote.
        saleType = getIntent().getStringExtra("saleType");
        if(saleType==null) {
            saleType="-1";
        }
    }

    /**
     * Sends the group-join request for the paid order. It reads groupId and teamId from the intent
     * on each call. When orderNo is null it falls back to the "orderId" extra. The reply comes
     * back to Reponse under PARTICIPATEGROUP.
     */
    private void kaituan(String orderNo) {
        groupId = getIntent().getStringExtra("groupId");
        teamId = getIntent().getStringExtra("teamId");

        UtilsModel model = new UtilsModel();
        Params params = new Params();
        if (orderNo == null) {
            orderNo = getIntent().getStringExtra("orderId");
        }
        params.put("groupId", groupId);
        params.put("userId", AppApplication.getUserId_2());
        params.put("teamId", teamId);
        params.put("orderId", orderNo);
        model.doPost("http://www.shop.example/hbsy/api/oLife/groupBooking/participateGroup", params, PARTICIPATEGROUP, null, OrderOk.this);
    }

    /**
     * Confirmation dialog for "scan" mode. On confirm it posts the cashier order under the
     * ORDER_OK tag, so the reply reaches the Reponse branch for the chosen method.
     */
    public void getShouYinOrder() {
        final Dialog dialog = new Dialog(OrderOk.this, R.style.dialog);
        final View view = LayoutInflater.from(OrderOk.this).inflate(R.layout.my_order_sure, null);
        dialog.setContentView(view);
        TextView order_pay = (TextView) view.findViewById(R.id.pic_order_pay);
        LinearLayout dialog_quxiao = (LinearLayout) view.findViewById(R.id.pic_dialog_quxiao);
        LinearLayout dialog_sure = (LinearLayout) view.findViewById(R.id.pic_order_sure);

        // The single "|" is a non-short-circuit boolean OR with the same result as "||", so types
        // 2, 3 and 4 show 元 and type 1 shows 约美币.
        if ((type == 3) || (type == 2 | type == 4)) {
            order_pay.setText("支付金额:" + mTotalprice + " 元");
        } else {
            order_pay.setText("支付金额:" + mTotalprice + " 约美币");
        }


        dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mProgressDialog = new ProgressDialog(OrderOk.this);
                mProgressDialog.show();
                UtilsModel model = new UtilsModel();
                Params params = new Params();
                GetCashierRequest request = new GetCashierRequest();
                request.setPayType(PayUtils.getPayType(type));
                // The order number is code without its first six characters. For example, a
                // ten-character code gives its last four. A code shorter than six characters
                // throws StringIndexOutOfBoundsException.
                request.setOrderNo(code.substring(6,code.length()));
                request.setUserId(AppApplication.getInstance().getUserId_2());
                params.put("param", gson.toJson(request));
                model.doPost("http://www.shop.example/hbsy/api/oLife/my/order/setPay", params, ORDER_OK, null, OrderOk.this);
                dialog.dismiss();
            }
        });
        dialog_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //将属性设置给窗体
        Window dialogWindow = dialog.getWindow();
        // The dialog sits at the bottom of the screen at full width. The same window setup is
        // repeated in every confirm dialog.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();
    }

    /**
     * Handles every network reply for this screen, choosing the branch by the reply's action tag.
     * The progress dialog is dismissed first, whatever the outcome.
     */
    @Override
    public void Reponse(EventMsg msg) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // The 约美币 reply completes payment on the server, so success is handled here with no
        // external flow. A code of "0" means paid. For group sales, kaituan gets orderPayNo if it
        // is non-empty, otherwise the returned orderId, otherwise the returned orderPayNo.
        if (msg.getAction().equals("order_ok_yuemei")) {
            if (msg.isSucess()) {
                BaseRequest baseRequest = gson.fromJson(msg.getMsg(), BaseRequest.class);
                OrderOKEntity data = gson.fromJson(msg.getMsg(), OrderOKEntity.class);
                if (baseRequest.getCode().equals("0")) {
                    if (saleType.equals("5")) {
                        if(orderPayNo!=null&&!"".equals(orderPayNo)){
                            kaituan(orderPayNo);
                        }else {
                            if(data.getData().getOrderId()!=null) {
                                kaituan(data.getData().getOrderId());
                            }else{
                                kaituan(data.getData().getOrderPayNo());
                            }

                        }

                    } else {
                        // Routing for a finished payment: park goes to the success screen, vote
                        // posts an update and closes, and every other mode closes the stack and
                        // opens the order list.
                        if (where.equals("park")) {
                            startSuccess();
                        } else if (where.equals("VotePay")) {
                            Toast.makeText(OrderOk.this, "支付成功", Toast.LENGTH_SHORT).show();
                            updateVote();
                        } else {
                            claseAllActivity();
                            Toast.makeText(OrderOk.this, "支付成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (baseRequest.getCode().equals("1")) {
                    // Code "1" shows the server message. Any other code produces no feedback.
                    Toast.makeText(OrderOk.this, baseRequest.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }
        if (msg.getAction().equals("order_ok_we")) {
            if (msg.isSucess()) {
                // A successful reply carries the payment parameters. Before launching, the flow
                // kind and ids are saved through Utils.saveMsg under keys such as "weixin",
                // because no callback for this route is handled in this class.
                wechatResponse = gson.fromJson(msg.getMsg(), WechatResponse.class);
                if (wechatResponse.getCode().equals("0")) {
                    if (where.equals("park")) {
                        Utils.saveMsg(this, "weixin", "park");
                        if (wechatResponse.getQueryDate() != null) {
                            Utils.saveMsg(this, "orderPayNo", wechatResponse.getQueryDate().getOrderPayNo());
                            Utils.saveMsg(this, "orderType", wechatResponse.getQueryDate().getOrderType());
                        }
                        // The shown amount goes under "parkcode" and the intent's parkcode extra
                        // under "parkprice"; anything reading the "Park" preferences must use
                        // these keys as written.
                        SharedPreferences sp = getSharedPreferences("Park", MODE_PRIVATE);
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString("parkcode", order_money.getText().toString() + "");
                        edit.putString("parkprice", getIntent().getStringExtra("parkcode"));
                        edit.commit();

                    } else if (where.equals("VotePay")) {
                        Utils.saveMsg(this, "weixin", "VotePay");
                    } else {

                        if (saleType.equals("5")) {

                            // Group sales also store teamId, groupId and an order id. The order id
                            // prefers orderPayNo and otherwise comes from the reply's query data.
                            Utils.saveMsg(this, "weixin", "weixinkaituan");
                            Utils.saveMsg(this, "teamId",teamId);
                            Utils.saveMsg(this, "groupId", getIntent().getStringExtra("groupId"));
                            if(orderPayNo!=null&&!"".equals(orderPayNo)){
                                Utils.saveMsg(this, "orderId", orderPayNo);
                            }else {
                                Utils.saveMsg(this, "orderId", wechatResponse.getQueryDate().getOrderPayNo());
                            }

                        } else {
                            Utils.saveMsg(this, "weixin", "activity");
                        }
                    }

                    PayUtils.WechatPay(this, wechatResponse);

                } else {
                    Toast.makeText(this, wechatResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }
        if (msg.getAction().equals("order_ok_al")) {
            if (msg.isSucess()) {
                payResponse = gson.fromJson(msg.getMsg(), PayResponse.class);
                if (payResponse.getCode().equals("0")) {
                    // The external payment reports back through mHandler. orderId is recorded here
                    // for the group-join call that mHandler makes on success.
                    PayUtils.Alpay(this, payResponse.getData(), mHandler);

                    if (saleType.equals("5")) {
                        if(orderPayNo!=null&&!"".equals(orderPayNo)){
                            orderId=orderPayNo;
                        }else {
                            orderId = payResponse.getQueryDate().getOrderPayNo();
                        }

                    }
                } else {
                    // On failure the spinner is closed again, though it was already dismissed at
                    // the top of this method.
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(this, payResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }

        // On success the reply carries a transaction number "tn". UPPayAssistEx.startPay opens the
        // payment plugin with it, and the result comes back to onActivityResult. Any parse or
        // launch error shows 支付失败.
        if (msg.getAction().equals("Unionpay")) {
            if(mProgressDialog!=null){
                mProgressDialog.dismiss();
            }
            if (msg.isSucess()) {
                try {
                    UnionPayEntity unionPayEntity = gson.fromJson(msg.getMsg(), UnionPayEntity.class);
                    // Resolves orderId the same way as the other routes: a non-empty orderPayNo
                    // wins, otherwise the server's order id is used.
                    if (orderPayNo != null && !"".equals(orderPayNo)) {
                        orderId = orderPayNo;
                    } else {
                        orderId = unionPayEntity.getData().getOrderId();
                    }
                    UPPayAssistEx.startPay(OrderOk.this, null, null, unionPayEntity.getData().getTn(), "00");
                } catch (Exception e) {
                    Toast.makeText(OrderOk.this, "支付失败", Toast.LENGTH_SHORT).show();
                }

            } else {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(OrderOk.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }
        // Reply to kaituan. On code "0" it shows the server message and finishes every registered
        // activity, but unlike claseAllActivity it does not clear the list. Parse errors are
        // silently ignored.
        if (msg.getAction().equals(PARTICIPATEGROUP)) {
            try {
                ParticiPategroupEntity entity = gson.fromJson(msg.getMsg(), ParticiPategroupEntity.class);
                if (entity.getCode().equals("0")) {
                    ToastUtil.showToast(OrderOk.this, entity.getMessage());
                    for (int i = 0; i < AppApplication.getInstance().mList.size(); i++) {
                        if (AppApplication.getInstance().mList.get(i) != null) {
                            AppApplication.getInstance().mList.get(i).finish();
                        }
                    }

                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Posts an "update_vote" event on the default EventBus and then closes only this screen.
     */
    private void updateVote() {
        EventMsg msg = new EventMsg();
        msg.setAction("update_vote");
        EventBus.getDefault().post(msg);
        finish();
    }

    /**
     * Receives the result of the order_ok_al payment as a Map in msg.obj. AuthResult reads its
     * status from that map. The handler then picks success or failure routing using the same where
     * and saleType rules as Reponse.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
            String resultStatus = authResult.getResultStatus();

            // resultStatus 为“9000”代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 支付成功
                    if (where.equals("park")) {
                        startSuccess();
                    } else if (where.equals("VotePay")) {
                        Toast.makeText(OrderOk.this, "支付成功", Toast.LENGTH_SHORT).show();
                        updateVote();
                    } else {
                        // A group sale calls kaituan with the orderId stored before launch; other
                        // orders close the stack and open the order list.
                        if (saleType.equals("5")) {
                            kaituan(orderId);
                        }else {
                            claseAllActivity();
                        }
                        Toast.makeText(OrderOk.this, "支付成功", Toast.LENGTH_SHORT).show();
                    }


            } else {
                // 支付失败
                if (where.equals("park")) {

                } else if (where.equals("VotePay")) {
                    updateVote();
                } else {
                    if (saleType.equals("5")) {
                        EventMsg msg1 = new EventMsg();
                        msg1.setAction("selectGroupBookingMeFragment");
                        EventBus.getDefault().post(msg1);
                    } else {
                        claseAllActivity();
                    }
                }
                Toast.makeText(OrderOk.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Confirmation dialog for the default mode. The amount comes from the first cart entry of
     * orderOk. Confirm writes the pay type into orderOk, posts it as JSON to aLink and tags the
     * reply with ORDER_OK.
     */
    public void sendMessage() {
        final Dialog dialog = new Dialog(OrderOk.this, R.style.dialog);
        View view = LayoutInflater.from(OrderOk.this).inflate(R.layout.my_order_sure, null);
        dialog.setContentView(view);
        TextView order_pay = (TextView) view.findViewById(R.id.pic_order_pay);
        LinearLayout dialog_quxiao = (LinearLayout) view.findViewById(R.id.pic_dialog_quxiao);
        LinearLayout dialog_sure = (LinearLayout) view.findViewById(R.id.pic_order_sure);
        // Same test as in getShouYinOrder, written with the operators grouped differently: types
        // 2, 3 and 4 mean 元.
        if ((type == 3 || type == 2) | type == 4) {
            order_pay.setText("支付金额:" + orderOk.getShoppingCart().get(0).getTotalprice() + " 元");
        } else {
            order_pay.setText("支付金额:" + orderOk.getShoppingCart().get(0).getTotalprice() + " 约美币");
        }
        dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mProgressDialog = new ProgressDialog(OrderOk.this);
                mProgressDialog.show();
                UtilsModel model = new UtilsModel();
                Params params = new Params();
                orderOk.setPayType(PayUtils.getPayType(type));
                params.put("param", gson.toJson(orderOk));
                model.doPost(aLink, params, ORDER_OK, null, OrderOk.this);
                dialog.dismiss();
            }
        });
        dialog_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //将属性设置给窗体
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();
    }

    /**
     * Confirmation dialog for vote purchases. Unlike the other modes, the pay type here is a
     * string derived from ORDER_OK, not from PayUtils.getPayType.
     */
    public void sendVotePay() {
        final Dialog dialog = new Dialog(OrderOk.this, R.style.dialog);
        View view = LayoutInflater.from(OrderOk.this).inflate(R.layout.my_order_sure, null);
        dialog.setContentView(view);
        TextView order_pay = (TextView) view.findViewById(R.id.pic_order_pay);
        LinearLayout dialog_quxiao = (LinearLayout) view.findViewById(R.id.pic_dialog_quxiao);
        LinearLayout dialog_sure = (LinearLayout) view.findViewById(R.id.pic_order_sure);
        if ((type == 3 || type == 2) | type == 4) {
            order_pay.setText("支付金额:" + votePayEntity.getData().getPayPrice() + " 元");
        } else {
            order_pay.setText("支付金额:" + votePayEntity.getData().getPayPrice()+ " 约美币");
        }
        dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mProgressDialog = new ProgressDialog(OrderOk.this);
                mProgressDialog.show();
                UtilsModel model = new UtilsModel();
                Params params = new Params();
                // "order_ok_we", "order_ok_al" and "order_ok_yuemei" map to their own type
                // strings. Any other tag, in practice "Unionpay", falls through to "Unionpay".
                if(ORDER_OK.equals("order_ok_we")){
                    votePayEntity.getData().setPayType("Wechat");
                }else if(ORDER_OK.equals("order_ok_al")){
                    votePayEntity.getData().setPayType("Alipay");
                }else if(ORDER_OK.equals("order_ok_yuemei")){
                    votePayEntity.getData().setPayType("YueMei");
                }else {
                    votePayEntity.getData().setPayType("Unionpay");

                }
                params.put("param", gson.toJson(votePayEntity));
                model.doPost("http://www.shop.example/hbsy/api/oLife/my/orderBuyVoteActivity", params, ORDER_OK, null, OrderOk.this);
                dialog.dismiss();
            }
        });
        dialog_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //将属性设置给窗体
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();
    }

    /**
     * Posts the "order" mode payment. It is called from SexDialog's confirm button, and unlike the
     * other confirm paths it creates no progress dialog. The order fields are sent both as
     * separate params and inside the "param" JSON.
     */
    public void sendPaymessage() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        mMOrderPay.setPayType(PayUtils.getPayType(type));
        params.put("orderPayNo", mOrderPayNo);
        params.put("totalprice", mTotalprice);
        params.put("couponId", mCouponId);
        params.put("shopName", mShopname);
        params.put("totalnum", mTotalnum);
        params.put("orderType", mOrderType);
        params.put("param", gson.toJson(mMOrderPay));
        model.doPost(mPayalink, params, ORDER_OK, null, OrderOk.this);
    }


    /**
     * Confirmation dialog for parking fees. Confirm closes the dialog first, then posts a
     * ParkPayRequest with the order id and price under the ORDER_OK tag.
     */
    public void parkSendMessage() {
        final Dialog dialog = new Dialog(OrderOk.this, R.style.dialog);
        View view = LayoutInflater.from(OrderOk.this).inflate(R.layout.my_order_sure, null);
        dialog.setContentView(view);
        TextView order_pay = (TextView) view.findViewById(R.id.pic_order_pay);
        LinearLayout dialog_quxiao = (LinearLayout) view.findViewById(R.id.pic_dialog_quxiao);
        LinearLayout dialog_sure = (LinearLayout) view.findViewById(R.id.pic_order_sure);
        if ((type == 3 || type == 2) | type == 4) {
            order_pay.setText("支付金额:" + detail.getPayPrice() + " 元");
        } else {
            order_pay.setText("支付金额:" + detail.getPayPrice()+ " 约美币");
        }
        dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mProgressDialog = new ProgressDialog(OrderOk.this);
                mProgressDialog.show();
                UtilsModel model = new UtilsModel();
                Params params = new Params();
                ParkPayRequest parkPayRequest = new ParkPayRequest();
                parkPayRequest.setOrderID(detail.getOrderID());
                parkPayRequest.setPaid(detail.getPayPrice());

                // Double.valueOf throws on a non-numeric price. A price of 0, such as "0.00", is
                // sent as pay type 1 and switches ORDER_OK to the 约美币 tag, so the reply takes the
                // direct-success branch in Reponse and then startSuccess. ORDER_OK keeps that
                // value for later taps, while type and the row checkmarks stay as they were.
                if (Double.valueOf(detail.getPayPrice()) > 0) {
                    parkPayRequest.setPayType(PayUtils.getPayType(type));
                } else {
                    ORDER_OK = "order_ok_yuemei";
                    parkPayRequest.setPayType(PayUtils.getPayType(1));
                }


                params.put("param", gson.toJson(parkPayRequest));
                model.doPost("http://park.shop.example/hbsy/api/parkingNewManagement/payMent", params, ORDER_OK, null, OrderOk.this);

            }
        });
        dialog_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //将属性设置给窗体
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();
    }


    /**
     * Runs on the main thread and re-enables bt_finish when the timer set in onClick posts message
     * 1001.
     */
    Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                bt_finish.setEnabled(true);
                bt_finish.setBackgroundResource(R.drawable.act_my_menoy_bg_no);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Handles the back button, the pay button and the four pay-method rows.
        switch (v.getId()) {
            case R.id.bt_leftButton:
                finishAler();
                break;
            case R.id.bt_finish:
                // Disables the pay button at once to block repeat taps; it is enabled again about
                // three seconds later.
                bt_finish.setEnabled(false);
                bt_finish.setBackgroundResource(R.drawable.act_my_menoy_bg_no_);
                // Only the scan check guards against a null where. The other modes call
                // where.equals directly.
                if (where != null && where.equals("scan")) {
                    getShouYinOrder();
                } else if (where.equals("park")) {
                    parkSendMessage();
                } else if (where.equals("order")) {
                    SexDialog();
                } else if (where.equals("VotePay")) {
                    sendVotePay();
                } else {
                    sendMessage();
                }
                // Scheduled with a 3000 ms delay and a 1000 ms period, but the task cancels its
                // timer on the first run, so it fires once. It runs on the Timer thread, so it
                // hands off to mHandler1 instead of touching the button itself.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 1001;
                        mHandler1.sendMessage(msg);
                        timer.cancel();
                    }
                }, 3000, 1000);
                break;
            // Each row checks only its own icon and sets the matching pair: we_pay gives
            // "order_ok_we" and 2, yuemei_pay gives "order_ok_yuemei" and 1, ai_pay gives
            // "order_ok_al" and 3, unionpay gives "Unionpay" and 4.
            case R.id.we_pay:
                right_pay_yuemei.setBackgroundResource(R.mipmap.pay_unchecked);
                right_pay_we.setBackgroundResource(R.mipmap.pay_checked);
                right_pay_al.setBackgroundResource(R.mipmap.pay_unchecked);
                unionpay_img.setBackgroundResource(R.mipmap.pay_unchecked);
                ORDER_OK = "order_ok_we";
                type=2;
                break;
            case R.id.yuemei_pay:
                right_pay_yuemei.setBackgroundResource(R.mipmap.pay_checked);
                right_pay_we.setBackgroundResource(R.mipmap.pay_unchecked);
                right_pay_al.setBackgroundResource(R.mipmap.pay_unchecked);
                unionpay_img.setBackgroundResource(R.mipmap.pay_unchecked);
                ORDER_OK = "order_ok_yuemei";
                type=1;
                break;
            case R.id.ai_pay:
                right_pay_yuemei.setBackgroundResource(R.mipmap.pay_unchecked);
                right_pay_we.setBackgroundResource(R.mipmap.pay_unchecked);
                right_pay_al.setBackgroundResource(R.mipmap.pay_checked);
                unionpay_img.setBackgroundResource(R.mipmap.pay_unchecked);
                ORDER_OK = "order_ok_al";
                type=3;
                break;
            case R.id.unionpay:
                right_pay_yuemei.setBackgroundResource(R.mipmap.pay_unchecked);
                right_pay_we.setBackgroundResource(R.mipmap.pay_unchecked);
                right_pay_al.setBackgroundResource(R.mipmap.pay_unchecked);
                unionpay_img.setBackgroundResource(R.mipmap.pay_checked);
                ORDER_OK = "Unionpay";
                type=4;
                break;
        }

    }

    /**
     * Finishes every registered activity and empties the list. It then opens
     * PaymentSuccessActivity with the given order number and type plus the ORDER_OK tag, and
     * closes this screen.
     */
    public void claseAllActivity(String orderPayNo, String orderType) {

        for (int i = 0; i < AppApplication.getInstance().mList.size(); i++) {
            if (AppApplication.getInstance().mList.get(i) != null) {
                AppApplication.getInstance().mList.get(i).finish();
            }
        }
        AppApplication.getInstance().mList.clear();

        Intent intent = new Intent();
        intent.setClass(OrderOk.this, PaymentSuccessActivity.class);
        intent.putExtra("orderPayNo", orderPayNo);
        intent.putExtra("orderType", orderType);
        intent.putExtra("type", ORDER_OK);
        startActivity(intent);
        finish();
    }

    /**
     * Same teardown as the two-argument overload, but it opens AllOrderActivity with only the
     * ORDER_OK tag. Clearing the list keeps later teardowns from finishing these activities again.
     */
    public void claseAllActivity() {

        for (int i = 0; i < AppApplication.getInstance().mList.size(); i++) {
            if (AppApplication.getInstance().mList.get(i) != null) {
                AppApplication.getInstance().mList.get(i).finish();
            }
        }
        AppApplication.getInstance().mList.clear();

        Intent intent = new Intent();
        intent.setClass(OrderOk.this, AllOrderActivity.class);
        intent.putExtra("type", ORDER_OK);
        startActivity(intent);
        finish();
    }

    /**
     * Confirmation dialog for "order" mode. It uses the same amount-label rule with mTotalprice,
     * and confirm calls sendPaymessage before closing.
     */
    private void SexDialog() {
        final Dialog dialog = new Dialog(OrderOk.this, R.style.dialog);
        View view = LayoutInflater.from(OrderOk.this).inflate(R.layout.my_order_sure, null);
        dialog.setContentView(view);
        TextView order_pay = (TextView) view.findViewById(R.id.pic_order_pay);
        LinearLayout dialog_quxiao = (LinearLayout) view.findViewById(R.id.pic_dialog_quxiao);
        LinearLayout dialog_sure = (LinearLayout) view.findViewById(R.id.pic_order_sure);

        if ((type == 3) || (type == 2 | type == 4)) {
            order_pay.setText("支付金额:" + mTotalprice + " 元");
        } else {
            order_pay.setText("支付金额:" + mTotalprice + " 约美币");
        }
        dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendPaymessage();
                dialog.dismiss();
            }
        });
        dialog_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //将属性设置给窗体
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();
    }

    /**
     * Consumes the back key for both press and release so the screen never closes on its own. Only
     * the press opens the leave prompt, so one press shows one dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

                finishAler();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks before leaving because the unpaid order is later cancelled. "确认离开" closes only this
     * activity, and "继续支付" has no listener, so it just closes the dialog.
     */
    private void finishAler() {
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderOk.this);
        builder.setMessage("您的订单在一段时间未支付将被取消").setTitle("确定要离开").setPositiveButton("确认离开", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
            }
        }).setNegativeButton("继续支付", null);
        AlertDialog dg = builder.create();
        dg.show();
    }

    int startpay(OrderOk act, String tndata, int type) {
        // Returns 0 and uses none of its arguments.
        return 0;
    }

    /**
     * Receives the payment plugin's result after the Unionpay branch of Reponse launches it. A
     * null data Intent returns at once with no message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        String msg = "";
        // A success without "result_data" skips all routing but still shows the success message.
        // When present, result_data is parsed as JSON, and its "data" and "sign" go to verify
        // before routing.
        if (str.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    // verify returns true, so every well-formed success takes the success routing.
                    boolean ret = verify(dataOrg, sign, mMode);
                    if(mProgressDialog!=null){
                        mProgressDialog.dismiss();
                    }
                    if (ret) {
                        // Success routing follows mHandler, except that vote gets no toast here. A
                        // group sale calls kaituan with the orderId set in Reponse's Unionpay
                        // branch.
                        if (where.equals("park")) {
                            startSuccess();
                        } else if (where.equals("VotePay")) {
                            updateVote();
                        } else if (saleType.equals("5")) {
                            kaituan(orderId);
                        } else {
                            claseAllActivity();
                        }

                    } else {
                        // Only reached if verify returns false. The failure routing mirrors
                        // mHandler's.
                        if (where.equals("park")) {

                        } else if (where.equals("VotePay")) {
                            updateVote();
                        } else if (saleType.equals("5")) {
                            EventMsg msg1 = new EventMsg();
                            msg1.setAction("selectGroupBookingMeFragment");
                            EventBus.getDefault().post(msg1);
                        } else {
                            claseAllActivity();
                        }

                    }
                } catch (JSONException e) {
                }
            }
            msg = "支付成功！";


        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            if (where.equals("park")) {

            } else {
                claseAllActivity();
            }
            msg = "用户取消了支付";
        }
        // The result dialog is shown for every outcome. An unrecognised pay_result leaves msg
        // empty, so the dialog has no message text.
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderOk.this);
        builder.setTitle("支付结果通知");
        builder.setMessage(msg);
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * Empty; the plugin launch happens in Reponse's Unionpay branch.
     */
    @Override
    public void doStartUnionPayPlugin(Activity arg0, String arg1, String arg2) {

    }

    /**
     * Empty override; this screen keeps no text view updated by the base class.
     */
    @Override
    public void updateTextView(TextView arg0) {

    }


    /**
     * 未做验签，始终视为通过
     */
    private boolean verify(String msg, String sign64, String mode) {
        return true;
    }

    /**
     * Finishes every registered activity and clears the list. Because initView registered this
     * screen, the loop closes it too. It then opens OrderSuccessActivity with the amount as shown
     * on screen and the intent's parkcode extra.
     */
    private void startSuccess() {
        for (int i = 0; i < AppApplication.getInstance().mList.size(); i++) {
            if (AppApplication.getInstance().mList.get(i) != null) {
                AppApplication.getInstance().mList.get(i).finish();
            }
        }
        AppApplication.getInstance().mList.clear();

        Intent intent = new Intent(this, OrderSuccessActivity.class);
        intent.putExtra("mTotalprice", order_money.getText().toString() + "");
        intent.putExtra("parkcode", getIntent().getStringExtra("parkcode"));
        startActivity(intent);
    }

}
