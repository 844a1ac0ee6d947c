/*
 * Inflates the my_test layout only. initView binds no views and Reponse ignores every network
 * result, so the screen shows just what the layout itself defines.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.view.AutoMaticPageGridView;
import com.bm.hb.olife.view.MyAutoMaticPageAdapter;

import java.util.List;

public class MyTestActivity extends BaseActivity {
    private AutoMaticPageGridView automatic;
    private List<Integer> myData;
    private MyAutoMaticPageAdapter adapter ;
    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.my_test;
    }

    @Override
    public void Reponse(EventMsg msg) {

    }
}
