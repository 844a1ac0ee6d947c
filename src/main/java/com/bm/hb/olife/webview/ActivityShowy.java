/*
 * Hosts the web page named by the intent's "URL" extra in an in-app WebView, with a header whose
 * back button walks the page history before returning to MainActivity. When the "WHERE" extra is
 * "activity", the header also shows a share button and a keep toggle seeded from the "keepstatus"
 * extra. Toggling sends an add or remove request, and the reply, routed to Reponse under
 * ACTIVITY_KEEP, flips isKeep and broadcasts the new state on EventBus. Reponse also handles
 * "get_wifi_data" replies, which reach openWifi either directly or after a CHANGE_WIFI_STATE
 * permission request answered in onRequestPermissionsResult.
 */
package com.bm.hb.olife.webview;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.MainActivity;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.OPUserKeep;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.response.WIFIResponse;
import com.bm.hb.olife.util.WifiAdmin;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

public class ActivityShowy extends BaseActivity {

	private WebView webView;
	private ProgressBar mProgressDialog;
	private String url;
	/**
	 * Overwritten in initView by the "NAME" extra, which is null when absent; used as the fallback
	 * header title and to decide whether going back posts a coupon refresh.
	 */
	private String titleName = "-10";

	/**
	 * Share title, text and image path for Utils.showShare; they are filled only in the "activity"
	 * branch of initView.
	 */
	private String titile, message, picPath;

	private Button delete_web, bt_leftButton, bt_rightButton,
			bt_rightButton_one;

	private LinearLayout head_layout;

	private TextView head_title_tv;
	/**
	 * "0" means not kept and any other value means kept; isKeep mirrors it and changes only after
	 * a successful server reply in Reponse.
	 */
	private String keepstatus;

	private boolean isKeep = false;

	/**
	 * Replaced by each successful "get_wifi_data" reply; openWifi reads the account and password
	 * from it.
	 */
	WIFIResponse wifi = new WIFIResponse();

