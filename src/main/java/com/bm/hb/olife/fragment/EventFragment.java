/*
 * Builds the activities screen: a category grid, a single ad image and an auto-turning banner all
 * come from the index request, and below them a paged activity list is filtered by category and
 * time. initData, initList and initTuiList post requests through UtilsModel, each with an action
 * tag. Reponse matches that tag and fills the matching views, so every view and list must already
 * exist, as initView arranges before it fires the first requests. Shared state is paIndex,
 * activityTypeId and timeType, which the refresh, load-more, scroll and filter handlers all change
 * before calling initList again.
 */
package com.bm.hb.olife.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.EventClassfiyActivity;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.activity.SearchActivity;
import com.bm.hb.olife.adapter.EventActAdapter;
import com.bm.hb.olife.adapter.EventGridViewAdapter;
import com.bm.hb.olife.adapter.EventTuitAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventActEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.EventEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.CustomPartShadowPopupView;
import com.bm.hb.olife.view.MyPop;
import com.bm.hb.olife.view.gridviewpager.EventGridViewPager;
import com.bm.hb.olife.view.gridviewpager.EventGridViewPagerDataAdapter;
import com.bm.hb.olife.view.in.EventLocalImageHolderView;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;
import com.jayfang.dropdownmenu.DropDownMenu;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 *         活动界面
 */
