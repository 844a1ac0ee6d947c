/*
 * OrderPay is an activity with layout id 0 whose initView and Reponse do nothing, so it builds no
 * views.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;

import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;

public class OrderPay extends BaseActivity {
    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void Reponse(EventMsg event) {

    }
}
