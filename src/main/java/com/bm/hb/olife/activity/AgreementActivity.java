/*
 * Shows the user agreement page: sets the header title, finds the web view and message text, and
 * makes the left header button visible so that tapping it finishes the activity.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;

public class AgreementActivity extends BaseActivity {
	private WebView wv_agreement;
	private TextView head_title_tv,tv_msg;
	private Button bt_leftButton;
	private String url;
	@Override
	public int getLayout() {
		return R.layout.act_agreement;
	}
	@Override
	public void initView(Bundle savedInstanceState) {
		head_title_tv=(TextView) findViewById(R.id.head_title_tv);
		bt_leftButton=(Button) findViewById(R.id.bt_leftButton);
		wv_agreement=(WebView) findViewById(R.id.wv_webView);
		head_title_tv.setText("约美用户协议");
		tv_msg = (TextView) findViewById(R.id.tv_msg);
		bt_leftButton.setVisibility(View.VISIBLE);
		bt_leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}
	/**
	 * Left empty because this screen sends no tagged requests, so there is no EventMsg to handle.
	 */
	@Override
	public void Reponse(EventMsg msg) {

	 }
}
