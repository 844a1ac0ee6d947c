/*
 * Shows a confirmed clothing order, parsed from the intent's "orderData" JSON, lets the user
 * choose one of four payment types, and after a bottom confirmation dialog posts the whole order
 * back with the chosen pay type. The reply returns through Reponse under the action string held in
 * ORDER_OK, which onClick rewrites on each payment-row tap, so the selection decides both the
 * request tag and how the reply is handled. Depending on that reply, payment finishes in place or
 * is handed to a payment SDK whose result comes back through mHandler (for "order_ok_al_clothse")
 * or onActivityResult (UnionPay). When the optional "response" extra has sale type "5", a
 * successful payment calls kaituan to join a group; other orders end in claseAllActivity, which
 * opens AllOrderActivity.
 */
package com.bm.hb.olife.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.common.utils.ToastUtil;
import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.AuthResult;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.Good;
import com.bm.hb.olife.bean.ParticiPategroupEntity;
import com.bm.hb.olife.bean.ShoppingCart;
import com.bm.hb.olife.bean.UnionPayEntity;
import com.bm.hb.olife.bean.YuemeiOkClothse;
import com.bm.hb.olife.response.ClothseOrderResponse;
import com.bm.hb.olife.response.ClothsePayResponse;
import com.bm.hb.olife.response.PayResponse;
import com.bm.hb.olife.response.WechatResponse;
import com.bm.hb.olife.utils.PayUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.unionpay.UPPayAssistEx;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderOkForClothse extends BaseActivity implements View.OnClickListener {
    private TextView order_money, order_detail, order_name;
    private Button bt_finish;
    private Button mBt_leftButton;
    private TextView mTv_text;
    private RelativeLayout ai_pay, we_pay, yuemei_pay, unionpay;
    /**
     * ORDER_OK is deliberately not final: it is both the tag passed to doPost and the action
     * Reponse matches. Its initial value matches the default type 1 and the checked row set in
     * initView. PARTICIPATEGROUP tags the group-join request sent by kaituan.
     */
    private String ORDER_OK = "order_ok_yuemei_clothse", PARTICIPATEGROUP = "participateGroup";
    private ImageView right_pay_we, right_pay_al, right_pay_yuemei, unionpay_img;

    /**
     * Fed to PayUtils.getPayType before sending and used by sendMessage to pick the amount label;
     * onClick changes it together with ORDER_OK so the two stay matched.
     */
    private int type = 1;//1悦美币支付，2微信支付，3支付宝支付，4银联支付
    /**
     * Must be non-null when the confirm button is pressed, because sendMessage calls equals on it;
     * "cart" selects the cart pay endpoint and any other value selects the goods endpoint.
     */
    private String where;
    private ProgressDialog mProgressDialog;
    /**
     * Parsed once in initView and later serialized whole as the request body, so changes made to
     * it, such as the pay type, are what the server receives.
     */
    private ClothsePayResponse orderOk;
    /**
     * Null when the "response" extra is absent or fails to parse; every sale-type check tests for
     * null first and treats that case as a non-group order.
     */
    private ClothseOrderResponse response;

    private final String mMode = "00";  // 打开银联控件 输入参数

    /**
     * Passed to PayUtils.Alpay; handleMessage expects msg.obj to be a Map<String, String> result
     * and dismisses the progress dialog that the "order_ok_al_clothse" branch of Reponse left
     * open.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
            // 判断resultStatus 为“9000”则代表支付成功
            if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultStatus(), "9000")) {
            //支付成功
                /**
                 * 开团
                 */
                if ((response != null) && (response.getData().getSaleType().equals("5"))) {
                    // Group sale: joins the group using orderOk's order pay number; the success
                    // toast is shown after either branch.
                    kaituan(orderOk.getData().getOrderPayNo());
                } else {
                    claseAllActivity();
                }
                Toast.makeText(OrderOkForClothse.this, "支付成功", Toast.LENGTH_SHORT).show();
            } else {
                // 判断resultStatus 为非“9000”则代表可能支付失败
                //支付失败
                Toast.makeText(OrderOkForClothse.this, "支付失败", Toast.LENGTH_SHORT).show();
                // On failure, group orders post "selectGroupBookingMeFragment" on EventBus instead
                // of leaving, while other orders still go to the order list.
                if ((response != null) && (response.getData().getSaleType().equals("5"))) {
                    EventMsg msg1 = new EventMsg();
                    msg1.setAction("selectGroupBookingMeFragment");
                    EventBus.getDefault().post(msg1);
                } else {
                    claseAllActivity();
                }
            }
        }
    };
    /**
     * Receives the prepay id from a successful "order_ok_we_clothse" reply.
     */
    private String orderId = "";

    @Override
    public int getLayout() {
        return R.layout.order_ok;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registers this screen in the app's activity list so claseAllActivity and a successful
        // group join can finish it along with the other order screens.
        AppApplication.getInstance().addActivity(this);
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
        // This initial check state matches type 1 and the initial ORDER_OK; unionpay_img keeps its
        // layout background until a row is tapped.
        right_pay_yuemei.setBackgroundResource(R.mipmap.pay_checked);
        right_pay_we.setBackgroundResource(R.mipmap.pay_unchecked);
        right_pay_al.setBackgroundResource(R.mipmap.pay_unchecked);
        mBt_leftButton.setVisibility(View.VISIBLE);
        unionpay = (RelativeLayout) findViewById(R.id.unionpay);
        unionpay_img = (ImageView) findViewById(R.id.unionpay_img);
        mBt_leftButton.setOnClickListener(this);
        we_pay.setOnClickListener(this);
        yuemei_pay.setOnClickListener(this);
        ai_pay.setOnClickListener(this);
        bt_finish.setOnClickListener(this);
        unionpay.setOnClickListener(this);
        // The "orderData" extra is required: its data immediately fills the three text views, with
        // the order content shown in both the detail and name fields.
        orderOk = gson.fromJson(getIntent().getStringExtra("orderData"), ClothsePayResponse.class);
        order_money.setText(orderOk.getData().getPayPrice());
        order_detail.setText(orderOk.getData().getOrderContent());
        order_name.setText(orderOk.getData().getOrderContent());
        String msg = getIntent().getStringExtra("response");
        // Parse errors are only printed, leaving response null.
        try {
            response = gson.fromJson(msg, ClothseOrderResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //开团
    private void kaituan(String orderId) {
        UtilsModel mode = new UtilsModel();
        Params params = new Params();
        // Uses the first goods item of the first cart entry for groupId and that entry's teamId,
        // so the cart must have at least one entry holding at least one goods item; the reply is
        // handled in Reponse under PARTICIPATEGROUP.
        params.put("groupId", response.getData().getShoppingCart().get(0).getGoods().get(0).getGroupId());
        params.put("userId", AppApplication.getUserId_2());
        params.put("teamId", response.getData().getShoppingCart().get(0).getTeamId());
        params.put("orderId", orderId);
        mode.doPost("http://www.shop.example/hbsy/api/oLife/groupBooking/participateGroup", params, PARTICIPATEGROUP, null, OrderOkForClothse.this);
    }


    @Override
    public void Reponse(EventMsg event) {
        // Each action is tested in its own if, so one event runs at most the block whose tag
        // matches it.
        if (event.getAction().equals("order_ok_yuemei_clothse")) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (event.isSucess()) {
                YuemeiOkClothse data = gson.fromJson(event.getMsg(), YuemeiOkClothse.class);
                // Code "0" is success and "1" shows the server message; any other code only
                // dismisses the progress dialog.
                if (data.getCode().equals("0")) {
                    if ((response != null) && (response.getData().getSaleType().equals("5"))) {
                        // This path joins using the order id from the reply, while the other paths
                        // use orderOk's order pay number.
                        kaituan(data.getData().getOrderId());
                    } else {
                        claseAllActivity();
                        Toast.makeText(OrderOkForClothse.this, "支付成功", Toast.LENGTH_SHORT).show();
                    }

                } else if (data.getCode().equals("1")) {
                    Toast.makeText(OrderOkForClothse.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(OrderOkForClothse.this, event.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        if (event.getAction().equals(PARTICIPATEGROUP)) {
            try {
                ParticiPategroupEntity entity = gson.fromJson(event.getMsg(), ParticiPategroupEntity.class);
                // On code "0" every tracked activity is finished, but mList is not cleared and no
                // order list is opened; any exception, including a parse failure, is swallowed and
                // the screen stays.
                if (entity.getCode().equals("0")) {
                    ToastUtil.showToast(OrderOkForClothse.this, entity.getMessage());
                    for (int i = 0; i < AppApplication.getInstance().mList.size(); i++) {
                        if (AppApplication.getInstance().mList.get(i) != null) {
                            AppApplication.getInstance().mList.get(i).finish();
                        }
                    }
                }
            } catch (Exception e) {
            }

        }
        if (event.getAction().equals("order_ok_we_clothse")) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (event.isSucess()) {
                WechatResponse data = gson.fromJson(event.getMsg(), WechatResponse.class);
                if (data.getCode().equals("0")) {
                    // The payment result is not delivered back to this method, so the values below
                    // are stored with Utils.saveMsg under the keys shown; they are saved whenever
                    // the request itself succeeded, even when the code is not "0".
                    PayUtils.WechatPay(OrderOkForClothse.this, data);
                    orderId=data.getData().getPrepayid();
                } else {
                    Toast.makeText(OrderOkForClothse.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
                if ((response != null) && (response.getData().getSaleType().equals("5"))) {
                    Utils.saveMsg(OrderOkForClothse.this, "weixin", "weixinkaituan");
                    Utils.saveMsg(OrderOkForClothse.this, "groupId", response.getData().getShoppingCart().get(0).getGoods().get(0).getGroupId());
                    Utils.saveMsg(OrderOkForClothse.this, "teamId", response.getData().getShoppingCart().get(0).getTeamId());
                    Utils.saveMsg(OrderOkForClothse.this, "orderId", orderOk.getData().getOrderPayNo());
                } else {
                    Utils.saveMsg(OrderOkForClothse.this, "weixin", "activity");
                }
            } else {
                Toast.makeText(OrderOkForClothse.this, event.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        if (event.getAction().equals("order_ok_al_clothse")) {
            if (event.isSucess()) {
                PayResponse data = gson.fromJson(event.getMsg(), PayResponse.class);
                if (data.getCode().equals("0")) {
                    // The progress dialog stays open here; mHandler dismisses it once the result
                    // message arrives.
                    PayUtils.Alpay(OrderOkForClothse.this, data.getData(), mHandler);
                } else {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(OrderOkForClothse.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(OrderOkForClothse.this, event.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        if (event.getAction().equals("Unionpays")) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (event.isSucess()) {
                try {
                    UnionPayEntity entity = gson.fromJson(event.getMsg(), UnionPayEntity.class);
                    // Starts the UnionPay control with the transaction number from the reply and
                    // mMode; its result arrives in onActivityResult. Parse or launch errors show
                    // the failure toast.
                    UPPayAssistEx.startPay(this, null, null, entity.getData().getTn(), mMode);
                } catch (Exception exception) {
                    Toast.makeText(OrderOkForClothse.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }
        }
    }

    public void sendMessage() {
        // Only the confirm button sends the request; cancel just closes the dialog.
        final Dialog dialog = new Dialog(OrderOkForClothse.this, R.style.dialog);
        View view = LayoutInflater.from(OrderOkForClothse.this).inflate(R.layout.my_order_sure, null);
        dialog.setContentView(view);
        TextView dialogPayMoney = (TextView) view.findViewById(R.id.pic_order_pay);
        LinearLayout dialogCancle = (LinearLayout) view.findViewById(R.id.pic_dialog_quxiao);
        LinearLayout dialogIsPay = (LinearLayout) view.findViewById(R.id.pic_order_sure);
        // Types 2, 3 and 4 show the amount in yuan and type 1 shows it in coins; the
        // non-short-circuit | gives the same result as || here.
        if ((type == 3) | (type == 2) | (type == 4)) {
            dialogPayMoney.setText("支付金额:" + orderOk.getData().getPayPrice() + " 元");
        } else {
            dialogPayMoney.setText("支付金额:" + orderOk.getData().getPayPrice() + " 约美币");
        }
        dialogIsPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mProgressDialog = new ProgressDialog(OrderOkForClothse.this);
                mProgressDialog.show();
                UtilsModel mode = new UtilsModel();
                Params params = new Params();
                // The tag ORDER_OK is read when confirm is tapped, so the request is tagged for
                // whichever payment row was selected at that moment.
                orderOk.getData().setPayType(PayUtils.getPayType(type));
                params.put("param", gson.toJson(orderOk));
                if (where.equals("cart")) {
                    mode.doPost("http://www.shop.example/hbsy/api/oLife/my/orderCart/goPay", params, ORDER_OK, null, OrderOkForClothse.this);
                } else {
                    mode.doPost("http://www.shop.example/hbsy/api/oLife/my/order/goods", params, ORDER_OK, null, OrderOkForClothse.this);
                }
            }

        });
        dialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // dialog显示在底部
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); // 宽度持平
        dialog.show();
    }

    int startpay(OrderOk data, String tn, int serverType) {
        return 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Every payment row resets all four check images and sets ORDER_OK and type together,
            // keeping the visible choice, the reply handler and the pay type consistent.
            case R.id.bt_leftButton:
                finishAler();
                break;
            case R.id.we_pay:
                right_pay_yuemei.setBackgroundResource(R.mipmap.pay_unchecked);
                right_pay_we.setBackgroundResource(R.mipmap.pay_checked);
                right_pay_al.setBackgroundResource(R.mipmap.pay_unchecked);
                unionpay_img.setBackgroundResource(R.mipmap.pay_unchecked);
                ORDER_OK = "order_ok_we_clothse";
                type = 2;
                break;
            case R.id.ai_pay:
                right_pay_yuemei.setBackgroundResource(R.mipmap.pay_unchecked);
                right_pay_we.setBackgroundResource(R.mipmap.pay_unchecked);
                right_pay_al.setBackgroundResource(R.mipmap.pay_checked);
                unionpay_img.setBackgroundResource(R.mipmap.pay_unchecked);
                ORDER_OK = "order_ok_al_clothse";
                type = 3;
                break;
            case R.id.bt_finish:
                sendMessage();
                break;
            case R.id.unionpay:
                right_pay_yuemei.setBackgroundResource(R.mipmap.pay_unchecked);
                right_pay_we.setBackgroundResource(R.mipmap.pay_unchecked);
                right_pay_al.setBackgroundResource(R.mipmap.pay_unchecked);
                unionpay_img.setBackgroundResource(R.mipmap.pay_checked);
                ORDER_OK = "Unionpays";
                type = 4;
                break;
            case R.id.yuemei_pay:
                right_pay_yuemei.setBackgroundResource(R.mipmap.pay_checked);
                right_pay_we.setBackgroundResource(R.mipmap.pay_unchecked);
                right_pay_al.setBackgroundResource(R.mipmap.pay_unchecked);
                unionpay_img.setBackgroundResource(R.mipmap.pay_unchecked);
                ORDER_OK = "order_ok_yuemei_clothse";
                type = 1;
                break;
        }
    }

    /**
     * Confirming finishes only this activity; "继续支付" just closes the alert.
     */
    private void finishAler() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您的订单在一段时间未支付将被取消")
                .setTitle("确定要离开")
                .setPositiveButton("确认离开", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("继续支付", null);
        builder.create().show();
    }


    public void claseAllActivity() {
        // Finishes each non-null tracked activity, including this one, then clears the list so
        // finished screens are not finished again. startActivity still works afterwards because
        // finish does not destroy the activity at once.
        for (int i = 0; i < AppApplication.getInstance().mList.size(); i++) {
            if (AppApplication.getInstance().mList.get(i) != null) {
                AppApplication.getInstance().mList.get(i).finish();
            }
        }
        AppApplication.getInstance().mList.clear();
        Intent intent = new Intent();
        intent.setClass(OrderOkForClothse.this, AllOrderActivity.class);
        startActivity(intent);
    }

    /**
     * 银联支付的部分功能
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a result intent no dialog is shown.
        if (data == null) {
            return;
        }
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        String title = "";
        if (str.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    // 验签证书同后台验签证书
                    // 此处的verify，商户需送去商户后台做验签
                    boolean ret = verify(dataOrg, sign, mMode);
                    // On a verified success group orders join; otherwise group orders post the
                    // event, while non-group orders are handled after this block for every result.
                    if (ret) {
                        if ((response != null) && (response.getData().getSaleType().equals("5"))) {
                            kaituan(orderOk.getData().getOrderPayNo());
                        } else {
                            // 订单列表在下方统一打开
                        }
                    } else if ((response != null) && (response.getData().getSaleType().equals("5"))) {
                        EventMsg msg1 = new EventMsg();
                        msg1.setAction("selectGroupBookingMeFragment");
                        EventBus.getDefault().post(msg1);
                    } else {
                        // 订单列表在下方统一打开
                    }
                } catch (JSONException e) {
                }

            }
            title = "支付成功！";
        } else if (str.equalsIgnoreCase("fail")) {
            title = "支付失败！";

        } else if (str.equalsIgnoreCase("cancel")) {
            title = "用户取消了支付";
        }
        try {
            // Example: a group order paid successfully both calls kaituan above and posts this
            // event. Exceptions are swallowed so the result dialog is still shown.
            if ((response != null) && (response.getData().getSaleType().equals("5"))) {
                EventMsg msg = new EventMsg();
                msg.setAction("selectGroupBookingMeFragment");
                EventBus.getDefault().post(msg);
            } else {
                claseAllActivity();
            }
        } catch (Exception e) {


        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付结果通知");
        builder.setMessage(title);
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
     * Takes the signed data, the signature and mMode from onActivityResult; its result picks
     * between the group-join and event branches there.
     */
    private boolean verify(String dataOrg, String sign, String mode) {
        return true;
    }
}
