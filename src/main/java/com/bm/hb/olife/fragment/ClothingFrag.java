/*
 * Builds a five-tab screen backed by a ViewPager with one child page per title in tabTitle.
 * initView inflates the layout and looks up the pager and the tab strip. initData then adds the
 * tabs, hands the same titles to OrderClothingAdapter and links the two widgets both ways. Swiping
 * pages moves the tab indicator through TabLayoutOnPageChangeListener, and tapping a tab moves the
 * pager through the selection listener.
 */
package com.bm.hb.olife.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.OrderClothingAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.google.android.material.tabs.TabLayout;

public class ClothingFrag extends BaseFragment implements View.OnClickListener{
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * The tabs and the adapter's pages are both built from this one array, so its order and length
     * fix both.
     */
    private String[] tabTitle={"全部","待付款","待发货","待收货","待评价"};

    private void initData() {
        for (int i = 0; i <tabTitle.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitle[i]));
        }

        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setTabTextColors(Color.BLACK,getResources().getColor(R.color.head_bg));
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#c6011f"));
        OrderClothingAdapter adapter = new OrderClothingAdapter(getChildFragmentManager(),tabTitle);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // With five pages, a limit of 5 keeps the other four pages attached, so switching tabs
        // does not rebuild a page's view.
        mViewPager.setOffscreenPageLimit(5);
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void Reponse(EventMsg msg) {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View v = View.inflate( getActivity() ,R.layout.act_order_clothing, null);
        AppApplication.getInstance().addActivity( getActivity() );
        mViewPager =(ViewPager)v.findViewById(R.id.clothing_mViewPager);
        mTabLayout = (TabLayout) v.findViewById(R.id.clothing_mTabLayout);
        // Runs after both findViewById calls because initData dereferences mTabLayout and
        // mViewPager.
        initData();
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
