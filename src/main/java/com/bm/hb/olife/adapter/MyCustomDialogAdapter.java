/*
 * Wraps a list of DadianEntity.DataBean for BaseAutoAdapter and reports the list size as its
 * count; getItem and getItemView return null.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bm.hb.olife.bean.DadianEntity;
import com.bm.hb.olife.view.BaseAutoAdapter;

import java.util.List;

public class MyCustomDialogAdapter extends BaseAutoAdapter {

    private List<DadianEntity.DataBean> dataBean;

    public MyCustomDialogAdapter(Context context, List<DadianEntity.DataBean> dataBean) {
        this.dataBean = dataBean;

    }

    @Override
    public int getCounts() {
        return dataBean.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getItemView(int position, ViewGroup parent) {
        return null;
    }
}
