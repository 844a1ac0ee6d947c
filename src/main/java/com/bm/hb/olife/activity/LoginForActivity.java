/*
 * Shows an image loaded from picPath and links it to the page in aLink. A logged-in user tapping
 * the image opens that page with the user id appended. A logged-out user goes to LoginActivity
 * with the link as its URL extra, and that screen opens the page after a successful login. The
 * screen finishes after any tap on the image, and the close icon simply finishes it.
 */
package com.bm.hb.olife.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.webview.ActivityShow;

public class LoginForActivity extends Activity {
	private String aLink;
	private String picPath;
	private ImageView delete_activity;
	private ImageView activityBg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers the screen in the application's activity list.
		AppApplication.getInstance().addActivity(this);
		setContentView(R.layout.login_for_activity);
		this.picPath = getIntent().getStringExtra("picPath");
		this.aLink = getIntent().getStringExtra("aLink");
		delete_activity = (ImageView) findViewById(R.id.delete_activity);
		activityBg = (ImageView) findViewById(R.id.activityBg);
		ImageUtils.initImg(this, picPath, activityBg);
		delete_activity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		activityBg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppApplication.isLogin()) {
					if (aLink != null && !aLink.equals("")) {
						// Disables the image before launching so further taps cannot start the
						// page again.
						activityBg.setClickable(false);
						Intent i = new Intent();
						i.setClass(LoginForActivity.this, ActivityShow.class);
						i.putExtra("URL", aLink + "&userId="
								+ AppApplication.getInstance().getUserId_2());
						i.putExtra("NAME", "活动");
						startActivity(i);
					}
				} else {
					Intent i = new Intent();
					i.setClass(LoginForActivity.this, LoginActivity.class);
					i.putExtra("URL", aLink);
					startActivity(i);
				}
				finish();
			}
		});
	}
}
