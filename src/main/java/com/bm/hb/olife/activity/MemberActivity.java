/*
 * Shows a static member-benefits page: it binds the back control, sets the header title, uses the
 * act_member layout and ignores every response.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;

public class MemberActivity extends BaseActivity {
    @Override
    public void initView(Bundle savedInstanceState) {
        bindExit();
        setHeadName("约美会员权益");
    }

    @Override
    public void Reponse(EventMsg msg) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_member;
    }
}
