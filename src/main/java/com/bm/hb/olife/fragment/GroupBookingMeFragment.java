/*
 * Builds the "my group bookings" screen: a header whose back button closes the host activity and
 * whose right-hand text opens the activity-rules web page in ActivityShow. Below it, a tab strip
 * of five order states is tied to a pager whose pages come from GroupBookingMeAdapter, fed by the
 * same title array. initView finds the tab strip and pager first and then hands off to intitView,
 * which uses both. Tabs and pages stay in step both ways: pager moves update the tab, and tab taps
 * set the pager's current item.
 */
package com.bm.hb.olife.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.GroupBookingMeAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.ActitvtyClassResponse;
import com.bm.hb.olife.view.NoScrollViewPager;
import com.bm.hb.olife.webview.ActivityShow;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class GroupBookingMeFragment extends BaseFragment {
    private TabLayout pagerSlidingTabStrip;
    private NoScrollViewPager viewPager;
    private Button bt_leftButton;
    private TextView name;
    private TextView bt_right_text;
    /**
     * One entry per tab, with both values set to the same label; intitView appends to it, and the
     * tab loop reads it by index.
     */
    private List<ActitvtyClassResponse> getActivityItem = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = View.inflate(getActivity(), R.layout.fragmen_group_booking_me, null);
        pagerSlidingTabStrip = (TabLayout) view.findViewById(R.id.id_stickynavlayout_indicator);
        viewPager = (NoScrollViewPager) view.findViewById(R.id.id_stickynavlayout_viewpager);

        bt_right_text = (TextView) view.findViewById(R.id.bt_right_text);
        // pagerSlidingTabStrip and viewPager must already be assigned here, because intitView adds
        // tabs to one and sets the adapter on the other.
        intitView(view);
        bt_right_text.setVisibility(View.VISIBLE);
        bt_right_text.setText("活动规则");
        bt_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityShow.class);
                // The rules page address travels to ActivityShow as the "URL" extra.
                intent.putExtra("URL", "http://www.app.example/hbsy/api/oLife/groupBooking/goGroupBookingRule");
                startActivity(intent);
            }
        });
        return view;
    }


    private void intitView(View view) {
        // The same array labels the tabs and is given to the pager adapter, so tab i lines up with
        // page i: all, awaiting payment, awaiting share, group formed, expired.
        String[] titles = {"全部", "待付款", "待分享", "已成团", "已失效"};
        getActivityItem.add(new ActitvtyClassResponse("全部", "全部"));
        getActivityItem.add(new ActitvtyClassResponse("待付款", "待付款"));
        getActivityItem.add(new ActitvtyClassResponse("待分享", "待分享"));
        getActivityItem.add(new ActitvtyClassResponse("已成团", "已成团"));
        getActivityItem.add(new ActitvtyClassResponse("已失效", "已失效"));
        name = (TextView) view.findViewById(R.id.head_title_tv);
        name.setText("我的拼团");


        bt_leftButton = (Button) view.findViewById(R.id.bt_leftButton);
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
        // The bound comes from titles but the reads come from getActivityItem, so both must hold
        // five entries in the same order (i runs 0 to 4).
        for (int i = 0; i < titles.length; i++) {
            pagerSlidingTabStrip.addTab(pagerSlidingTabStrip.newTab().setText(getActivityItem.get(i).getName()));
        }
        // Unselected tab text is grey and the selected tab is red, and the indicator below uses
        // the same red.
        pagerSlidingTabStrip.setTabTextColors(Color.parseColor("#4A4A4A"), Color.parseColor("#FF1A1A"));
        pagerSlidingTabStrip.setSelectedTabIndicatorColor(Color.parseColor("#FF1A1A"));
        viewPager.setAdapter(new GroupBookingMeAdapter(getChildFragmentManager(), titles));
        // Pager-to-tab direction: a page change selects the matching tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(pagerSlidingTabStrip));
        // The limit is set to the five entries, so pages beside the current one are kept alive
        // rather than rebuilt when switching tabs.
        viewPager.setOffscreenPageLimit(getActivityItem.size());
        // Tab-to-pager direction; unselect and reselect need no action.
        pagerSlidingTabStrip.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * No-op, because this screen sends no requests of its own to receive replies for.
     */
    @Override
    public void Reponse(EventMsg eventMsg) {

    }
}
