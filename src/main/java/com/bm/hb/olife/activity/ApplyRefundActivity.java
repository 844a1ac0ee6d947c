/*
 * Sends an after-sales request for one goods entry. initView reads the serialized goods bean and
 * the used and unused counts from the intent, and shows them. The submit button posts these
 * values, with the typed reason, as a JSON "param" tagged APPLY_REFUND. Reponse handles only
 * replies with that tag: code "0" shows a toast and closes the screen, any other code shows the
 * server message, and a failed request shows a busy-network toast.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.RefundApplyEntity;
import com.bm.hb.olife.request.ReturnGoodRequest;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

/**
 * 申请售后 for one goods entry of an order: shows the goods and its used / unused numbers, and
 * sends them with the reason as a refund request (as ReturnGood does).
 */
public class ApplyRefundActivity extends BaseActivity {
    /**
     * Action tag that pairs the post with its reply in Reponse; replies with other tags are
     * ignored.
     */
    private String APPLY_REFUND = "apply_refund_for_goods";
    private RefundApplyEntity.DataBean.GoodsListBean good;
    private int useNum, noUseNum;

    @Override
    public int getLayout() {
        return R.layout.act_apply_refund;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bindExit();
        setHeadName("申请售后");
        // The "data" extra is required: without it good is null and the following setText calls
        // throw.
        good = (RefundApplyEntity.DataBean.GoodsListBean) getIntent().getSerializableExtra("data");
        // Missing counts default to 0 and are sent as "0".
        useNum = getIntent().getIntExtra("useNum", 0);
        noUseNum = getIntent().getIntExtra("noUseNum", 0);
        ((TextView) findViewById(R.id.apply_good_name)).setText(good.getGoodName());
        ((TextView) findViewById(R.id.apply_good_price)).setText("￥" + good.getSalePrice() + " x " + good.getGoodNum());
        ((TextView) findViewById(R.id.apply_good_num)).setText("使用数量(" + useNum + ") 未使用数量(" + noUseNum + ")");
        findViewById(R.id.apply_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReturnGoodRequest request = new ReturnGoodRequest();
                request.setUserId(AppApplication.getUserId_2());
                request.setOrderId(good.getId());
                // Counts travel as strings, e.g. useNum 2 is sent as "2".
                request.setUseNum(useNum + "");
                request.setNoUseNum(noUseNum + "");
                request.setStatus("0");
                request.setSaleType("0");
                // Status, saleType and orderType are fixed for this request. orderType "3" is the
                // same value the goods order tabs pass in OrderClothingAdapter.
                request.setOrderType("3");
                // The reason is read when the button is tapped, so an empty box sends empty
                // content.
                request.setContent(((EditText) findViewById(R.id.apply_reason)).getText().toString());
                Params params = new Params();
                params.put("param", gson.toJson(request));
                new UtilsModel().doPost("http://www.shop.example/hbsy/api/returnOrderController/order/retrun", params, APPLY_REFUND, null, ApplyRefundActivity.this);
            }
        });
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(APPLY_REFUND)) {
            if (msg.isSucess()) {
                BaseRequest request = gson.fromJson(msg.getMsg(), BaseRequest.class);
                if (request.getCode().equals("0")) {
                    Toast.makeText(this, "申请成功，等待商家审核", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(this, request.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "网络正忙稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
