/*
 * A fragment that only inflates fg_mine_shangchang as its view. Events delivered to Reponse are
 * ignored, so it keeps no state and does no work.
 */
package com.bm.hb.olife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;

public class ShangChanHuiYuanFrament extends BaseFragment {

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view2 = View.inflate(getActivity(), R.layout.fg_mine_shangchang, null);
        return view2;
    }

    @Override
    public void Reponse(EventMsg msg) {
    }
}
