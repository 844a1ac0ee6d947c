/*
 * Favorites screen with three tabs, each backed by its own fragment, paged by a ViewPager and
 * labelled by a PagerSlidingTabStrip. initView builds the fragment list and a parallel list of
 * titles, hands both to FragmentsPageAdapter, then binds the strip to the pager. The page-change
 * listener passes each event on to the SimpleOnPageChangeListener defaults without adding any
 * behavior.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.FragmentsPageAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.fragment.CollectionActivityFragment;
import com.bm.hb.olife.fragment.CommodityFragmentC;
import com.bm.hb.olife.fragment.ShopsFragmentForC;
import com.gxz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏页面
 */

public class CollectionActivity extends BaseActivity {

    private Button bt_leftButton;                                           // 返回键
    /**
     * Entry i pairs with entry i of getActivityItem, so each fragment is added together with its
     * title.
     */
    private List<BaseFragment> fragments = new ArrayList<>();              // 所有的fragment
    private List<String> getActivityItem = new ArrayList<>();
    private ViewPager myCollectionViewPage;
    private PagerSlidingTabStrip pagerSlidingTabStrip;

    @Override
    public int getLayout() {
        return R.layout.my_collection;
    }

    @Override
    public void initView(Bundle bundle) {
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        TextView head_title_tv = (TextView) findViewById(R.id.head_title_tv);
        head_title_tv.setText("收藏");
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.id_stickynavlayout_indicator);
        myCollectionViewPage = (ViewPager) findViewById(R.id.my_collection_viewPage);
        // The order of these adds sets both the page order and the tab order.
        fragments.add(CollectionActivityFragment.newInstance("活动", "活动"));
        getActivityItem.add("活动");
        fragments.add(CommodityFragmentC.newInstance("商户", "商户"));
        getActivityItem.add("商户");
        fragments.add(ShopsFragmentForC.newInstance("商品", "商品"));
        getActivityItem.add("商品");

        FragmentsPageAdapter myFragmentsPagerAdapter =
                new FragmentsPageAdapter(getSupportFragmentManager(), fragments, getActivityItem);
        myCollectionViewPage.setAdapter(myFragmentsPagerAdapter);
        // With three pages, an offscreen limit of 2 keeps every page loaded from any position.
        myCollectionViewPage.setOffscreenPageLimit(2);
        pagerSlidingTabStrip.setViewPager(myCollectionViewPage);
        // Page changes reach mPageChangeListener through the strip; it is set by a field
        // initializer, so it exists before initView runs.
        pagerSlidingTabStrip.setOnPageChangeListener(mPageChangeListener);
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {//返回键  功能实现
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void Reponse(EventMsg msg) {

    }

    /**
     * 导航栏监听事件
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled
                (int position, float positionOffset, int
                        positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };
}
