/*
 * Fragment page that shows six order-status tabs over a ViewPager whose pages come from
 * OrderClothingAdapter, built with the same titles. initView inflates the layout and finds the
 * pager and the tab bar. initData then adds the tabs and links the two widgets both ways: page
 * swipes move the tab indicator and tab taps move the pager. The back button finishes the hosting
 * activity.
 */
package com.bm.hb.olife.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.OrderClothingAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.google.android.material.tabs.TabLayout;

/*百货的页面*/

public class ClothingActivity extends BaseFragment implements View.OnClickListener{


    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * The order and count of these titles also drive the pager adapter, so tabs and pages stay in
     * step when a title is added or removed.
     */
    private String[] tabTitle =
            new String[]{"全部", "待发货", "已发货", "待评价", "已完成", "退款"};

    /*初始化标题栏*/
    private void initData() {
        for (int i = 0; i < tabTitle.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitle[i]));
        }
        //tab的显示滑动平均化
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        //设置字体颜色，未选中，选中
        mTabLayout.setTabTextColors(Color.BLACK, getResources().getColor(R.color.head_bg));
        //设置下划线颜色
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#c6011f"));
        //为ViewPager设置适配器
        mViewPager.setAdapter(new OrderClothingAdapter(getChildFragmentManager(), tabTitle));
        //导航栏和viewpager的绑定
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // With six pages, keeping five offscreen holds every page in memory whichever one is
        // showing.
        mViewPager.setOffscreenPageLimit(5);
        //点击导航栏上的item，viewpager上哪跟着调换，
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Completes the two-way link: the page-change listener above moves the tab, and
                // this moves the page.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab arg0) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab arg0) {

            }
        });
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View contentView = View.inflate(getActivity(), R.layout.act_order_clothing, null);
        // Registers the hosting activity with the application object.
        AppApplication.getInstance().addActivity(getActivity());
        //初始化标题和返回按钮
        TextView tv = (TextView) contentView.findViewById(R.id.head_title_tv);
        tv.setText("百货");
        Button bt_leftButton = (Button) contentView.findViewById(R.id.bt_leftButton);
        bt_leftButton.setVisibility(View.VISIBLE);

        mViewPager = (ViewPager) contentView.findViewById(R.id.clothing_mViewPager);
        mTabLayout = (TabLayout) contentView.findViewById(R.id.clothing_mTabLayout);

        bt_leftButton.setOnClickListener(this);

        // Must come after mViewPager and mTabLayout are found, since initData uses both.
        initData();
        return contentView;
    }

    @Override
    public void Reponse(EventMsg msg) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_leftButton:
               getActivity().finish();
                break;
        }
    }
}
