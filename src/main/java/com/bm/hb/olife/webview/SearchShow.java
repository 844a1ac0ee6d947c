/*
 * Shows shop search results in an X5 WebView and lets the user search again. initView reads the
 * URL and searchName extras, wires the return button, search text and keyboard search action,
 * configures the WebView and loads a first search for searchName; later searches rebuild the same
 * search URL from the typed keyword. Page navigations go through JavaScriptObject.openOutside, and
 * page scripts can call into the app through the JsInteface bridge. A result from another screen
 * is pushed into the page with addNewComment, and both the back key and return button walk back
 * through page history before closing.
 */
package com.bm.hb.olife.webview;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLEncoder;

public class SearchShow extends BaseActivity {

    private WebView webView;

    private ProgressBar mProgressDialog;
    private Button return_btn;
    private EditText search_et;
    private TextView search_tv;

    /**
     * Set from the URL extra, then overwritten by the initial search URL before anything loads it.
     */
    private String url;
    /**
     * Action name matched in Reponse to warn about a slow network.
     */
    public String ACTIVITY_KEEP = "activity_keep";
    @Override
    public int getLayout() {
        return R.layout.activity_show_for_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AppApplication.getInstance();
        // Empties the shared static activity list before registering this activity.
        AppApplication.mList.clear();
        AppApplication.getInstance().addActivity(SearchShow.this);
        Intent data = getIntent();
        webView = (WebView) findViewById(R.id.activity_show_webview);
        mProgressDialog = (ProgressBar) findViewById(R.id.activity_show_pro);
        return_btn = (Button) findViewById(R.id.returnBtn);
        search_et = (EditText) findViewById(R.id.search_et);
        search_tv = (TextView) findViewById(R.id.search_tv);
        url = data.getStringExtra("URL");
        String searchName = data.getStringExtra("searchName");
        search_et.setText(searchName);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through page history first; the activity finishes only once the
                // WebView has no earlier page.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyWord;
                keyWord = search_et.getText().toString();
                // An empty keyword shows a toast and loads nothing.
                if (keyWord.equals("")) {
                    Toast.makeText(SearchShow.this, "输入搜索内容", Toast.LENGTH_SHORT).show();

                } else {
                    String urlSearch;
                    // The keyword is URL-encoded twice, so characters escaped by the first pass
                    // are escaped again: "a b" becomes "a+b" and then "a%2Bb". The single-argument
                    // encode uses the platform default charset.
                    String word = URLEncoder.encode(URLEncoder.encode(keyWord));
                    // userId is appended only when logged in; otherwise the URL carries just the
                    // key.
                    if (AppApplication.getInstance().isLogin()) {
                        urlSearch = "https://www.shop-portal.example/hbsy/view/search/v2/?key=" + word + "&userId=" + AppApplication.getUserId_2() + "&#";
                    } else {
                        urlSearch = "https://www.shop-portal.example/hbsy/view/search/v2/?key=" + word + "&#";
                    }
                    webView.loadUrl(urlSearch);

                    // Re-applies the progress bar's max and drawable for the new load;
                    // onProgressChanged then drives its value.
                    initProgressBar();
                    Log.e("url", urlSearch);
                }

            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs the same search as the search button, but only for the keyboard's search
                // action; returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord;
                    keyWord = search_et.getText().toString();
                    if (keyWord.equals("")) {
                        Toast.makeText(SearchShow.this, "输入搜索内容", Toast.LENGTH_SHORT).show();

                    } else {
                        String urlSearch;
                        String word = URLEncoder.encode(URLEncoder.encode(keyWord));
                        if (AppApplication.getInstance().isLogin()) {
                            urlSearch = "https://www.shop-portal.example/hbsy/view/search/v2/?key=" + word + "&userId=" + AppApplication.getUserId_2() + "&#";
                        } else {
                            urlSearch = "https://www.shop-portal.example/hbsy/view/search/v2/?key=" + word + "&#";
                        }
                        webView.loadUrl(urlSearch);

                        initProgressBar();
                        Log.e("url", urlSearch);
                    }
                }
                return false;
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);


        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);

        //多窗口
        webSettings.setSupportMultipleWindows(true);
        //设置webview缓存
        webSettings.setAppCacheEnabled(true);
        //设置DOM storage 允许使用DOM的存储接口
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        //最大容量
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        //启用插件
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        //不使用缓存，只从网络获取数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
//透明背景
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));

        // Exposes a JavaScriptObject to page scripts under the name JsInteface, built with this
        // activity for both constructor arguments.
        webView.addJavascriptInterface(new JavaScriptObject(SearchShow.this,SearchShow.this), "JsInteface");

        webView.requestFocus();

        // Initial load for the searchName extra; unlike the two search handlers, this URL carries
        // userId whatever the login state.
        String word = URLEncoder.encode(URLEncoder.encode(searchName));
        url = "https://www.shop-portal.example/hbsy/view/search/v2/?key=" + word + "&userId=" + AppApplication.getUserId_2() + "&#";
        webView.loadUrl(url);
        initProgressBar();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {

                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The result decides the navigation: true means openOutside handled the URL, false
                // lets this WebView load it itself.
                return JavaScriptObject.openOutside(SearchShow.this, view, url);
            }


        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Progress runs 0 to 100 against the max of 100 set in initProgressBar; the bar
                // stays visible below 100 and is hidden at 100.
                mProgressDialog.setProgress(i);
                if (mProgressDialog != null && i != 100) {
                    mProgressDialog.setVisibility(View.VISIBLE);
                } else if (mProgressDialog != null) {
                    mProgressDialog.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 102 with resultCode 1 is handled; any other result is ignored.
        if (requestCode == 102 && resultCode == 1) {
            //评论界面的回传数据

            String content = data.getStringExtra("content");
            String id = data.getStringExtra("id");
            String nikeName = data.getStringExtra("nikeName");
            // Each value is escaped before being placed inside single quotes in the javascript:
            // URL, so a quote or line break in the text cannot end the string early.
            webView.loadUrl("javascript:addNewComment('" + escapeJs(content) + "','" + escapeJs(id) + "','" + escapeJs(nikeName) + "')");
        }

    }

    /**
     * 转义 JS 单引号字符串中的特殊字符
     */
    private static String escapeJs(String s) {
        if (s == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again: it's becomes it\'s. A null input returns null, which the caller's
        // string concatenation turns into the text null.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 初始化 进度条
     */
    private void initProgressBar() {
        mProgressDialog.setMax(100);// 设置进度条的最大幅度为100%
        mProgressDialog.setProgressDrawable(getResources().getDrawable(
                R.drawable.color_progressbar));// 设置进度条的Drawable为color_progressbar
    }

    @Override
    public void Reponse(EventMsg msg) {

        // Only failures raise a toast: a slow-network notice for ACTIVITY_KEEP, and the message
        // text itself for get_wifi_data.
        if (msg.getAction().equals(ACTIVITY_KEEP)) {
            if (!msg.isSucess()) {
                Toast.makeText(SearchShow.this, "当前网络慢", Toast.LENGTH_SHORT).show();
            }
        }
        if (msg.getAction().equals("get_wifi_data")) {
            if (!msg.isSucess()) {
                Toast.makeText(SearchShow.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes to the previous page when the WebView has one and consumes the key; otherwise
        // the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }


}
