/*
 * Builds a circle page with a rotating banner, a row of circles the user follows, a list of hot
 * circles and a paged two-column feed of dynamic posts. The view-building initView finds the
 * views, fires the first network posts through initData and then wires listeners in initLis. Every
 * response comes back later through Reponse, which picks its branch by the action string that was
 * handed to doPost. The fields page, most and mIsRefreshing drive feed paging: page goes back to 1
 * on refresh or on a filter change and rises on scroll-to-bottom, and a page-1 response clears
 * DataBean before appending. Like and unlike events patch one feed entry by the index the event
 * carries, then redraw the grid.
 */
package com.bm.hb.olife.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.AddCricleActivity;
import com.bm.hb.olife.activity.ListForCricle;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.activity.MoreCricleActivity;
import com.bm.hb.olife.activity.SearchActivity;
import com.bm.hb.olife.adapter.CircleAdapter;
import com.bm.hb.olife.adapter.CircleVideoAdapter;
import com.bm.hb.olife.adapter.MarketWortDynamicAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.CircleSliderEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.FindHotCircleEntity;
import com.bm.hb.olife.bean.FindHotTopicViedeoEntity;
import com.bm.hb.olife.bean.HomeMarketDynamicListWaterFlowEntity;
import com.bm.hb.olife.bean.HotCircleEntity;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.LocalImageHolderView;
import com.bm.hb.olife.view.MyPop;
import com.bm.hb.olife.view.ProgressDialog;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives server replies and app-wide events through the Reponse override, and handles every
 * click it registers in its own onClick switch.
 */
public class CircleFragment extends BaseFragment implements View.OnClickListener {

    //轮播
    private ConvenientBanner circle_hot_slider;
    /**
     * Container for hot-circle rows; Reponse empties it and inflates one hot_circle row per entry
     * on each indexPage reply.
     */
    private LinearLayout circle_hot_lin;
    /**
     * Container for followed-circle rows; it is rebuilt on each indexPage reply, and onResume
     * shows it only for logged-in users.
     */
    private LinearLayout circle_my;
    private RecyclerView circle_rey;
    private CircleAdapter circleAdapter;
    private CircleVideoAdapter circleVideoAdapter;
    private SmartRefreshLayout circle_swipeLayout;
    private RelativeLayout circle_my_rey;
    /**
     * The first opens the add-circle screen and the second opens the more-circles screen; each
     * goes to login first when no user is logged in.
     */
    private TextView circle_my_textview, circle_hot_morc_textview;
    //轮播图请求
    private String GETBPCAROUSELFIGURE = "getBPCarouselFigure";
    //热门圈子栏目
    private String INDEXPAGE = "indexPage";
    //我的
    private String MYINDEXPAGE = "myindexpage";
    /**
     * Taken from getActivity in initView and passed to the analytics calls in onResume and
     * onPause.
     */
    private Context mContext;
    private List<CircleSliderEntity.DataBean> adList = new ArrayList<>();
    /**
     * Blocks the scroll listener from asking for another feed page while one is in flight. It is
     * set before the request and cleared by the feed, topic and video reply branches, whether or
     * not they succeed.
     */
    private boolean mIsRefreshing = false;
    private List<HotCircleEntity.DataBean.HotcircleBean> hotCircleEntity = new ArrayList<>();
    private List<HotCircleEntity.DataBean.OnlyattentioncircleBean> myCircleEntity = new ArrayList<>();
    /**
     * One-based page index sent as pageIndex. It is 1 after refresh, filter change or attention
     * events, and each reply for page 1 replaces its list instead of appending.
     */
    private int page = 1;
    private String FINDHOTTOPICS = "findHotTopics";

    private List<FindHotTopicViedeoEntity.DataBean> findHotTopicViedeoEntity = new ArrayList<>();

    /**
     * Feed rows handed to marketWortDynamicAdapter when it is built. The code changes this list in
     * place and calls notifyDataSetChanged, and the like/unlike branches index into it by event
     * location.
     */
    private List<HomeMarketDynamicListWaterFlowEntity.DataBean> DataBean = new ArrayList<>();

