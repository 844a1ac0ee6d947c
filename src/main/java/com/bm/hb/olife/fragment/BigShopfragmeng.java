/*
 * Hosts a web page in an embedded WebView. The page's URL comes from the fragment arguments and
 * gets the user id appended and, once a location fix arrives, the longitude and latitude, before
 * it is loaded. initView configures the view, exposes a JavaScript bridge and starts a repeating
 * location client; the first fix whose error code is not 12 appends the coordinates, loads the
 * page and tears the client down, so the page only loads after a location callback. Reponse sets
 * or clears a userId cookie on login and logout events, and on WiFi data replies checks the
 * permission and joins the store's network through openWifi. A static WebView reference and a
 * static touch flag are shared with other code through getWebView and setIschick.
 */
package com.bm.hb.olife.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.WIFIResponse;
import com.bm.hb.olife.util.WifiAdmin;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.webview.ActivityShow;
import com.bm.hb.olife.webview.JavaScriptObject;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BigShopfragmeng extends BaseFragment{
	/**
	 * Replaced by the "city" argument in initView.
	 */
	private String titleName = "-10";
	private ProgressBar mProgressDialog;
	/**
	 * url starts as the "url" argument and then gets "&userId=..." appended in initView and
	 * "&longitu=...&latitu=..." appended in the location listener; because it appends with "&",
	 * the argument needs to already carry a query string.
	 */
	private String url,titile,picPath,activityId;
	public  WebView webView;
	private boolean isKeep = false;
	private String keepstatus;
	/**
	 * Holds "userId=<id>" after a login event with a non-empty message, or "[delete]" after a
	 * logout event.
	 */
	private String msgCookie;
	private String message;
	/**
	 * Last parsed WiFi reply; openWifi reads it, including when it runs later from
	 * onRequestPermissionsResult after the user grants the permission.
	 */
	WIFIResponse wifi=new WIFIResponse();
	/**
	 * Static copy of webView set in initView and returned by getWebView; it refers to the view of
	 * the most recently created fragment.
	 */
	private static WebView mwebView;
	/**
	 * Static flag read on every move gesture: "true" keeps the web view claiming moves from its
	 * parents, and any other value lets parents intercept them.
	 */
	private static String ischick="true";
	public static void setIschick(String ischick) {
		BigShopfragmeng.ischick = ischick;
	}

	@Override
    public void onResume() {
        super.onResume();
    }

    private void initProgressBar() {
		mProgressDialog.setMax(100);
		mProgressDialog.setProgressDrawable(this.getResources()
				.getDrawable(R.drawable.color_progressbar));
	}
	@Override
	public void Reponse(EventMsg msg) {
		if(msg.getAction().equals("login_sucess")){
			// Login events with a null or empty message leave the cookie untouched.
			if(msg.getMsg()!=null&&!msg.getMsg().equals("")){
				msgCookie = (msg.getMsg() != null && !msg.getMsg().isEmpty()) ? ("userId=" + msg.getMsg()) : null;
				String cookie = msgCookie;
				CookieManager cookieManager = CookieManager.getInstance();
				String url2 = url;
				if (null != url2) {
					String domian = url2.replace("http://", "");
					int index = domian.indexOf("/");
					domian = domian.substring(0, index);
					url2 = "http://" + domian;
				}
				cookieManager.setCookie(url2, cookie);
			}
		}else if(msg.getAction().equals("login_out")){
			// Logout clears every cookie held by the manager, not only those for this page's host.
			msgCookie="[delete]";
			CookieManager.getInstance().removeAllCookie();
		}
		if(msg.getAction().equals("get_wifi_data")){
			if(msg.isSucess()) {
				wifi=new WIFIResponse();
				wifi = gson.fromJson(msg.getMsg(), WIFIResponse.class);
				// A reply whose data or account is null is reported as a store without WiFi; a
				// code other than "0" shows the server's message instead.
				if(wifi.getData()!=null && wifi.getData().getAccount()!=null) {
					if (wifi.getCode().equals("0")) {
						// A result of 0 is PackageManager.PERMISSION_GRANTED for this package.
						int permission = getActivity().getPackageManager().checkPermission("android.permission.CHANGE_WIFI_STATE", "com.bm.hb.olife");
						//判断安卓版本为6.0以上
						if (Build.VERSION.SDK_INT >= 23) {
							if (permission == 0) {
								openWifi();
							} else {
								// The rationale check is true only after an earlier denial; the
								// toast is shown then, but the permission is requested in both
								// cases.
								if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.CHANGE_WIFI_STATE")) {
									Toast.makeText(getActivity(), "你曾经拒绝过此权限,需要重新获取", Toast.LENGTH_SHORT).show();
								}
								// The request code 10011 is matched in onRequestPermissionsResult,
								// which calls openWifi once the permission is granted.
								requestPermissions(new String[]{"android.permission.CHANGE_WIFI_STATE"}, 10011);
							}
						} else {
							openWifi();
						}
					} else {
						Toast.makeText(getActivity(), wifi.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(getActivity(), "该店铺没有开通wifi功能", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(getActivity(), msg.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container) {
		View mView = inflater.inflate(R.layout.new_e_two_fragment, null);
		AppApplication.getInstance().mList.clear();
		// getArguments must be non-null and carry "city" and "url".
		titleName = getArguments().getString("city");
		url=getArguments().getString("url");
		url+="&userId="+AppApplication.getInstance().getUserId_2();
		mProgressDialog = mView.findViewById(R.id.activity_show_pro);
		webView 		= mView.findViewById(R.id.activity_show_webview);
		final WebSettings settings = webView.getSettings();
		webView.getSettings().setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			//5.0以上开启混合模式加载
			settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Remote debugging of web contents is switched on only when the app is built
			// debuggable.
			if (0 != (getActivity().getApplicationInfo().flags & getActivity().getApplicationInfo().FLAG_DEBUGGABLE)) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}
		mwebView=webView;
		webView.getSettings().setBlockNetworkImage(false);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// 取消水平滚动条
		webView.setHorizontalScrollBarEnabled(false);
		// 取消竖直滚动条
		webView.setVerticalScrollBarEnabled(false);
		// The initial claim on touch events; the touch listener below sets it again on every move
		// according to ischick.
		webView.requestDisallowInterceptTouchEvent(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccess(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true);
// 其他细节操作
		settings.setUseWideViewPort(true); //关键点
		settings.setSupportMultipleWindows(true);
		settings.setAppCacheEnabled(true);
		settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
		settings.setGeolocationEnabled(true); // 开启 Geolocation 功能
		settings.setAppCacheEnabled(true);

		settings.setAppCacheMaxSize(Long.MAX_VALUE);
		settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.loadUrl("javascript:coordinates()");
// 背景颜色
		webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
		// 注入JS
		webView.addJavascriptInterface(
				new JavaScriptObject(getActivity(), getActivity()),
				"JsInteface");

		// Starts repeating fixes; the listener stops and destroys the client after the first
		// accepted fix, so the URL gets coordinates only once.
		locationClient = new AMapLocationClient(getActivity());
		locationClient.setLocationOption(getDefaultOption());
// 设置定位监听
		locationClient.setLocationListener(locationListener);
		locationClient.startLocation();

		webView.requestFocus();
		initProgressBar();
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView arg0, String url) {
				// tel: links are handed to the system with ACTION_VIEW and kept out of the web
				// view; any other URL goes to JavaScriptObject.openOutside, whose result decides
				// whether the web view still loads it.
				if (url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
// 启动
					startActivity(intent);
					return true;
				} else {
					return JavaScriptObject.openOutside(getActivity(), arg0, url);
				}
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(
					WebView view, WebResourceRequest request) {
				return super.shouldInterceptRequest(view, request);

			}
			@Override
			public void onPageFinished(WebView view, String url) {

			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
//用原窗口获取显示网页信息
				WebView newWebView = new WebView(getActivity());
//将网页信息添加到弹出窗口中
				view.addView(newWebView);
//然后将窗口与网页关联起来
				WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
				webViewTransport.setWebView(newWebView);
				resultMsg.sendToTarget();
//弹出窗口的事件监听
				newWebView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						Intent intent = new Intent(getActivity(), ActivityShow.class);
						intent.putExtra("URL", url);
						intent.putExtra("NAME", "活动");
						startActivity(intent);
						return true;
					}
				});
				return true;
			}
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar is visible while progress is below 100 and hidden at 100.
				mProgressDialog.setProgress(newProgress);
				if (mProgressDialog != null && newProgress!=100) {
					mProgressDialog.setVisibility(View.VISIBLE);
				} else if (mProgressDialog != null) {
					mProgressDialog.setVisibility(View.GONE);
				}
			}
			@Override
			public void onReceivedTitle(WebView view, String title) {

			}
		});
		webView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Only ACTION_MOVE does anything; returning false lets the WebView still handle
				// every event itself.
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_MOVE:
						if (ischick.equals("true")) {
							webView.requestDisallowInterceptTouchEvent(true);
						} else {
							webView.requestDisallowInterceptTouchEvent(false);
						}
						break;
					case MotionEvent.ACTION_UP:
						break;
					case MotionEvent.ACTION_CANCEL:
						break;
					default:
						break;
				}
				return false;
			}
		});
		return mView;
	}

	/**
	 * Switches WiFi on, then joins the store network only when the account is not already known to
	 * WifiAdmin; a known account only shows a toast. Any exception, for example when wifi has no
	 * data, is printed and swallowed.
	 */
	public void openWifi() {
		try {
			WifiAdmin wifiAdmin = new WifiAdmin(getActivity());
			wifiAdmin.openWifi();
			//获得wifi的账号密码
			if(wifi.getData().getAccount() != null && !wifi.getData().getAccount().equals("")){
				if (wifiAdmin.IsExsits(wifi.getData().getAccount()) != null) {
					Toast.makeText(getActivity(), "wifi已经链接或者不在范围内", Toast.LENGTH_LONG).show();
					if(wifiAdmin.mWifiManager.isWifiEnabled()){

					}
				} else {
					Toast.makeText(getActivity(), "链接中", Toast.LENGTH_SHORT).show();
					wifiAdmin.addNetwork(wifiAdmin.CreateWifiInfo(wifi.getData().getAccount(), wifi.getData().getPassword(), 3));

				}
			}else{
				Toast.makeText(getActivity(), "该店铺没有开放wifi", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == 10011) {
			// Only the first result is checked, since a single permission was requested; 0 means
			// granted.
			if (grantResults.length > 0 && grantResults[0] == 0) {
				openWifi();
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	public static WebView getWebView(){
		return mwebView;
	}
	/**
	 * Goes back in the page history on back press when there is history; it returns true for every
	 * key and in every case.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			}
		}
		return  true;
	}

//加载地址(首次加载)
	AMapLocationListener locationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			if(aMapLocation != null){
				Log.e("result",Utils.getLocationStr(aMapLocation));
				// A fix with error code 12 is ignored and the client keeps running; any other fix,
				// for example longitude 1.5 and latitude 2.5, turns "...&userId=7" into
				// "...&userId=7&longitu=1.5&latitu=2.5", loads it and shuts the client down.
				if(aMapLocation.getErrorCode() != 12){
					url += "&longitu="
							+ aMapLocation.getLongitude() + "&latitu="
							+ aMapLocation.getLatitude();
					webView.loadUrl(url);
					stopLocation();
				}
			}
		}
	};
	private AMapLocationClient locationClient = null;
	/**
	 * Repeating high-accuracy fixes every 5000 ms with a 30000 ms HTTP timeout, address lookup,
	 * WiFi scanning and cached fixes allowed; setLocationProtocol is static, so it applies to
	 * every location client, not just this one.
	 */
	private AMapLocationClientOption getDefaultOption(){
		AMapLocationClientOption mOption = new AMapLocationClientOption();
		mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		mOption.setGpsFirst(false);
		mOption.setHttpTimeOut(30000);
		mOption.setInterval(5000);
		mOption.setNeedAddress(true);
		mOption.setOnceLocation(false);
		mOption.setOnceLocationLatest(false);
		AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
		mOption.setSensorEnable(false);
		mOption.setWifiScan(true);
		mOption.setLocationCacheEnable(true);
		return mOption;
	}

	/**
	 * locationClient must be non-null here; destroyLocation then sets it to null.
	 */
	private void stopLocation(){
		locationClient.stopLocation();
		destroyLocation();
	}
	private void destroyLocation(){
		if (null != locationClient) {
			locationClient.onDestroy();
			locationClient = null;
		}
	}
}
