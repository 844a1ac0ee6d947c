/*
 * Inflates a fixed error layout and returns it as the fragment's view, wiring nothing up; Reponse
 * ignores every event it is given.
 */
package com.bm.hb.olife.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;

public class ErrorFragment extends BaseFragment {


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.error_fragment,null);
        return view;
    }

    @Override
    public void Reponse(EventMsg event) {

    }

}
