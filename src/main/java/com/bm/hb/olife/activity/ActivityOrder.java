/*
 * Shows the order summary for an event. The title is orderName, or ORDER_TIME when orderName is
 * absent. The ticket count and total are computed from the DATA extra, a JSON map from ticket id
 * to OPUseractcast. No request is made, so Reponse ignores every message.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.OPUseractcast;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 订单 of an event: the tickets chosen (DATA, the ticket types by id with their price and number),
 * with the chosen date (ORDER_TIME) or the order's name (orderName), their number and total.
 */
public class ActivityOrder extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.act_activity_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bindExit();
        setHeadName("订单");
        String name = getIntent().getStringExtra("orderName");
        ((TextView) findViewById(R.id.order_name)).setText(name != null ? name : getIntent().getStringExtra("ORDER_TIME"));
        int num = 0;
        BigDecimal total = BigDecimal.ZERO;
        try {
            // Example: entries with price 12.5 and num 2, and price 7.5 and num 1, give num 3 and
            // total 25.0 + 7.5 = 32.5.
            HashMap<String, OPUseractcast> map = gson.fromJson(getIntent().getStringExtra("DATA"),
                    new TypeToken<HashMap<String, OPUseractcast>>() {
                    }.getType());
            for (OPUseractcast cast : map.values()) {
                num += cast.getNum();
                // The price passes through String.valueOf before BigDecimal, so a floating-point
                // price keeps its printed digits and the sum stays exact.
                total = total.add(new BigDecimal(String.valueOf(cast.getCastmoney())).multiply(BigDecimal.valueOf(cast.getNum())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.order_num)).setText("门票数量：" + num);
        ((TextView) findViewById(R.id.order_total)).setText("合计：￥" + total.toPlainString());
    }

    @Override
    public void Reponse(EventMsg msg) {
    }
}