	@Override
	public void initView(Bundle paramBundle2) {
		AppApplication.getInstance();
		// The shared activity list is emptied before this activity is registered.
		AppApplication.mList.clear();
		AppApplication.getInstance().addActivity(this);

		Intent i = getIntent();
		delete_web = (Button) findViewById(R.id.delete_web);
		delete_web.setVisibility(View.GONE);
		webView = (WebView) findViewById(R.id.activity_show_webview);
		head_title_tv = (TextView) findViewById(R.id.head_title_tv);
		bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
		head_layout = (LinearLayout) findViewById(R.id.head_layout);
		bt_leftButton.setVisibility(View.VISIBLE);
		mProgressDialog = (ProgressBar) findViewById(R.id.activity_show_pro);
		bt_rightButton = (Button) findViewById(R.id.bt_rightButton);

		titleName = i.getStringExtra("NAME");
		url = i.getStringExtra("URL");
		Log.e("url", url);

		String where = i.getStringExtra("WHERE");
		bt_rightButton_one = (Button) findViewById(R.id.bt_rightButton_one);

		// Only "activity" turns on the share and keep buttons; "newPage" and any other value leave
		// the header as laid out.
		if (where != null && !where.equals("") && where.equals("activity")) {
			titile = i.getStringExtra("titile");
			message = i.getStringExtra("message");
			picPath = i.getStringExtra("picPath");
			bt_rightButton_one.setVisibility(View.VISIBLE);
			bt_rightButton.setBackgroundResource(R.mipmap.nav_share);

			keepstatus = i.getStringExtra("keepstatus");
			activityId = i.getStringExtra("activityId");

			if (!keepstatus.equals("0")) {
				this.isKeep = true;
				bt_rightButton_one
						.setBackgroundResource(R.mipmap.keep);
			} else {
				this.isKeep = false;
				bt_rightButton_one
						.setBackgroundResource(R.mipmap.unkeep);
			}

			bt_rightButton.setVisibility(View.VISIBLE);
		} else {
			if (where != null && !where.equals(""))
				if (where.equals("newPage")) {
				}
		}

		// The click does not flip isKeep itself: it asks the server to delete or add the keep, and
		// the icon changes only when Reponse sees code "0".
		bt_rightButton_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (ActivityShowy.this.isKeep) {
					sendMessage("delkeep");
				} else {
					sendMessage("addkeep");
				}
			}
		});

		bt_rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Appends type=2 with the right separator, e.g. "h/a?x=1" becomes "h/a?x=1&type=2"
				// and "h/a" becomes "h/a?type=2".
				Utils.showShare(ActivityShowy.this, titile,
						url + (url.indexOf("?") > -1 ? "&" : "?") + "type=2",
						message, picPath);
			}
		});

		WebSettings webSettings = webView.getSettings();

		webView.getSettings().setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= 21) {
			// 总是允许混合内容
			webSettings.setMixedContentMode(0);
		}

		// 可以Debug:
		if (Build.VERSION.SDK_INT >= 19) {
			// Remote debugging of web contents is turned on only for debuggable builds on API 19
			// and above.
			if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}

		webView.getSettings().setBlockNetworkImage(false);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// 去除滚动条
		webView.setHorizontalScrollBarEnabled(false);// 水平不显示
		webView.setVerticalScrollBarEnabled(false); // 垂直不显示

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);// 支持变焦
		webSettings.setUseWideViewPort(true);// 支持页面
		webSettings.setSupportMultipleWindows(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// Transparent background, so the layout behind shows through until the page paints.
		webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
		// JS接口调用js方法
		webView.addJavascriptInterface(new JavaScriptObject(this, this),
				"JsInteface");

		webView.loadUrl(url);
		webView.requestFocus();
		// 返回事件
		bt_leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// History is tried first; only when there is none does the activity start
				// MainActivity and close.
				if (webView != null && webView.canGoBack()) {
					webView.goBack();

				} else {
					Intent i = new Intent(ActivityShowy.this, MainActivity.class);
					startActivity(i);
					finish();
				}

				// Runs after either branch above, so a coupon refresh is posted even when the
				// button only steps back inside the page.
				if (titleName != null && titleName.equals("优惠券")) {
					EventMsg msg = new EventMsg();
					msg.setAction("reflash_coupon");
					EventBus.getDefault().post(msg);
				}

			}
		});

		initProgressBar();
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// tel: links go to the system via ACTION_VIEW; all others are decided by
				// openOutside, whose result tells the WebView whether to skip loading the URL
				// itself.
				if (url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(url));
					startActivity(intent);
					return true;
				}
				return JavaScriptObject.openOutside(ActivityShowy.this, view, url);

			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view,
					WebResourceRequest request) {
				return super.shouldInterceptRequest(view, request);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				Log.e("WebViewURL", String.valueOf(view.getTitle()));
				String pageTitle = view.getTitle();
				if (pageTitle != null && !pageTitle.equals("")) {

					// A title starting with "maps." is replaced by a fixed label; a null or empty
					// title falls back to the intent's name.
					if (pageTitle.startsWith("maps.")) {
						pageTitle = "室内导航";
					}

					head_title_tv.setText(pageTitle);
				} else
					head_title_tv.setText(titleName);
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {

			// Left empty, so the header text is set only in onPageFinished.
			@Override
			public void onReceivedTitle(WebView view, String title) {
			}

			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog,
					boolean isUserGesture, Message resultMsg) {
				// A child WebView is added inside the current one and handed back through the
				// transport message. Its client opens every URL it is sent to in a new
				// ActivityShowy with the name "活动" and no "WHERE" extra, so share and keep stay
				// hidden there, and it returns true so the child never loads the URL itself.
				WebView newWebView = new WebView(ActivityShowy.this);
				view.addView(newWebView);
				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				transport.setWebView(newWebView);
				resultMsg.sendToTarget();

				// 新窗口中的链接在新的页面中打开
				newWebView.setWebViewClient(new WebViewClient(){
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						Intent i = new Intent(ActivityShowy.this, ActivityShowy.class);
						i.putExtra("URL", url);
						i.putExtra("NAME", "活动");
						startActivity(i);
						return true;
					}
				});
				return true;
			}

			@Override
			public void onProgressChanged(WebView view, int progress) {
				mProgressDialog.setProgress(progress);
				// The bar is shown while progress is below 100 and hidden once it reaches 100.
				if (mProgressDialog != null && progress != 100) {
					mProgressDialog.setVisibility(View.VISIBLE);
				} else if (mProgressDialog != null) {
					mProgressDialog.setVisibility(View.GONE);
				}
			};
		});

		// delete_web is hidden at the start of initView, so this finish() can run only once the
		// button is made visible.
		delete_web.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 1 from any request passes the returned comment to the page's
		// addNewComment function, with each value escaped for single-quoted JS.
		if (resultCode == 1) {
			String content = data.getStringExtra("content");
			String id = data.getStringExtra("id");
			String nikeName = data.getStringExtra("nikeName");
			webView.loadUrl("javascript:addNewComment('" + escapeJs(content) + "','" + escapeJs(id)
					+ "','" + escapeJs(nikeName) + "')");
		}

		// Request 102 answered with 1011 reloads the original URL with userId added, e.g. "h/a"
		// becomes "h/a?userId=…" and "h/a?x=1" becomes "h/a?x=1&userId=…".
		if (requestCode == 102 && resultCode == 1011) {

			if (url.indexOf("?") > -1) {
				webView.loadUrl(url + "&userId="
						+ AppApplication
								.getInstance().getUserId_2());
			} else {
				webView.loadUrl(url + "?userId="
						+ AppApplication
								.getInstance().getUserId_2());
			}
			initProgressBar();
		}

	}

	/** 转义字符串，以便放入JS单引号字符串中 */
	private static String escapeJs(String value) {
		// A null value stays null, and the string concatenation in onActivityResult then writes
		// the text null between the quotes.
		if (value == null) {
			return null;
		}
		// Backslashes must be doubled first. Otherwise, for a'b, the quote pass gives a\'b and a
		// later backslash pass would turn it into a\\'b, which ends the JS string at the quote.
		return value.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}

	/** 设置进度条的最大值，颜色 */
	private void initProgressBar() {
		mProgressDialog.setMax(100);
		mProgressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
	}

	@Override
	public int getLayout() {
		return R.layout.activity_show;
	}

	private String activityId;
	/**
	 * Action tag that links the request in sendMessage to its reply in Reponse.
	 */
	public String ACTIVITY_KEEP = "activity_keep";

	// 接口反馈
	@Override
	public void Reponse(EventMsg eventMsg) {
		if (eventMsg.getAction().equals(ACTIVITY_KEEP)) {
			if (eventMsg.isSucess()) {
				BaseRequest baseRequest = gson.fromJson(eventMsg.getMsg(),
						BaseRequest.class);
				// A non-"0" code leaves the state unchanged with no message. On "0", the flipped
				// state is broadcast as "keepstatus,activityId", e.g. "1,42" after a successful
				// add.
				if (baseRequest.getCode().equals("0")) {
					this.isKeep = !this.isKeep;

					if (this.isKeep) {
						bt_rightButton_one.setBackgroundResource(R.mipmap.keep);
						keepstatus = "1";
					} else {
						bt_rightButton_one.setBackgroundResource(R.mipmap.unkeep);
						keepstatus = "0";
					}

					EventMsg eMsg = new EventMsg();
					eMsg.setSucess(true);
					eMsg.setAction("activity_refash");
					eMsg.setMsg(keepstatus + "," + activityId);
					EventBus.getDefault().post(eMsg);

				}

			} else {
				Toast.makeText(this, "当前网络慢", 0).show();
			}
		}
		if (eventMsg.getAction().equals("get_wifi_data")) {
			if (eventMsg.isSucess()) {
				wifi = new WIFIResponse();
				wifi = gson.fromJson(eventMsg.getMsg(), WIFIResponse.class);
				// A reply without data or account shows the not-enabled toast. A non-"0" code
				// shows the server message. Otherwise the permission is checked for the package
				// "com.bm.hb.olife", and on API 23 and above it is requested with code 10011 when
				// not granted.
				if (wifi.getData() != null && wifi.getData().getAccount() != null) {

					if (wifi.getCode().equals("0")) {
						int per = this.getPackageManager().checkPermission("android.permission.CHANGE_WIFI_STATE", "com.bm.hb.olife");
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

							if (per == PackageManager.PERMISSION_GRANTED) {
								openWifi();
							} else {
								if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CHANGE_WIFI_STATE)) {
									Toast.makeText(this, "你曾经拒绝过此权限,需要重新获取", Toast.LENGTH_SHORT).show();
								}
								requestPermissions(new String[]{Manifest.permission.CHANGE_WIFI_STATE}, 10011);
							}
						} else {
							openWifi();
						}
					} else {
						Toast.makeText(this, wifi.getMessage(), Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(this, "该店铺没有开通wifi功能", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, eventMsg.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unlike the header back button, this posts no coupon refresh. When there is no history it
		// still falls through to super.onKeyDown after finish().
		if (((keyCode == KeyEvent.KEYCODE_BACK))) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else {
				Intent i = new Intent(ActivityShowy.this, MainActivity.class);
				startActivity(i);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * status ("addkeep" or "delkeep") becomes the last path segment; the "param" body is the
	 * OPUserKeep as JSON with keeptype "0", and the reply comes back to Reponse tagged
	 * ACTIVITY_KEEP.
	 */
	public void sendMessage(String status) {
		UtilsModel model = new UtilsModel();
		Params localParams = new Params();
		OPUserKeep opUserKeep = new OPUserKeep();
		opUserKeep.setUserid(AppApplication.getInstance()
				.getUserId_2());
		opUserKeep.setKeeptype("0");
		opUserKeep.setKeepid(activityId);
		localParams.put("param", gson.toJson(opUserKeep));
		String url = "http://www.shop-service.example/hbsy/api/keep/" + status;
		model.doPost(url, localParams, ACTIVITY_KEEP, null, this);
	}

	public void openWifi() {
		try {
			// Wi-Fi is switched on first. A network is added only when the account is non-empty
			// and IsExsits returns null. Any exception, such as from a reply without data, is
			// printed and swallowed.
			WifiAdmin mWifiAdmin = new WifiAdmin(this);
			mWifiAdmin.openWifi();
			if (wifi.getData().getAccount() != null && !wifi.getData().getAccount().equals("")) {
				if (mWifiAdmin.IsExsits(wifi.getData().getAccount()) == null) {
					Toast.makeText(ActivityShowy.this, "链接中", Toast.LENGTH_SHORT).show();
					mWifiAdmin.addNetwork(mWifiAdmin.CreateWifiInfo(wifi.getData().getAccount(), wifi.getData().getPassword(), 3));
				} else {
					Toast.makeText(ActivityShowy.this, "wifi已经链接或者不在范围内", Toast.LENGTH_LONG).show();
					mWifiAdmin.mWifiManager.isWifiEnabled();
				}
			} else {
				Toast.makeText(ActivityShowy.this, "该店铺没有开放wifi", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// 10011 matches the request made in Reponse; a denial does nothing, and other request
		// codes go to the superclass.
		if (requestCode == 10011) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				openWifi();
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
