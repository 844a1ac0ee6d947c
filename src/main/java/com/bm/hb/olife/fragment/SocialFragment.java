/*
 * Hosts a two-tab social screen with the tabs 活动 and 圈子, using a ViewPager filled by SocialAdapter
 * through the child fragment manager. Tab clicks and page swipes are wired in both directions so
 * the tab bar and the pager stay in sync. The title opens SearchActivity and the more button shows
 * a MyPop popup. getInstance keeps the most recent instance in a static field, which onDestroy
 * clears.
 */
package com.bm.hb.olife.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.SearchActivity;
import com.bm.hb.olife.adapter.SocialAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.view.MyPop;
import com.google.android.material.tabs.TabLayout;

/**
 * 社交fgt
 */

public class SocialFragment extends BaseFragment implements View.OnClickListener {

    private ViewPager mViewPager1;
    private TabLayout mTabLayout;
    private String[] tabTitle = {"活动", "圈子"};
    /**
     * Holds the last instance made by getInstance, and only that instance clears it on destroy.
     */
    private static SocialFragment Shejiao;
    private TextView tv_title;
    private FrameLayout fl_action_more;


    public void initView(View view) {
        mViewPager1 = (ViewPager) view.findViewById(R.id.shejiao_viewpager);
        mTabLayout = (TabLayout) view.findViewById(R.id.shejiao_tab);
        tv_title = view.findViewById(R.id.tv_title);
        fl_action_more = view.findViewById(R.id.fl_action_more);

        // initData needs mTabLayout and mViewPager1, so it must run after they are found.
        initData();
    }

    private void initData() {

        for (int i = 0; i < tabTitle.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitle[i]));
        }

        ///设置tablayout
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setTabTextColors(Color.parseColor("#4A4A4A"), Color.parseColor("#E60027"));
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF1A1A"));
        mViewPager1.setAdapter(new SocialAdapter(getChildFragmentManager(), tabTitle));
        // Moves the tab highlight when the user swipes pages, and the tab listener below handles
        // the other direction.
        mViewPager1.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager1.setCurrentItem(tab.getPosition());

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

        if (msg.getAction().equals("showSocial")) {

        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.social_fragment, null);

        initView(view);

        // Must run after initView(view), because it uses tv_title and fl_action_more, which are
        // bound there.
        initLis();

        return view;
    }

    private void initLis() {
        tv_title.setOnClickListener(this);
        fl_action_more.setOnClickListener(this);
    }


    public static synchronized SocialFragment getInstance() {
        // Creates a new fragment on every call, replacing the stored reference.
        Shejiao = new SocialFragment();
        return Shejiao;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (SocialFragment.class) {
            // The check keeps an older instance from clearing a newer one that getInstance stored.
            if (Shejiao == this) {
                Shejiao = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_action_more:
                new MyPop(getActivity()).showPopupWindow(v);

                break;
            case R.id.tv_title:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            default:
                break;
        }
    }
}
