/*
 * Placeholder fragment: initView returns null, so no view is built, and Reponse ignores every
 * event.
 */
package com.bm.hb.olife.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;

public class MyActivityFragment extends BaseFragment {

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void Reponse(EventMsg msg) {

    }
}