    /**
     * Topic rows filled by the findHotTopics reply, cleared on page 1 and appended on later pages.
     */
    private List<FindHotCircleEntity.DataBeanX.CircleTopicBean.DataBean> mFindHotCircleEntity
            = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    /**
     * Set false when a topic or video list already holds 150 or more entries before the next page
     * is appended, and true otherwise.
     */
    private boolean isHave = true;
    private FrameLayout fl_action_more;
    private TextView tv_title;
    private ImageView index_tuijian;
    private LinearLayout lin1;
    private RelativeLayout rel1;

    /**
     * Overwritten by every getInstance call, so it holds the most recently created fragment.
     */
    private static CircleFragment circle;
    private NestedScrollView id_stickynavlayout_topview;

    /**
     * Runs the setup in a fixed order: views first, because initData and initLis touch them, and
     * the data requests before listeners are attached.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = View.inflate(getActivity(), R.layout.circle_frament, null);
        initView(view);
        initData();
        initLis();
        return view;
    }

    /**
     * Builds a new fragment on every call and stores it in the static field before returning it.
     */
    public static synchronized CircleFragment getInstance() {

        circle = new CircleFragment();

        return circle;
    }

    /**
     * Binds every view field and sets up the refresh layout. The feed RecyclerView sits inside the
     * NestedScrollView, so bottom-of-scroll detection on that scroll view drives paging instead of
     * the refresh layout's own load-more.
     */
    private void initView(View view) {
        circle_swipeLayout = view.findViewById(R.id.circle_swipeLayout);
        circle_hot_slider = view.findViewById(R.id.circle_hot_slider);
        circle_hot_lin = view.findViewById(R.id.circle_hot_lin);
        circle_my = view.findViewById(R.id.circle_my);
        circle_rey = view.findViewById(R.id.circle_rey);
        circle_my_textview = view.findViewById(R.id.circle_my_textview);
        circle_hot_morc_textview = view.findViewById(R.id.circle_hot_morc_textview);
        mProgressDialog = new ProgressDialog(getActivity());
        circle_my_rey = view.findViewById(R.id.circle_my_rey);
        id_stickynavlayout_topview = view.findViewById(R.id.id_stickynavlayout_topview);
        mContext = getActivity();
        tv_title = view.findViewById(R.id.tv_title);
        fl_action_more = view.findViewById(R.id.fl_action_more);
        index_tuijian = view.findViewById(R.id.index_tuijian);
        lin1 = view.findViewById(R.id.lin1);
        rel1 = view.findViewById(R.id.rel1);

        //滑到底部时自动加载更多
        circle_swipeLayout.setEnableAutoLoadMore(true);
        //开启下拉刷新
        circle_swipeLayout.setEnableRefresh(true);
        //关闭越界拖动
        circle_swipeLayout.setEnableOverScrollDrag(false);
        //关闭上拉加载
        circle_swipeLayout.setEnableLoadMore(false);

        ((SimpleItemAnimator) circle_rey.getItemAnimator()).setSupportsChangeAnimations(false);
        // Two vertical staggered columns, so feed cards of different heights pack into a waterfall
        // layout.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        circle_rey.setLayoutManager(manager);
        // Removes the item animator entirely. This comes after change animations were turned off
        // on the same animator, so neither kind plays when notifyDataSetChanged rebuilds the grid.
        circle_rey.setItemAnimator(null);

        // The adapter is built on the DataBean list, which stays empty until the first feed reply
        // arrives.
        marketWortDynamicAdapter = new MarketWortDynamicAdapter(getActivity(), DataBean);
        circle_rey.setAdapter(marketWortDynamicAdapter);

        discover_most2 = view.findViewById(R.id.discover_most2);
        discover_most1 = view.findViewById(R.id.discover_most1);

        // Fires on every scroll of the outer scroll view and handles both next-page loading and
        // the back-to-top button.
        id_stickynavlayout_topview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                //滚动到底部时加载下一页
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !mIsRefreshing) {
                    // The flag is raised before page is bumped and the request sent, and only a
                    // reply branch in Reponse lowers it again.
                    mIsRefreshing = true;
                    page++;

                    HomeMarketDynamicListS();
                    circle_swipeLayout.finishLoadMore();
                }
                // Any scroll movement makes the back-to-top button visible, including small ones
                // near the top.
                index_tuijian.setVisibility(View.VISIBLE);

