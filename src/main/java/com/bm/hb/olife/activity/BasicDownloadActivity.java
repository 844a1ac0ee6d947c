package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;

/**
 * 版本更新: shows the new version's name and the address of its apk, as MainActivity hands them.
 */
public class BasicDownloadActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.act_basic_download;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bindExit();
        setHeadName("版本更新");
        ((TextView) findViewById(R.id.version_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.version_url)).setText(getIntent().getStringExtra("url"));
    }

    @Override
    public void Reponse(EventMsg msg) {
    }
}
