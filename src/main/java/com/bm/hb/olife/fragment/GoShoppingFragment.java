/*
 * Hosts the shopping home page in a scrolling web view, with a title bar that fades in as the page
 * scrolls and a location client whose coordinates go into the page URL. The first location
 * callback builds the URL from the stored coordinates and loads it once; later callbacks only
 * rebuild the stored URL, which pull-to-refresh and some activity results reuse. Coordinates are
 * kept in static fields so other code can read them without an instance, and the web view is
 * published statically until this fragment is destroyed. Phone links go to the system, new-window
 * requests open a separate show activity, and analytics page events are sent on resume and pause.
 */
package com.bm.hb.olife.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.SearchActivity;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.WIFIResponse;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.view.MyPop;
import com.bm.hb.olife.webview.ActivityShow;
import com.bm.hb.olife.webview.JavaScriptObject;
import com.bm.hb.olife.webview.ObserveScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

public class GoShoppingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static copy of webView, set in initView and returned by getWebView; onDestroy clears it only
     * if it still points at this fragment's view, so a view set by a newer instance is left alone.
     */
    private static WebView mwebView;
    private static GoShoppingFragment INSTANCE;
    public ObserveScrollView webView;
    private RelativeLayout fragment_go_shopping_rel;
    private String titleName = "-10";
    private Context mContext;
    private SmartRefreshLayout home_swipeLayout;
    private RelativeLayout rl_bar;
    private TextView tv_title;
    private View view_title_bg;
    private FrameLayout fl_action_more;
    private final String mPageName = "AnalyticsHome";
    private boolean isKeep = false;

    public static WebView getWebView() {
        return mwebView;
    }

    WIFIResponse wifi = new WIFIResponse();

    /**
     * Sets the flag read by the touch listener on every move event; because it is static, one call
     * affects every instance.
     */
    public static void setIs(String is) {
        isc = is;
    }

    private static String isc = "true";
    private String msgCookie, keepstatus, activityId, titile, message, picPath, url;

    public GoShoppingFragment() {
        //必须有的无参构造函数
    }

    /**
     * Creates a new fragment on each call and overwrites INSTANCE with it; it never returns an
     * earlier instance.
     */
    public static synchronized GoShoppingFragment getInstance() {
        INSTANCE = new GoShoppingFragment();
        return INSTANCE;
    }

    // 转义后放入JavaScript单引号字符串中
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; for example a'b becomes a\'b, which stays inside the single-quoted
        // JavaScript argument.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Appends the user id with "&", so this expects the stored URL to already have a query
        // string, as the URL built from location does.
        if (requestCode == 10001) {
            if (url != null) {
                webView.loadUrl(url + "&userId=" + AppApplication.userId);
            }

        }
        // Checked whatever the request code is; data must be non-null here, and the three escaped
        // extras become quoted arguments to the page's addNewComment function.
        if (resultCode == 1) {
            String content = data.getStringExtra("content");
            String id = data.getStringExtra("id");
            String nikeName = data.getStringExtra("nikeName");

            webView.loadUrl("javascript:addNewComment(" + "'" + escapeJs(content) + "'" + "," + "'" + escapeJs(id) + "'" + "," + "'" + escapeJs(nikeName) + "'" + ")");

        }
        // Reloads the current page, then, when a URL is known, loads it with the user id, choosing
        // the separator by whether it already has a query; a URL without "?" gets "?userId="
        // instead of "&userId=".
        if (requestCode == 102 && resultCode == 1011) {
            webView.reload();

            if (this.url == null) {
                // 尚未获得页面地址，保持当前页面
            } else if (this.url.indexOf("?") > -1) {


                webView.loadUrl(this.url + "&userId=" + AppApplication.getInstance().getUserId_2());
            } else {

                webView.loadUrl(this.url + "?userId=" + AppApplication.getInstance().getUserId_2());
            }

            initProgressBar();
        }

    }

    private ProgressBar mProgressDialog;

    /**
     * Needs mProgressDialog to be found first, so it can only run after initView has looked up the
     * progress bar.
     */
    private void initProgressBar() {
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
    }

    /**
     * Last coordinates as strings, "0" until a location callback without error code 12 arrives;
     * static so getLat and getLng need no instance and every instance shares them.
     */
    private static String lats ="0";
    private static String lngs="0";

    public static String getLat() {

        return lats;
    }

    public static String getLng() {

        return lngs;
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_go_shopping, null);
        titleName = "逛街";

        mProgressDialog = view.findViewById(R.id.activity_show_pro);

        webView = (ObserveScrollView) view.findViewById(R.id.activity_show_webview);

        WebSettings web = webView.getSettings();
        webView.getSettings().setJavaScriptEnabled(true);
        // Mixed-content mode is set only on API 21 and later.
        if (Build.VERSION.SDK_INT >= 21) {
            web.setMixedContentMode(0);
        }
        // Remote debugging of web contents is turned on only when the app is built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int flg = getActivity().getApplicationInfo().flags;
            if ((flg &= ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        mContext = getActivity();
        Resources resources = this.getResources();
        float top_linear_h = resources.getDimension(R.dimen.title_height2);
        final float top_tab_h = resources.getDimension(R.dimen.head_height);

        /** 设置加载图片 */
        webView.getSettings().setBlockNetworkImage(false);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.requestDisallowInterceptTouchEvent(true);

        web.setJavaScriptCanOpenWindowsAutomatically(true);
        web.setAllowFileAccess(false);
        web.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        web.setSupportZoom(true);
        web.setBuiltInZoomControls(true);
        web.setUseWideViewPort(true);
        web.setSupportMultipleWindows(true);

        web.setAppCacheEnabled(true);

        web.setDomStorageEnabled(true);

        web.setGeolocationEnabled(true);

        web.setAppCacheEnabled(true);

        web.setAppCacheMaxSize(Long.MAX_VALUE);
        web.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Pages are fetched from the network rather than served from the cache.
        web.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));

        // Page scripts reach JavaScriptObject under the name "JsInteface", so pages must use that
        // exact spelling.
        webView.addJavascriptInterface(
                new JavaScriptObject(getActivity(), getActivity()), "JsInteface");
        webView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Only the exact string "true" keeps the parent from intercepting touches; any
                    // other value lets it take them.
                    if (isc.equals("true")) {
                        webView.requestDisallowInterceptTouchEvent(true);
                    } else {
                        webView.requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves every touch to the web view's own handling; the listener
                // only adjusts parent interception.
                return false;
            }
        });
    tv_title = (TextView) view.findViewById(R.id.tv_title);
        fl_action_more = (FrameLayout) view.findViewById(R.id.fl_action_more);
        rl_bar = (RelativeLayout) view.findViewById(R.id.rl_bar);
        view_title_bg = view.findViewById(R.id.view_title_bg);
        mwebView = webView;
        webView.setOnScrollListener(new ObserveScrollView.ScrollViewListener() {
            @Override
            public void onScroll(int dx, int dy, boolean isHit) {

                // Above 110 pixels of scroll without a hit the bar is fully opaque; at 110 or less
                // with a hit it is hidden and the background dimmed to 0.3; at 110 or less without
                // a hit the alpha follows the scroll, e.g. dy 55 gives 0.5. A hit with dy above
                // 110 changes nothing.
                if (!isHit && dy > 110) {
                    rl_bar.setAlpha(1);
                    view_title_bg.setAlpha(1f);
                    tv_title.setTextColor(getResources().getColor(R.color.color_gray_search));
                } else if (isHit && dy <= 110) {
                    rl_bar.setAlpha(0);
                    view_title_bg.setAlpha(0.3f);
                    tv_title.setTextColor(getResources().getColor(R.color.white_t));

                } else if (!isHit) {
                    rl_bar.setAlpha((float) dy / 110);
                }


            }
        });
        home_swipeLayout = (SmartRefreshLayout) view.findViewById(R.id.home_swipeLayout);
        home_swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh animation ends 2000 ms later whether or not the page has loaded.
                refreshlayout.finishRefresh(2000);
                // Rebuilds the URL from the static coordinates; this runs only if refresh is
                // enabled again, since it is turned off just below.
                url = "https://www.shop-portal.example/hbsy/api//oShopping/" + "shopHomeWeb?topHeight=50&equipment=Android&longitu=" + lngs + "&latitu=" + lats;
                webView.loadUrl(url);
            }
        });
        home_swipeLayout.setEnableRefresh(false);

        // The client keeps reporting every interval until onDestroy stops and destroys it; each
        // report rewrites url.
        locationClient = new AMapLocationClient(getActivity());
        locationClient.setLocationOption(getDefaultOption());
        // 设置定位监听

        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();

        webView.requestFocus();
        initProgressBar();


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Phone links are handed to the system as a view intent and consumed; other URLs
                // go to openOutside, whose return value decides whether this web view loads them.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url));
                    startActivity(intent);
                    return true;
                }
                return JavaScriptObject.openOutside(getActivity(), view, url);
            }

            @Override
            public void onPageFinished(WebView view, String arg1) {

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onCreateWindow(WebView view,
                                          boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The child web view is attached to the page view and handed back through the
                // transport before the message is sent, as the engine expects; returning true
                // tells it the window was created.
                WebView mWebView = new WebView(getActivity());
                view.addView(mWebView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(mWebView);
                resultMsg.sendToTarget();
                mWebView.setWebViewClient(new WebViewClient() {
                    // The popup's first navigation is taken over and opened in ActivityShow titled
                    // 活动, so popup content never loads inside this fragment.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {


                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ActivityShow.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", url);
                        bundle.putString("NAME", "活动");
                        intent.putExtras(bundle);
                        startActivity(intent);

                        return true;
                    }
                });
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressDialog.setProgress(newProgress);
                // The bar shows while progress is below 100 and is hidden once it reaches 100.
                if (mProgressDialog != null && newProgress != 100) {
                    mProgressDialog.setVisibility(View.VISIBLE);
                } else if (mProgressDialog != null) {
                    mProgressDialog.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }
        });

        initLis();
        return view;
    }

    /**
     * Steps back through the web history when it can; returns true in every case, so callers never
     * see the key as unhandled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent ev) {
        if (keyCode == KeyEvent.KEYCODE_BACK && ev.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return true;
    }

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;

    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Error code 12 leaves the stored coordinates unchanged, but the URL is still rebuilt
            // from the last stored values.
            if (location != null) {
                Log.e("result", Utils.getLocationStr(location));
                if(location.getErrorCode()!=12){
                    lat = "" + location.getLatitude();
                    lats=lat;
                    lng = "" + location.getLongitude();
                    lngs=lng;
                }

                url = "https://www.shop-portal.example/hbsy/api//oShopping/" + "shopHomeWeb?topHeight=50&equipment=Android&longitu=" + lngs + "&latitu=" + lats;
                // The is flag lets only the first callback load the page; later fixes update url
                // without reloading.
                if(is){
                    is=false;
                    webView.loadUrl(url);
                }

            }
        }
    };
    private String lat = "45.711487";
    private String lng = "126.596522";

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//关闭gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(5000);//设置定位间隔为5秒
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(false);//持续定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        // This setter is static, so the HTTP protocol applies to every location client, not only
        // this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//网络请求使用HTTP协议
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位
        return mOption;
    }
    /**
     * True until the first location callback loads the page.
     */
    private boolean is=true;
    /**
     * Must run while locationClient is set; destroyLocation then nulls it.
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
        destroyLocation();
    }

    private void destroyLocation() {
        if (null != locationClient) {
            /**
             * 销毁定位客户端
             */
            locationClient.onDestroy();
            locationClient = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocation();
        if (mwebView == webView) {
            mwebView = null;
        }

    }

    @Override
    public void Reponse(EventMsg msg) {

    }


    private void initLis() {


        tv_title.setOnClickListener(this);
        fl_action_more.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        // Also records a page statistic under the "shopping" tag each time the page is shown.
        setStat(mContext, "逛街页面统计", "shopping");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }
    @Override
    public void onClick(View v) {

        // The more button opens a MyPop popup anchored to the tapped view; the title opens the
        // search screen.
        switch (v.getId()) {
            case R.id.fl_action_more:
                new MyPop(getActivity()).showPopupWindow(v);
                break;
            case R.id.tv_title:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;

        }

    }
}
