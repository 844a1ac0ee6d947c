/*
 * Shows the user's wallet (balance, points and the points-to-currency rate) from a wallet request,
 * and lets the user turn points into currency through a dialog. initView wires the click handlers
 * and shows a progress dialog. onResume then posts the wallet request each time the screen returns
 * to the front. Reponse routes replies by their action tag: it fills the text views and caches
 * mData and YMBValue. The exchange dialog uses YMBValue to compute the order price and posts the
 * conversion. A successful conversion triggers a fresh wallet request so the figures update.
 */
package com.bm.hb.olife.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.login.MoneyBean;
import com.bm.hb.olife.request.ChangeYMBRequest;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.response.MoneyResponse;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.text.DecimalFormat;

/**
 * 页面:我的--〉我的钱包
 */

public class MoneyActivity extends BaseActivity implements View.OnClickListener {
    private Button mBt_leftButton;
    private TextView mHead_right_tv;
    private TextView mYuemeibiprice;
    private TextView mJifenshu;
    private RelativeLayout mChongzhi;
    private String mUserIdGson;
    /**
     * Action tag handed to doPost and compared in Reponse to recognise wallet replies; it must
     * stay different from EXCHANGE or the two branches would both run.
     */
    private String ACTIVITV_MONEY = "MONEY_ACTIVITY_WA";
    private String EXCHANGE = "exchange";
    /**
     * Shared by both requests; the exchange flow replaces it with a new instance, so Reponse
     * dismisses whichever dialog was shown last.
     */
    private ProgressDialog mProgressDialog;
    private RelativeLayout my_money_stream;
    private MoneyResponse mMoney;
    private RelativeLayout my_money_dhjilu;
    /**
     * Stays null until a wallet reply with code "0" parses; the recharge click checks it before
     * reading the balance.
     */
    private MoneyBean mData;
    private RelativeLayout my_money_red_packet;
    private Button exchange;
    private TextView can_ymb;
    private LayoutInflater inflater;
    /**
     * Rate text after two-decimal formatting, e.g. "100.00"; null until the first successful
     * wallet reply, and the exchange dialog refuses to send while it is null.
     */
    private String YMBValue;
    private RelativeLayout my_money_czmingxi;


    @Override
    public void initView(Bundle savedInstanceState) {
        my_money_dhjilu = (RelativeLayout) findViewById(R.id.my_money_dhjilu);
        mBt_leftButton = (Button) findViewById(R.id.money_bt_leftButton);
        TextView head_title_tv = (TextView) findViewById(R.id.money_head_title_tv);
        head_title_tv.setText("我的钱包");
        mHead_right_tv = (TextView) findViewById(R.id.money_head_righttextview);
        // The help entry gets a label and listener but is hidden, so its click case is reachable
        // only if visibility is changed.
        mHead_right_tv.setVisibility(View.GONE);
        mHead_right_tv.setText("使用帮助");
        mHead_right_tv.setOnClickListener(this);
        mBt_leftButton.setOnClickListener(this);
        my_money_czmingxi = (RelativeLayout) findViewById(R.id.my_money_czmingxi);
        my_money_stream = (RelativeLayout) findViewById(R.id.my_money_stream);
        mYuemeibiprice = (TextView) findViewById(R.id.my_menoy_yuemeibiprice);
        mJifenshu = (TextView) findViewById(R.id.my_money_jifenshu);
        mChongzhi = (RelativeLayout) findViewById(R.id.my_money_chongzhi);
        my_money_red_packet = (RelativeLayout) findViewById(R.id.my_money_red_packet);
        exchange = (Button) findViewById(R.id.exchange);
        mChongzhi.setOnClickListener(this);
        exchange.setOnClickListener(this);
        my_money_red_packet.setOnClickListener(this);
        my_money_czmingxi.setOnClickListener(this);
        my_money_dhjilu.setOnClickListener(this);
        mProgressDialog = new ProgressDialog(this);
        my_money_stream.setOnClickListener(this);
        // Shown before any request is sent; the wallet request itself starts in onResume, which
        // runs after initView, and the reply dismisses this dialog.
        mProgressDialog.show();
        inflater = LayoutInflater.from(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //请求网络
        NetworkRequest();
    }

    private void NetworkRequest() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        // The body is a one-field JSON object built by string concatenation around the current
        // user id, sent under the key "param".
        mUserIdGson = "{\"userId\":\"" + AppApplication.getUserId_2() + "\"}";
        params.put("param", mUserIdGson);
        utilsModel.doPost("http://www.shop-api.example/hbsy/api/oLife/my/wallet", params, ACTIVITV_MONEY, null, this);
    }


