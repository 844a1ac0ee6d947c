/*
 * Supplies pages for a tabbed pager. Tab 0 is a Discoverfragmeng, and every later tab is an
 * OrderShopfragmeng given its tab title as city plus the mall id, name and phone from dataBean. As
 * a FragmentStatePagerAdapter it may call getItem again to rebuild a page it discarded, so each
 * call creates a fresh fragment with fresh arguments.
 */
package com.bm.hb.olife.adapter;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bm.hb.olife.bean.MallnavigationEntity;
import com.bm.hb.olife.fragment.Discoverfragmeng;
import com.bm.hb.olife.fragment.OrderShopfragmeng;

import java.util.List;

public class ErHomeAdapter extends FragmentStatePagerAdapter {
    private String[] tabTilte;
    private List<MallnavigationEntity.DataBean> dataBean;


    public ErHomeAdapter(FragmentManager fm, String[] tabTilte, List<MallnavigationEntity.DataBean> dataBean) {
        super(fm);
        this.tabTilte = tabTilte;
        this.dataBean = dataBean;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            Discoverfragmeng discoverfragmeng = new Discoverfragmeng();
            return discoverfragmeng;
        } else {
            OrderShopfragmeng shopfragmeng = new OrderShopfragmeng();
            Bundle bundle = new Bundle();
            bundle.putString("city", tabTilte[position]);
            // Mall entries are offset by one because tab 0 has none: position 2 reads
            // dataBean.get(1). So dataBean needs at least tabTilte.length - 1 entries. Each value
            // becomes a string by concatenation.
            bundle.putString("mallId", dataBean.get(position - 1).getMallId() + "");
            bundle.putString("mallName", dataBean.get(position - 1).getMallName() + "");
            bundle.putString("mallTel", dataBean.get(position - 1).getMallTel() + "");
            shopfragmeng.setArguments(bundle);
            return shopfragmeng;
        }
    }

    @Override
    public int getCount() {
        return tabTilte.length;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
