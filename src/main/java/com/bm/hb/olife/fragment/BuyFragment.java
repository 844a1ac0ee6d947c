/*
 * Shows a fixed appointment web page in an embedded WebView with a JavaScript bridge and a loading
 * progress bar. For links, the WebView client first offers each URL to
 * JavaScriptObject.openOutside and otherwise loads it in the same view. getInstance hands out one
 * shared instance, built lazily and cleared in onDestroy so the next call creates a new one, and
 * onDestroyView destroys the WebView. Reponse ignores every event.
 */
package com.bm.hb.olife.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.webview.JavaScriptObject;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BuyFragment extends BaseFragment {
    private WebView webView;
    private ProgressBar mProgressDialog;
    /**
     * Cached by getInstance and cleared in onDestroy.
     */
    private	static BuyFragment INSTANCE;
    @Override
    public void Reponse(EventMsg msg) {
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view=View.inflate(getActivity(),R.layout.buy_fragment,null);
        webView = view.findViewById(R.id.activity_show_webview);
       TextView head_title_tv=  view.findViewById(R.id.head_title_tv);
        mProgressDialog = view.findViewById(R.id.activity_show_pro);
        head_title_tv.setText("约购");
        WebSettings settings = webView.getSettings();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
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
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // The page and its resources are fetched from the network on every load instead of from
        // the cache, unlike the LOAD_DEFAULT mode used in BigShopfragmeng.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
// 背景颜色
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // 注入JS
        webView.addJavascriptInterface(
                new JavaScriptObject(getActivity(), getActivity()),
                "JsInteface");
        webView.loadUrl( "https://www.shop-portal.example/hbsy/api/oLife/oAppointment/goAppointmentHome");
        initProgressBar();
        webView.setWebViewClient(new WebViewClient() {//重写WebViewClient类
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // If openOutside handles the URL, the web view skips it; otherwise the URL is
                // loaded in this same view.
                if (JavaScriptObject.openOutside(getActivity(), view, url)) {
                    return true;
                }
                view.loadUrl(url);
                return false;//返回false
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(
                    WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // 获取网站标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            // 获取加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is visible while progress is below 100 and hidden once it reaches 100.
                mProgressDialog.setProgress(newProgress);

                if (mProgressDialog != null && newProgress!=100) {
                    mProgressDialog.setVisibility(View.VISIBLE);
                } else if (mProgressDialog != null) {
                    mProgressDialog.setVisibility(View.GONE);
                }
            }
        });


        return view;
    }
    private void initProgressBar() {
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressDrawable(this.getResources()
                .getDrawable(R.drawable.color_progressbar));
    }
    @Override
    public void onDestroyView() {
        // Destroys the WebView before the base class tears down the view hierarchy, so it is not
        // reused after the view is gone.
        webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Clearing the cache makes the next getInstance call build a new fragment instead of
        // returning this destroyed one.
        INSTANCE = null;
        super.onDestroy();
    }

    /**
     * synchronized so that two threads calling at once cannot each create an instance.
     */
    public synchronized static BuyFragment getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BuyFragment();
        }
        return INSTANCE;
    }
}
