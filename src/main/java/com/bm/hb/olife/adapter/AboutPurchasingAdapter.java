/*
 * Supplies the shopping pager with one fragment per tab. The fragment class is chosen from each
 * entry's page type, and the fragment gets that entry's activity id as its "activityId" argument.
 * The page count comes from the tab title array, while pager position n reads entry n, so the
 * entry list must hold at least as many items as there are titles.
 */
package com.bm.hb.olife.adapter;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bm.hb.olife.fragment.HaerbinFashionWeekFragment;
import com.bm.hb.olife.fragment.StrictselectionFragment;
import com.bm.hb.olife.response.ShoppingActivityInfoEntity;

import java.util.List;

/**
 * 购物 Pager 适配器
 */
public class AboutPurchasingAdapter extends FragmentStatePagerAdapter {

    private String[] tabTilte;
    private List<ShoppingActivityInfoEntity.DataBean> dataBean;


    public AboutPurchasingAdapter(FragmentManager fm, String[] tab, List<ShoppingActivityInfoEntity.DataBean> dataBeans) {
        super(fm);
        this.tabTilte = tab;
        this.dataBean = dataBeans;
    }

    @Override
    public Fragment getItem(int position) {
        // Entries whose page type is neither "a" nor "b" get this plain fragment with no
        // arguments.
        Fragment fragment = new Fragment();

        if (dataBean.get(position).getPageType().equals("a")) {
            fragment = new HaerbinFashionWeekFragment();
            Bundle bundle = new Bundle();
            bundle.putString("activityId", dataBean.get(position).getAvtivityId());
            fragment.setArguments(bundle);
        } else if (dataBean.get(position).getPageType().equals("b")) {
            fragment = new StrictselectionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("activityId", dataBean.get(position).getAvtivityId());
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // For example, three titles give three pages even if the entry list is longer.
        return tabTilte.length;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;

    }
}
