/*
 * Shows the member card page. The name comes from the intent. The card number and kind come from a
 * post keyed by the user id, and Reponse picks out its reply by the action tag. On code "0" the
 * number shows as "NO." plus the card code, e.g. code 12345 gives "NO.12345". Any other code
 * toasts the server message, and a failed request toasts the text carried by the EventMsg.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.MyCrmVipResponse;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

/**
 * 卡包: the user's member card (number and kind), under the name the member page hands on.
 */
public class CardBag extends BaseActivity {
    private String GET_CARD_FOR_BAG = "get_card_for_bag";

    @Override
    public int getLayout() {
        return R.layout.act_card_bag;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bindExit();
        setHeadName("卡包");
        ((TextView) findViewById(R.id.card_user_name)).setText(getIntent().getStringExtra("name"));
        Params params = new Params();
        // When nobody is signed in, an empty user id is sent, since getUserId_2 turns null into
        // "".
        params.put("userId", AppApplication.getUserId_2());
        new UtilsModel().doPost("http://www.mall-service.example/hbsy/api/crm/getMyCrmVip", params, GET_CARD_FOR_BAG, null, this);
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(GET_CARD_FOR_BAG)) {
            if (msg.isSucess()) {
                MyCrmVipResponse response = gson.fromJson(msg.getMsg(), MyCrmVipResponse.class);
                if (response.getCode().equals("0")) {
                    ((TextView) findViewById(R.id.card_code)).setText("NO." + response.getData().getCardCode());
                    ((TextView) findViewById(R.id.card_type)).setText(response.getData().getCardTypeName());
                } else {
                    Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
