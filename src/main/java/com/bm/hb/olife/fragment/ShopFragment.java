/*
 * Inflates a layout holding a WebView and keeps a reference to it; no event messages are handled.
 */
package com.bm.hb.olife.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.tencent.smtt.sdk.WebView;

public class ShopFragment extends BaseFragment {

    private WebView activity_show_webview ;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = View.inflate(getActivity(), R.layout.shop_fragment,null);
        activity_show_webview = view.findViewById(R.id.activity_show_webview);
        return view;
    }

    @Override
    public void Reponse(EventMsg msg) {

    }
}
