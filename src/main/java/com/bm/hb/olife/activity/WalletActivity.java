/*
 * Declares layout id 0, builds no views and handles no results.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;

import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;

public class WalletActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    public void initView(Bundle bundle) {

    }

    @Override
    public void Reponse(EventMsg msg) {

    }
}
