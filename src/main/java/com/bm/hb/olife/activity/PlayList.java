/*
 * Shows the live-stream list screen: a banner carousel above a tabbed pager with one PlayFragmentN
 * page per live category. initView wires the views, seeds a single "直播" category and calls
 * getLiveData. The server reply comes back through Reponse, which replaces the category list,
 * fills binnerList, calls initSlider and then builds the tabs. binnerList is shared between
 * initSlider and the banner click handler, which looks items up by the clicked index. Tabs are
 * built only in Reponse, so the pager stays empty until the request returns.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.FragmentsPageAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.fragment.PlayFragmentN;
import com.bm.hb.olife.response.HomeBinner;
import com.bm.hb.olife.response.VideoClassification;
import com.bm.hb.olife.response.VideoResponse;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.LocalImageHolderView;
import com.bm.hb.olife.view.StickyNavLayout;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;
import com.gxz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表页面
 */
public class PlayList extends BaseActivity {
    private Button bt_leftButton;
    private ViewPager viewPager;
    //导航栏
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private ConvenientBanner homeFragmentSlider;
    /**
     * Action key that links the request sent in getLiveData to the matching EventMsg in Reponse;
     * both places must use this same string.
     */
    private String GET_LIVE="get_live_list";
    /**
     * Category list that drives the tabs; one fragment and one title are built per entry, in list
     * order.
     */
    private List<VideoClassification> videoLiveType = new ArrayList<>();
    private List<HomeBinner> binnerList = new ArrayList<>();
    /**
     * fragments and getActivityItem are parallel lists: index i of each holds the page and the tab
     * title for the same category.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private List<String> getActivityItem = new ArrayList<String>();

    @Override
    public int getLayout() {
        return R.layout.activity_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bt_leftButton=(Button)findViewById(R.id.bt_leftButton);
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.id_stickynavlayout_indicator);
        homeFragmentSlider = (ConvenientBanner) findViewById(R.id.home_fragment_slider);
        ((TextView)findViewById(R.id.head_title_tv)).setText("直播");
        // Placeholder category, kept only if the request fails, because Reponse clears the list on
        // success; on failure the pager still gets this single tab.
        videoLiveType.add(new VideoClassification("直播","直播"));
        getLiveData();
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Only replies tagged GET_LIVE are handled; other actions pass through untouched.
        if (msg.getAction().equals(GET_LIVE)) {
            if (msg.isSucess()) {
                // Cleared before parsing, so a successful reply with no data leaves zero
                // categories rather than the placeholder.
                videoLiveType.clear();
                VideoResponse videoResponse = gson.fromJson(msg.getMsg(), VideoResponse.class);
                if (videoResponse != null && videoResponse.getData() != null) {
                    videoLiveType = videoResponse.getData().getVideoLiveType();
                    // A missing category list becomes empty, so the loop below runs zero times
                    // instead of failing.
                    if (videoLiveType == null) {
                        videoLiveType = new ArrayList<>();
                    }
                    // Banners come from the same reply and are read by initSlider through the
                    // shared binnerList field.
                    binnerList = videoResponse.getData().getBanner();
                    initSlider();
                }
            }
            // Runs after both outcomes: after success it uses the server categories, after failure
            // the placeholder; ids become strings by concatenation, e.g. id 5 becomes "5".
            for (int i = 0; i < videoLiveType.size(); i++) {
                fragments.add(PlayFragmentN.newInstance(videoLiveType.get(i).getVideoLiveTypeId() + "", videoLiveType.get(i).getTypeName()));
                getActivityItem.add(videoLiveType.get(i).getTypeName());
            }
            FragmentsPageAdapter mAdapter = new FragmentsPageAdapter(getSupportFragmentManager(), fragments, getActivityItem);
            viewPager.setAdapter(mAdapter);
            // Keeps every page alive, e.g. 4 categories give a limit of 4; ViewPager raises any
            // value below 1 to its default of 1.
            viewPager.setOffscreenPageLimit(fragments.size());
            pagerSlidingTabStrip.setViewPager(viewPager);
            pagerSlidingTabStrip.setOnPageChangeListener(mPageChangeListener);
        }
    }


    /**
     * Posts a fixed "param" value to the live-home endpoint; the result arrives asynchronously in
     * Reponse under GET_LIVE.
     */
    public void getLiveData() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put( "param","hello");
        utilsModel.doPost("http://www.olife.example/hbsy/api/oLife/videolive/videoliveHome", params, GET_LIVE, null, this);
    }

    ///轮播图广告
    public void initSlider() {
        // Image URLs are collected in banner order, so carousel position i corresponds to
        // binnerList.get(i) in the click handler.
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < binnerList.size(); i++) {
            imgs.add(binnerList.get(i).getPicUrl());
        }
        homeFragmentSlider.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, imgs)
                .setPageIndicator(new int[]{R.drawable.gray_bg_shape, R.drawable.red_bg_shape})//设置两个点图片作为翻页指示器
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // Banners with a null or empty link do nothing when tapped.
                        if (binnerList.get(i).getAdLink() != null && !binnerList.get(i).getAdLink().equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(PlayList.this, ActivityShow.class);
                            // For logged-in users the id is appended as a query starting with "?",
                            // e.g. link L becomes L?userId=<id>; otherwise the link is passed as
                            // is.
                            if (AppApplication.isLogin()) {
                                intent.putExtra("URL", binnerList.get(i).getAdLink() +
                                        "?userId=" + AppApplication.getUserId_2());
                            }else {
                                intent.putExtra("URL", binnerList.get(i).getAdLink());
                            }
                            // The banner name is passed as NAME for the web screen to use.
                            intent.putExtra("NAME", binnerList.get(i).getName());
                            startActivity(intent);
                        }


                    }
                });
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Every callback only defers to the base class, so page changes add no behaviour here.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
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
    /**
     * Receives the stick state and scroll position of the sticky layout; both handlers have empty
     * bodies.
     */
    private StickyNavLayout.onStickStateChangeListener onStickStateChangeListener = new StickyNavLayout.onStickStateChangeListener() {
        @Override
        public void isStick(boolean stick) {

        }

        @Override
        public void scrollPercent(float yPercent, int currentY, int scrollY) {
        }
    };
}
