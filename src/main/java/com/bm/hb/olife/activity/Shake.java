/*
 * Activity whose layout id is 0 and whose response and view setup handlers do nothing.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;

import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;

public class Shake extends BaseActivity {
    @Override
    public void Reponse(EventMsg msg) {

    }

    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
