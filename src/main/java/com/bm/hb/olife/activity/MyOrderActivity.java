/*
 * Shows the my_order_activity layout and nothing more: initView binds no views and Reponse ignores
 * every network result.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;

public class MyOrderActivity extends BaseActivity {
    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.my_order_activity;
    }

    @Override
    public void Reponse(EventMsg msg) {

    }

}