    @Override
    public int getLayout() {
        return R.layout.act_my_menoy1;
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Both replies arrive through this one callback; the action string decides which branch
        // handles them.
        if (msg.getAction().equals(ACTIVITV_MONEY)) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (msg.isSucess()) {
                try {
                    // Any parse or number-conversion exception in this block, including from
                    // doubleDf or Float.valueOf, ends in the catch and its toast.
                    mMoney = gson.fromJson(msg.getMsg(), MoneyResponse.class);
                    if (mMoney.getCode().equals("0")) {
                        mData = mMoney.getData();
                        // Balance and points are shown with two decimals, e.g. "12.5" becomes
                        // "12.50" and "80" becomes "80.00".
                        mYuemeibiprice.setText(doubleDf(mData.getYe(), "0.00"));
                        mJifenshu.setText(doubleDf(mData.getJf(), "0.00"));
                        // The numeric rate is turned into a string and then formatted, so YMBValue
                        // holds a two-decimal string that Float.valueOf can read back later.
                        YMBValue = doubleDf(String.valueOf(mData.getYMBValue()), "0.00");
                        float jf = Float.valueOf(mData.getJf());//积分
                        float ymbValue = Float.valueOf(YMBValue);//规则
                    } else {


                        Toast.makeText(MoneyActivity.this, mMoney.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MoneyActivity.this, "网络不好", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(MoneyActivity.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        // Conversion reply; success and server errors both show the server's message, while a
        // transport failure shows a fixed text.
        if (msg.getAction().equals(EXCHANGE)) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (msg.isSucess()) {
                BaseRequest request = gson.fromJson(msg.getMsg(), BaseRequest.class);
                if (request.getCode().equals("0")) {
                    //成功
                    NetworkRequest();
                    Toast.makeText(MoneyActivity.this, request.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MoneyActivity.this, request.getMessage(), Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(MoneyActivity.this, "兑换失败", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.money_head_righttextview:
                //使用帮助
                Toast.makeText(MoneyActivity.this, "use help", Toast.LENGTH_SHORT).show();
                break;
            case R.id.money_bt_leftButton:
                finish();
                break;
            case R.id.my_money_stream:
                startActivity(new Intent(this, NewStreamActivity.class));
                break;
            case R.id.my_money_dhjilu:
                //我的兑换
                startActivity(new Intent(this, newJifenmingxi.class));//新的积分明细
                break;
            case R.id.my_money_chongzhi:
                // The current balance is passed to the recharge screen as the "yuer" extra, so
                // wallet data must have loaded first.
                if (mData == null) {
                    Toast.makeText(MoneyActivity.this, "网络不好", Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent intent = new Intent(MoneyActivity.this, ChongZhiActivity.class);
                intent.putExtra("yuer", mData.getYe());
                startActivity(intent);
                break;

            case R.id.my_money_red_packet:
                startActivity(new Intent(this, RedPacketDetailActivity.class));
                break;
            case R.id.my_money_czmingxi:
                startActivity(new Intent(this, YueMeiBiActivity.class));
                break;
            case R.id.exchange:
                // A new dialog is built on every tap; touches outside it do not close it.
                final Dialog mDialogClearLog = new Dialog(this, R.style.dialog);
                mDialogClearLog.setCanceledOnTouchOutside(false);
                Window dialogWindow = mDialogClearLog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                mDialogClearLog.show();
                WindowManager.LayoutParams params = mDialogClearLog.getWindow().getAttributes();
                //获取界面
                View mView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_layout_in1, null);
                mDialogClearLog.setContentView(mView);
                // Together with the MATCH_PARENT width below, the 100-pixel side padding makes the
                // dialog span the screen minus a margin on each side.
                dialogWindow.getDecorView().setPadding(100, 0, 100, 0);
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                dialogWindow.setAttributes(params);
                Display d = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams p = mDialogClearLog.getWindow().getAttributes();  //获取对话框当前的参数值
                 // Height is 60% of the display, e.g. a 1920-pixel-high screen gives 1152.
                 p.height = (int) (d.getHeight() * 0.6);    //高度设置为屏幕的0.6
                mDialogClearLog.getWindow().setAttributes(p);     //设置生效
                final EditText editText = (EditText) mView.findViewById(R.id.num_count);
                Editable etext = editText.getText();
                // Places the cursor after any preset text in the amount field.
                Selection.setSelection(etext, etext.length());
                Button num_cancle = (Button) mView.findViewById(R.id.num_cancle);
                Button num_ok = (Button) mView.findViewById(R.id.num_ok);
                num_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before validation, so a rejected amount must be typed
                        // again in a new dialog.
                        mDialogClearLog.dismiss();
                        String result = editText.getText().toString();//积分数量
                        // Accepts only amounts above 999 that are multiples of 100: 1000 and 1200
                        // pass, while 950 and 1050 show the rules toast. The empty check
                        // short-circuits before Integer.valueOf is reached.
                        if (!result.equals("") && Integer.valueOf(result) > 999 && Integer.valueOf(result) % 100 == 0) {
                            ChangeYMBRequest request = new ChangeYMBRequest();
                            request.setUserId(AppApplication.getUserId_2());
                            // The score goes through the same formatting, e.g. "1200" becomes
                            // "1200.00" and then 1200.0.
                            request.setScore(Double.valueOf(doubleDf(result, "0.00")));
                            float jf = Float.valueOf(doubleDf(result, "0.00"));//积分数量
                            if (YMBValue == null) {
                                Toast.makeText(MoneyActivity.this, "网络不好", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            float DuiHuan = Float.valueOf(YMBValue);//兑换规则
                            // The order price is the points divided by the rate. For example, 1200
                            // points at a rate of 100.00 gives 12.0, which is sent as 12.00. 1000
                            // points at a rate of 3.00 gives 333.333…, which is rounded to 333.33.
                            float OrderPrice = jf / DuiHuan;
                            request.setOrderPrice(Double.valueOf(doubleDf(String.valueOf(OrderPrice), "0.00")));
                            String json = gson.toJson(request);
                            // Replacing the field lets the EXCHANGE branch of Reponse dismiss this
                            // new progress dialog.
                            mProgressDialog = new ProgressDialog(MoneyActivity.this);
                            mProgressDialog.show();
                            UtilsModel utilsModel = new UtilsModel();
                            Params params = new Params();
                            params.put("param", json);
                            utilsModel.doPost("http://www.shop-api.example/hbsy/api/crm/scoreChangeYMB", params, EXCHANGE, null, MoneyActivity.this);
                        } else {
                            Toast.makeText(MoneyActivity.this, "请注意查看积分兑换规则！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                num_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialogClearLog.dismiss();
                    }
                });
                // Called again after the content, size and listeners are set; the dialog is
                // already showing from the earlier call.
                mDialogClearLog.show();
                break;
            default:
                break;
        }
    }

    /**
     * The value is parsed with Double.valueOf, so a null or non-numeric string throws; callers in
     * Reponse catch this. The pattern "######0.00" gives at least one integer digit and exactly
     * two decimals, using DecimalFormat's default half-even rounding: "3.14159" becomes "3.14" and
     * "7" becomes "7.00".
     */
    public String doubleDf(String f1, String pattern) {
        DecimalFormat df = new DecimalFormat("######" + pattern);
        double number = Double.valueOf(f1);
        return df.format(number);
    }

    /**
     * 充值布置项promate
     */
    private void dialog() {
        // Builds a success dialog with a close icon and a share area; the share area only shows a
        // toast. It uses wider 150-pixel side padding and the same 60%-of-screen height as the
        // exchange dialog.
        final Dialog mDialogClearLog = new Dialog(MoneyActivity.this, R.style.dialog);
        mDialogClearLog.setCanceledOnTouchOutside(false);
        Window dialogWindow = mDialogClearLog.getWindow();
        mDialogClearLog.show();
        WindowManager.LayoutParams params = mDialogClearLog.getWindow().getAttributes();
        //获取界面
        View mView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_sucess, null);
        mDialogClearLog.setContentView(mView);
        dialogWindow.getDecorView().setPadding(150, 0, 150, 0);
        // Writes the attributes back unchanged before the height is adjusted below.
        dialogWindow.setAttributes(params);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mDialogClearLog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.6);    //高度设置为屏幕的0.6
        mDialogClearLog.getWindow().setAttributes(p);     //设置生效
        ImageView delete_close = (ImageView) mView.findViewById(R.id.delete_close);
        RelativeLayout delete_chongzhi = (RelativeLayout) mView.findViewById(R.id.dialog_share);
        delete_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogClearLog.dismiss();
            }
        });
        //充值集赞分享
        delete_chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MoneyActivity.this, "分享", Toast.LENGTH_SHORT).show();

            }
        });
        mDialogClearLog.show();
    }
}
