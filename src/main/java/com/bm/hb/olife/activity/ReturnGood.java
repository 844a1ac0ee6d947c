/*
 * Lets the user request a refund for one ordered item, taking orderId, orderGoodId and
 * deliveryType from the launching intent. initView wires the views, shows a progress dialog and
 * calls getMessage. Reponse tells replies apart by the action string each post was tagged with:
 * the item-info reply fills the picture, name, price and quantity labels and stores info, and info
 * then caps the two quantity steppers. The next button calls sendReturn, which posts the stepper
 * values and the reason text. When the server answers code "0", the activity closes.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.ReturnGoodRequest;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.response.ReturnGoodGetInfo;
import com.bm.hb.olife.response.ReturnGoodInfo;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;

public class ReturnGood extends BaseActivity {

    private LinearLayout return_num_layout;
    private TextView no_use_num, use_num;
    private TextView num_subtraction, num_count, num_add;
    private EditText return_reason;
    private TextView clothse_name, clothse_price;

    private TextView num_subtraction_, num_count_, num_add_;

    /**
     * Stays null until the GET_GOOD_INFO reply parses. A plus tap before then throws inside that
     * listener's try and is only logged, so the count does not change.
     */
    private ReturnGoodGetInfo info;

    private ProgressDialog mProgressDialog;

    private ImageView clothse_pic;
    private Button nextBtn;

    private Button bt_leftButton;

    /**
     * These two tags are passed to doPost and compared in Reponse, so each reply reaches the
     * matching branch.
     */
    private String GET_GOOD_INFO = "get_good_info_for_return";
    private String GET_GOOD_INFO_RETURN = "get_good_info_return";

    private String deliveryType, orderId, orderGoodId;
    @Override
    public void initView(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("orderId");
        orderGoodId = getIntent().getStringExtra("orderGoodId");

        bt_leftButton=(Button)findViewById(R.id.bt_leftButton);
        clothse_pic = (ImageView) findViewById(R.id.clothse_pic);
        clothse_name = (TextView) findViewById(R.id.clothse_name);
        clothse_price = (TextView) findViewById(R.id.clothse_price);
        num_count = (TextView) findViewById(R.id.num_count);
        num_count_ = (TextView) findViewById(R.id.num_count_);
        use_num = (TextView) findViewById(R.id.use_num);
        no_use_num = (TextView) findViewById(R.id.no_use_num);
        return_num_layout = (LinearLayout) findViewById(R.id.return_num_layout);
        return_reason = (EditText) findViewById(R.id.return_reason);
        num_subtraction = (TextView) findViewById(R.id.num_subtraction);
        num_add = (TextView) findViewById(R.id.num_add);
        num_subtraction_ = (TextView) findViewById(R.id.num_subtraction_);
        num_add_ = (TextView) findViewById(R.id.num_add_);

        nextBtn = (Button) findViewById(R.id.nextBtn);

        deliveryType = getIntent().getStringExtra("deliveryType");

        // Only deliveryType "0" shows the used-quantity row. Any other value hides it and leaves
        // the num_count_ stepper, which is then capped by remainNum.
        if (deliveryType.equals("0")) {
            return_num_layout.setVisibility(View.VISIBLE);
        } else {
            return_num_layout.setVisibility(View.GONE);
        }
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.head_title_tv)).setText("退款");
        // The request is sent before the dialog is shown. The GET_GOOD_INFO branch of Reponse
        // dismisses the dialog on success and on failure alike.
        getMessage();
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String num = num_count.getText().toString();
                String num2 = num_count_.getText().toString();
                // The field is replaced by a new dialog, so Reponse dismisses the one shown for
                // this submit.
                mProgressDialog = new ProgressDialog(ReturnGood.this);
                mProgressDialog.show();

                sendReturn();

            }
        });

        num_subtraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String num = num_count.getText().toString();
                // The count is compared as text and never goes below zero: "3" becomes "2", and
                // "0" stays "0".
                if (!num.equals("0")) {
                    num_count.setText((Integer.valueOf(num) - 1) + "");
                }
            }
        });
        num_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String num = num_count.getText().toString();
                    // The upper bound is the size of the used-code list. With two codes, taps go
                    // "0"→"1"→"2" and then stop.
                    if (!num.equals(info.getData().get(0).getUseCodeList().size() + "")) {
                        num_count.setText((Integer.valueOf(num) + 1) + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        num_subtraction_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String num = num_count_.getText().toString();
                if (!num.equals("0")) {
                    num_count_.setText((Integer.valueOf(num) - 1) + "");
                }
            }
        });
        num_add_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String num = num_count_.getText().toString();
                // For deliveryType "0" the cap is the number of unused codes; otherwise it is
                // remainNum. For example, with remainNum 4 the count stops at "4".
                if(deliveryType.equals("0") ) {
                    if (!num.equals(info.getData().get(0).getNoUseCodeList().size() + "")) {
                        num_count_.setText((Integer.valueOf(num) + 1) + "");
                    }
                }else{
                    if(!num.equals(info.getData().get(0).getRemainNum()+"")){
                        num_count_.setText((Integer.valueOf(num) + 1) + "");
                    }
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(GET_GOOD_INFO)) {
            if (msg.isSucess()) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                // A parse error or an empty data list lands in the catch, which shows the generic
                // busy toast.
                try {

                    info = gson.fromJson(msg.getMsg(), ReturnGoodGetInfo.class);
                    // Code "0" means success. Any other code shows the server's own message, and
                    // the views stay as they were.
                    if (info.getCode().equals("0")) {
                        // Only the first data entry is used. Its picture is loaded into
                        // clothse_pic with a 350×350 size.
                        ImageUtils.initImgWH(ReturnGood.this, info.getData().get(0).getPict(), clothse_pic, 350, 350);
                        clothse_name.setText("" + info.getData().get(0).getGoodName());
                        clothse_price.setText("价格：￥" + info.getData().get(0).getGoodPrice() + "元");
                        if (deliveryType.equals("0")) {
                            use_num.setText("使用数量(" + info.getData().get(0).getUseCodeList().size() + ")");
                            no_use_num.setText("未使用数量(" + info.getData().get(0).getNoUseCodeList().size() + ")");
                        } else {
                            no_use_num.setText("申请数量(" + info.getData().get(0).getRemainNum() + ")");
                        }
                    } else {
                        Toast.makeText(ReturnGood.this, info.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ReturnGood.this, "网络正忙稍后再试", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(ReturnGood.this, "网络正忙稍后再试", Toast.LENGTH_SHORT).show();
            }
        }


        // The dialog is dismissed before the outcome is checked, so it closes on success, on a
        // server rejection and on a network failure.
        if (msg.getAction().equals(GET_GOOD_INFO_RETURN)) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (msg.isSucess()) {
                BaseRequest request = gson.fromJson(msg.getMsg(), BaseRequest.class);

                // On success the activity finishes after the toast. On rejection it stays open, so
                // the user can change the quantities or the reason and submit again.
                if (request.getCode().equals("0")) {
                    Toast.makeText(ReturnGood.this, "申请成功，等待商家审核", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ReturnGood.this, request.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ReturnGood.this, "网络正忙稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.return_good_activity;
    }


    /**
     * Posts the user id and the two order ids as flat fields. The reply is routed to Reponse under
     * GET_GOOD_INFO.
     */
    public void getMessage() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("UserId", AppApplication.getUserId_2());
        params.put("orderId", orderId);
        params.put("orderGoodId", orderGoodId);
        model.doPost("http://www.shop.example/hbsy/api/apiordercontroller/returnOrderGoodsInfo", params, GET_GOOD_INFO, null, this);
    }

    /**
     * Builds the refund request from the current screen state, serializes it, and posts it under
     * GET_GOOD_INFO_RETURN.
     */
    public void sendReturn() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        ReturnGoodRequest returnGoodRequest = new ReturnGoodRequest();
        returnGoodRequest.setUserId(AppApplication.getUserId_2());
        returnGoodRequest.setOrderId("" + orderId);
        returnGoodRequest.setOrderGoodsId("" + orderGoodId);
        // The stepper texts are sent unchanged: num_count as the used quantity and num_count_ as
        // the unused quantity.
        String num1 = num_count.getText().toString();
        String num2 = num_count_.getText().toString();
        if (deliveryType.equals("0")) {
            returnGoodRequest.setUseNum(num1 + "");
            returnGoodRequest.setNoUseNum(num2 + "");
        } else {
            returnGoodRequest.setUseNum(num1 + "");
            returnGoodRequest.setNoUseNum(num2 + "");
        }
         returnGoodRequest.setStatus("0");
        returnGoodRequest.setSaleType("0");
        returnGoodRequest.setOrderType("3");
        returnGoodRequest.setContent("" + return_reason.getText().toString());
        // Unlike getMessage, the whole request is sent as one JSON string under the single "param"
        // key.
        params.put("param", new Gson().toJson(returnGoodRequest));

        model.doPost("http://www.shop.example/hbsy/api/returnOrderController/order/retrun", params, GET_GOOD_INFO_RETURN, null, this);
    }
}
