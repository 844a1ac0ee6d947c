/*
 * Confirms a parking payment. It shows the phone, plate, parking time and fee from intent extras,
 * parses the parkDetail JSON extra and asks the server for discount info. The discount reply fills
 * the discount and settlement prices and the mark text, and sets the coupon hint. Picking a coupon
 * goes through GetCouponForPark under request code 1003, then re-requests the discount with the
 * chosen coupon. bt_finish posts the order using the settlement price held in price_stop. A reply
 * with code "0" opens OrderOk with that price written into the order detail.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.ParkOrderMarkInfoAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.DiscountInfoDataEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.ParkDetail;
import com.bm.hb.olife.response.ParkForOrderPrice;
import com.bm.hb.olife.response.ParkOrderPrceDetail;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.text.DecimalFormat;

public class ParkOrder extends BaseActivity {

    /**
     * Action tags passed to doPost and matched in Reponse: one for the order reply, one for the
     * discount reply.
     */
    private String PARK_ORDER_MESSAGE = "park_order_message";
    private String GETDISCOUNTINFODATA = "getDiscountInfoData";
    /**
     * Read from the "phoneNum" extra in initView and sent again as "phone" when the order is
     * placed.
     */
    private String phoneNum = "";


    private TextView activity_order_phone_tv;
    private TextView activity_order_park_code_tv;
    private TextView activity_order_stop_time_tv;
    private TextView activity_order_park_money;
    private TextView activity_order_park_coupon;

    private TextView activity_order_park_h1;
    private TextView activity_order_park_y_money;
    private TextView activity_order_park_j_money;

    private Button bt_finish;

    /**
     * Parsed from the "parkDetail" extra. If parsing fails it stays null, and the
     * initDiscountInfoData call at the end of initView would then throw a NullPointerException at
     * getParkID.
     */
    private ParkDetail parkDetail;

    private ProgressDialog mProgressDialog;
    /**
     * Starts as an empty entity and is replaced by each discount reply or reset after a parse
     * failure. sendMessageForPark and the order reply both read getData().getSettlementPrice()
     * from it.
     */
    private DiscountInfoDataEntity price_stop = new DiscountInfoDataEntity();
    /**
     * Null until a coupon is returned from GetCouponForPark. It is always sent as couponId in the
     * discount request, but the order includes it only when non-empty.
     */
    private String conpouId;
    private String conpouName;
    private String[] strArray;

    private RecyclerView activity_order_park_h;
    private ParkOrderMarkInfoAdapter parkOrderMarkInfoAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        AppApplication.getInstance().addActivity(this);


        bt_finish = (Button) findViewById(R.id.bt_finish);

        activity_order_phone_tv = (TextView) findViewById(R.id.activity_order_phone_tv);
        activity_order_park_code_tv = (TextView) findViewById(R.id.activity_order_park_code_tv);
        activity_order_stop_time_tv = (TextView) findViewById(R.id.activity_order_stop_time_tv);
        activity_order_park_money = (TextView) findViewById(R.id.activity_order_park_money);
        activity_order_park_coupon = (TextView) findViewById(R.id.activity_order_park_coupon);

        TextView head_title_tv = (TextView) findViewById(R.id.head_title_tv);

        activity_order_park_h = (RecyclerView) findViewById(R.id.activity_order_park_h);

        activity_order_park_h1 = (TextView) findViewById(R.id.activity_order_park_h1);
        activity_order_park_y_money = (TextView) findViewById(R.id.activity_order_park_y_money);
        activity_order_park_j_money = (TextView) findViewById(R.id.activity_order_park_j_money);

        head_title_tv.setText("停车缴费");
        Button bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessageForPark();
            }
        });


        Intent intent = getIntent();
        phoneNum = intent.getStringExtra("phoneNum");
        activity_order_phone_tv.setText(phoneNum);

        activity_order_park_code_tv.setText(intent.getStringExtra("carCode"));
        activity_order_stop_time_tv.setText(intent.getStringExtra("carTime"));
        // A missing "carMoney" extra shows as "null元".
        activity_order_park_money.setText(intent.getStringExtra("carMoney") + "元");
        try {
            parkDetail = gson.fromJson(intent.getStringExtra("parkDetail"), ParkDetail.class);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logged-in users get the coupon picker under request code 1003 with where=my_park_time.
        // Others are sent to login without a result, so they come back with no coupon chosen.
        activity_order_park_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppApplication.isLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(ParkOrder.this, GetCouponForPark.class);
                    intent.putExtra("where", "my_park_time");
                    startActivityForResult(intent, 1003);
                } else {
                    startActivity(new Intent(ParkOrder.this, LoginActivity.class));
                }
            }
        });
        // The first discount request goes out with conpouId still null.
        initDiscountInfoData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1003 with a returned intent is handled, and resultCode is not checked.
        // The chosen coupon name replaces the hint, and the discount is fetched again with the new
        // id.
        if (requestCode == 1003 && data != null) {
            conpouId = data.getStringExtra("conpouId");
            conpouName = data.getStringExtra("conpouName");
            activity_order_park_coupon.setText(conpouName);
            initDiscountInfoData();
        }
    }


    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(PARK_ORDER_MESSAGE)) {
            // On a successful transport, the server's own code must equal "0" for the order to
            // proceed. Any other code shows the server message.
            if (msg.isSucess()) {
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                ParkForOrderPrice parkMoneyResponse = gson.fromJson(msg.getMsg(), ParkForOrderPrice.class);
                if (parkMoneyResponse.getCode().equals("0")) {
                    ParkOrderPrceDetail detail = parkMoneyResponse.getData();
                    Intent intent = new Intent();
                    intent.setClass(this, OrderOk.class);
                    // Overwrites the pay price with the settlement price from the latest discount
                    // reply, so OrderOk shows the discounted amount.
                    detail.setPayPrice(price_stop.getData().getSettlementPrice());
                    intent.putExtra("detail", gson.toJson(detail));
                    intent.putExtra("where", "park");
                    // The plate is taken from the displayed text, which was filled from the
                    // "carCode" extra.
                    intent.putExtra("parkcode", activity_order_park_code_tv.getText().toString());
                    startActivity(intent);
                } else {
                    Toast.makeText(this, parkMoneyResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                Toast.makeText(this, "下单失败", Toast.LENGTH_SHORT).show();
            }
        }
        if (msg.getAction().equals(GETDISCOUNTINFODATA)) {
            // Dismissed for every discount reply, because one may arrive while the order dialog
            // from sendMessageForPark is showing.
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
            if (msg.isSucess()) {
                try {
                    price_stop = gson.fromJson(msg.getMsg(), DiscountInfoDataEntity.class);


                    // Two fixed decimals: "12.5" becomes "12.50" and "3" becomes "3.00". A
                    // non-numeric price makes Float.valueOf throw, which the catch below handles.
                    DecimalFormat df = new DecimalFormat("0.00");

                    activity_order_park_y_money.setText(df.format(Float.valueOf(price_stop.getData().getDiscountPrice())) + "元");

                    activity_order_park_j_money.setText(df.format(Float.valueOf(price_stop.getData().getSettlementPrice())) + "元");

                    // Raw newlines are turned into <br> because Html.fromHtml drops plain line
                    // breaks. For example, "a\nb" renders on two lines.
                    activity_order_park_h1.setText(Html.fromHtml(price_stop.getData().getMarkInfo()
                            .replaceAll("\n", "<br>")));
                    // The hint is set only while no coupon is chosen, so after a pick the coupon
                    // name set in onActivityResult stays visible.
                    if (conpouId == null || conpouId.equals("")) {
                        if (price_stop.getData().isBlnHaveCoupon()) {
                            activity_order_park_coupon.setText("您有待使用的优惠券，点击查看");
                            activity_order_park_coupon.setTextColor(getResources().getColor(R.color.head_bg));
                        } else {
                            activity_order_park_coupon.setText("无可使用的优惠券");
                            activity_order_park_coupon.setTextColor(getResources().getColor(R.color.text_question));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Clearing both prices empties the discount-price text that sendMessageForPark
                    // checks, so an order cannot be placed after a failed discount parse.
                    price_stop = new DiscountInfoDataEntity();
                    activity_order_park_y_money.setText("");
                    activity_order_park_j_money.setText("");
                    Toast.makeText(this, "获取优惠信息失败", Toast.LENGTH_SHORT).show();
                }

            }


        }
    }

    /**
     * Sends the user, the current coupon id (possibly null), the original fee and plate from the
     * launch intent, and the park id from parkDetail. The reply is handled in the
     * GETDISCOUNTINFODATA branch of Reponse.
     */
    private void initDiscountInfoData() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getInstance().getUserId_2());
        params.put("couponId", conpouId);
        params.put("price", getIntent().getStringExtra("carMoney"));
        params.put("plate", getIntent().getStringExtra("carCode"));
        params.put("parking", parkDetail.getParkID());
        model.doPost("http://park.app.example/hbsy/api/parkingNewManagement/getDiscountInfoData", params, GETDISCOUNTINFODATA, null, this);
    }


    /**
     * Creates and shows a new progress dialog on every call. Reponse dismisses it when the order
     * reply arrives, and the else branch below dismisses it when no order is sent.
     */
    public void sendMessageForPark() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();
        UtilsModel model = new UtilsModel();
        Params params = new Params();

        // The coupon is sent only when conpouId is neither null nor empty.
        if (conpouId != null) {
            if (!conpouId.equals("")) {
                params.put("couponId", conpouId);
            }
        }

        // The displayed discount price acts as the gate: an order is sent only after a discount
        // reply has filled it in.
        if (!activity_order_park_y_money.getText().toString().isEmpty()) {
            params.put("userId", AppApplication.getInstance().getUserId_2());
            params.put("phone", phoneNum);
            params.put("plate", parkDetail.getPlate());
            // The amount paid is the settlement price from the last discount reply, not the
            // original fee.
            params.put("paid", price_stop.getData().getSettlementPrice());
            // Appending "" turns the bill id and times into strings for the request parameters.
            params.put("billID", parkDetail.getBillID() + "");
            params.put("startTime", parkDetail.getStartTime() + "");
            params.put("endTime", parkDetail.getEndTime() + "");
            params.put("parkID", parkDetail.getParkID());
            model.doPost("https://park.app.example/hbsy/api/parkingNewManagement/generateOrder", params, PARK_ORDER_MESSAGE, null, this);
        } else {
            Toast.makeText(this, "下单失败", Toast.LENGTH_SHORT).show();
            mProgressDialog.dismiss();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.park_order;
    }
}
