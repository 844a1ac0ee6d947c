/*
 * Builds the order screen from four OrderFragment pages, one per order status, inside a ViewPager
 * driven by a sliding tab strip. The where argument picks the order category, 1 for food and 2 for
 * play, and that number is passed to each page when it is created. Titles and fragments are kept
 * in two parallel lists, so entry i of one list belongs with entry i of the other.
 */
package com.bm.hb.olife.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.FragmentsPageAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.gxz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * d订单Frag
 */

public class MyOrderFrag extends BaseFragment {
    private FragmentsPageAdapter mAdapter;
    /**
     * Host activity, captured when the fragment attaches.
     */
    private Activity mContext;
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private ViewPager viewPager;
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private List<String> getActivityItem = new ArrayList<String>();
    private String where;
    /**
     * Category number sent to the pages; it stays 1 when where is neither food nor play.
     */
    private int type = 1;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mContext = this.getActivity();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.my_order, null);
        findViews(view);
        where = getArguments().getString("where");
        if (where.equals("food")) {
            type = 1;
            reFragmentData();
        } else if (where.equals("play")) {
            type = 2;
            reFragmentData();
        }
        // Pages are created after type is set, so each one gets the chosen category.
        localData();
        mAdapter = new FragmentsPageAdapter(getChildFragmentManager(),
                fragments, getActivityItem);
        viewPager.setAdapter(mAdapter);
        // The limit equals the page count, 4, so every page stays alive while the user swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
        pagerSlidingTabStrip.setViewPager(viewPager);
        pagerSlidingTabStrip
                .setOnPageChangeListener(new mPageChanageListen());
        return view;
    }

    /**
     * Passes the category as a string to reData of each fragment currently in the list.
     */
    public void reFragmentData() {
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).reData(type + "");
        }
    }

    /**
     * 订单状态标签及对应页面
     */
    public void localData() {
        getActivityItem.add("全部");
        getActivityItem.add("待付款");
        getActivityItem.add("待使用");
        getActivityItem.add("待评价");
        // Status codes 0, 1, 2 and 4 go to the pages in the same order as the titles above; code 3
        // has no tab.
        fragments.add(OrderFragment
                .newInstance("0", "全部", type + ""));
        fragments.add(OrderFragment
                .newInstance("1", "待付款", type + ""));
        fragments.add(OrderFragment
                .newInstance("2", "待使用", type + ""));
        fragments.add(OrderFragment
                .newInstance("4", "待评价", type + ""));
    }

    private void findViews(View view) {
        pagerSlidingTabStrip = (PagerSlidingTabStrip) view
                .findViewById(R.id.id_stickynavlayout_indicator);
        viewPager = (ViewPager) view
                .findViewById(R.id.id_stickynavlayout_viewpager);
    }

    /**
     * Only onPageSelected changes anything: it reapplies black for the tabs and head_bg for the
     * selected tab, while the other two overrides just call super.
     */
    private class mPageChanageListen extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageSelected(int position) {
            pagerSlidingTabStrip.setTextColorResource(R.color.black);
            pagerSlidingTabStrip
                    .setSelectedTextColorResource(R.color.head_bg);
            super.onPageSelected(position);
        }

    }

    @Override
    public void Reponse(EventMsg msg) {
    }


}