public class EventFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Passed to both MobclickAgent.onPageStart and onPageEnd, so the start and end of the page
     * session carry the same name.
     */
    private final String mPageName = "AnalyticsHome";
    /**
     * Set again in onResume before the analytics calls; onPause reuses whatever onResume last
     * stored.
     */
    private Context mContext = getActivity();
    private SmartRefreshLayout circle_swipeLayout;
    private DropDownMenu mMenu;
    private EventGridViewPager event_grid;
    private ConvenientBanner event_slider;
    private ImageView event_img;
    private RecyclerView event_rey, event_tui_rey;
    private EventActAdapter adapter;
    private EventTuitAdapter tuitAdapter;
    /**
     * data backs EventActAdapter (main list) and tdata backs EventTuitAdapter (recommended list).
     * Both are created once in initView and only changed in place, so the adapters see new items
     * after notifyDataSetChanged.
     */
    private List<EventActEntity.DataBean> data, tdata;
    private static EventFragment event;
    private FrameLayout fl_action_more;
    /**
     * Action tags: each is handed to doPost with a request and compared in Reponse to pick the
     * parsing branch, so a tag and its branch must change together.
     */
    private String INDEXOFACTIVITY = "indexOfActivity";
    private String ACTIVITYPAGE = "activityPage";
    private String ACTIVITYPAGENULL = "activityPagenull";
    /**
     * Banner entries from the latest index response. This same instance is handed to the slider
     * and indexed by click position, so it is refilled in place rather than replaced.
     */
    private List<EventEntity.DataBean.BannerListBean> adList = new ArrayList<>();
    private CustomPartShadowPopupView popupView;
    private CustomPartShadowPopupView popupView1;
    private NestedScrollView id_stickynavlayout_topview;
    private TextView event_text, event_text1;
    private RelativeLayout event_tui;
    /**
     * Category filter sent with every list request. It starts unset, and choosing the first popup
     * entry or the reset button makes it an empty string, meaning all categories.
     */
    private String activityTypeId;
    /**
     * One-based page number for initList. Refresh, filter changes and reset set it to 1; load-more
     * and reaching the scroll bottom add 1. A page-1 response replaces the list, and any later
     * page is appended.
     */
    private int paIndex = 1;
    private int lastY = 0;
    private TextView tv_title, tv1, tv2, tv3, tv4, tv5, tv6;
    private LinearLayout tit_pop;

    private ImageView index_tuijian;

    /**
     * Every call builds a new fragment and overwrites the static field, so callers never share a
     * cached instance.
     */
    public static synchronized EventFragment getInstance() {
        event = new EventFragment();
        return event;
    }

    /**
     * Last parsed index response. The grid click handler and the category popup read it at click
     * time, so category selection only works after one index response has arrived.
     */
    private EventEntity even;

    /**
     * Time filter sent as the selected popup position in text form, "0" to "3", where "0" is the
     * first option (all).
     */
    String timeType = "0";

    /**
     * 访问后台数据返回
     *
     * @param msg
     */
    @Override
    public void Reponse(EventMsg msg) {
        // Two separate try blocks: an exception while parsing an index response cannot stop the
        // list checks below. Exceptions are swallowed, leaving the views as they were.
        try {
            EventEntity eventEntity;
            if (msg.getAction().equals(INDEXOFACTIVITY)) {
                eventEntity = gson.fromJson(msg.getMsg(), EventEntity.class);
                even = eventEntity;
                event_grid.setEventGridViewPagerDataAdapter(new EventGridViewPagerDataAdapter<EventEntity.DataBean
                        .ActivityTypeBean>(eventEntity.getData()
                        .getActivityType(), 1, 5) {
                    @Override
                    public EventGridViewAdapter getGridViewAdapter(List<EventEntity.DataBean.ActivityTypeBean> dataList, int pagePosition) {
                        return new EventGridViewAdapter(getActivity(), dataList);
                    }

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id, int pagePosition) {
                        // Reads the even field rather than the local eventEntity; both point to
                        // the same response until the next one arrives. Opens the category screen
                        // with that type's id and name.
                        Intent li = new Intent(getActivity(), EventClassfiyActivity.class);
                        li.putExtra("id", even.getData().getActivityType().get(position).getTypeId());
                        li.putExtra("name", even.getData().getActivityType().get(position).getTypeName());
                        startActivity(li);
                    }
                });

                // Only the first ad entry is shown; with an empty list the image keeps whatever it
                // showed before.
                if (eventEntity.getData().getActivityAD().size() > 0) {
                    ImageUtils.initImg(getActivity(), eventEntity.getData().getActivityAD().get(0).getPicUrl(), event_img);
                }

                event_img.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ActivityShow.class);
                        if (AppApplication.isLogin()) {
                            // The listener is attached even when there is no ad, so the empty
                            // check is repeated at click time. Users who are not logged in go to
                            // the login screen instead.
                            if (eventEntity.getData().getActivityAD().size() == 0) {
                                return;
                            }
                            intent.putExtra("URL", "http://www.app.example/hbsy/api/activty/newActivityDetails?userId=" + AppApplication.getUserId_2() + "&activityId=" + eventEntity.getData().getActivityAD
                                    ().get(0).getActivityId());
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    }
                });

                // Cleared and refilled rather than reassigned, because initSlider passes this same
                // list object to the banner.
                adList.clear();
                adList.addAll(eventEntity.getData().getBannerList());
                initSlider();
            }
        } catch (Exception ex) {

        }
        try {
            if (msg.getAction().equals(ACTIVITYPAGE)) {
                EventActEntity eventActEntity = gson.fromJson(msg.getMsg(), EventActEntity.class);
                // Page 1 replaces the list, any other page appends. For example, after page 1
                // returns 4 items and page 2 returns 3, data holds 7.
                if (paIndex == 1) {
                    data.clear();
                }
                data.addAll(eventActEntity.getData());
                adapter.notifyDataSetChanged();
                // The empty-state text shows only when no items are loaded across all pages.
                if (data.size() == 0) {
                    event_text1.setVisibility(View.VISIBLE);
                } else {
                    event_text1.setVisibility(View.GONE);
                }
                // Page size is 4, so fewer than 4 items in total means the filtered result is
                // short. The recommended list is then requested and shown. For example, 2 matches
                // triggers TUIACTIVITYPAGE and shows the section, while 4 or more hides it.
                if (data.size() < 4) {
                    initTuiList();
                    event_tui.setVisibility(View.VISIBLE);
                } else {
                    event_tui.setVisibility(View.GONE);
                }
            }
            // Recommended responses always replace tdata fully; that request asks only for page 1.
            if (msg.getAction().equals("TUIACTIVITYPAGE")) {
                EventActEntity eventActEntity = gson.fromJson(msg.getMsg(), EventActEntity.class);
                tdata.clear();
                tdata.addAll(eventActEntity.getData());
                tuitAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }

    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent; the view is returned to BaseFragment as the fragment's
        // layout.
        View mView = View.inflate(getActivity(), R.layout.event_frament, null);

        circle_swipeLayout = mView.findViewById(R.id.circle_swipeLayout);
        event_grid = mView.findViewById(R.id.event_grid);
        event_img = mView.findViewById(R.id.event_img);
        event_slider = (ConvenientBanner) mView.findViewById(R.id.event_slider);
        event_rey = (RecyclerView) mView.findViewById(R.id.event_rey);
        event_tui_rey = (RecyclerView) mView.findViewById(R.id.event_tui_rey);
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        fl_action_more = (FrameLayout) mView.findViewById(R.id.fl_action_more);
        mMenu = mView.findViewById(R.id.menu);
        id_stickynavlayout_topview = (NestedScrollView) mView.findViewById(R.id.id_stickynavlayout_topview);
        event_text = (TextView) mView.findViewById(R.id.event_text);
        event_tui = (RelativeLayout) mView.findViewById(R.id.event_tui);
        event_text1 = (TextView) mView.findViewById(R.id.event_text1);

        index_tuijian = (ImageView) mView.findViewById(R.id.index_tuijian);

        // Lists and adapters are set up before initData and initList below, because Reponse writes
        // into data and tdata and calls both adapters.
        event_rey.setLayoutManager(new LinearLayoutManager(getActivity()));
        event_tui_rey.setLayoutManager(new LinearLayoutManager(getActivity()));

        data = new ArrayList<>();
        tdata = new ArrayList<>();
        adapter = new EventActAdapter(getActivity(), data);
        tuitAdapter = new EventTuitAdapter(getActivity(), tdata);
        event_rey.setAdapter(adapter);
        event_tui_rey.setAdapter(tuitAdapter);

        tv1 = mView.findViewById(R.id.tv1);
        tv2 = mView.findViewById(R.id.tv2);
        tv3 = mView.findViewById(R.id.tv3);
        tv4 = mView.findViewById(R.id.tv4);
        tv5 = mView.findViewById(R.id.tv5);
        tv6 = mView.findViewById(R.id.tv6);
        tit_pop = mView.findViewById(R.id.tit_pop);

        // Requests go out before the listeners are attached; nothing in initLis is needed to
        // handle their responses.
        initData();
        initList();

        initLis();


        return mView;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initLis() {
        circle_swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 and reloads both the index data and the list. The
                // indicator is closed right away instead of waiting for the responses.
                refreshlayout.finishRefresh(2000);
                paIndex = 1;
                initList();
                initData();
                circle_swipeLayout.finishRefresh();
            }
        });

        id_stickynavlayout_topview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom test: the scroll offset equals content height minus viewport height. For
                // example, content 3000 and viewport 1200 load the next page only when scrollY is
                // exactly 1800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    paIndex += 1;
                    initList();
                    circle_swipeLayout.finishLoadMore();
                }
                // Uses the previous offset: the back-to-top button appears once the view had
                // scrolled past 1000 pixels and hides again below that.
                if (oldScrollY > 1000) {
                    index_tuijian.setVisibility(View.VISIBLE);
                } else {
                    index_tuijian.setVisibility(View.GONE);
                }
            }
        });


        // Pull-up load-more follows the same step as reaching the scroll bottom: next page, then
        // append in Reponse.
        circle_swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                paIndex += 1;
                initList();
                circle_swipeLayout.finishLoadMore();
            }
        });

        tv_title.setOnClickListener(this);
        fl_action_more.setOnClickListener(this);

        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tv6.setOnClickListener(this);
        index_tuijian.setOnClickListener(this);


        // Automatic load-more is off, so more pages load only through the pull gesture or the
        // scroll-bottom check above.
        circle_swipeLayout.setEnableAutoLoadMore(false);
        circle_swipeLayout.setEnableRefresh(true);
        // 是否启用越界回弹
        circle_swipeLayout.setEnableOverScrollDrag(false);
    }

    /**
     * The index request carries no parameters; its response fills the grid, ad image and banner.
     */
    private void initData() {
        UtilsModel utilModel = new UtilsModel();
        Params pars = new Params();
        utilModel.doPost("http://www.app.example/hbsy/api/activty/indexOfActivity", pars, INDEXOFACTIVITY, null, getActivity());

    }

    /**
     * Sends the current page, type filter and time filter. Page size 4 is the same number Reponse
     * uses to decide whether to show recommendations.
     */
    private void initList() {
        UtilsModel utilModel = new UtilsModel();
        Params pars = new Params();
        pars.put("paIndex", paIndex + "");
        pars.put("paSize", "4");
        pars.put("activityTypeId", activityTypeId);
        pars.put("timeType", timeType);
        utilModel.doPost("http://www.app.example/hbsy/api/activty/activityPage", pars, ACTIVITYPAGE, null, getActivity());
    }


    /**
     * Recommended list: first page of 5 with both filters empty, tagged TUIACTIVITYPAGE.
     */
    private void initTuiList() {
        UtilsModel utilModel = new UtilsModel();
        Params pars = new Params();
        pars.put("paIndex", "1");
        pars.put("paSize", "5");
        pars.put("activityTypeId", "");
        pars.put("timeType", "");
        utilModel.doPost("http://www.app.example/hbsy/api/activty/activityPage", pars, "TUIACTIVITYPAGE", null, getActivity());

    }

    /**
     * First page of 4 with time filter "0" and no type filter, tagged ACTIVITYPAGENULL.
     */
    private void initListRecommend() {
        UtilsModel utilModel = new UtilsModel();
        Params pars = new Params();
        pars.put("paIndex", "1");
        pars.put("paSize", "4");
        pars.put("timeType", "0");
        utilModel.doPost("http://www.app.example/hbsy/api/activty/activityPage", pars, ACTIVITYPAGENULL, null, getActivity());
    }

    public void initSlider() {
        List<String> listsa = new ArrayList<>();
        for (int i = 0; i < adList.size(); i++) {
            listsa.add(adList.get(i).getImage());
        }
        // The banner pages are built from adList, and a new EventLocalImageHolderView holder is
        // created for each page.
        event_slider.setPages(new CBViewHolderCreator<EventLocalImageHolderView>() {
            @Override
            public EventLocalImageHolderView createHolder() {
                return new EventLocalImageHolderView();
            }
        }, adList)
                .setPageIndicator(new int[]{R.drawable.gray_bg_shape, R.drawable.red_bg_shape})
                        //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                        //设置点击监听事件
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int positions) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ActivityShow.class);
                        if (AppApplication.isLogin()) {
                            // positions indexes adList, the same list the pages were built from,
                            // to get the activity id for the detail URL.
                            intent.putExtra("URL", "http://www.app.example/hbsy/api/activty/newActivityDetails?userId=" + AppApplication.getUserId_2() + "&activityId=" + adList.get(positions)
                                    .getActid());
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    }
                });
        // Pages turn every 3000 ms; this runs again on each index response, after setPages has
        // been called with the refilled list.
        event_slider.startTurning(3000);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so the analytics calls here and in onPause get the current
        // activity.
        mContext = getActivity();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        setStat(mContext, "活动页面统计", "activity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onClick(View v) {
        // The filter bar exists twice (tv1 to tv3 and tv4 to tv6). Each pair shares one branch,
        // and the handlers set text on both copies so they stay the same.
        switch (v.getId()) {
            case R.id.tv_title:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tv1:
            case R.id.tv4:
                if (even != null) {
                    // The option array is one longer than the type list, with index 0 meaning all.
                    // For example, with 3 types the array has 4 entries, and choosing position 2
                    // selects type index 1.
                    String[] strr = new String[even.getData().getActivityType().size() + 1];
                    strr[0] = "全部分类";
                    for (int i = 0; i < even.getData().getActivityType().size(); i++) {
                        strr[i + 1] = even.getData().getActivityType().get(i).getTypeName();
                    }
                    // Built once and then only toggled. Its options and anchor view are taken from
                    // the first click, so later index responses do not change the listed
                    // categories.
                    if (popupView == null) {
                        popupView = (CustomPartShadowPopupView) new XPopup.Builder(getContext())
                                .atView(v)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                                .setPopupCallback(new XPopupCallback() {
                                    @Override
                                    public void onShow() {
                                    }

                                    @Override
                                    public void onDismiss() {
                                    }
                                })
                                .asCustom(new CustomPartShadowPopupView(getContext(),
                                        strr)
                                        .setOnSelectListener(new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {
                                                if (position == 0) {
                                                    activityTypeId = "";
                                                } else {
                                                    activityTypeId = even.getData().getActivityType().get(position - 1).getTypeId();
                                                }
                                                tv1.setText(text);
                                                tv4.setText(text);
                                                paIndex = 1;
                                                initList();
                                            }
                                        }));
                    }
                    // Toggles the cached popup: it opens if hidden and closes if already showing.
                    popupView.toggle();
                }
                break;
            case R.id.tv2:
            case R.id.tv5:
                // Built once and cached like the category popup; the four time options are fixed.
                if (popupView1 == null) {
                    popupView1 = (CustomPartShadowPopupView) new XPopup.Builder(getContext())
                            .atView(v)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                            .setPopupCallback(new XPopupCallback() {
                                @Override
                                public void onShow() {
                                }

                                @Override
                                public void onDismiss() {
                                }
                            })
                            .asCustom(new CustomPartShadowPopupView(getContext(),
                                    new String[]{"全部", "本月", "下周", "一个月内"})
                                    .setOnSelectListener(new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            // The chosen position becomes timeType directly, so
                                            // the option order must match the values the list
                                            // request expects.
                                            timeType = position + "";
                                            tv2.setText(text);
                                            tv5.setText(text);
                                            paIndex = 1;
                                            initList();
                                        }
                                    }));
                }
                popupView1.toggle();

                break;
            //全部
            case R.id.tv3:
            case R.id.tv6:
                // Reset clears both filters and empties the list at once, so old items do not show
                // before the page-1 response arrives.
                activityTypeId = "";
                timeType = "0";
                data.clear();
                adapter.notifyDataSetChanged();
                tv1.setText("全部分类");
                tv4.setText("全部分类");
                tv2.setText("全部");
                tv5.setText("全部");
                paIndex = 1;
                initList();
                break;
            case R.id.fl_action_more:
                // A new menu popup is created on every tap and shown anchored to the tapped view.
                MyPop mp = new MyPop(getActivity());
                mp.showPopupWindow(v);
                break;
            case R.id.index_tuijian:
                // Jumps back to the top and hides the button directly, without waiting for the
                // scroll listener to do it.
                id_stickynavlayout_topview.scrollTo(0, 0);
                index_tuijian.setVisibility(View.GONE);
                break;
        }
    }
}