                // Adds up the heights of the banner, hot list, followed list, followed header and
                // the two blocks lin1 and rel1. Once the previous offset passes that total,
                // meaning the header has scrolled off, the button takes the go-top image. For
                // example, with sections of 400, 600, 200, 80, 50 and 60 px, the image changes
                // once oldScrollY reaches 1390.
                if (oldScrollY >= (circle_hot_slider.getHeight() + circle_hot_lin.getHeight()
                        + circle_my.getHeight() + circle_my_rey.getHeight()+lin1.getHeight()+rel1.getHeight())) {

                    index_tuijian.setBackgroundResource(R.mipmap.index_go_top);

                }

            }
        });


    }

    /**
     * All plain clicks route to onClick in this class. The two refresh-layout listeners handle
     * pull-to-refresh and load-more.
     */
    private void initLis() {
        circle_my_textview.setOnClickListener(this);
        circle_hot_morc_textview.setOnClickListener(this);
        discover_most2.setOnClickListener(this);
        discover_most1.setOnClickListener(this);
        index_tuijian.setOnClickListener(this);
        circle_swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                refreshLayout.finishRefresh(2000);

                // page must be 1 before initData runs, so that the feed request asks for the first
                // page and its reply clears DataBean instead of appending duplicates.
                page = 1;
                initData();

                circle_swipeLayout.finishRefresh();
            }
        });
        // initView turns load-more off, so feed paging normally comes from the scroll listener.
        // This path bumps page the same way but does not check or set mIsRefreshing.
        circle_swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                page++;

                HomeMarketDynamicListS();
                circle_swipeLayout.finishLoadMore();

            }
        });


        tv_title.setOnClickListener(this);
        fl_action_more.setOnClickListener(this);
    }

    /**
     * Sends three posts whose replies can come back in any order: banner images with no
     * parameters, the circle index with type 1 and the user id, and the current feed page with the
     * current most filter.
     */
    private void initData() {
        UtilsModel utilsModel = new UtilsModel();
        Params params1 = new Params();
        utilsModel.doPost("http://www.service.example/hbsy/api/businessParty/getBPCarouselFigure", params1, GETBPCAROUSELFIGURE, null, getActivity());
        Params params = new Params();
        params.put("type", "1");
        params.put("userId", AppApplication.getUserId_2());
        utilsModel.doPost("http://www.service.example/hbsy/api/businessParty/indexPage", params, INDEXPAGE, null, getActivity());

        HomeMarketDynamicListS();

    }

    /**
     * Asks for one page of five hot topic videos for the current page and user. The reply is
     * handled in the FINDHOTTOPICSVIDEO branch of Reponse.
     */
    private void initAll() {

        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("pageIndex", page + "");
        params.put("pageSize", "5");
        params.put("userId", AppApplication.getInstance().getUserId_2());
        model.doPost("http://www.service.example/hbsy/api/businessParty/findHotTopicsVideo", params, FINDHOTTOPICSVIDEO, null, getActivity());
    }


    /**
     * Every branch is a separate if, so one event can match more than one branch. The LOGIN action
     * does, and both of its branches run in order.
     */
    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(GETBPCAROUSELFIGURE)) {
            if (msg.isSucess()) {
                // Replaces adList with the new banner entries. With zero entries the banner is
                // hidden, yet initSlider still runs and resets it with an empty page list.
                CircleSliderEntity entity = gson.fromJson(msg.getMsg(), CircleSliderEntity.class);
                adList.clear();
                adList.addAll(entity.getData());
                if (adList.size() == 0) {
                    circle_hot_slider.setVisibility(View.GONE);
                } else {
                    circle_hot_slider.setVisibility(View.VISIBLE);
                }
                initSlider();
            }
        }
        if (msg.getAction().equals(INDEXPAGE)) {
            if (msg.isSucess()) {
                // Empties both containers and both backing lists before adding rows, so repeated
                // reloads from refresh, login or attention changes never stack duplicate rows.
                HotCircleEntity entity = gson.fromJson(msg.getMsg(), HotCircleEntity.class);
                circle_hot_lin.removeAllViews();
                circle_my.removeAllViews();
                hotCircleEntity.clear();
                myCircleEntity.clear();
                hotCircleEntity.addAll(entity.getData().getHotcircle());
                myCircleEntity.addAll(entity.getData().getOnlyattentioncircle());
                // With no followed circles, one my_circle row is inflated with its content layout
                // hidden. Only its add button shows, and it opens the add-circle screen, or login
                // when no user is logged in.
                if (myCircleEntity.size() == 0) {
                    WindowManager wm = (WindowManager) getContext()
                            .getSystemService(Context.WINDOW_SERVICE);
                    int phoneWidth = getResources().getDisplayMetrics().widthPixels;
                    View childAt = this.getActivity().getLayoutInflater().inflate(R.layout.my_circle, null);
                    LinearLayout linearLayout = childAt.findViewById(R.id.my_circle_lin);
                    ImageView my_circle_img_add = childAt.findViewById(R.id.my_circle_img_add);
                    my_circle_img_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (AppApplication.getInstance().isLogin()) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), AddCricleActivity.class);
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            }
                        }
                    });
                    linearLayout.setVisibility(View.GONE);

                    circle_my.addView(childAt);
                }

                // Adds one row per followed circle. myNum is a final copy of i so the anonymous
                // listener can capture it, and the click reads the list entry at that index when
                // the tap happens.
                for (int i = 0; i < myCircleEntity.size(); i++) {
                    final int myNum = i;
                    WindowManager wm = (WindowManager) getContext()
                            .getSystemService(Context.WINDOW_SERVICE);
                    int phoneWidth = getResources().getDisplayMetrics().widthPixels;
                    View childAt = this.getActivity().getLayoutInflater().inflate(R.layout.my_circle, null);
                    ImageView my_circle_img = childAt.findViewById(R.id.my_circle_img);
                    TextView my_circle_title = childAt.findViewById(R.id.my_circle_title);
                    ImageView my_circle_img_add = childAt.findViewById(R.id.my_circle_img_add);
                    ImageUtils.initImg(getActivity(), myCircleEntity.get(i).getBusinessImage(), my_circle_img);
                    my_circle_title.setText(myCircleEntity.get(i).getPartyName());
                    childAt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), ListForCricle.class);
                            intent.putExtra("CRICLE_ID", myCircleEntity.get(myNum).getId());
                            intent.putExtra("WHERE", "alltopic");
                            intent.putExtra("TITLE", myCircleEntity.get(myNum).getPartyName());
                            startActivity(intent);
                        }
                    });
                    //只在最后一项显示添加按钮
                    if (myNum == myCircleEntity.size() - 1) {
                        my_circle_img_add.setVisibility(View.VISIBLE);
                    } else {
                        my_circle_img_add.setVisibility(View.GONE);
                    }

                    my_circle_img_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (AppApplication.getInstance().isLogin()) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), AddCricleActivity.class);
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            }
                        }
                    });
                    circle_my.addView(childAt);
                }
                // Adds one row per hot circle, with the introduction text and image. The
                // recommended badge shows only when isTop is the string "1".
                for (int i = 0; i < hotCircleEntity.size(); i++) {
                    final int myNum = i;
                    WindowManager wm = (WindowManager) getContext()
                            .getSystemService(Context.WINDOW_SERVICE);
                    int phoneWidth = getResources().getDisplayMetrics().widthPixels;
                    View childAt = this.getActivity().getLayoutInflater().inflate(R.layout.hot_circle, null);
                    ImageView my_circle_img = childAt.findViewById(R.id.hot_circle_img);
                    TextView my_circle_title = childAt.findViewById(R.id.hot_circle_title);
                    TextView my_circle_doc = childAt.findViewById(R.id.hot_circle_doc);
                    my_circle_doc.setText(hotCircleEntity.get(i).getBPIntroduction());

                    ImageUtils.initImg(getActivity(), hotCircleEntity.get(i).getBusinessImage(), my_circle_img);

                    ImageView tuijian = childAt.findViewById(R.id.quanzi_tuijian);
                    // The flag is compared as a string, so any value other than exactly "1" hides
                    // the badge.
                    if (hotCircleEntity.get(i).getIsTop().equals("1")) {
                        tuijian.setVisibility(View.VISIBLE);
                    } else {
                        tuijian.setVisibility(View.GONE);
                    }
                    my_circle_title.setText(hotCircleEntity.get(i).getPartyName());
                    childAt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), ListForCricle.class);
                            intent.putExtra("CRICLE_ID", hotCircleEntity.get(myNum).getId());
                            intent.putExtra("WHERE", "alltopic");
                            intent.putExtra("TITLE", hotCircleEntity.get(myNum).getPartyName());
                            startActivity(intent);
                        }
                    });
                    circle_hot_lin.addView(childAt);
                }
            }

        }
        // Following a circle changes the followed and hot lists, so the whole page is reloaded
        // from the first feed page.
        if (msg.getAction().equals("addAttentions")) {
            page = 1;
            initData();

        }
        // Unfollowing reloads the page the same way as following.
        if (msg.getAction().equals("reduceAttentions")) {
            page = 1;
            initData();
        }
        // Clears the paging flag and dismisses the dialog before checking success, so a failed
        // reply still unblocks scroll paging.
        if (msg.getAction().equals(FINDHOTTOPICS)) {
            mIsRefreshing = false;
            mProgressDialog.dismiss();
            if (msg.isSucess()) {
                FindHotCircleEntity entity = gson.fromJson(msg.getMsg(), FindHotCircleEntity.class);
                if (page == 1) {
                    mFindHotCircleEntity.clear();
                }
                // The size is checked before appending. For example, 150 stored entries make
                // isHave false, and 142 leave it true.
                if (mFindHotCircleEntity.size() != 0 && mFindHotCircleEntity.size() >= 150) {
                    isHave = false;
                } else {
                    isHave = true;
                }
                mFindHotCircleEntity.addAll(entity.getData().getCircleTopic().getData());
                circleAdapter.notifyDataSetChanged();
            }
        }


        // Matches four like actions. msg.getLocation gives the index of the feed entry, which is
        // marked liked and its count raised by one, for example from 12 to 13, before the grid
        // redraws.
        if ((msg.getAction().equals("newaddSupport") || msg.getAction().equals("newonLivingSupport")
                || msg.getAction().equals("newonLivingSuppor") || msg.getAction().equals("addSupport")) && msg.isSucess()) {
            BaseRequest request = gson.fromJson(msg.getMsg(), BaseRequest.class);
            ToastUtil.show(getActivity(), request.getMessage(), 1);

            DataBean.get(msg.getLocation()).setIsSupport(1);
            DataBean.get(msg.getLocation()).setSupportNum((DataBean.get(msg.getLocation()).getSupportNum()) + 1);
            marketWortDynamicAdapter.notifyDataSetChanged();
        }
        // The unlike counterpart marks the same indexed entry as not liked and lowers its count by
        // one, for example from 13 to 12.
        if ((msg.getAction().equals("no_cancelSupport")|| msg.getAction().equals("no_people_topic_pinglu")
                || msg.getAction().equals("no_people_topic_pinglun")||msg.getAction().equals("cancelSupport")) && msg.isSucess()) {
            BaseRequest request = gson.fromJson(msg.getMsg(), BaseRequest.class);
            ToastUtil.show(getActivity(), request.getMessage(), 1);

            DataBean.get(msg.getLocation()).setIsSupport(0);
            DataBean.get(msg.getLocation()).setSupportNum((DataBean.get(msg.getLocation()).getSupportNum()) - 1);
            marketWortDynamicAdapter.notifyDataSetChanged();
        }
        // Before reporting the result, finishes every non-null activity held in
        // AppApplication.mList.
        if (msg.getAction().equals("go_to_give_money")) {
            for (int i = 0; i < AppApplication.mList.size(); i++) {
                if (AppApplication.mList.get(i) != null) {
                    AppApplication.mList.get(i).finish();
                }
            }
            if (msg.isSucess()) {
                BaseRequest request = gson.fromJson(msg.getMsg(), BaseRequest.class);
                // A reply code of "0" gives the fixed success toast. Any other code shows the
                // server's message, and a failed request shows a network toast.
                if (request.getCode().equals("0")) {
                    Toast.makeText(getActivity(), "打赏成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), request.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "网络不好", Toast.LENGTH_LONG).show();
            }
        }
        // Login reloads the page data so the followed list and feed reflect the new user.
        if (msg.getAction().equals("LOGIN")) {
            initData();
        }
        // autoRefresh starts the pull-to-refresh animation and runs the refresh listener, which
        // sets page to 1 and calls initData again.
        if (msg.getAction().equals("LOGIN")) {
            circle_swipeLayout.autoRefresh();
        }
        // Logging out refreshes the page through the same refresh-listener path.
        if (msg.getAction().equals("quitToken")) {
            circle_swipeLayout.autoRefresh();
        }
        // Follows the same page-1-clear-then-append pattern as the topic branch, on
        // findHotTopicViedeoEntity and circleVideoAdapter.
        if (msg.getAction().equals(FINDHOTTOPICSVIDEO)) {
            mIsRefreshing = false;
            mProgressDialog.dismiss();
            if (msg.isSucess()) {
                FindHotTopicViedeoEntity entity = gson.fromJson(msg.getMsg(), FindHotTopicViedeoEntity.class);
                if (page == 1) {
                    findHotTopicViedeoEntity.clear();
                }
                if (findHotTopicViedeoEntity.size() != 0 && findHotTopicViedeoEntity.size() >= 150) {
                    isHave = false;
                } else {
                    isHave = true;
                }
                findHotTopicViedeoEntity.addAll(entity.getData());
                circleVideoAdapter.notifyDataSetChanged();
            }
        }
        // The flag is cleared before parsing, so even a malformed reply lets scroll paging retry.
        // Any exception while parsing or updating is swallowed, and DataBean stays unchanged.
        if (msg.getAction().equals(HOMEMARKETDYNAMICLISTWATERFLOW)) {
            mIsRefreshing = false;
            try {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                HomeMarketDynamicListWaterFlowEntity entity = gson.fromJson(msg.getMsg(), HomeMarketDynamicListWaterFlowEntity.class);
                // Rows are applied only when the reply code is "0". Page 1 replaces the list, and
                // later pages append, for example 8 rows growing to 16 after page 2.
                if (entity.getCode().equals("0")) {
                    if (page == 1) {
                        DataBean.clear();
                    }
                    DataBean.addAll(entity.getData());
                    marketWortDynamicAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the image URL list in adList order, so a click position maps straight back to its
     * adList entry.
     */
    public void initSlider() {
        List<String> imaglist = new ArrayList<String>();
        for (int i = 0; i < adList.size(); i++) {
            imaglist.add(adList.get(i).getPicUrl());
        }
        circle_hot_slider.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, imaglist).setPageIndicator(new int[]{R.drawable.gray_bg_shape, R.drawable.red_bg_shape})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Entries with a null or empty link ignore clicks. Otherwise the link gets
                        // the user id appended as an extra query parameter and opens in the web
                        // view screen.
                        if (adList.get(position).getAdLink() != null && !adList.get(position).getAdLink().equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), ActivityShow.class);
                            intent.putExtra("URL", adList.get(position).getAdLink() + "&userId=" + AppApplication.getUserId_2());
                            intent.putExtra("NAME", "详情");
                            startActivity(intent);
                        }
                    }
                });
        // Pages advance on their own every 3000 ms.
        circle_hot_slider.startTurning(3000);

    }

    /**
     * Login-only screens fall back to the login screen. The two filter buttons switch the feed
     * ordering and restart paging.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.circle_my_textview:
                if (AppApplication.getInstance().isLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), AddCricleActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.circle_hot_morc_textview:
                if (AppApplication.getInstance().isLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MoreCricleActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.discover_most2:
                // Before requesting, the filter resets page to 1 and clears DataBean with an
                // immediate redraw, so old rows vanish at once instead of mixing with the new
                // filter's rows. The colours and backgrounds of the two buttons are then swapped.
                most = "2";
                page = 1;
                DataBean.clear();
                marketWortDynamicAdapter.notifyDataSetChanged();
                HomeMarketDynamicListS();

                discover_most1.setTextColor(getResources().getColor(R.color.black));
                discover_most2.setTextColor(getResources().getColor(R.color.white));

                discover_most1.setBackgroundResource(R.drawable.discover_most_shape1);
                discover_most2.setBackgroundResource(R.drawable.discover_most_shape2);
                break;
            case R.id.discover_most1:

                // Mirrors the filter branch above it with most set to "1", and the same reset
                // before the request.
                most = "1";
                page = 1;
                DataBean.clear();
                marketWortDynamicAdapter.notifyDataSetChanged();
                HomeMarketDynamicListS();

                discover_most1.setTextColor(getResources().getColor(R.color.white));
                discover_most2.setTextColor(getResources().getColor(R.color.black));

                discover_most1.setBackgroundResource(R.drawable.discover_most_shape2);
                discover_most2.setBackgroundResource(R.drawable.discover_most_shape1);

                break;
            case R.id.tv_title:
                Intent intent_search = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent_search);
                break;
            case R.id.fl_action_more:
                MyPop myPop = new MyPop(getActivity());
                myPop.showPopupWindow(view);

                break;

            case R.id.index_tuijian:
                // Jumps the outer scroll view to the top and hides the button. The scroll listener
                // shows it again on the next scroll.
                id_stickynavlayout_topview.scrollTo(0, 0);
                index_tuijian.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }

    /**
     * Feed grid adapter, created in initView over DataBean and redrawn after every feed or like
     * change.
     */
    private MarketWortDynamicAdapter marketWortDynamicAdapter;

    /**
     * The two filter buttons. Whichever one is selected gets white text and the shape2 background.
     */
    private TextView discover_most1, discover_most2;
    private String FINDHOTTOPICSVIDEO = "findHotTopicsVideo";


    private String HOMEMARKETDYNAMICLISTWATERFLOW = "HomeMarketDynamicListWaterFlow";

    /**
     * Feed ordering filter sent as the most parameter. Only the two filter buttons change it, to
     * "1" or "2", and it starts at "1".
     */
    private String most = "1";

    /**
     * Posts one feed page of eight items for the current most, user and page. The reply comes back
     * under HOMEMARKETDYNAMICLISTWATERFLOW.
     */
    private void HomeMarketDynamicListS() {
        UtilsModel model = new UtilsModel();
        Params params1 = new Params();

        Params params = new Params();
        params.put("most", most);
        params.put("userId", AppApplication.getUserId_2());
        params.put("pageIndex", page + "");
        params.put("pageSize", 8 + "");
        model.doPost("http://www.service.example/hbsy/api/page/HomeMarketDynamicListWaterFlow", params, HOMEMARKETDYNAMICLISTWATERFLOW, null, getActivity());
    }


    //友盟统计
    private final String mPageName = "AnalyticsHome";

    /**
     * Starts analytics tracking for the page. The followed-circle section is shown or hidden on
     * each resume, so coming back from login updates it without a reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        setStat(mContext, "圈子页面统计", "cricle");

        if (AppApplication.isLogin()) {
            circle_my_rey.setVisibility(View.VISIBLE);
            circle_my.setVisibility(View.VISIBLE);
        } else {
            circle_my_rey.setVisibility(View.GONE);
            circle_my.setVisibility(View.GONE);
        }

    }

    /**
     * Ends the analytics page and session that onResume started, keeping the two calls paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }


}
