/*
 * Shows the screen after a parking payment succeeds, filling the plate and total from intent
 * extras and then requesting a random coupon. Replies come back into Reponse and are told apart by
 * the action tag passed to doPost. When a coupon reply succeeds, the coupon row appears and
 * tapping success_get opens ActivityShow on the coupon link with the user id added, then closes
 * this screen. Replies tagged GETPARKPUSHCOUPON grey out success_get and disable it. Both
 * title-bar buttons just finish the activity.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.response.RandomCouponEntity;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;

public class OrderSuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView order_success_price,accomplish,success_get,success_price,money_head_title_tv,youhuiquan_name,textView16;
    private RelativeLayout youhuiquan_Lin;
    /**
     * Action tags: each request is posted with one of these strings, and Reponse compares
     * msg.getAction() against them to pick the branch.
     */
    private String GETPARKPUSHCOUPON="getParkPushCoupon", GETRANDOMCOUPON="getRandomCoupon", id="";
    private String parkcode;
    private Button money_bt_leftButton;
    @Override
    public void onClick(View v) {
        // Only the title-bar buttons are routed here. success_get gets its own listener in Reponse
        // once a coupon reply arrives.
        switch (v.getId()) {

            case R.id.bt_right_text:
                finish();
                break;
            case R.id.money_bt_leftButton:
                finish();
                break;

        }
    }
    /**
     * Looks up the views and wires the two close buttons. initData has to run last because it
     * writes into the TextViews looked up here.
     */
    @Override
    public void initView(Bundle bundle) {
        order_success_price = (TextView) findViewById(R.id.order_success_price);
        accomplish = (TextView) findViewById(R.id.bt_right_text);
        success_get = (TextView) findViewById(R.id.success_get);
        success_price = (TextView) findViewById(R.id.success_price);
        money_bt_leftButton = (Button) findViewById(R.id.money_bt_leftButton);
        money_head_title_tv = (TextView) findViewById(R.id.money_head_title_tv);


        youhuiquan_name = (TextView) findViewById(R.id.youhuiquan_name);
        youhuiquan_Lin = (RelativeLayout) findViewById(R.id.youhuiquan_Lin);
        textView16 = (TextView) findViewById(R.id.textView16);
        money_bt_leftButton.setOnClickListener(this);
        accomplish.setOnClickListener(this);
        initData();

    }

    private void initData() {
        // The plate comes from the "parkcode" extra. If that extra is missing, string
        // concatenation shows the label followed by "null".
        order_success_price.setText("车牌号:"+getIntent().getStringExtra("parkcode"));
        success_price.setText(getIntent().getStringExtra("mTotalprice"));

        money_head_title_tv.setText("支付成功");

        UtilsModel model = new UtilsModel();
        Params params = new Params();
        // The request carries a fixed id value rather than the plate or the user. Its reply is
        // tagged GETRANDOMCOUPON.
        params.put("id", "park0d28f6ff4cf2b7be98e6f3cf4a69");
        model.doPost("http://park.app.example/hbsy/api/couponNew/getRandomCoupon", params, GETRANDOMCOUPON, null, this);
    }


    @Override
    public void Reponse(EventMsg msg) {
        // On success, shows the server message and then greys out and disables success_get so it
        // cannot be tapped again. A failed reply does nothing, and parse errors are only printed.
        if (msg.getAction().equals(GETPARKPUSHCOUPON)) {
            try {
                if (msg.isSucess()) {
                    BaseRequest parkPushCouponResponse = gson.fromJson(msg.getMsg(), BaseRequest.class);
                    ToastUtil.show(this, parkPushCouponResponse.getMessage(), 1);
                    success_get.setBackgroundResource(R.drawable.success_no_get_shape);
                    success_get.setTextColor(getResources().getColor(R.color.grey_color2));
                    success_get.setEnabled(false);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (msg.getAction().equals(GETRANDOMCOUPON)) {
            try {
                if (msg.isSucess()) {
                    // The row is made visible before parsing. If parsing or getData() throws, the
                    // catch below hides it again.
                    youhuiquan_Lin.setVisibility(View.VISIBLE);
                    RandomCouponEntity parkPushCouponResponse = gson.fromJson(msg.getMsg(), RandomCouponEntity.class);

                    youhuiquan_name.setText(parkPushCouponResponse.getData().getCouponName());
                    // The click handler is installed only after a successful coupon reply, so
                    // until then this class gives success_get no action.
                    success_get.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(OrderSuccessActivity.this, ActivityShow.class);
                            // The user id is joined with "&", so the link's own query string is
                            // extended. For example, a link ending in "?a=1" becomes
                            // "?a=1&userId=<id>".
                            intent.putExtra(
                                    "URL",
                                    parkPushCouponResponse.getData().getLinkUrl()+"&userId="+AppApplication.getInstance().getUserId_2());
                            startActivity(intent);
                            // Finishing after the launch means Back from the coupon page skips
                            // this screen.
                            finish();
                        }
                    });
                }else {
                    youhuiquan_Lin.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while handling the coupon reply, including a null data object,
                // leaves the coupon row hidden.
                youhuiquan_Lin.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_order_success;
    }

}
