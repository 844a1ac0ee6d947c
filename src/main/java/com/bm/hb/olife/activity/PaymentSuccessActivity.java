/*
 * Shows a payment result screen: a loading indicator, a label naming the payment method from the
 * "type" extra, and an order status query. A reply with code "0" switches the indicator to success
 * and, through the handler, starts a timer that after 2 seconds opens the order list and finishes.
 * Any other code sends the query again at once. Separately, timer1 switches the indicator to
 * success after 10 seconds whatever the server says. The Done button opens the same order list
 * immediately.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.selectOrderStatusByPayNo;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.CustomStatusView;
import com.fir.mybase.http.Params;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 支付结果
 */

public class PaymentSuccessActivity extends BaseActivity {
    private CustomStatusView progress;
    private TextView bt_right_text;
    private String type;
    private TextView payment_type;
    /**
     * Action tag shared by sendPaymessage and Reponse.
     */
    private String SELECTORDERSTATUSBYPAYNO="selectOrderStatusByPayNo";
    @Override
    public void initView(Bundle savedInstanceState) {
        bindExit();
        setHeadName("支付结果");
        // 页面刷新
        progress = (CustomStatusView) findViewById(R.id.as_status);
        progress.loadLoading();
        payment_type = (TextView)findViewById(R.id.payment_type);
        bt_right_text = (TextView)findViewById(R.id.bt_right_text);
        bt_right_text.setText("完成");
        bt_right_text.setVisibility(View.VISIBLE);
        // The "type" extra must be present, since equals is called on it; a value matching none of
        // the four branches leaves the label as the layout has it.
        type = getIntent().getStringExtra("type");
        if (type.equals("order_ok_we")){
            payment_type.setText("微信支付");
        }else
        if (type.equals("order_ok_al")){
            payment_type.setText("支付宝支付");
        }else
        if (type.equals("order_ok_yuemei")){
            payment_type.setText("约美支付");
        }else
        if (type.equals("Unionpay")){
            payment_type.setText("云闪付");
        }

        // The first status query is sent as soon as the screen opens.
        sendPaymessage();
        // First run after 10000 ms; task1 cancels timer1 on that run, so it fires once.
        timer1.schedule(task1, 10000, 10000);
        bt_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same navigation as task, taken at once when the user taps Done.
                Intent intent = new Intent();
                intent.setClass(PaymentSuccessActivity.this, AllOrderActivity.class);
                intent.putExtra("where", "food");
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void Reponse(EventMsg response) {
        if (response.getAction().equals(SELECTORDERSTATUSBYPAYNO)) {
            // Parsed with no guard, and getCode is compared against "0" to decide success.
            selectOrderStatusByPayNo entity = gson.fromJson(response.getMsg(), selectOrderStatusByPayNo.class);
            if (entity.getCode().equals("0")){
                progress.loadSuccess();
                // Success is routed through the handler, which then starts the delayed navigation
                // timer.
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }else {
                // Any non-"0" code immediately sends another query, so polling repeats with no
                // delay until "0" comes back.
                sendPaymessage();
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_payment_success;
    }


    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            if (msg.what == 1){
                // First run after 2000 ms; the task cancels the timer on that run, so the 10000 ms
                // period never repeats.
                timer.schedule(task, 2000, 10000);
            }
        }
    };
    /**
     * timer drives the navigation after a confirmed payment; timer1 drives the 10-second success
     * fallback.
     */
    Timer timer = new Timer();
    Timer timer1 = new Timer();

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // TimerTask runs on the timer's own thread, so view changes and startActivity are
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(PaymentSuccessActivity.this, AllOrderActivity.class);
                    intent.putExtra("where", "food");
                    startActivity(intent);
                    finish();
                    timer.cancel();
                }
            });
        }
    };
    TimerTask task1 = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progress.loadSuccess();
                    timer1.cancel();
                }
            });
        }
    };
    //查询支付状态
    public void sendPaymessage(){
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        // Both query values come straight from the intent extras "orderPayNo" and "orderType".
        params.put("orderPayNo",getIntent().getStringExtra("orderPayNo"));
        params.put("orderType",getIntent().getStringExtra("orderType"));
        utilsModel.doPost("http://www.shop.example/hbsy/api/apiordercontroller/selectOrderStatusByPayNo", params, SELECTORDERSTATUSBYPAYNO, null, this);
    }
}
