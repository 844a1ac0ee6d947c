/*
 * Shows a shopping web page in a WebView and connects it to native features. initView sets up the
 * WebView and loads the start URL. It installs clients that send tel: links to the dialer, pass
 * other links to JavaScriptObject.openOutside, and open pages from popup windows in ActivityShow.
 * Reponse handles bus events: a login sets a userId cookie on the start URL's host, a logout
 * clears every cookie, and a WiFi reply is stored in the wifi field. Once CHANGE_WIFI_STATE is
 * held, openWifi uses that stored reply to add the shop's network. Results from other screens are
 * pushed back into the page as a JavaScript call or a reload.
 */
package com.bm.hb.olife.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.SearchActivity;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.OPUserKeep;
import com.bm.hb.olife.response.WIFIResponse;
import com.bm.hb.olife.util.WifiAdmin;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.MyPop;
import com.bm.hb.olife.webview.ActivityShow;
import com.bm.hb.olife.webview.JavaScriptObject;
import com.fir.mybase.http.Params;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

public class LiveFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Page name given to both the analytics start call in onResume and the end call in onPause;
     * the two must use the same value to pair up.
     */
    private final String mPageName = "AnalyticsHome";
    public  WebView webView;
    private ProgressBar mProgressDialog;
    private TextView tv_title;
    private FrameLayout fl_action_more;
    private Context mContext;
    /**
     * Overwritten by every getInstance call; no other code in this class reads it.
     */
    private static LiveFragment INSTANCE;
    private String url = "https://api.shop.example/hbsy/api//shoppingPro/init";
    private String titleName = "-10";
    private String keepstatus;
    private boolean isKeep = false;
    private String activityId;
    /**
     * Action tag handed to doPost in sendMessage, so the server reply comes back as an EventMsg
     * carrying this action.
     */
    public String ACTIVITY_KEEP = "activity_keep";
    /**
     * Holds the cookie string from the last login event, or the marker [delete] after a logout.
     */
    private String msgCookie;
    /**
     * Latest parsed WiFi reply. openWifi reads its account and password, including when openWifi
     * runs later from onRequestPermissionsResult.
     */
    WIFIResponse wifi = new WIFIResponse();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 brings content, id and nikeName extras, which are passed as arguments to
        // the page's addNewComment function.
        if (resultCode == 1) {
            String content = data.getStringExtra("content");
            String id = data.getStringExtra("id");
            String nikeName = data.getStringExtra("nikeName");
            // Each value is escaped before it is spliced into the single-quoted arguments, so a
            // quote or backslash in user text cannot end the literal early; a null extra becomes
            // the text null inside the quotes.
            webView.loadUrl("javascript:addNewComment('" + jsEscape(content) + "','" + jsEscape(id) + "','"
                    + jsEscape(nikeName) + "')");
        }
        // Request 102 returning 1011 reloads the page and resets the progress bar.
        if (requestCode == 102 && resultCode == 1011) {
            webView.reload();
            initProgressBar();
        }

    }

    /**
     * Escapes a value for use inside a single-quoted JavaScript string literal.
     */
    private static String jsEscape(String s) {
        if (s == null) {
            // Null is returned as is, and the caller's string concatenation turns it into the word
            // null.
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not escaped a second time; for example a'b followed by a newline becomes a\'b\n as
        // two-character escapes.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Progress of the initial state
     */
    private void initProgressBar() {
        // A maximum of 100 matches the percentage that onProgressChanged passes to setProgress.
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
    }

    private void initLis() {
        tv_title.setOnClickListener(this);
        fl_action_more.setOnClickListener(this);
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals("login_sucess")) {
            if (msg.getMsg() != null && !msg.getMsg().equals("")) {
                // The surrounding check already rules out null and empty messages, so this always
                // produces userId=<message> here.
                msgCookie = (msg.getMsg() != null) && !msg.getMsg().isEmpty() ? "userId=" + msg.getMsg() : null;
                CookieManager mCookieManager = CookieManager.getInstance();
                String url = this.url;
                if (url != null) {
                    url = url.replace("https://", "");
                    url = "https://" + url.substring(0, url.indexOf("/"));
                }
                mCookieManager.setCookie(url, msgCookie);
            }
        } else if (msg.getAction().equals("login_out")) {
            msgCookie = "[delete]";
            CookieManager mCookieManager = CookieManager.getInstance();
            // Logout removes every cookie in the store, not only the one set for this host.
            mCookieManager.removeAllCookie();
        }

        if (msg.getAction().equals("get_wifi_data")) {
            if (msg.isSucess()) {
                wifi = new WIFIResponse();
                // The parsed reply replaces the shared wifi field that openWifi reads later.
                wifi = gson.fromJson(msg.getMsg(), WIFIResponse.class);


                // Both data and an account are required before the reply code is checked;
                // otherwise a toast reports that the shop has no WiFi.
                if(wifi.getData()!=null&&wifi.getData().getAccount()!=null) {
                    // Code 0 goes on to the permission check; any other code shows the server's
                    // message.
                    if (wifi.getCode().equals("0")) {

                        // Asks the package manager whether package com.bm.hb.olife holds
                        // CHANGE_WIFI_STATE.
                        int checkSelfPermission = getActivity().getPackageManager().checkPermission(Manifest.permission.CHANGE_WIFI_STATE, "com.bm.hb.olife");
                        // Runtime permission requests exist only from Android M onward; older
                        // versions go straight to openWifi.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {

                                openWifi();
                            } else {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                        Manifest.permission.CHANGE_WIFI_STATE)) {
                                    Toast.makeText(getActivity(), "你曾经拒绝过此权限,需要重新获取", Toast.LENGTH_SHORT).show();
                                }
                                // Request code 10011 must match the check in
                                // onRequestPermissionsResult, which calls openWifi once the
                                // permission is granted.
                                requestPermissions(new String[]{Manifest.permission.CHANGE_WIFI_STATE}, 10011);
                            }

                        } else {
                            openWifi();
                        }

                    } else {

                        Toast.makeText(getActivity(), wifi.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "该店铺没有开通wifi功能", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), msg.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        AppApplication.getInstance();
        // Clears the application's static list, then registers the host activity through
        // addActivity.
        AppApplication.mList.clear();
        AppApplication.getInstance().addActivity(getActivity());
        Intent intent = getActivity().getIntent();
        View view = View.inflate(getActivity(), R.layout.live_fragment_show, null);
        webView =  view.findViewById(R.id.activity_show_webview);
        mProgressDialog = (ProgressBar) view.findViewById(R.id.activity_show_pro);
        titleName = "购物";
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        fl_action_more = (FrameLayout) view.findViewById(R.id.fl_action_more);
        Log.e("url", url);
        intent.getStringExtra("WHERE");
        WebSettings mWebSettings = webView.getSettings();
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(0);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging of web contents is switched on only when the app is built
            // debuggable.
            if (0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                webView.setWebContentsDebuggingEnabled(true);
            }
        }
        mContext = getActivity();
        webView.getSettings().setBlockNetworkImage(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Together with multiple-window support below, this lets page scripts open windows, which
        // reach onCreateWindow.
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setSupportMultipleWindows(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        //html5缓存表的状态
        mWebSettings.setAppCacheEnabled(true);
        //设置AppCache最大缓存值
        mWebSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // Exposes JavaScriptObject to page scripts under the name JsInteface; page code must use
        // this exact spelling.
        webView.addJavascriptInterface(new JavaScriptObject(getActivity(), getActivity()), "JsInteface");
        webView.loadUrl(url);
        webView.requestFocus();
        initProgressBar();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // tel: links are handed to the system as ACTION_VIEW intents and never loaded in
                // the WebView.
                if (s.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    startActivity(intent);
                    return true;
                }

                // Any other URL goes to JavaScriptObject.openOutside; true means the WebView skips
                // loading it, false means the WebView loads it itself.
                return JavaScriptObject.openOutside(getActivity(), webView, s);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                return super.shouldInterceptRequest(webView, request);
            }


            @Override
            public void onPageFinished(WebView webView, String s) {
                Log.e("WebViewURL", webView.getTitle());
                String title = webView.getTitle();
                if (title != null && !title.equals("")) {
                    title.startsWith("maps.");
                }
            }
        });
        initLis();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) {
                // The new child WebView goes back to the engine through the transport in the
                // message. sendToTarget completes the handoff, so the popup's content loads into
                // the child.
                WebView newWebView = new WebView(getActivity());
                webView.addView(newWebView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) message.obj;
                transport.setWebView(newWebView);
                message.sendToTarget();
                // Any navigation inside the popup is opened in ActivityShow with the URL and a
                // fixed title, and the child itself never loads it.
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
                // Returning true tells the WebView that a window was created.
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                mProgressDialog.setProgress(i);
                // The bar stays visible while progress is below 100 and is hidden at 100.
                if (mProgressDialog != null && i != 100) {
                    mProgressDialog.setVisibility(View.VISIBLE);
                } else {
                    if (mProgressDialog != null) {
                        mProgressDialog.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {

            }
        });

        return view;
    }

    /**
     * Posts a keep request for activityId with keeptype 0 and the current user id, sent as JSON
     * under the param key. The argument s is appended to the endpoint path.
     */
    public void sendMessage(String s) {

        UtilsModel model = new UtilsModel();
        Params params = new Params();
        OPUserKeep request = new OPUserKeep();
        AppApplication.getInstance();
        request.setUserid(AppApplication.getUserId_2());
        request.setKeeptype("0");
        request.setKeepid(activityId);
        params.put("param", gson.toJson(request));
        model.doPost("http://api.shop.example/hbsy/api/keep/" + s, params, ACTIVITY_KEEP, null, getActivity());
    }


    public void openWifi() {
        try {
            // Wraps the whole sequence so any exception is only printed and the user gets no
            // further feedback.
            WifiAdmin mWifiAdmin = new WifiAdmin(getActivity());
            mWifiAdmin.openWifi();
            // A missing or empty account ends with a toast and no connection attempt.
            if (wifi.getData().getAccount() != null && !wifi.getData().getAccount().equals("")) {
                // A non-null result from IsExsits sends this path to a toast, and no new network
                // is added.
                if (mWifiAdmin.IsExsits(wifi.getData().getAccount()) != null) {
                    Toast.makeText(getActivity(), "wifi已经链接或者不在范围内", Toast.LENGTH_LONG).show();
                    mWifiAdmin.mWifiManager.isWifiEnabled();
                } else {
                    Toast.makeText(getActivity(), "链接中", Toast.LENGTH_SHORT).show();

                    String Name = wifi.getData().getAccount();

                    String Password = wifi.getData().getPassword();
                    int Type = 3;

                    // Builds a configuration from the reply's account and password with type 3 and
                    // registers it through addNetwork.
                    WifiConfiguration wcg = mWifiAdmin.CreateWifiInfo(Name, Password, Type);
                    mWifiAdmin.addNetwork(wcg);
                }
            } else {
                Toast.makeText(getActivity(), "该店铺没有开放wifi", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == 10011) {
            // An empty result array counts as denied, so openWifi runs only when the first entry
            // was granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openWifi();
            }
        } else {
            // Other request codes go to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public synchronized static LiveFragment getInstance() {
        // Returns a new fragment on every call; earlier instances are not reused.
        INSTANCE = new LiveFragment();

        return INSTANCE;
    }

    /**
     * Fragments do not receive key events on their own, so this runs only when the host forwards
     * them. It returns true only when Back moved the WebView back in its history.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {


            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title opens search, and the more button shows a popup anchored to itself.
            case R.id.tv_title:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.fl_action_more:
                MyPop myPop = new MyPop(getActivity());
                myPop.showPopupWindow(v);
                break;
        }
    }

    @Override
    public void onResume() {


        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        // mContext is assigned in initView, so these calls rely on the view having been created
        // before onResume.
        MobclickAgent.onResume(mContext);
        setStat(mContext, "购物页面统计", "goshoping");

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }


}
