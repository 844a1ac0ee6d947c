/*
 * Shows a fixed mobile web page in a WebView with JavaScript on. Reponse ignores every network
 * result, since no request is made here.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;

public class MovieActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    public int getLayout() {
        return R.layout.activity_movie;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mWebView = (WebView) findViewById(R.id.moview_web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl("http://m.wepiao.com/");
        mWebView.setWebViewClient(new WebViewClient() {
            // Loads each followed link in this same WebView and returns true, so navigation stays
            // inside the app rather than opening a browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }




    @Override
    public void Reponse(EventMsg msg) {

    }
}
