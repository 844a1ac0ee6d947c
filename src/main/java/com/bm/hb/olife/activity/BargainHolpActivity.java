/*
 * Shows the act_bargain_help layout and keeps its text view; it sends no requests and Reponse
 * ignores every event.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;

public class BargainHolpActivity extends BaseActivity {
    private TextView text;
    @Override
    public int getLayout() {
        return R.layout.act_bargain_help;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        text = (TextView) findViewById(R.id.text);
    }

    private void init() {
    }

    @Override
    public void Reponse(EventMsg msg) {

    }
}
