/*
 * Activity on BaseActivity whose setup and event hooks are empty and whose layout hook returns 0.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;

import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;

public class OrderCpmment extends BaseActivity {
    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void Reponse(EventMsg msg) {

    }

    @Override
    public int getLayout() {
        return 0;
    }
}
