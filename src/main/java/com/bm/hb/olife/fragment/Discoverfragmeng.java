package com.bm.hb.olife.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.AllOrderActivity;
import com.bm.hb.olife.activity.CollectionActivity;
import com.bm.hb.olife.activity.GetCoupon;
import com.bm.hb.olife.activity.ListForCricle;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.activity.MEssageActivity;
import com.bm.hb.olife.activity.MallActivity;
import com.bm.hb.olife.activity.MoneyActivity;
import com.bm.hb.olife.activity.MoreCircleActivity;
import com.bm.hb.olife.activity.MovieActivity;
import com.bm.hb.olife.activity.MyActivity;
import com.bm.hb.olife.activity.PlayListActivity;
import com.bm.hb.olife.activity.ScanAcrivity;
import com.bm.hb.olife.activity.ShopCatActivity;
import com.bm.hb.olife.activity.StopBusActivity;
import com.bm.hb.olife.activity.UserMessage;
import com.bm.hb.olife.activity.YuemeiHotActivity;
import com.bm.hb.olife.adapter.ChosenAdapter;
import com.bm.hb.olife.adapter.HomeGoodsListAdapter;
import com.bm.hb.olife.adapter.MarketDynamicAdapter;
import com.bm.hb.olife.adapter.MarketWortDynamicAdapter;
import com.bm.hb.olife.adapter.MyGridViewAdapter;
import com.bm.hb.olife.adapter.YmInformationAdapter;
import com.bm.hb.olife.base.BaserFragment;
import com.bm.hb.olife.bean.CartCountEntity;
import com.bm.hb.olife.bean.ChosenActivtyEntity;
import com.bm.hb.olife.bean.CustomGoodsRecommendEntity;
import com.bm.hb.olife.bean.DiscoverEverDaySaleEntity;
import com.bm.hb.olife.bean.EventEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.EverySalEactiveEntity;
import com.bm.hb.olife.bean.HomeGoodsListEntity;
import com.bm.hb.olife.bean.HomeMarketDynamicListEntity;
import com.bm.hb.olife.bean.HomeMarketDynamicListWaterFlowEntity;
import com.bm.hb.olife.bean.SeckillEntity;
import com.bm.hb.olife.bean.Top3PopShopEntity;
import com.bm.hb.olife.bean.YmHoicenessEntity;
import com.bm.hb.olife.bean.YmInformationEntity;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.response.Channel;
import com.bm.hb.olife.response.HomeBannerResponse;
import com.bm.hb.olife.response.HomeBinner;
import com.bm.hb.olife.response.HomeBinnerResponse;
import com.bm.hb.olife.response.MyData;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.InternetUtil;
import com.bm.hb.olife.utils.SaveJson;
import com.bm.hb.olife.utils.ScreenUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.LocalImageHolderView;
import com.bm.hb.olife.view.MarqueeTextView;
import com.bm.hb.olife.view.ProgressDialog;
import com.bm.hb.olife.view.RoundedImagesView;
import com.bm.hb.olife.view.gridviewpager.GridViewPager;
import com.bm.hb.olife.view.gridviewpager.GridViewPagerDataAdapter;
import com.bm.hb.olife.view.mryh.MryhImageHolderView;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Discoverfragmeng extends BaserFragment implements View.OnClickListener {
    /**
     * These tag strings do three jobs. Each is passed to doPost as the request tag, each is the
     * action name that Reponse compares a reply against, and each is the file key for
     * SaveJson.saveToSDCard and readTextFile. Changing one value therefore changes the request
     * tag, the reply branch and the cached file at the same time. The offline reader then looks
     * under the new key, so a file cached under the old key is no longer read.
     */
    private String GETACTIVTYCHOICE = "getactivtychoice";
    private String GETCHOSENACTIVTY = "getChosenActivty";
    private String BANNER = "banner";
    private String CATEGORY = "category";
    private String EVERYDAYSALE = "everyDaySale";
    private String YMCHOICENESS = "ymchoiceness";
    private String QUERYZXINFOMATION = "queryZXInfoMation";
    private String HOMEMARKETDYNAMICLISTNEW = "HomeMarketDynamicListNew";
    private String HOME_CENTER_BAINNER = "home_center_bainner";
    private String GETSECKILL = "getSeckill";
    /**
     * This is the countdown label prefix chosen from the seckill state string: "noStart", "ing" or
     * "finish". If a reply carries any other state, the field keeps the prefix from the previous
     * reply. Before any reply has set it, the field is null.
     */
    private String miaoshaText;
    private String GETTOP3POPSHOP = "getTop3PopShop";
    private String HOMEMARKETDYNAMICLISTWATERFLOW = "HomeMarketDynamicListWaterFlow";
    private String HOMEGOODSLIST = "HomegoodsList";
    private String EVERYSALEACTIVE = "everySaleActive";
    private String CUSTOMGOODSRECOMMEND = "customGoodsRecommend";
    /**
     * event_frameng_rey holds the two-column waterflow, event_jingxuan_rey the picked activities,
     * event_ym_information_rey the information list, and home_goodlist_rey the paged goods grid.
     * The goods grid is filtered by the tab rows.
     */
    private RecyclerView event_frameng_rey, event_jingxuan_rey, event_ym_information_rey, home_goodlist_rey;
    private ConvenientBanner homeFragmentSlider, mryh_slider;
    /**
     * home_all through home_life and home_all2 through home_life2 are two copies of the same five
     * goods-type tabs, one in home_head and one in home_head2. onClick updates both rows on every
     * tab tap, so whichever header is showing always shows the same selection.
     */
    private TextView more_yuemei_hot, cricle_more, discover_most1, discover_most2, meiriyouhui_more, yuemei_jingxuan_more, no_date,
            meiriyouhuititile_more, jingxuanhuodong_more, home_all, home_mei, home_play, home_order, home_life, home_all2, home_mei2, home_play2, home_order2, home_life2,
            pop_shop_text1, pop_shop_text2, pop_shop_text3, cricle_name, isNEnd;
    private TextView miaosha_shi, miaosha_fen, miaosha_miao;
    /**
     * These are the underline views under each tab, in the same two sets. The selected tab's
     * underline is VISIBLE and the others are INVISIBLE, so they keep their space and the tab row
     * does not shift.
     */
    private View home_all1, home_mei1, home_play1, home_order1, home_life1, home_all2_1, home_mei2_1, home_play2_1, home_order2_1, home_life2_1;
    private GridViewPager mViewPager;
    private LinearLayout meiriyoiuh_lin, huodong_lin, discover_yuemei_jingxuan, discover_yuemei_dingzhi, dingzhi_lin, home_head, home_head2;
    private RelativeLayout miaosha_time;
    private RelativeLayout miaosha_more, yuemei_jingxian_Rel, inform;
    private LinearLayout more_sekinll_text, yuemei_meiriyouhui_lin, new_fragment_seckilling_Lin, renqi, my_layout;
    private ImageView ever_day_sale_img1, ever_day_sale_img2, ever_day_sale_img3, pop_shop_img1, pop_shop_img2, pop_shop_img3;
    private ImageView index_tuijian, dingzhi_more, cart;
    private SmartRefreshLayout home_swipeLayout;
    private Button net_erro_btn;//重新加载按钮
    private Context mContext;
    private NestedScrollView id_stickynavlayout_topview;
    /**
     * width is the full display width in pixels and height is 90 dp converted to pixels; both are
     * set in initDate. The layout-grid builder divides them into cell sizes, so they must be set
     * before a HOME_CENTER_BAINNER reply is handled.
     */
    private int width, height;
    private MarqueeTextView marqueetext;

    private ChosenAdapter mDiscoverJingxuanAdapter;
    private ProgressDialog mProgressDialog;
    /**
     * These are scratch padding values for the layout cell being built, and each one is twice the
     * server margin. They are reassigned for every enabled cell. If reading a cell's margins
     * throws, the catch keeps the previous cell's values and uses them for this cell.
     */
    private int mMarginTop;
    private int mMarginBottom;
    private int mMarginLeft;
    private int mMarginRight;
    private int mAngle;
    /**
     * A plain factory; the fragment takes no arguments, so all of its state comes from requests
     * made after creation.
     */
    public static Discoverfragmeng newInstance() {

        return new Discoverfragmeng();
    }

    /**
     * This holds the category entries behind the grid pager. A grid tap looks its entry up here by
     * absolute index rather than by the page's own list, so this list must hold the same items in
     * the same order as the data given to the pager adapter.
     */
    private List<Channel.DataBean> channel = new ArrayList<>();
    private List<EventEntity> data = new ArrayList<>();
    /**
     * This is the page name given to MobclickAgent.onPageStart in onResume and to onPageEnd in
     * onPause. Both calls must use the same string so the two are paired.
     */
    private final String mPageName = "AnalyticsHome";


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // mContext is captured first because the category grid adapters created later in Reponse
        // and readLoadDate build MyGridViewAdapter from it. onResume and onPause also pass it to
        // the analytics calls.
        mContext = getActivity();
        //开启统计
        MobclickAgent.setDebugMode(true);
        // Activity duration tracking is turned off so that this fragment reports its own page with
        // onPageStart and onPageEnd. The scenario type is set before any of those calls are made.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        getActivity().getWindowManager().getDefaultDisplay();

        // The layout is inflated with no parent, so the root's layout_ attributes are not applied
        // at this point. The caller that attaches the returned view decides its size.
        View view = inflater.inflate(R.layout.new_fragment, null);
        miaosha_more = view.findViewById(R.id.miaosha_more);
        ever_day_sale_img1 = view.findViewById(R.id.ever_day_sale_img1);
        ever_day_sale_img2 = view.findViewById(R.id.ever_day_sale_img2);
        ever_day_sale_img3 = view.findViewById(R.id.ever_day_sale_img3);
        homeFragmentSlider = view.findViewById(R.id.home_fragment_slider);
        home_swipeLayout = view.findViewById(R.id.home_swipeLayout);
        new_fragment_seckilling_Lin = view.findViewById(R.id.new_fragment_seckilling_Lin);
        id_stickynavlayout_topview = view.findViewById(R.id.id_stickynavlayout_topview);
        net_erro_btn = view.findViewById(R.id.net_work_erro_btn);
        event_frameng_rey = view.findViewById(R.id.event_frameng_rey);
        more_yuemei_hot = view.findViewById(R.id.more_yuemei_hot);
        event_jingxuan_rey = view.findViewById(R.id.event_jingxuan_rey);
        discover_yuemei_jingxuan = view.findViewById(R.id.discover_yuemei_jingxuan);
        event_ym_information_rey = view.findViewById(R.id.event_ym_information_rey);
        mViewPager = view.findViewById(R.id.myviewpager);
        meiriyoiuh_lin = view.findViewById(R.id.meiriyoiuh_lin);
        huodong_lin = view.findViewById(R.id.huodong_lin);
        my_layout = view.findViewById(R.id.my_layout);
        more_sekinll_text = view.findViewById(R.id.more_sekinll_text);
        miaosha_shi = view.findViewById(R.id.miaosha_shi);
        miaosha_fen = view.findViewById(R.id.miaosha_fen);
        miaosha_miao = view.findViewById(R.id.miaosha_miao);
        pop_shop_img1 = view.findViewById(R.id.pop_shop_img1);
        pop_shop_img2 = view.findViewById(R.id.pop_shop_img2);
        pop_shop_img3 = view.findViewById(R.id.pop_shop_img3);
        pop_shop_text1 = view.findViewById(R.id.pop_shop_text1);
        pop_shop_text2 = view.findViewById(R.id.pop_shop_text2);
        pop_shop_text3 = view.findViewById(R.id.pop_shop_text3);
        cricle_name = view.findViewById(R.id.cricle_name);
        cricle_more = view.findViewById(R.id.cricle_more);
        discover_most2 = view.findViewById(R.id.discover_most2);
        discover_most1 = view.findViewById(R.id.discover_most1);
        meiriyouhui_more = view.findViewById(R.id.meiriyouhui_more);
        yuemei_jingxuan_more = view.findViewById(R.id.yuemei_jingxuan_more);
        miaosha_time = view.findViewById(R.id.miaosha_time);
        index_tuijian = view.findViewById(R.id.index_tuijian);
        marqueetext = view.findViewById(R.id.marqueetext);
        isNEnd = view.findViewById(R.id.isNEnd);
        yuemei_meiriyouhui_lin = view.findViewById(R.id.yuemei_meiriyouhui_lin);
        jingxuanhuodong_more = view.findViewById(R.id.jingxuanhuodong_more);
        yuemei_jingxian_Rel = view.findViewById(R.id.yuemei_jingxian_Rel);
        discover_yuemei_dingzhi = view.findViewById(R.id.discover_yuemei_dingzhi);
        renqi = view.findViewById(R.id.renqi);
        dingzhi_more = view.findViewById(R.id.dingzhi_more);
        dingzhi_lin = view.findViewById(R.id.dingzhi_lin);
        inform = view.findViewById(R.id.inform);
        mryh_slider = view.findViewById(R.id.mryh_slider);
        home_goodlist_rey = view.findViewById(R.id.home_goodlist_rey);
        home_all = view.findViewById(R.id.home_all);
        home_all1 = view.findViewById(R.id.home_all1);
        home_mei = view.findViewById(R.id.home_mei);
        home_mei1 = view.findViewById(R.id.home_mei1);
        home_play = view.findViewById(R.id.home_play);
        home_play1 = view.findViewById(R.id.home_play1);
        home_order = view.findViewById(R.id.home_order);
        home_order1 = view.findViewById(R.id.home_order1);
        home_life = view.findViewById(R.id.home_life);
        home_life1 = view.findViewById(R.id.home_life1);
        home_all2 = view.findViewById(R.id.home_all2);
        home_all2_1 = view.findViewById(R.id.home_all2_1);
        home_mei2 = view.findViewById(R.id.home_mei2);
        home_mei2_1 = view.findViewById(R.id.home_mei2_1);
        home_play2 = view.findViewById(R.id.home_play2);
        home_play2_1 = view.findViewById(R.id.home_play2_1);
        home_order2 = view.findViewById(R.id.home_order2);
        home_order2_1 = view.findViewById(R.id.home_order2_1);
        home_life2 = view.findViewById(R.id.home_life2);
        home_life2_1 = view.findViewById(R.id.home_life2_1);
        home_head = view.findViewById(R.id.home_head);
        home_head2 = view.findViewById(R.id.home_head2);
        // cart_num is declared near CARCOUNT further down. It is the cart badge that the CARCOUNT
        // reply shows or hides.
        cart_num = view.findViewById(R.id.cart_num);
        cart = view.findViewById(R.id.cart);
        no_date = view.findViewById(R.id.no_date);
        meiriyouhuititile_more = view.findViewById(R.id.meiriyouhuititile_more);
        // Every findViewById above must have run first, because both calls below dereference these
        // fields. initDate creates the adapters that later replies notify, and initLis registers
        // this fragment as the click handler. If either step were moved after the return, the
        // first refresh's replies would reach null views.
        initDate(inflater);
        initLis();
        return view;
    }


    /**
     * This method is empty, so the "HomeErro" action in Reponse, which calls it, currently does
     * nothing. All real loading goes through loadData and the refresh listener.
     */
    @Override
    protected void initData() {
    }

    /**
     * Only these fixed header controls go to onClick. The "more" buttons for picks, custom goods,
     * seckill and daily sale get their listeners inside Reponse, only after their data arrives, so
     * they cannot be tapped usefully before then.
     */
    private void initLis() {
        cricle_more.setOnClickListener(this);
        discover_most2.setOnClickListener(this);
        discover_most1.setOnClickListener(this);
        index_tuijian.setOnClickListener(this);
        jingxuanhuodong_more.setOnClickListener(this);
        more_yuemei_hot.setOnClickListener(this);
        inform.setOnClickListener(this);
        home_all.setOnClickListener(this);
        home_mei.setOnClickListener(this);
        home_play.setOnClickListener(this);
        home_order.setOnClickListener(this);
        home_life.setOnClickListener(this);
        home_all2.setOnClickListener(this);
        home_mei2.setOnClickListener(this);
        home_play2.setOnClickListener(this);
        home_order2.setOnClickListener(this);
        home_life2.setOnClickListener(this);
        cart.setOnClickListener(this);

        // This global-layout listener has an empty body. It is registered once per initLis call
        // and is never removed.
        event_frameng_rey.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        });
    }


    @TargetApi(23)
    private void initDate(LayoutInflater inflater) {
        // Nested scrolling is turned off so this list does not scroll on its own. It lays out at
        // full height inside the outer NestedScrollView, which does all the scrolling.
        event_jingxuan_rey.setLayoutManager(new LinearLayoutManager(getActivity()));
        event_jingxuan_rey.setNestedScrollingEnabled(false);

        // The goods grid is two staggered columns. Each item width passed to the adapter is
        // (screen width − 30 dp) / 2; for example, with a 1080 px screen where 30 dp converts to
        // 90 px, each item gets (1080 − 90) / 2 = 495 px.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        home_goodlist_rey.setLayoutManager(manager);
        homeGoodsListAdapter = new HomeGoodsListAdapter(getActivity(), goodsBeans, (ScreenUtils.getWidth(getActivity()) - Utils.dp2px(getActivity(), 30)) / 2);
        home_goodlist_rey.setAdapter(homeGoodsListAdapter);
        // The waterflow adapter is handed the DataBean list. Reponse and readLoadDate clear and
        // refill that same list and then call notifyDataSetChanged, so the list object must never
        // be replaced.
        event_frameng_rey.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        marketWortDynamicAdapter = new MarketWortDynamicAdapter(getActivity(), DataBean);
        event_frameng_rey.setAdapter(marketWortDynamicAdapter);

        event_ym_information_rey.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both adapters are built over the field lists mDiscoverChoiceEntity and
        // mYmInformationEntity. Replies fill those lists in place with clear and addAll and then
        // notify, rather than creating new adapters.
        mDiscoverJingxuanAdapter = new ChosenAdapter(getActivity(), mDiscoverChoiceEntity);
        event_jingxuan_rey.setAdapter(mDiscoverJingxuanAdapter);
        mYmInformationAdapter = new YmInformationAdapter(mYmInformationEntity, getActivity());
        event_ym_information_rey.setAdapter(mYmInformationAdapter);
        // Pull-to-refresh reloads every section. It first ends the indicator with a 2000 ms delay
        // and sets mIsRefreshing; any reply in Reponse sets mIsRefreshing back to false.
        home_swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                mIsRefreshing = true;
                // Resetting pageIndex to 1 makes the HOMEGOODSLIST reply clear goodsBeans before
                // it adds rows, so a refresh replaces the goods grid instead of adding to it.
                pageIndex = 1;
                // The running seckill countdown is cancelled before initsData asks for a new one.
                // Otherwise the old timer would keep writing into the same hour, minute and second
                // views alongside the timer started by the new reply.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // initsData requests the banner, categories, seckill, daily sale, layout grid,
                // picks and custom goods; HomeGoodsList requests the first goods page. The
                // waterflow is not requested here: it loads only from the most1 and most2 taps and
                // from the comment events.
                initsData();
                HomeGoodsList();
                home_swipeLayout.finishRefresh();
                marqueetext.setSelected(true);

            }
        });
        // Load-more is switched off further down by setEnableLoadMore(false), so paging actually
        // comes from the bottom-of-scroll listener. This path runs only if that setting is
        // enabled, and it then advances the same pageIndex.
        home_swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                HomeGoodsList();
                home_swipeLayout.finishLoadMore();
            }
        });
        // Pull-to-refresh is enabled only while the NestedScrollView is at scrollY 0. That way a
        // downward drag in the middle of the page scrolls the content instead of starting a
        // refresh.
        id_stickynavlayout_topview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                /**
                 * scrollY一直等于0表示到顶了
                 */
                home_swipeLayout.setEnabled((id_stickynavlayout_topview.getScrollY() == 0) ? true : false);
            }
        });

        // This API 23 listener drives the jump button and chooses which tab header is shown, based
        // on the previous scroll position.
        if (Build.VERSION.SDK_INT >= 23) {
            id_stickynavlayout_topview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Below a previous scroll position of 1000 px the jump button is hidden. Above
                    // it, the button is shown and the header choice depends only on oldScrollY
                    // compared with headHeight. The finger-direction branches set exactly the same
                    // states.
                    if (oldScrollY > 1000) {
                        index_tuijian.setVisibility(View.VISIBLE);
                        // headHeight is the sum of the grid pager, banner, daily-sale and
                        // activity-block heights plus 20 dp. For example, with heights 600, 400,
                        // 300 and 200 px and 20 dp at 60 px, the total is 1560 px.
                        int headHeight = mViewPager.getHeight() + homeFragmentSlider.getHeight() + meiriyoiuh_lin.getHeight() + huodong_lin.getHeight() + Utils.dp2px(getActivity(), 20);
                        // Both directions apply the same rule. For example, with headHeight 1560,
                        // an oldScrollY of 1200 sets is = true, shows the recommend icon and shows
                        // home_head2, while an oldScrollY of 2000 sets is = false, shows the
                        // go-to-top icon and shows home_head. onClick reads the is flag to decide
                        // which way the button jumps.
                        if (oldScrollY - scrollY >= 0) {
                            //手指向下滑动
                            if (oldScrollY <= headHeight) {
                                is = true;
                                index_tuijian.setBackgroundResource(R.mipmap.index_tuijian_icon);//向上跳转
                                home_head.setVisibility(View.GONE);
                                home_head2.setVisibility(View.VISIBLE);
                            } else {
                                is = false;
                                index_tuijian.setBackgroundResource(R.mipmap.index_go_top);//向上跳转
                                home_head.setVisibility(View.VISIBLE);
                                home_head2.setVisibility(View.GONE);
                            }
                        } else {
                            //手指向上滑动
                            if (oldScrollY <= headHeight) {
                                is = true;
                                index_tuijian.setBackgroundResource(R.mipmap.index_tuijian_icon);//向上跳转
                                home_head.setVisibility(View.GONE);
                                home_head2.setVisibility(View.VISIBLE);
                            } else {
                                is = false;
                                index_tuijian.setBackgroundResource(R.mipmap.index_go_top);//向上跳转
                                home_head.setVisibility(View.VISIBLE);
                                home_head2.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Below the 1000 px threshold only the jump button is hidden. The headers
                        // and the is flag keep whatever state they had last.
                        index_tuijian.setVisibility(View.GONE);
                        index_tuijian.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Location is started here, using the options from getDefaultOption and the shared
        // locationListener. The client keeps reporting every 5000 ms, and every fix posts a
        // popular-shop request. The GETTOP3POPSHOP reply destroys the client, which stops the
        // repeats.
        locationClient = new AMapLocationClient(getActivity());
        locationClient.setLocationOption(getDefaultOption());
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();

        // getWidth gives the full display width in pixels. It is divided by the number of cells in
        // the layout grid's first row. height is 90 dp in pixels and is split across the grid's
        // rows.
        WindowManager wm = getActivity().getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        height = Utils.dp2px(getActivity(), 90);
        // Over-scroll drag and load-more are off, and load-more also stays off when the list is
        // shorter than a page. The pull-down gesture therefore only refreshes.
        home_swipeLayout.setEnableOverScrollDrag(false);
        home_swipeLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        home_swipeLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        // This listener runs the next goods page when the scroll sits exactly at the bottom, which
        // is when scrollY equals the child's measured height minus the viewport height. For
        // example, with a 5000 px child in a 1800 px view, it fires at scrollY 3200.
        id_stickynavlayout_topview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                /**
                 * 当NestedScrollView滑动到最底部时
                 */
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    pageIndex++;
                    HomeGoodsList();
                    home_swipeLayout.finishLoadMore();
                }
            }
        });
        // Calendar.MONTH counts from zero, so 9, 10 and 11 are October, November and December. In
        // those months the notice bar appears, and its text uses the current year for the December
        // 31 expiry date.
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        if (month == 9 || month == 10 || month == 11) {
            inform.setVisibility(View.VISIBLE);
            marqueetext.setText("你有积分即将在" + year + "年12月31日过期，请尽快使用，过期后会员账号内积分将会清零。");
        } else {
            inform.setVisibility(View.GONE);
        }
        //判断有没有网络
        if (!InternetUtil.isNetworkConnected(getActivity())){
            //读取本地json实现离线浏览
            readLoadDate();
        }



    }

    /**
     * autoRefresh starts the refresh as if the user had pulled down, so the first load goes
     * through the same onRefresh path as a manual refresh.
     */
    @Override
    protected void loadData() {
        home_swipeLayout.autoRefresh();
    }

    /**
     * This one switch handles every control registered in initLis. Tapping a tab filters the goods
     * grid, tapping most1 or most2 switches the waterflow ordering, and the remaining cases open
     * screens or post events.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opening the cart needs a login. A guest is sent to LoginActivity instead, and the
            // same Intent object is used for both targets.
            case R.id.cart:
                Intent intents = new Intent();
                if (AppApplication.getInstance().isLogin()) {
                    intents.setClass(getActivity(), ShopCatActivity.class);
                } else {
                    //去登陆
                    intents.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intents);
                break;

            // The popular-list screen opens without a login check. The visit is also counted
            // through setStat under "popular".
            case R.id.cricle_more:
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), MoreCircleActivity.class);
                startActivity(intent1);
                setStat(getActivity(), "人气榜访问量", "popular");

                break;
            // "2" is sent as the most parameter. dynamicPageIndex is reset to 1 so the waterflow
            // reply clears DataBean before adding rows. The colours and backgrounds of the two
            // buttons then swap so the tapped one looks selected.
            case R.id.discover_most2:
                most = "2";
                dynamicPageIndex = 1;
                mHomeMarketDynamicListEntity.clear();
                HomeMarketDynamicListS();
                discover_most1.setTextColor(getResources().getColor(R.color.black));
                discover_most2.setTextColor(getResources().getColor(R.color.white));
                discover_most1.setBackgroundResource(R.drawable.discover_most_shape1);
                discover_most2.setBackgroundResource(R.drawable.discover_most_shape2);

                break;
            case R.id.discover_most1:
                most = "1";
                dynamicPageIndex = 1;
                mHomeMarketDynamicListEntity.clear();
                HomeMarketDynamicListS();
                discover_most1.setTextColor(getResources().getColor(R.color.white));
                discover_most2.setTextColor(getResources().getColor(R.color.black));
                discover_most1.setBackgroundResource(R.drawable.discover_most_shape2);
                discover_most2.setBackgroundResource(R.drawable.discover_most_shape1);

                break;
            // With is = true the scroll jumps down to the goods section. The target is the sum of
            // the section heights above it, plus seven times the height of yuemei_jingxian_Rel.
            // With is = false it scrolls back to 0 and hides the button. Either way the flag
            // flips, so the next tap goes the other way.
            case R.id.index_tuijian:
                if (is) {
                    id_stickynavlayout_topview.scrollTo(0,
                            mViewPager.getHeight() + homeFragmentSlider.getHeight() + new_fragment_seckilling_Lin.getHeight() + yuemei_meiriyouhui_lin.getHeight() + my_layout.getHeight() + discover_yuemei_jingxuan.getHeight() + renqi.getHeight() + event_jingxuan_rey.getHeight() + event_ym_information_rey.getHeight() + yuemei_jingxian_Rel.getHeight() * 7);
                    index_tuijian.setBackgroundResource(R.mipmap.index_go_top);
                    home_head2.setVisibility(View.GONE);
                    home_head.setVisibility(View.VISIBLE);
                    is = false;
                } else {
                    id_stickynavlayout_topview.scrollTo(0, 0);
                    index_tuijian.setBackgroundResource(R.mipmap.index_tuijian_icon);//向上跳转
                    index_tuijian.setVisibility(View.GONE);
                    home_head2.setVisibility(View.VISIBLE);
                    home_head.setVisibility(View.GONE);
                    is = true;
                }

                break;
            // The expiring-points notice is hidden on tap. A logged-in user gets the points mall
            // page with their user id as a query parameter; a guest is sent to login. The notice
            // is not shown again until initDate runs again in October to December.
            case R.id.inform:
                inform.setVisibility(View.GONE);
                Intent intent = new Intent();
                if (AppApplication.getInstance().isLogin()) {
                    intent.putExtra("URL", "http://www.service-host.example/hbsy/view/scoreshop/index?userId=" + AppApplication.getInstance().getUserId_2());
                    intent.putExtra("NAME", "积分商城");
                    intent.setClass(getActivity(), ActivityShow.class);
                    startActivity(intent);
                } else {
                    //去登陆
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            // Nothing is opened here. An EventMsg with action "showSocial" goes on the default
            // EventBus, and a subscriber outside this fragment decides what happens. The category
            // code "MOMENTS" posts the same action with a different message.
            case R.id.jingxuanhuodong_more:
                EventMsg eventMsg = new EventMsg();
                eventMsg.setAction("showSocial");
                eventMsg.setMsg("活动");
                EventBus.getDefault().post(eventMsg);
                break;
            case R.id.more_yuemei_hot:
                startActivity(new Intent(getActivity(), YuemeiHotActivity.class));

                break;
            // Every tab case does the same four steps. It enlarges the chosen tab to 18 and sets
            // the others to 16 in both header rows, shows only the chosen underline, stores that
            // tab's goodsType code, and then resets paging and requests page 1.
            case R.id.home_all:
                home_all.setTextSize(18);
                home_mei.setTextSize(16);
                home_play.setTextSize(16);
                home_order.setTextSize(16);
                home_life.setTextSize(16);

                home_all1.setVisibility(View.VISIBLE);
                home_mei1.setVisibility(View.INVISIBLE);
                home_play1.setVisibility(View.INVISIBLE);
                home_order1.setVisibility(View.INVISIBLE);
                home_life1.setVisibility(View.INVISIBLE);

                home_all2.setTextSize(18);
                home_mei2.setTextSize(16);
                home_play2.setTextSize(16);
                home_order2.setTextSize(16);
                home_life2.setTextSize(16);

                home_all2_1.setVisibility(View.VISIBLE);
                home_mei2_1.setVisibility(View.INVISIBLE);
                home_play2_1.setVisibility(View.INVISIBLE);
                home_order2_1.setVisibility(View.INVISIBLE);
                home_life2_1.setVisibility(View.INVISIBLE);
                // The goodsType codes sent to the goods API are "-99" for home_all, "1" for
                // home_mei, "2" for home_play, "0" for home_order and "6" for home_life. The same
                // codes apply to the matching tabs in the second row.
                goodsType = "-99";
                pageIndex = 1;
                goodsBeans.clear();
                HomeGoodsList();
                break;
            case R.id.home_mei:
                home_all.setTextSize(16);
                home_mei.setTextSize(18);
                home_play.setTextSize(16);
                home_order.setTextSize(16);
                home_life.setTextSize(16);
                home_all1.setVisibility(View.INVISIBLE);
                home_mei1.setVisibility(View.VISIBLE);
                home_play1.setVisibility(View.INVISIBLE);
                home_order1.setVisibility(View.INVISIBLE);
                home_life1.setVisibility(View.INVISIBLE);

                home_all2.setTextSize(16);
                home_mei2.setTextSize(18);
                home_play2.setTextSize(16);
                home_order2.setTextSize(16);
                home_life2.setTextSize(16);
                home_all2_1.setVisibility(View.INVISIBLE);
                home_mei2_1.setVisibility(View.VISIBLE);
                home_play2_1.setVisibility(View.INVISIBLE);
                home_order2_1.setVisibility(View.INVISIBLE);
                home_life2_1.setVisibility(View.INVISIBLE);
                goodsType = "1";
                pageIndex = 1;
                goodsBeans.clear();
                HomeGoodsList();
                break;
            case R.id.home_play:
                home_all.setTextSize(16);
                home_mei.setTextSize(16);
                home_play.setTextSize(18);
                home_order.setTextSize(16);
                home_life.setTextSize(16);
                home_all1.setVisibility(View.INVISIBLE);
                home_mei1.setVisibility(View.INVISIBLE);
                home_play1.setVisibility(View.VISIBLE);
                home_order1.setVisibility(View.INVISIBLE);
                home_life1.setVisibility(View.INVISIBLE);

                home_all2.setTextSize(16);
                home_mei2.setTextSize(16);
                home_play2.setTextSize(18);
                home_order2.setTextSize(16);
                home_life2.setTextSize(16);
                home_all2_1.setVisibility(View.INVISIBLE);
                home_mei2_1.setVisibility(View.INVISIBLE);
                home_play2_1.setVisibility(View.VISIBLE);
                home_order2_1.setVisibility(View.INVISIBLE);
                home_life2_1.setVisibility(View.INVISIBLE);
                goodsType = "2";
                pageIndex = 1;
                goodsBeans.clear();
                HomeGoodsList();
                break;
            case R.id.home_order:
                home_all.setTextSize(16);
                home_mei.setTextSize(16);
                home_play.setTextSize(16);
                home_order.setTextSize(18);
                home_life.setTextSize(16);
                home_all1.setVisibility(View.INVISIBLE);
                home_mei1.setVisibility(View.INVISIBLE);
                home_play1.setVisibility(View.INVISIBLE);
                home_order1.setVisibility(View.VISIBLE);
                home_life1.setVisibility(View.INVISIBLE);

                home_all2.setTextSize(16);
                home_mei2.setTextSize(16);
                home_play2.setTextSize(16);
                home_order2.setTextSize(18);
                home_life2.setTextSize(16);
                home_all2_1.setVisibility(View.INVISIBLE);
                home_mei2_1.setVisibility(View.INVISIBLE);
                home_play2_1.setVisibility(View.INVISIBLE);
                home_order2_1.setVisibility(View.VISIBLE);
                home_life2_1.setVisibility(View.INVISIBLE);
                goodsType = "0";
                pageIndex = 1;
                goodsBeans.clear();
                HomeGoodsList();
                break;
            case R.id.home_life:
                home_all.setTextSize(16);
                home_mei.setTextSize(16);
                home_play.setTextSize(16);
                home_order.setTextSize(16);
                home_life.setTextSize(18);
                home_all1.setVisibility(View.INVISIBLE);
                home_mei1.setVisibility(View.INVISIBLE);
                home_play1.setVisibility(View.INVISIBLE);
                home_order1.setVisibility(View.INVISIBLE);
                home_life1.setVisibility(View.VISIBLE);

                home_all2.setTextSize(16);
                home_mei2.setTextSize(16);
                home_play2.setTextSize(16);
                home_order2.setTextSize(16);
                home_life2.setTextSize(18);
                home_all2_1.setVisibility(View.INVISIBLE);
                home_mei2_1.setVisibility(View.INVISIBLE);
                home_play2_1.setVisibility(View.INVISIBLE);
                home_order2_1.setVisibility(View.INVISIBLE);
                home_life2_1.setVisibility(View.VISIBLE);
                goodsType = "6";
                pageIndex = 1;
                goodsBeans.clear();
                HomeGoodsList();
                break;
            // The second header row's tabs repeat the first row's cases exactly. This keeps both
            // rows and the request in step whichever header was tapped.
            case R.id.home_all2:
                home_all.setTextSize(18);
                home_mei.setTextSize(16);
                home_play.setTextSize(16);
                home_order.setTextSize(16);
                home_life.setTextSize(16);

                home_all1.setVisibility(View.VISIBLE);
                home_mei1.setVisibility(View.INVISIBLE);
                home_play1.setVisibility(View.INVISIBLE);
                home_order1.setVisibility(View.INVISIBLE);
                home_life1.setVisibility(View.INVISIBLE);

                home_all2.setTextSize(18);
                home_mei2.setTextSize(16);
                home_play2.setTextSize(16);
                home_order2.setTextSize(16);
                home_life2.setTextSize(16);

                home_all2_1.setVisibility(View.VISIBLE);
                home_mei2_1.setVisibility(View.INVISIBLE);
                home_play2_1.setVisibility(View.INVISIBLE);
                home_order2_1.setVisibility(View.INVISIBLE);
                home_life2_1.setVisibility(View.INVISIBLE);
                goodsType = "-99";
                pageIndex = 1;
                goodsBeans.clear();
                HomeGoodsList();
                break;
            case R.id.home_mei2:
                home_all.setTextSize(16);
                home_mei.setTextSize(18);
                home_play.setTextSize(16);
                home_order.setTextSize(16);
                home_life.setTextSize(16);
                home_all1.setVisibility(View.INVISIBLE);
                home_mei1.setVisibility(View.VISIBLE);
                home_play1.setVisibility(View.INVISIBLE);
                home_order1.setVisibility(View.INVISIBLE);
                home_life1.setVisibility(View.INVISIBLE);

                home_all2.setTextSize(16);
                home_mei2.setTextSize(18);
                home_play2.setTextSize(16);
                home_order2.setTextSize(16);
                home_life2.setTextSize(16);
                home_all2_1.setVisibility(View.INVISIBLE);
                home_mei2_1.setVisibility(View.VISIBLE);
                home_play2_1.setVisibility(View.INVISIBLE);
                home_order2_1.setVisibility(View.INVISIBLE);
                home_life2_1.setVisibility(View.INVISIBLE);
                goodsType = "1";
                pageIndex = 1;
                goodsBeans.clear();
                HomeGoodsList();
                break;
            case R.id.home_play2:
                home_all.setTextSize(16);
                home_mei.setTextSize(16);
                home_play.setTextSize(18);
                home_order.setTextSize(16);
                home_life.setTextSize(16);
                home_all1.setVisibility(View.INVISIBLE);
                home_mei1.setVisibility(View.INVISIBLE);
                home_play1.setVisibility(View.VISIBLE);
                home_order1.setVisibility(View.INVISIBLE);
                home_life1.setVisibility(View.INVISIBLE);

                home_all2.setTextSize(16);
                home_mei2.setTextSize(16);
                home_play2.setTextSize(18);
                home_order2.setTextSize(16);
                home_life2.setTextSize(16);
                home_all2_1.setVisibility(View.INVISIBLE);
                home_mei2_1.setVisibility(View.INVISIBLE);
                home_play2_1.setVisibility(View.VISIBLE);
                home_order2_1.setVisibility(View.INVISIBLE);
                home_life2_1.setVisibility(View.INVISIBLE);
                goodsType = "2";
                pageIndex = 1;
                goodsBeans.clear();
                HomeGoodsList();
                break;
            case R.id.home_order2:
                home_all.setTextSize(16);
                home_mei.setTextSize(16);
                home_play.setTextSize(16);
                home_order.setTextSize(18);
                home_life.setTextSize(16);
                home_all1.setVisibility(View.INVISIBLE);
                home_mei1.setVisibility(View.INVISIBLE);
                home_play1.setVisibility(View.INVISIBLE);
                home_order1.setVisibility(View.VISIBLE);
                home_life1.setVisibility(View.INVISIBLE);

                home_all2.setTextSize(16);
                home_mei2.setTextSize(16);
                home_play2.setTextSize(16);
                home_order2.setTextSize(18);
                home_life2.setTextSize(16);
                home_all2_1.setVisibility(View.INVISIBLE);
                home_mei2_1.setVisibility(View.INVISIBLE);
                home_play2_1.setVisibility(View.INVISIBLE);
                home_order2_1.setVisibility(View.VISIBLE);
                home_life2_1.setVisibility(View.INVISIBLE);
                goodsType = "0";
                pageIndex = 1;
                goodsBeans.clear();
                HomeGoodsList();
                break;
            case R.id.home_life2:
                home_all.setTextSize(16);
                home_mei.setTextSize(16);
                home_play.setTextSize(16);
                home_order.setTextSize(16);
                home_life.setTextSize(18);
                home_all1.setVisibility(View.INVISIBLE);
                home_mei1.setVisibility(View.INVISIBLE);
                home_play1.setVisibility(View.INVISIBLE);
                home_order1.setVisibility(View.INVISIBLE);
                home_life1.setVisibility(View.VISIBLE);


                home_all2.setTextSize(16);
                home_mei2.setTextSize(16);
                home_play2.setTextSize(16);
                home_order2.setTextSize(16);
                home_life2.setTextSize(18);
                home_all2_1.setVisibility(View.INVISIBLE);
                home_mei2_1.setVisibility(View.INVISIBLE);
                home_play2_1.setVisibility(View.INVISIBLE);
                home_order2_1.setVisibility(View.INVISIBLE);
                home_life2_1.setVisibility(View.VISIBLE);
                goodsType = "6";
                pageIndex = 1;
                goodsBeans.clear();
                HomeGoodsList();
                break;
        }
    }

    /**
     * 初始化广告轮播图
     */

    public void initSlider() {
        // Only the picture URLs go to the carousel. The click handler looks up link, type and name
        // in adList by position, so adList must still hold the same entries in the same order
        // while the banner shows them.
        List<String> networkImages = new ArrayList<>();
        for (int i = 0; i < adList.size(); i++) {
            networkImages.add(adList.get(i).getPicUrl());
        }
        // Each page is drawn by LocalImageHolderView. The indicator uses two dot drawables and
        // sits at the right.
        homeFragmentSlider.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, networkImages)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.home_no_w, R.drawable.home_w})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // An ad with no link does nothing, unless its adType is 11; then it posts
                        // "showBuy" for another subscriber to handle.
                        if (adList.get(position).getAdLink() == null || adList.get(position).getAdLink().equals("")) {
                            if (adList.get(position).getAdType() == 11) {
                                EventMsg eventMsg = new EventMsg();
                                eventMsg.setAction("showBuy");
                                eventMsg.setMsg("发现");
                                EventBus.getDefault().post(eventMsg);
                            }
                        } else {
                            // An ad whose linkId is "FailureLink" is not opened.
                            if (!adList.get(position).getLinkId().equals("FailureLink")) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), ActivityShow.class);
                                if (AppApplication.getInstance().isLogin()) {
                                    // For a logged-in user the user id is added with '&'. It
                                    // therefore becomes another query parameter only when the ad
                                    // link already has a query string.
                                    intent.putExtra("URL", adList.get(position).getAdLink() + "&userId=" + AppApplication.getInstance().getUserId_2());
                                } else {
                                    intent.putExtra("URL", adList.get(position).getAdLink());
                                }
                                intent.putExtra("NAME", adList.get(position).getName());
                                intent.putExtra("TYPE", adList.get(position).getAdType());
                                startActivity(intent);
                                setStat(getActivity(), "首页轮播广告", "homeAD");
                            }

                        }

                    }
                });

        // An EventMsg with action "000" and message "red" is posted every time the banner is
        // built. The existing comment calls it the small red dot; what shows it is outside this
        // fragment.
        EventMsg ei = new EventMsg();
        ei.setAction("000");//显示小红点
        ei.setMsg("red");
        EventBus.getDefault().post(ei);

        // The banner pages every 3000 ms.
        homeFragmentSlider.startTurning(3000);
        // This local height hides the field of the same name. It sizes the banner to a 716:260
        // ratio of the screen width minus 20 dp. For example, a 1080 px screen where 20 dp is 60
        // px gives (1080 − 60) / 716 × 260 ≈ 370 px.
        double height = (Utils.getScreenWidth(getActivity()) - Utils.dp2px(getActivity(), 20)) / 716.0 * 260;
        Utils.setRelViewHeight(homeFragmentSlider, (int) height);
    }

    /**
     * The every-sale carousel uses getData() when it is not empty and otherwise falls back to
     * getDatac().getData(). The two sources build their click URLs differently, and both need a
     * login before opening anything.
     */
    public void initMryhSlider(EverySalEactiveEntity mryh) {
        if (mryh.getData().size() > 0) {
            for (int j = 0; j < mryh.getData().size(); j++) {
                // Every item is given the list size as a string. For example, three items each get
                // "3", for the holder view to use when drawing.
                mryh.getData().get(j).setNumber(mryh.getData().size() + "");
            }
            mryh_slider.setPages(new CBViewHolderCreator<MryhImageHolderView>() {
                @Override
                public MryhImageHolderView createHolder() {
                    return new MryhImageHolderView();
                }
            }, mryh.getData())
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), ActivityShow.class);
                            if (AppApplication.getInstance().isLogin()) {
                                intent.putExtra("URL", mryh.getData().get(position).getWebUrl());
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            }

                        }
                    });
            mryh_slider.startTurning(3000);
        } else {

            // In the fallback branch each item's webUrl is not opened directly. It is sent as the
            // activityId parameter of a detail URL built around the user's id.
            for (int j = 0; j < mryh.getDatac().getData().size(); j++) {
                mryh.getDatac().getData().get(j).setNumber(mryh.getDatac().getData().size() + "");
            }
            mryh_slider.setPages(new CBViewHolderCreator<MryhImageHolderView>() {
                @Override
                public MryhImageHolderView createHolder() {
                    return new MryhImageHolderView();
                }
            }, mryh.getDatac().getData())
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), ActivityShow.class);
                            if (AppApplication.getInstance().isLogin()) {
                                // No NAME extra is added in either branch of this carousel, unlike
                                // the other web-page launches in this file.
                                intent.putExtra("URL", "http://www.service-host.example/hbsy/api/activty/newActivityDetails?userId=" + AppApplication.getInstance().getUserId_2() + "&activityId=" + mryh.getDatac().getData().get(position).getWebUrl());
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            }

                        }
                    });
            mryh_slider.startTurning(3000);
        }

    }

    /**
     * This is the single reply handler for every request tag, plus a few app events. Each branch
     * checks its own action string, and since the tags differ, a message runs at most one tag
     * branch. Most branches wrap parsing in a try with an empty catch, so a bad reply leaves the
     * old content on screen. The BANNER, CATEGORY, SIGNIN, HOME_CENTER_BAINNER and
     * "go_to_give_money" branches have no try, so a parse failure there propagates out of Reponse.
     */
    @Override
    public void Reponse(EventMsg msg) {
        // Any message, whatever its action, clears the refreshing flag that onRefresh set.
        mIsRefreshing = false;
        if (msg.getAction().equals("login_out")) {
        }
        // The raw banner JSON is cached as soon as it parses, whatever its code. The offline
        // reader checks the code again when it reads the file back.
        if (msg.getAction().equals(BANNER)) {
            if (msg.isSucess()) {
                HomeBinnerResponse userEntity = gson.fromJson(msg.getMsg(),
                        HomeBinnerResponse.class);
                SaveJson.saveToSDCard(getActivity(),BANNER,msg.getMsg());
                String code = userEntity.getCode();
                // adList is pointed at the list from the reply rather than filled in place. The
                // clear() call empties the old list before the field is replaced.
                if (code.equals("0")) {
                    adList.clear();
                    adList = userEntity.getData();
                    initSlider();
                }
            }
        }
        // The category reply is cached before parsing, so readLoadDate can later find even a reply
        // that fails to parse.
        if (msg.getAction().equals(CATEGORY)) {
            if (msg.isSucess()) {
                SaveJson.saveToSDCard(getActivity(),CATEGORY,msg.getMsg());
                Channel userEntity = gson.fromJson(msg.getMsg(),
                        Channel.class);
                String code = userEntity.getCode();
                if (code.equals("0")) {
                    channel.clear();
                    channel.addAll(userEntity.getData());
                    // A new pager adapter is built for every reply. Each page holds eight items
                    // (the 2 and 4 passed here), and the click handler's pageIndex parameter hides
                    // the goods pageIndex field.
                    mViewPager.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter<Channel.DataBean>(userEntity.getData(), 2, 4) {
                        @Override
                        public MyGridViewAdapter getGridViewAdapter(List<Channel.DataBean> datas, int pageIndex) {
                            return new MyGridViewAdapter(mContext, datas);
                        }

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id, int pageIndex) {
                            // The absolute index is position + page × 8. For example, the fourth
                            // item (position 3) on the second page (page 1) is channel index 11,
                            // which must match the list the pager was given.
                            int clickPos = position + pageIndex * 8;
                            startActivity(channel.get(clickPos).getActionUrl(), channel.get(clickPos).getFoodId(), channel.get(clickPos).getTypeName());
                        }
                    });
                }
            }
        }
        // Code "0" shows the success toast and code "1" shows the server's message. Any other code
        // shows nothing. A failed request shows msg.getMsg() as the toast text.
        if (msg.getAction().equals(SIGNIN)) {
            if (msg.isSucess()) {
                BaseRequest baseRequest = gson.fromJson(msg.getMsg(), BaseRequest.class);
                String code = baseRequest.getCode();
                if (code.equals("0")) {
                    Toast.makeText(getActivity(), "签到成功", Toast.LENGTH_SHORT).show();
                } else if (code.equals("1")) {
                    Toast.makeText(getActivity(), baseRequest.getMessage(), Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getActivity(), msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        // The picked-activity list is replaced in place and its adapter notified. A parse error
        // leaves the previous list on screen.
        if (msg.getAction().equals(GETCHOSENACTIVTY)) {
            if (msg.isSucess()) {
                SaveJson.saveToSDCard(getActivity(),GETCHOSENACTIVTY,msg.getMsg());
                try {
                    ChosenActivtyEntity chosenActivtyEntity = gson.fromJson(msg.getMsg(), ChosenActivtyEntity.class);
                    String code = chosenActivtyEntity.getCode();
                    if (code.equals("0")) {
                        mDiscoverChoiceEntity.clear();
                        mDiscoverChoiceEntity.addAll(chosenActivtyEntity.getData());
                        mDiscoverJingxuanAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }
        }

        // Up to three images are filled, depending on list size. For example, two items fill
        // ever_day_sale_img1 and img2 and leave img3 showing its old picture.
        if (msg.getAction().equals(EVERYDAYSALE)) {
            if (msg.isSucess()) {
                SaveJson.saveToSDCard(getActivity(),EVERYDAYSALE,msg.getMsg());
                try {
                    DiscoverEverDaySaleEntity discoverEverDaySaleEntity = gson.fromJson(msg.getMsg(), DiscoverEverDaySaleEntity.class);
                    String code = discoverEverDaySaleEntity.getCode();
                    if (code.equals("0")) {
                        if (discoverEverDaySaleEntity.getData().getList().size() != 0) {
                            ImageUtils.initImg(getActivity(), discoverEverDaySaleEntity.getData().getList().get(0).getMainUrl(), ever_day_sale_img1);
                            if (discoverEverDaySaleEntity.getData().getList().size() > 1) {
                                ImageUtils.initImg(getActivity(), discoverEverDaySaleEntity.getData().getList().get(1).getMainUrl(), ever_day_sale_img2);
                            }
                            if (discoverEverDaySaleEntity.getData().getList().size() > 2) {
                                ImageUtils.initImg(getActivity(), discoverEverDaySaleEntity.getData().getList().get(2).getMainUrl(), ever_day_sale_img3);
                            }
                            setStat(getActivity(), "每日优惠访问次数", "member");
                            // EverDatSale binds all three images to the same activity URL whatever
                            // the list size. The "daily sale" visit is counted each time this
                            // reply is handled, not on a tap.
                            EverDatSale(ever_day_sale_img1, ever_day_sale_img2, ever_day_sale_img3, discoverEverDaySaleEntity);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        // This section is built as a row of inflated tiles instead of a RecyclerView. Each reply
        // removes every tile and inflates one per item.
        if (msg.getAction().equals(YMCHOICENESS)) {
            if (msg.isSucess()) {
                SaveJson.saveToSDCard(getActivity(),YMCHOICENESS,msg.getMsg());
                try {
                    YmHoicenessEntity ymHoicenessEntity = gson.fromJson(msg.getMsg(), YmHoicenessEntity.class);
                    String code = ymHoicenessEntity.getCode();
                    if (code.equals("0")) {
                        mYmHoicenessEntity.clear();
                        mYmHoicenessEntity.addAll(ymHoicenessEntity.getData().getList());
                        // All old tiles are removed first; without this, each refresh would add
                        // another full set next to the old one.
                        discover_yuemei_jingxuan.removeAllViews();
                        for (int i = 0; i < mYmHoicenessEntity.size(); i++) {
                            View view = getActivity().getLayoutInflater().inflate(R.layout.ym_yanxuan_lin, null);
                            ImageView ym_hoiceness_img = (ImageView) view.findViewById(R.id.ym_hoiceness_img);

                            ImageUtils.initImg(getActivity(), mYmHoicenessEntity.get(i).getPicUrl(), ym_hoiceness_img);
                            int finalI = i;
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), ActivityShow.class);
                                    intent.putExtra("URL", mYmHoicenessEntity.get(finalI).getGoodUrl());
                                    intent.putExtra("NAME", "约美精选");
                                    startActivity(intent);
                                    setStat(getActivity(), "严选访问量", "OB");
                                }
                            });
                            discover_yuemei_jingxuan.addView(view);
                        }
                        // The "more" listener is replaced on every reply and captures this reply's
                        // entity. It therefore opens the activity URL from the most recent reply.
                        yuemei_jingxuan_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), ActivityShow.class);
                                intent.putExtra("URL", ymHoicenessEntity.getData().getActivityUrl());
                                intent.putExtra("NAME", "约美精选");
                                startActivity(intent);
                                setStat(getActivity(), "严选访问量", "OB");
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }
        }
        // The information list is replaced in place. initsData does not request this tag; its
        // branch runs only if the tag arrives from somewhere else, and readLoadDate replays its
        // cached copy.
        if (msg.getAction().equals(QUERYZXINFOMATION)) {
            if (msg.isSucess()) {
                SaveJson.saveToSDCard(getActivity(),QUERYZXINFOMATION,msg.getMsg());
                try {
                    YmInformationEntity ymInformationEntity = gson.fromJson(msg.getMsg(), YmInformationEntity.class);
                    String code = ymInformationEntity.getCode();
                    if (code.equals("0")) {
                        mYmInformationEntity.clear();
                        mYmInformationEntity.addAll(ymInformationEntity.getData());
                        mYmInformationAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }
        }

        // The progress dialog, if one exists, is dismissed before parsing, so it closes even when
        // the reply is bad.
        if (msg.getAction().equals(HOMEMARKETDYNAMICLISTNEW)) {
            if (msg.isSucess()) {
                SaveJson.saveToSDCard(getActivity(),HOMEMARKETDYNAMICLISTNEW,msg.getMsg());
                try {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    HomeMarketDynamicListEntity homeMarketDynamicListEntity = gson.fromJson(msg.getMsg(), HomeMarketDynamicListEntity.class);
                    String code = homeMarketDynamicListEntity.getCode();
                    if (code.equals("0")) {
                        isdown = false;
                        // This list is cleared when the goods pageIndex is 1, not
                        // dynamicPageIndex. On any later goods page the reply's rows are appended.
                        if (pageIndex == 1) {
                            mHomeMarketDynamicListEntity.clear();
                        }
                        mHomeMarketDynamicListEntity.addAll(homeMarketDynamicListEntity.getData());
                        mMarketDynamicAdapter.notifyDataSetChanged();

                    }
                } catch (Exception e) {

                }
            }
        }
        // This section is the server-described grid. The reply's layouts are rows of cells, and
        // each cell with enable == 1 becomes either a single image or a small carousel. Each view
        // is sized from rowspan and colspan and added in row order.
        if (msg.getAction().equals(HOME_CENTER_BAINNER)) {
            if (msg.isSucess()) {

                SaveJson.saveToSDCard(getActivity(),HOME_CENTER_BAINNER,msg.getMsg());

                HomeBannerResponse userEntity = gson.fromJson(msg.getMsg(),
                        HomeBannerResponse.class);

                String code = userEntity.getCode();
                if (code.equals("0")) {
                    MyData myData = userEntity.getData();
                    // Removing the old cells first keeps a refresh from stacking a second grid
                    // under the first. The offline reader does not do this removal.
                    my_layout.removeAllViews();
                    // i walks the rows and j the cells in each row. Cells with enable other than 1
                    // are skipped completely, and they take no space in my_layout.
                    for (int i = 0; i < myData.getLayouts().size(); i++) {
                        for (int j = 0; j < myData.getLayouts().get(i).size(); j++) {
                            //是否参与首页布局 0 不参与 1 参与
                            if (myData.getLayouts().get(i).get(j).getEnable() == 1) {
                                //如果参与 得到跨几行
                                int rowspan = myData.getLayouts().get(i).get(j).getRowspan();
                                //得到跨几列
                                View v;
                                int colspan = myData.getLayouts().get(i).get(j).getColspan();
                                // Server margins are doubled to get padding. For example, a margin
                                // of 5 becomes 10 px of padding on that side.
                                try {
                                    //得到padding属性值
                                    mMarginTop = myData.getLayouts().get(i).get(j).getMarginTop() * 2;
                                    mMarginBottom = myData.getLayouts().get(i).get(j).getMarginBottom() * 2;
                                    mMarginLeft = myData.getLayouts().get(i).get(j).getMarginLeft() * 2;
                                    mMarginRight = myData.getLayouts().get(i).get(j).getMarginRight() * 2;
                                    mAngle = myData.getLayouts().get(i).get(j).getAngle();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //根据类型 type generator
                                if (myData.getLayouts().get(i).get(j).getType() == 0) {
                                    // Type 0 is a single picture that opens its link; any other
                                    // type becomes a looping ConvenientBanner.
                                    v = LayoutInflater.from(getActivity()).inflate(R.layout.imageview, null);
                                    ImageView imageView = v.findViewById(R.id.img);
                                    final String url = myData.getLayouts().get(i).get(j).getLink();

                                    imageView.setPadding(mMarginLeft, mMarginTop, mMarginRight, mMarginBottom);
                                    ImageUtils.initImgNo(getActivity(), myData.getLayouts().get(i).get(j).getImgUrl(), imageView);
                                    final int finalI = i;
                                    final int finalJ = j;
                                    imageView.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View view) {
                                            // When the cell's id matches one of two fixed ids, a
                                            // usage stat is logged before the link is checked. The
                                            // stat is logged even when the cell has no link.
                                            if (myData.getLayouts().get(finalI).get(finalJ).getId().equals("5953552D5D59442E8D86A73E7D019308")) {

                                                setStat(getActivity(), "0元购", "ZeroShopping");
                                            } else if (myData.getLayouts().get(finalI).get(finalJ).getId().equals("45B532FC82A2486CA747228DE7ED6554")) {

                                                setStat(getActivity(), "工作餐", "workingLunch");
                                            }
                                            // A null or empty link makes the tap do nothing apart
                                            // from the stat above.
                                            if (url != null && !url.equals("")) {
                                                Intent intent = new Intent();
                                                intent.setClass(getActivity(), ActivityShow.class);

                                                if (AppApplication.getInstance().isLogin()) {
                                                    // For a logged-in user the user id is added with
                                                    // '&', so it becomes another query parameter when
                                                    // the cell link already has one.
                                                    intent.putExtra("URL", url + "&userId=" + AppApplication.getInstance().getUserId_2());
                                                } else {
                                                    intent.putExtra("URL", url);
                                                }

                                                intent.putExtra("NAME", "活动详情");
                                                startActivity(intent);
                                            }

                                        }
                                    });
                                } else {
                                    //banner 轮播图
                                    ConvenientBanner mConvenientBanner = new ConvenientBanner(getActivity());
                                    // The banner gets the same padding as an image cell and takes
                                    // the place of v for the sizing below.
                                    mConvenientBanner.setPadding(mMarginLeft, mMarginTop, mMarginRight, mMarginBottom);
                                    v = mConvenientBanner;

                                    mConvenientBanner.setCanLoop(true);
                                    // Each ress entry becomes its own LayoutsBean holding only
                                    // that entry and the cell's angle. The carousel gets one page
                                    // per picture; for example, three ress entries make three
                                    // pages.
                                    List list = new ArrayList<MyData.LayoutsBean>();
                                    //判断这个图片是几个图片组成ress
                                    MyData.LayoutsBean layoutsBean = myData.getLayouts().get(i).get(j);
                                    // The page list must stay in ress order, because the click
                                    // handler looks up ress.get(position) on the original cell,
                                    // not on the page object.
                                    for (int p = 0; p < layoutsBean.getRess().size(); p++) {
                                        //声明接受list
                                        MyData.LayoutsBean newLayoutsBa = new MyData.LayoutsBean();
                                        newLayoutsBa.setAngle(layoutsBean.getAngle());
                                        List<MyData.LayoutsBean.RessBean> list1 = new LinkedList<>();
                                        list1.add(layoutsBean.getRess().get(p));
                                        newLayoutsBa.setRess(list1);
                                        list.add(newLayoutsBa);
                                    }
                                    final int finalI = i;
                                    final int finalJ = j;
                                    mConvenientBanner.setPages(
                                            new CBViewHolderCreator<LocalImageHolderView>() {
                                                @Override
                                                public LocalImageHolderView createHolder() {
                                                    return new LocalImageHolderView();
                                                }
                                            }, list)
                                            //设置两个点图片作为翻页指示器
                                            .setPageIndicator(new int[]{R.drawable.gray_bg_shape, R.drawable.red_bg_shape})
                                            .setOnItemClickListener(new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(int position) {
                                                    // A picture with no link ignores the tap. Otherwise
                                                    // its link opens in the web view, with the user id
                                                    // added when the user is logged in.
                                                    if (myData.getLayouts().get(finalI).get(finalJ).getRess().get(position).getLink() == null || myData.getLayouts().get(finalI).get(finalJ).getRess().get(position).getLink().equals("")) {


                                                    } else {

                                                        Intent intent = new Intent();
                                                        intent.setClass(getActivity(), ActivityShow.class);

                                                        if (AppApplication.getInstance().isLogin()) {
                                                            intent.putExtra("URL", myData.getLayouts().get(finalI).get(finalJ).getRess().get(position).getLink() + "&userId=" + AppApplication.getInstance().getUserId_2());
                                                        } else {
                                                            intent.putExtra("URL", myData.getLayouts().get(finalI).get(finalJ).getRess().get(position).getLink());
                                                        }
                                                        intent.putExtra("NAME", "活动详情");
                                                        startActivity(intent);
                                                    }

                                                }
                                            });
                                    mConvenientBanner.startTurning(3000);
                                }

                                // 计算每个控件占的高
                                int height2 = (int) (height / myData.getLayouts().size() * 1.2);
                                // 每个组件放置的真实宽
                                int width1 = this.width / myData.getLayouts().get(0).size();
                                // 每个view的布局参数
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                        width1 * colspan, height2 * rowspan);
                                // Row height is (height / row count) × 1.2, and the integer
                                // division happens first. Column width is the display width
                                // divided by the number of cells in the first row. For example,
                                // 270 px over 3 rows gives 90 × 1.2 = 108, and 1080 px over 4
                                // cells gives 270. A cell with colspan 2 and rowspan 1 is
                                // therefore 540 × 108.
                                my_layout.addView(v, params);


                            }
                        }
                    }
                }
            }
        }
        // The seckill reply sets the countdown label, shows or hides the clock and rebuilds the
        // product strip. The strip is rebuilt even when the code is not "0", because that loop
        // sits outside the code check.
        if (msg.getAction().equals(GETSECKILL)) {
            if (msg.isSucess()) {
                SaveJson.saveToSDCard(getActivity(),GETSECKILL,msg.getMsg());
                try {
                    SeckillEntity mSeckillEntity = gson.fromJson(msg.getMsg(), SeckillEntity.class);
                    String code = mSeckillEntity.getCode();

                    if (code.equals("0")) {
                        // remindTime is in milliseconds and is turned into whole days by integer
                        // division. For example, 90,000,000 ms gives 1 day, and 3,600,000 ms gives
                        // 0.
                        Long time = mSeckillEntity.getData().getRemindTime() / 24 / 3600 / 1000L;//天
                        if (mSeckillEntity.getData().getIsNEnd().equals("noStart")) {
                            miaoshaText = "距开始";
                        } else if (mSeckillEntity.getData().getIsNEnd().equals("ing")) {
                            miaoshaText = "距结束";
                        } else if (mSeckillEntity.getData().getIsNEnd().equals("finish")) {
                            miaoshaText = "已结束";
                        }
                        // With more than zero time left there are two cases. Under a day, the
                        // clock is shown and a live countdown starts. At a day or more, the clock
                        // is hidden and the label reads the prefix plus the day count. With no
                        // time left the clock is hidden and the label keeps its previous text.
                        if (mSeckillEntity.getData().getRemindTime() > 0) {
                            // Only this branch starts a timer. Each such reply starts a new one
                            // and stores it in countDownTimer.
                            if (time == 0) {
                                miaosha_time.setVisibility(View.VISIBLE);
                                isNEnd.setText(miaoshaText);
                                miaosha(mSeckillEntity);
                            } else {
                                miaosha_time.setVisibility(View.GONE);
                                isNEnd.setText(miaoshaText + time + "天");
                            }
                        } else {
                            miaosha_time.setVisibility(View.GONE);
                        }
                    }

                    // All product tiles are removed before the reply's items are inflated, so a
                    // refresh replaces the strip instead of adding to it.
                    new_fragment_seckilling_Lin.removeAllViews();
                    for (int i = 0; i < mSeckillEntity.getData().getList().size(); i++) {
                        View view_seckil = LayoutInflater.from(getActivity()).inflate(R.layout.sekinlling_adapter, null);
                        RoundedImagesView imageView = (RoundedImagesView) view_seckil.findViewById(R.id.seking_image);
                        TextView new_price = (TextView) view_seckil.findViewById(R.id.seking_new_price);
                        TextView old_price = (TextView) view_seckil.findViewById(R.id.seking_old_price);
                        new_price.setText("￥" + mSeckillEntity.getData().getList().get(i).getNewPrice());
                        old_price.setText("￥" + mSeckillEntity.getData().getList().get(i).getOldPrice());
                        // The old price is struck through by OR-ing STRIKE_THRU_TEXT_FLAG into the
                        // paint's existing flags, which keeps flags such as anti-aliasing.
                        old_price.getPaint().setFlags(old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        ImageUtils.initImg(getActivity(), mSeckillEntity.getData().getList().get(i).getPicPath(), imageView);
                        new_fragment_seckilling_Lin.addView(view_seckil);
                        view_seckil.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent miaosha_intent = new Intent();
                                miaosha_intent.setClass(getActivity(), ActivityShow.class);
                                miaosha_intent.putExtra("WHERE", "miaosha");
                                // The user id is always added to the seckill URL, whether or not
                                // the user is logged in. The share fields travel as extras for the
                                // web view to use.
                                miaosha_intent.putExtra("URL", mSeckillEntity.getData().getActivityUrl() + "&userId=" + AppApplication.getInstance().getUserId_2());
                                miaosha_intent.putExtra("shareUrl", mSeckillEntity.getData().getShareUrl());
                                miaosha_intent.putExtra("shareDiscription", mSeckillEntity.getData().getShareDiscription());
                                miaosha_intent.putExtra("shareHeadImgUrl", mSeckillEntity.getData().getShareHeadImgUrl());
                                miaosha_intent.putExtra("shareTitle", mSeckillEntity.getData().getShareTitle());
                                startActivity(miaosha_intent);
                                setStat(getActivity(), "秒杀访问次数", "seckill");
                            }
                        });

                        // The "more" listener is set again for every item, and every time it
                        // captures the same entity. The last one set is the one in effect. With an
                        // empty list, the listener from the previous reply stays.
                        miaosha_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), ActivityShow.class);

                                intent.putExtra("URL", mSeckillEntity.getData().getActivityUrl() + "&userId=" + AppApplication.getInstance().getUserId_2());

                                intent.putExtra("WHERE", "miaosha");
                                intent.putExtra("shareUrl", mSeckillEntity.getData().getShareUrl());
                                intent.putExtra("shareDiscription", mSeckillEntity.getData().getShareDiscription());
                                intent.putExtra("shareHeadImgUrl", mSeckillEntity.getData().getShareHeadImgUrl());
                                intent.putExtra("shareTitle", mSeckillEntity.getData().getShareTitle());
                                startActivity(intent);
                                setStat(getActivity(), "秒杀访问次数", "seckill");
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }
        }
        // The first popular-shop reply destroys the location client, which ends the repeating
        // fixes that each posted this request.
        if (msg.getAction().equals(GETTOP3POPSHOP)) {
            if (msg.isSucess()) {
                SaveJson.saveToSDCard(getActivity(),GETTOP3POPSHOP,msg.getMsg());
                try {
                    locationClient.onDestroy();
                    Top3PopShopEntity top3PopShopEntity = gson.fromJson(msg.getMsg(), Top3PopShopEntity.class);
                    // Rendering goes through showTop3PopShops, the same method readLoadDate uses,
                    // so both paths fill up to three slots and clear the taps on empty slots in
                    // the same way.
                    showTop3PopShops(top3PopShopEntity);
                } catch (Exception e) {

                }
            }
        }
        // Every non-null activity in AppApplication.mList is finished first, whether the tip
        // succeeded or not. The result toast then appears over whatever screen is left.
        if (msg.getAction().equals("go_to_give_money")) {
            for (int i = 0; i < AppApplication.mList.size(); i++) {
                if (AppApplication.mList.get(i) != null) {
                    AppApplication.mList.get(i).finish();
                }
            }

            // A successful request with code "0" shows the success toast, and any other code shows
            // the server message. A failed request shows a network toast.
            if (msg.isSucess()) {
                BaseRequest entity = gson.fromJson(msg.getMsg(), BaseRequest.class);
                if (entity.getCode().equals("0")) {
                    Toast.makeText(getActivity(), "打赏成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(getActivity(), "网络不好", Toast.LENGTH_LONG).show();
            }
        }
        // After a comment is added, the waterflow is requested again with the current most and
        // dynamicPageIndex. A reply for page 1 then replaces its rows.
        if (msg.getAction().equals("comment_add_say")) {
            HomeMarketDynamicListS();
        }
        if (msg.getAction().equals("Qanadd_comment")) {
            HomeMarketDynamicListS();
        }
        // This calls the empty initData, so the event currently has no effect.
        if (msg.getAction().equals("HomeErro")) {
            initData();
        }


        // The progress dialog is dismissed before parsing. The raw reply is cached only on
        // success, but it is parsed either way. A failure text that is not this JSON throws, and
        // the empty catch hides that.
        if (msg.getAction().equals(HOMEMARKETDYNAMICLISTWATERFLOW)) {
            try {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                if (msg.isSucess()) {
                    SaveJson.saveToSDCard(getActivity(),HOMEMARKETDYNAMICLISTWATERFLOW,msg.getMsg());
                }
                HomeMarketDynamicListWaterFlowEntity mHomeMarketDynamicListWaterFlowEntity = gson.fromJson(msg.getMsg(), HomeMarketDynamicListWaterFlowEntity.class);
                if (mHomeMarketDynamicListWaterFlowEntity.getCode().equals("0")) {
                    isdown = false;
                    // Rows are replaced when dynamicPageIndex is 1 and appended otherwise. Every
                    // path that sends this request sets it to 1 or leaves it as it was.
                    if (dynamicPageIndex == 1) {
                        DataBean.clear();
                    }
                    DataBean.addAll(mHomeMarketDynamicListWaterFlowEntity.getData());
                    marketWortDynamicAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }
        }
        if (msg.getAction().equals("LOGIN")) {

        }
        // For custom goods, code "0" rebuilds the tiles, or hides the whole section when the list
        // is empty. Code "1" hides the section. Any other code leaves the section as it is.
        if (msg.getAction().equals(CUSTOMGOODSRECOMMEND)) {
            try {
                if (msg.isSucess()) {
                    SaveJson.saveToSDCard(getActivity(),CUSTOMGOODSRECOMMEND,msg.getMsg());
                }
                CustomGoodsRecommendEntity mCustomGoodsRecommendEntity = gson.fromJson(msg.getMsg(), CustomGoodsRecommendEntity.class);
                // The field list is cleared and refilled in place. Tile listeners read it by index
                // when tapped, so a tile opens whatever item sits at its index in the newest
                // reply.
                if (mCustomGoodsRecommendEntity.getCode().equals("0")) {
                    CustomGoodsRecommendEntity.clear();
                    CustomGoodsRecommendEntity.addAll(mCustomGoodsRecommendEntity.getData());
                    discover_yuemei_dingzhi.removeAllViews();
                    // An empty list hides dingzhi_lin and never reaches the "more" listener, which
                    // reads get(0).
                    if (CustomGoodsRecommendEntity.size() == 0) {
                        dingzhi_lin.setVisibility(View.GONE);
                    } else {
                        dingzhi_lin.setVisibility(View.VISIBLE);
                        for (int i = 0; i < CustomGoodsRecommendEntity.size(); i++) {
                            View view = getActivity().getLayoutInflater().inflate(R.layout.ym_dingzhi_lin, null);
                            ImageView ym_dingzhi_img = (ImageView) view.findViewById(R.id.ym_dingzhi_img);
                            TextView dingzhi_desc = (TextView) view.findViewById(R.id.dingzhi_desc);
                            TextView dingzhi_price = (TextView) view.findViewById(R.id.dingzhi_price);
                            dingzhi_desc.setText(CustomGoodsRecommendEntity.get(i).getName());
                            dingzhi_price.setText("¥" + CustomGoodsRecommendEntity.get(i).getSalesPrice());
                            ImageUtils.initImg(getActivity(), CustomGoodsRecommendEntity.get(i).getPicPath(), ym_dingzhi_img);
                            int finalI = i;
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), ActivityShow.class);
                                    intent.putExtra("URL", CustomGoodsRecommendEntity.get(finalI).getGoodsDetailUrl());
                                    intent.putExtra("NAME", "服装定制");
                                    startActivity(intent);
                                }
                            });
                            discover_yuemei_dingzhi.addView(view);
                        }
                        // The "more" button opens the custom-goods URL taken from the first item.
                        // It is only bound when the list has at least one item.
                        dingzhi_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), ActivityShow.class);
                                intent.putExtra("URL", CustomGoodsRecommendEntity.get(0).getCustomGoodsUrl());
                                intent.putExtra("NAME", "服装定制");
                                startActivity(intent);

                            }
                        });


                    }

                } else if (mCustomGoodsRecommendEntity.getCode().equals("1")) {
                    // Code "1" is the only code apart from "0" that changes anything here; it
                    // hides the section.
                    dingzhi_lin.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
        }
        // The cart count reply is parsed without an isSucess check. A failure text that does not
        // parse is caught, and the badge stays as it was.
        if (msg.getAction().equals(CARCOUNT)) {
            try {
                CartCountEntity mCartCountEntity = gson.fromJson(msg.getMsg(), CartCountEntity.class);
                // A null count or "0" hides the badge. Any other string is shown as it is; for
                // example, "12" shows 12.
                if (mCartCountEntity.getData().getCount() == null || "0".equals(mCartCountEntity.getData().getCount())) {
                    cart_num.setVisibility(View.GONE);
                } else {
                    cart_num.setVisibility(View.VISIBLE);
                    cart_num.setText(mCartCountEntity.getData().getCount());
                }


            } catch (Exception e) {

            }
        }
        // The goods page reply is not cached. On page 1 it replaces goodsBeans, and on later pages
        // it appends.
        if (msg.getAction().equals(HOMEGOODSLIST)) {
            try {
                HomeGoodsListEntity mCartCountEntity = gson.fromJson(msg.getMsg(), HomeGoodsListEntity.class);
                // pageIndex is read when the reply arrives, not when the request was sent. A tab
                // tap or refresh sets it to 1 before the reply comes back.
                if (pageIndex == 1) {
                    goodsBeans.clear();
                }
                goodsBeans.addAll(mCartCountEntity.getData());
                homeGoodsListAdapter.notifyDataSetChanged();
                // The empty-data label is shown only when the merged list is empty. For example,
                // page 1 returning nothing shows it, and page 3 returning nothing after 40 rows
                // does not.
                if (goodsBeans.size() == 0) {
                    no_date.setVisibility(View.VISIBLE);
                } else {
                    no_date.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                // On a parse failure the adapter is still notified, so the list shown matches the
                // clear that may already have run.
                homeGoodsListAdapter.notifyDataSetChanged();
            }
        }
        // The every-sale reply builds the carousel through initMryhSlider. It then sets the "more"
        // title to open the URL in getDatad() from the same reply.
        if (msg.getAction().equals(EVERYSALEACTIVE)) {
            try {
                EverySalEactiveEntity mEverySalEactiveEntity = gson.fromJson(msg.getMsg(), EverySalEactiveEntity.class);
                initMryhSlider(mEverySalEactiveEntity);
                meiriyouhuititile_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ActivityShow.class);
                        intent.putExtra("URL", mEverySalEactiveEntity.getDatad());
                        intent.putExtra("NAME", "更多惊喜");
                        startActivity(intent);

                    }
                });

            } catch (Exception e) {
                Log.d("", "");
            }
        }
    }

    /**
     * One Intent is shared by all three listeners. Each tap writes the same URL and title into it
     * and starts it, so all three images open the same daily-sale activity page.
     */
    public void EverDatSale(ImageView image1, ImageView image2, ImageView image3, DiscoverEverDaySaleEntity data) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ActivityShow.class);
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                intent.putExtra("URL", data.getData().getActivityUrl());
                intent.putExtra("NAME", "每日优惠");
                startActivity(intent);


            }
        });
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("URL", data.getData().getActivityUrl());
                intent.putExtra("NAME", "每日优惠");
                startActivity(intent);
            }
        });
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("URL", data.getData().getActivityUrl());
                intent.putExtra("NAME", "每日优惠");
                startActivity(intent);
            }
        });
    }

    /** Shows the popular shops that came, up to three; a picture with no shop behind it takes no tap. */
    private void showTop3PopShops(Top3PopShopEntity top3PopShopEntity) {
        // shopCount decides which slots get a picture and name. The text and image of slots past
        // shopCount keep their previous contents. With shopCount 2, the loop after EverTopDatSale
        // starts at index 2 and clears only the third image's listener, so a tap there never
        // reaches the get(2) in that listener.
        int shopCount = top3PopShopEntity.getData().getResultList().size();

        if (shopCount > 0) {
            ImageUtils.initImg(getActivity(), top3PopShopEntity.getData().getResultList().get(0).getShopPic(), pop_shop_img1);
            pop_shop_text1.setText(top3PopShopEntity.getData().getResultList().get(0).getShopName());
        }
        if (shopCount > 1) {
            ImageUtils.initImg(getActivity(), top3PopShopEntity.getData().getResultList().get(1).getShopPic(), pop_shop_img2);
            pop_shop_text2.setText(top3PopShopEntity.getData().getResultList().get(1).getShopName());
        }
        if (shopCount > 2) {
            ImageUtils.initImg(getActivity(), top3PopShopEntity.getData().getResultList().get(2).getShopPic(), pop_shop_img3);
            pop_shop_text3.setText(top3PopShopEntity.getData().getResultList().get(2).getShopName());
        }
        EverTopDatSale(pop_shop_img1, pop_shop_img2, pop_shop_img3, top3PopShopEntity);
        ImageView[] popShopImgs = {pop_shop_img1, pop_shop_img2, pop_shop_img3};
        for (int i = shopCount; i < popShopImgs.length; i++) {
            popShopImgs[i].setOnClickListener(null);
        }
        cricle_name.setText(top3PopShopEntity.getData().getTitle());
    }

    /**
     * 人气榜
     */
    public void EverTopDatSale(ImageView image1, ImageView image2, ImageView image3, Top3PopShopEntity data) {
        // One Intent is shared by the three listeners. Slot n opens the linkId of result n, titled
        // with the same label the daily-sale images use. Each tap also counts a "popular" visit
        // through setStat.
        Intent intent = new Intent();
        intent.setClass(getActivity(), ActivityShow.class);
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                intent.putExtra("URL", data.getData().getResultList().get(0).getLinkId());
                intent.putExtra("NAME", "每日优惠");
                startActivity(intent);
                setStat(getActivity(), "人气榜访问量", "popular");

            }
        });
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStat(getActivity(), "人气榜访问量", "popular");
                intent.putExtra("URL", data.getData().getResultList().get(1).getLinkId());
                intent.putExtra("NAME", "每日优惠");
                startActivity(intent);
            }
        });
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStat(getActivity(), "人气榜访问量", "popular");
                intent.putExtra("URL", data.getData().getResultList().get(2).getLinkId());
                intent.putExtra("NAME", "每日优惠");
                startActivity(intent);
            }
        });
    }

    /**
     * These lists back adapters or inflated tile rows. Replies fill them in place, and tile
     * listeners read them by index when tapped.
     */
    private List<ChosenActivtyEntity.DataBean> mDiscoverChoiceEntity = new ArrayList<>();
    private List<YmHoicenessEntity.DataBean.ListBean> mYmHoicenessEntity = new ArrayList<>();
    private List<CustomGoodsRecommendEntity.DataBean> CustomGoodsRecommendEntity = new ArrayList<>();
    private List<YmInformationEntity.DataBean> mYmInformationEntity = new ArrayList<>();
    private List<HomeMarketDynamicListEntity.DataBean> mHomeMarketDynamicListEntity = new ArrayList<>();
    private MarketDynamicAdapter mMarketDynamicAdapter;
    private YmInformationAdapter mYmInformationAdapter;
    /**
     * pageIndex is the goods grid's page number. Tabs and refresh reset it to 1, and the
     * bottom-of-scroll listener advances it. The reply handler and the dynamic-list branches read
     * it to decide between clearing and appending.
     */
    private int pageIndex = 1;
    /**
     * dynamicPageIndex is the waterflow's page number, sent with every waterflow request. It is
     * reset to 1 by the most1 and most2 taps.
     */
    private int dynamicPageIndex = 1;
    /**
     * These are the default coordinates, sent with category web links until the first location fix
     * overwrites them.
     */
    private String lat = "45.711487", lng = "126.596522";
    /**
     * most is the waterflow ordering sent to the server. It starts at "1", matching discover_most1
     * being the selected button.
     */
    private String most = "1";
    /**
     * is holds the jump button's mode. true means the next tap scrolls down to the goods section,
     * false means it scrolls to the top. It is set by the scroll listener and flipped by the tap.
     */
    private boolean isdown = true, is = true, isthree = true;
    /**
     * DataBean is the waterflow adapter's list. It is cleared on page 1 and appended to on later
     * pages.
     */
    private List<HomeMarketDynamicListWaterFlowEntity.DataBean> DataBean = new ArrayList<>();
    private MarketWortDynamicAdapter marketWortDynamicAdapter;

    /**
     * Each section gets its own doPost with its own tag. A new Params is created before any
     * request that adds keys, so for example the seckill userId is not sent with the daily-sale
     * request. banner and customGoodsRecommend share one empty Params, and so do ymChoiceness and
     * getChosenActivty.
     */
    private void initsData() {
        UtilsModel model = new UtilsModel();
        //存入参数
        Params params = new Params();
        params = new Params();
        model.doPost("http://www.service-host.example/hbsy/api/page/banner", params, BANNER, null, getActivity());
        model.doPost("http://www.service-host.example/hbsy/api/page/customGoodsRecommend", params, CUSTOMGOODSRECOMMEND, null, getActivity());
        //每日优惠
        params = new Params();
        // The every-sale request sends a fixed activity id together with recommend "1".
        params.put("activitId", "8eecd07f7249495bb393ad80a8a5b6ba");
        params.put("recommend", "1");
        model.doPost("http://www.service-host.example/hbsy/api/page/everySaleActive", params, EVERYSALEACTIVE, null, getActivity());
        params = new Params();


        model.doPost("http://www.service-host.example/hbsy/api/page/category", params, CATEGORY, null, getActivity());
        //获取秒杀信息
        params = new Params();
        // The seckill request carries the user id.
        params.put("userId", AppApplication.getUserId_2());
        model.doPost("http://www.service-host.example/hbsy/api/page/getSeckill", params, GETSECKILL, null, getActivity());//秒杀数据
        //每日优惠
        params = new Params();
        model.doPost("http://www.service-host.example/hbsy/api/page/everyDaySale", params, EVERYDAYSALE, null, getActivity());
        //首页商城信息
        params = new Params();
        // The layout grid request names the layout "v2". Its reply is handled under
        // HOME_CENTER_BAINNER.
        params.put("name", "v2");
        model.doPost("http://www.service-host.example/hbsy/api/layout/layOutObj", params, HOME_CENTER_BAINNER, null, getActivity());
        //约美精选
        params = new Params();
        model.doPost("http://www.service-host.example/hbsy/api/page/ymChoiceness", params, YMCHOICENESS, null, getActivity());
        //精选活动
        model.doPost("http://www.service-host.example/hbsy/api/activty/getChosenActivty", params, GETCHOSENACTIVTY, null, getActivity());
    }


    //获取微商动态的数据
    private void HomeMarketDynamicListS() {
        // The waterflow request sends the current ordering, the user id, dynamicPageIndex and a
        // page size of 8. The reply is handled under HOMEMARKETDYNAMICLISTWATERFLOW.
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        //存入参数
        params = new Params();
        params.put("most", most);
        params.put("userId", AppApplication.getUserId_2());
        params.put("pageIndex", dynamicPageIndex + "");
        params.put("pageSize", "8");
        model.doPost("http://www.service-host.example/hbsy/api/page/HomeMarketDynamicListWaterFlow", params, HOMEMARKETDYNAMICLISTWATERFLOW, null, getActivity());
    }
    private String CARCOUNT = "CarCount";
    private TextView cart_num;

    /**
     * The goods request sends the selected goodsType, the current pageIndex and a page size of 20.
     * Its reply is handled under HOMEGOODSLIST.
     */
    private void HomeGoodsList() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("goodsType", goodsType);
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "20");
        model.doPost("http://www.service-host.example/hbsy/api/page/goodsList", params, HOMEGOODSLIST, null, getActivity());
    }

    /**
     * activity跳转
     */
    public void startActivity(String result, String foodId, String typeName) {
        // This overload dispatches a category tap on its actionUrl. Fixed codes open native
        // screens, most of them only after login, and any other value is treated as a web address.
        // It is distinct from Fragment.startActivity(Intent), which the branches call.
        Intent intent = new Intent();
        // The codes are compared exactly with equals; a code in different case falls through to
        // the web branch.
        if (result.equals("MOVE")) {
            intent.setClass(getActivity(), MovieActivity.class);
            startActivity(intent);
        } else if (result.equals("COUPONS")) {
            setStat(getActivity(), "领券访问次数", "ticket");
            Intent intent2 = new Intent();
            intent2.setClass(getActivity(), GetCoupon.class);
            intent2.putExtra("where", "all");
            startActivity(intent2);
        } else if (result.equals("MALLS")) {
            //精彩商城
            Intent intent2 = new Intent();
            intent2.setClass(getActivity(), MallActivity.class);
            startActivity(intent2);
        } else if (result.equals("MEMBERCENTER")) {
            //我的信息会员中心
            if (AppApplication.getInstance().isLogin()) {
                // The member screen needs a login, and the visit is counted only when the user is
                // logged in. The other personal screens below follow the same pattern.
                setStat(getActivity(), "会员访问次数", "member");
                intent.setClass(getActivity(), UserMessage.class);
                startActivity(intent);
            } else {
                //去登陆
                Intent intent3 = new Intent();
                intent3.setClass(getActivity(), LoginActivity.class);
                startActivity(intent3);
            }

        } else if (result.equals("MYNEWS")) {
            //我的消息
            if (AppApplication.getInstance().isLogin()) {
                intent.setClass(getActivity(), MEssageActivity.class);
                startActivity(intent);
            } else {
                //去登陆
                Intent intent3 = new Intent();
                intent3.setClass(getActivity(), LoginActivity.class);
                startActivity(intent3);
            }

        } else if (result.equals("ALLORDERS")) {
            //我的订单
            if (AppApplication.getInstance().isLogin()) {
                intent.setClass(getActivity(), AllOrderActivity.class);
                startActivity(intent);
            } else {
                //去登陆
                Intent intent3 = new Intent();
                intent3.setClass(getActivity(), LoginActivity.class);
                startActivity(intent3);
            }
        } else if (result.equals("MYWALLET")) {
            //我的钱包
            if (AppApplication.getInstance().isLogin()) {
                intent.setClass(getActivity(), MoneyActivity.class);
                startActivity(intent);
            } else {
                //去登陆
                Intent intent3 = new Intent();
                intent3.setClass(getActivity(), LoginActivity.class);
                startActivity(intent3);
            }
        } else if (result.equals("MYCOLLECTION")) {
            //我的收藏
            if (AppApplication.getInstance().isLogin()) {
                intent.setClass(getActivity(), CollectionActivity.class);
                startActivity(intent);
            } else {
                //去登陆
                Intent intent3 = new Intent();
                intent3.setClass(getActivity(), LoginActivity.class);
                startActivity(intent3);
            }
        } else if (result.equals("MYTOPIC")) {
            //我的话题
            if (AppApplication.getInstance().isLogin()) {
                intent.setClass(getActivity(), ListForCricle.class);
                intent.putExtra("WHERE", "mytopic");
                intent.putExtra("TITLE", "我的话题");
                startActivity(intent);
            } else {
                //去登陆
                Intent intent3 = new Intent();
                intent3.setClass(getActivity(), LoginActivity.class);
                startActivity(intent3);
            }
        } else if (result.equals("MYACTIVITY")) {
            //我的活动
            if (AppApplication.getInstance().isLogin()) {
                intent.setClass(getActivity(), MyActivity.class);
                startActivity(intent);
            } else {
                //去登陆
                Intent intent3 = new Intent();
                intent3.setClass(getActivity(), LoginActivity.class);
                startActivity(intent3);
            }
        } else if (result.equals("PAYMENT")) {
            if (AppApplication.getInstance().isLogin()) {
                intent.setClass(getActivity(), ScanAcrivity.class);
                startActivity(intent);
            } else {
                //去登陆
                Intent intent3 = new Intent();
                intent3.setClass(getActivity(), LoginActivity.class);
                startActivity(intent3);
            }
        } else if (result.equals("PARK")) {
            if (AppApplication.getInstance().isLogin()) {
                setStat(getActivity(), "停车次数", "park");
                intent.setClass(getActivity(), StopBusActivity.class);
                startActivity(intent);
            } else {
                //去登陆
                Intent intent3 = new Intent();
                intent3.setClass(getActivity(), LoginActivity.class);
                startActivity(intent3);
            }
        } else if (result.equals("SEED")) {
            intent.setClass(getActivity(), PlayListActivity.class);
            startActivity(intent);
        } else if (result.equals("SIGN")) {
            if (AppApplication.getInstance().isLogin()) {
                setStat(getActivity(), "签到次数", "signin");

                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), ActivityShow.class);
                intent2.putExtra("URL", "http://www.service-host.example/hbsy/api/oLife/sign/signAction?userId=" + AppApplication.getInstance().getUserId_2());
                intent2.putExtra("NAME", "签到");
                startActivity(intent2);
            } else {
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), LoginActivity.class);
                startActivity(intent2);
            }
        } else if (result.equals("MOMENTS")) {
            EventMsg eventMsg = new EventMsg();
            eventMsg.setAction("showSocial");
            eventMsg.setMsg("圈子");
            EventBus.getDefault().post(eventMsg);
        } else {
            // Before the page opens, every matching marker logs its own stat; for example, an
            // address containing both "initOLifeIndex" and "MOVIE" logs both.
            if (result.contains("initOFoodIndex")) {
                //美食的访问量 food
                setStat(getActivity(), "美食访问量", "food");
            }
            if (result.contains("initPHappyIndex")) {
                //玩乐的访问量happy
                setStat(getActivity(), "玩乐访问量", "happy");
            }
            if (result.contains("initOLifeIndex")) {
                //生活的访问量live
                setStat(getActivity(), "生活访问量", "live");
            }
            if (result.contains("MOVIE")) {
                //电影的访问量
                setStat(getActivity(), "电影访问量", "move");
            }
            intent.setClass(getActivity(), ActivityShow.class);
            // The web address gets a query string with the coordinates and the entry's id. For
            // example, result "X", lng 126.596522, lat 45.711487 and foodId "7" give
            // "X?osType=android&currentLog=126.596522&currentLat=45.711487&actionId=7". Longitude
            // goes in currentLog.
            intent.putExtra("URL", result + "?osType=android&currentLog=" + lng + "&currentLat=" + lat + "&actionId=" + foodId);
            intent.putExtra("NAME", typeName);
            startActivity(intent);
        }
    }

    /**
     * Only delegates to the superclass; no request code is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private String SIGNIN = "signin";

    @Override
    public void onResume() {
        // curIndex is reset to 0, and the analytics page and session are started together with the
        // onPause counterparts below.
        super.onResume();
        curIndex = 0;
        MobclickAgent.onPageStart(mPageName); //统计页面
        MobclickAgent.onResume(mContext);          //统计时长
        // The cart count is requested on every resume while logged in, so the badge updates after
        // returning from the cart or login screens.
        if (AppApplication.getInstance().isLogin()) {
            UtilsModel model = new UtilsModel();
            Params params = new Params();
            params.put("userId", AppApplication.getUserId_2());
            model.doPost("http://www.service-host.example/hbsy/api/oLife/my/CarCount", params, CARCOUNT, null, getActivity());
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }


    /**
     * Every successful fix stores the coordinates and requests the popular shops near them. Fixes
     * keep arriving until the GETTOP3POPSHOP reply destroys the client.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                Log.e("result", Utils.getLocationStr(location));
                // A fix with error code 12 is ignored entirely, so lat and lng keep their previous
                // values.
                if (location.getErrorCode() == 12) {

                } else {
                    // The coordinates are stored as strings because they are only added to URLs
                    // and request parameters.
                    lat = location.getLatitude() + "";
                    lng = location.getLongitude() + "";

                    UtilsModel model = new UtilsModel();
                    Params params = new Params();
                    params.put("longitude", location.getLongitude() + "");
                    params.put("latitude", location.getLatitude() + "");
                    model.doPost("http://www.service-host.example/hbsy/api/page/getTop3PopShop", params, GETTOP3POPSHOP, null, getActivity());
                }
            }
        }
    };


    /**
     * locationClient is created in initDate, destroyed by the first popular-shop reply, and
     * stopped and set to null in onDestroy.
     */
    private AMapLocationClient locationClient = null;

    //默认的定位参数
    private AMapLocationClientOption getDefaultOption() {
        // The client runs in battery-saving mode without GPS first, uses a 30 s network timeout,
        // and asks for an address.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);//设置定位模式
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(5000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        // Not a single fix: the client reports every 5000 ms until it is stopped or destroyed.
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // setLocationProtocol is static, so the HTTP choice applies to every location client in
        // the process, not only this one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        return mOption;
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
        // stopLocation calls locationClient.stopLocation() without a null check, so locationClient
        // must still be non-null when it is called. destroyLocation then releases the client and
        // sets the field to null.
        destroyLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check lets destroyLocation run more than once without failing.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * The countdown is cancelled so its ticks stop writing to views and stop posting seckill
     * requests after the fragment is destroyed. Location is then stopped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        stopLocation();
    }

    /**
     * A public no-argument constructor is what the framework uses to recreate the fragment, which
     * is why newInstance passes nothing.
     */
    public Discoverfragmeng() {
    }

    /**
     * adList holds the banner ads. A banner reply replaces the list object instead of filling it,
     * and initSlider reads it by position.
     */
    private List<HomeBinner> adList = new ArrayList();//广告的集合
    /**
     * mIsRefreshing is set by onRefresh and cleared by any message reaching Reponse.
     */
    private boolean mIsRefreshing = false;

    private int curIndex;
    /**
     * goodsBeans is the goods grid's list, handed to HomeGoodsListAdapter. It is cleared by tab
     * taps and on page 1, and appended to on later pages.
     */
    private List<HomeGoodsListEntity.DataBean> goodsBeans = new ArrayList<>();
    private HomeGoodsListAdapter homeGoodsListAdapter;
    /**
     * goodsType defaults to "-99", the same code the home_all tabs send, so the first load matches
     * the "all" tab.
     */
    private String goodsType = "-99";


    /**
     * Replays the cached JSON of each section so the page shows its last data offline. Each
     * section has its own try, so a missing or corrupt file skips only that section. The rendering
     * repeats the online branches with a few differences. Category data is added to channel
     * without clearing it, and the layout grid is added without removing old cells. The daily-sale
     * block also binds the "more" title, and the seckill countdown starts whenever the code is
     * "0".
     */
    private void readLoadDate() {
        try {
          HomeBinnerResponse entity =  gson.fromJson(SaveJson.readTextFile(BANNER),HomeBinnerResponse.class);
            if (entity.getCode().equals("0")) {
                adList.clear();
                adList = entity.getData();
                initSlider();
            }
        } catch (Exception e) {

        }
        // The cached category list is appended to channel, and the grid's click index relies on
        // it. Clearing is not needed here because this runs only once, from initDate.
        try {
           Channel userEntity = gson.fromJson(SaveJson.readTextFile(CATEGORY), Channel.class);
            String code = userEntity.getCode();
            if (code.equals("0")) {
                // The pager and click handling match the online CATEGORY branch: eight items per
                // page and index position + page × 8.
                channel.addAll(userEntity.getData());
                mViewPager.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter<Channel.DataBean>(userEntity.getData(), 2, 4) {
                    @Override
                    public MyGridViewAdapter getGridViewAdapter(List<Channel.DataBean> datas, int pageIndex) {
                        return new MyGridViewAdapter(mContext, datas);
                    }

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id, int pageIndex) {
                        int clickPos = position + pageIndex * 8;
                        startActivity(channel.get(clickPos).getActionUrl(), channel.get(clickPos).getFoodId(), channel.get(clickPos).getTypeName());
                    }
                });
            }
        } catch (Exception e) {

        }


        try {
            ChosenActivtyEntity chosenActivtyEntity = gson.fromJson(SaveJson.readTextFile(GETCHOSENACTIVTY), ChosenActivtyEntity.class);
            String code = chosenActivtyEntity.getCode();
            if (code.equals("0")) {
                mDiscoverChoiceEntity.clear();
                mDiscoverChoiceEntity.addAll(chosenActivtyEntity.getData());
                mDiscoverJingxuanAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
        // As online, up to three images are filled. The "more" title is also bound here to the
        // same activity URL, a binding the online EVERYDAYSALE branch does not make.
        try {
            DiscoverEverDaySaleEntity discoverEverDaySaleEntity = gson.fromJson(SaveJson.readTextFile(EVERYDAYSALE), DiscoverEverDaySaleEntity.class);
            String code = discoverEverDaySaleEntity.getCode();
            if (code.equals("0")) {
                if (discoverEverDaySaleEntity.getData().getList().size() != 0) {
                    ImageUtils.initImg(getActivity(), discoverEverDaySaleEntity.getData().getList().get(0).getMainUrl(), ever_day_sale_img1);
                    if (discoverEverDaySaleEntity.getData().getList().size() > 1) {
                        ImageUtils.initImg(getActivity(), discoverEverDaySaleEntity.getData().getList().get(1).getMainUrl(), ever_day_sale_img2);
                    }
                    if (discoverEverDaySaleEntity.getData().getList().size() > 2) {
                        ImageUtils.initImg(getActivity(), discoverEverDaySaleEntity.getData().getList().get(2).getMainUrl(), ever_day_sale_img3);
                    }
                    setStat(getActivity(), "每日优惠访问次数", "member");
                    EverDatSale(ever_day_sale_img1, ever_day_sale_img2, ever_day_sale_img3, discoverEverDaySaleEntity);
                    // The "more" title opens the cached daily-sale activity page.
                    meiriyouhuititile_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), ActivityShow.class);
                            intent.putExtra("URL", discoverEverDaySaleEntity.getData().getActivityUrl());
                            intent.putExtra("NAME", "更多惊喜");
                            startActivity(intent);
                        }
                    });
                }
            }
        } catch (Exception e) {

        }
        try {
            YmHoicenessEntity ymHoicenessEntity = gson.fromJson(SaveJson.readTextFile(YMCHOICENESS), YmHoicenessEntity.class);
            String code = ymHoicenessEntity.getCode();
            if (code.equals("0")) {
                mYmHoicenessEntity.clear();
                mYmHoicenessEntity.addAll(ymHoicenessEntity.getData().getList());
                discover_yuemei_jingxuan.removeAllViews();
                for (int i = 0; i < mYmHoicenessEntity.size(); i++) {
                    View view = getActivity().getLayoutInflater().inflate(R.layout.ym_yanxuan_lin, null);
                    ImageView ym_hoiceness_img = (ImageView) view.findViewById(R.id.ym_hoiceness_img);

                    ImageUtils.initImg(getActivity(), mYmHoicenessEntity.get(i).getPicUrl(), ym_hoiceness_img);
                    int finalI = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), ActivityShow.class);
                            intent.putExtra("URL", mYmHoicenessEntity.get(finalI).getGoodUrl());
                            intent.putExtra("NAME", "约美精选");
                            startActivity(intent);
                            setStat(getActivity(), "严选访问量", "OB");
                        }
                    });
                    discover_yuemei_jingxuan.addView(view);
                }
                yuemei_jingxuan_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ActivityShow.class);
                        intent.putExtra("URL", ymHoicenessEntity.getData().getActivityUrl());
                        intent.putExtra("NAME", "约美精选");
                        startActivity(intent);
                        setStat(getActivity(), "严选访问量", "OB");
                    }
                });
            }
        } catch (Exception e) {

        }
        try {
            YmInformationEntity ymInformationEntity = gson.fromJson(SaveJson.readTextFile(QUERYZXINFOMATION), YmInformationEntity.class);
            String code = ymInformationEntity.getCode();
            if (code.equals("0")) {
                mYmInformationEntity.clear();
                mYmInformationEntity.addAll(ymInformationEntity.getData());
                mYmInformationAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
        try {
            try {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            } catch (Exception e) {

            }
            HomeMarketDynamicListEntity homeMarketDynamicListEntity = gson.fromJson(SaveJson.readTextFile(HOMEMARKETDYNAMICLISTNEW), HomeMarketDynamicListEntity.class);
            String code = homeMarketDynamicListEntity.getCode();
            if (code.equals("0")) {
                isdown = false;
                if (pageIndex == 1) {
                    mHomeMarketDynamicListEntity.clear();
                }
                mHomeMarketDynamicListEntity.addAll(homeMarketDynamicListEntity.getData());
                mMarketDynamicAdapter.notifyDataSetChanged();

            }
        } catch (Exception e) {

        }
        // This is the same grid build as the online branch, but my_layout is not emptied first, so
        // its cells are added after whatever it already holds.
        try {
            HomeBannerResponse userEntity = gson.fromJson(SaveJson.readTextFile(HOME_CENTER_BAINNER), HomeBannerResponse.class);

            String code = userEntity.getCode();
            if (code.equals("0")) {
                MyData myData = userEntity.getData();
                // The click stats here compare against a second id that differs from the one in
                // the online branch, so the "workingLunch" stat depends on which path built the
                // grid.
                for (int i = 0; i < myData.getLayouts().size(); i++) {
                    for (int j = 0; j < myData.getLayouts().get(i).size(); j++) {
                        //是否参与首页布局 0 不参与 1 参与
                        if (myData.getLayouts().get(i).get(j).getEnable() == 1) {
                            //如果参与 得到跨几行
                            int rowspan = myData.getLayouts().get(i).get(j).getRowspan();
                            //得到跨几列
                            View v;
                            int colspan = myData.getLayouts().get(i).get(j).getColspan();
                            try {
                                //得到padding属性值
                                mMarginTop = myData.getLayouts().get(i).get(j).getMarginTop() * 2;
                                mMarginBottom = myData.getLayouts().get(i).get(j).getMarginBottom() * 2;
                                mMarginLeft = myData.getLayouts().get(i).get(j).getMarginLeft() * 2;
                                mMarginRight = myData.getLayouts().get(i).get(j).getMarginRight() * 2;
                                mAngle = myData.getLayouts().get(i).get(j).getAngle();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //根据类型 type generator
                            if (myData.getLayouts().get(i).get(j).getType() == 0) {
                                v = LayoutInflater.from(getActivity()).inflate(R.layout.imageview, null);
                                ImageView imageView = v.findViewById(R.id.img);
                                final String url = myData.getLayouts().get(i).get(j).getLink();

                                imageView.setPadding(mMarginLeft, mMarginTop, mMarginRight, mMarginBottom);
                                ImageUtils.initImgNo(getActivity(), myData.getLayouts().get(i).get(j).getImgUrl(), imageView);
                                final int finalI = i;
                                final int finalJ = j;
                                imageView.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        if (myData.getLayouts().get(finalI).get(finalJ).getId().equals("5953552D5D59442E8D86A73E7D019308")) {

                                            setStat(getActivity(), "0元购", "ZeroShopping");
                                        } else if (myData.getLayouts().get(finalI).get(finalJ).getId().equals("108E88FC06774B6DB832EFFBE924CF53")) {

                                            setStat(getActivity(), "工作餐", "workingLunch");
                                        }
                                        if (url != null && !url.equals("")) {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), ActivityShow.class);

                                            if (AppApplication.getInstance().isLogin()) {
                                                intent.putExtra("URL", url + "&userId=" + AppApplication.getInstance().getUserId_2());
                                            } else {
                                                intent.putExtra("URL", url);
                                            }

                                            intent.putExtra("NAME", "活动详情");
                                            startActivity(intent);
                                        }

                                    }
                                });
                            } else {
                                //banner 轮播图
                                ConvenientBanner mConvenientBanner = new ConvenientBanner(getActivity());
                                mConvenientBanner.setPadding(mMarginLeft, mMarginTop, mMarginRight, mMarginBottom);
                                v = mConvenientBanner;

                                mConvenientBanner.setCanLoop(true);
                                List list = new ArrayList<MyData.LayoutsBean>();
                                //判断这个图片是几个图片组成ress
                                MyData.LayoutsBean layoutsBean = myData.getLayouts().get(i).get(j);
                                for (int p = 0; p < layoutsBean.getRess().size(); p++) {
                                    //声明接受list
                                    MyData.LayoutsBean newLayoutsBa = new MyData.LayoutsBean();
                                    newLayoutsBa.setAngle(layoutsBean.getAngle());
                                    List<MyData.LayoutsBean.RessBean> list1 = new LinkedList<>();
                                    list1.add(layoutsBean.getRess().get(p));
                                    newLayoutsBa.setRess(list1);
                                    list.add(newLayoutsBa);
                                }
                                final int finalI = i;
                                final int finalJ = j;
                                mConvenientBanner.setPages(
                                        new CBViewHolderCreator<LocalImageHolderView>() {
                                            @Override
                                            public LocalImageHolderView createHolder() {
                                                return new LocalImageHolderView();
                                            }
                                        }, list)
                                        //设置两个点图片作为翻页指示器
                                        .setPageIndicator(new int[]{R.drawable.gray_bg_shape, R.drawable.red_bg_shape})
                                        .setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                if (myData.getLayouts().get(finalI).get(finalJ).getRess().get(position).getLink() == null || myData.getLayouts().get(finalI).get(finalJ).getRess().get(position).getLink().equals("")) {


                                                } else {

                                                    Intent intent = new Intent();
                                                    intent.setClass(getActivity(), ActivityShow.class);

                                                    if (AppApplication.getInstance().isLogin()) {
                                                        intent.putExtra("URL", myData.getLayouts().get(finalI).get(finalJ).getRess().get(position).getLink() + "&userId=" + AppApplication.getInstance().getUserId_2());
                                                    } else {
                                                        intent.putExtra("URL", myData.getLayouts().get(finalI).get(finalJ).getRess().get(position).getLink());
                                                    }
                                                    intent.putExtra("NAME", "活动详情");
                                                    startActivity(intent);
                                                }

                                            }
                                        });
                                mConvenientBanner.startTurning(3000);
                            }

                            // 计算每个控件占的高
                            int height2 = (int) (height / myData.getLayouts().size() * 1.2);
                            // 每个组件放置的真实宽
                            int width1 = this.width / myData.getLayouts().get(0).size();
                            // 每个view的布局参数
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    width1 * colspan, height2 * rowspan);
                            my_layout.addView(v, params);


                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        // The offline seckill block reads the cache once for the label and clock, and then a
        // second time for the strip.
        try {
            SeckillEntity mSeckillEntity = gson.fromJson(SaveJson.readTextFile(GETSECKILL), SeckillEntity.class);
            String code = mSeckillEntity.getCode();

            if (code.equals("0")) {
                Long time = mSeckillEntity.getData().getRemindTime() / 24 / 3600 / 1000L;//天
                if (mSeckillEntity.getData().getIsNEnd().equals("noStart")) {
                    miaoshaText = "距开始";
                } else if (mSeckillEntity.getData().getIsNEnd().equals("ing")) {
                    miaoshaText = "距结束";
                } else if (mSeckillEntity.getData().getIsNEnd().equals("finish")) {
                    miaoshaText = "已结束";
                }
                if (mSeckillEntity.getData().getRemindTime() > 0) {
                    if (time == 0) {
                        miaosha_time.setVisibility(View.VISIBLE);
                        isNEnd.setText(miaoshaText);

                    } else {
                        miaosha_time.setVisibility(View.GONE);
                        isNEnd.setText(miaoshaText + time + "天");
                    }
                } else {
                    miaosha_time.setVisibility(View.GONE);
                }
                // Here the countdown starts whenever the code is "0", even when more than a day
                // remains or remindTime is not positive. The online branch starts it only when
                // less than a day remains.
                miaosha(mSeckillEntity);
            }
            new_fragment_seckilling_Lin.removeAllViews();
        } catch (Exception e) {

        }
        // The strip is rebuilt from a second read of the same cached file. Its tiles and the
        // "more" button open the seckill URL with the user id, as in the online branch.
        try {
            SeckillEntity mSeckillEntity = gson.fromJson(SaveJson.readTextFile(GETSECKILL), SeckillEntity.class);
            for (int i = 0; i < mSeckillEntity.getData().getList().size(); i++) {
                View view_seckil = LayoutInflater.from(getActivity()).inflate(R.layout.sekinlling_adapter, null);
                ImageView imageView = (ImageView) view_seckil.findViewById(R.id.seking_image);
                TextView new_price = (TextView) view_seckil.findViewById(R.id.seking_new_price);
                TextView old_price = (TextView) view_seckil.findViewById(R.id.seking_old_price);
                new_price.setText("￥" + mSeckillEntity.getData().getList().get(i).getNewPrice());
                old_price.setText("￥" + mSeckillEntity.getData().getList().get(i).getOldPrice());
                old_price.getPaint().setFlags(old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ImageUtils.initImg(getActivity(), mSeckillEntity.getData().getList().get(i).getPicPath(), imageView);
                new_fragment_seckilling_Lin.addView(view_seckil);
                view_seckil.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent miaosha_intent = new Intent();
                        miaosha_intent.setClass(getActivity(), ActivityShow.class);
                        miaosha_intent.putExtra("WHERE", "miaosha");
                        miaosha_intent.putExtra("URL", mSeckillEntity.getData().getActivityUrl() + "&userId=" + AppApplication.getInstance().getUserId_2());
                        miaosha_intent.putExtra("shareUrl", mSeckillEntity.getData().getShareUrl());
                        miaosha_intent.putExtra("shareDiscription", mSeckillEntity.getData().getShareDiscription());
                        miaosha_intent.putExtra("shareHeadImgUrl", mSeckillEntity.getData().getShareHeadImgUrl());
                        miaosha_intent.putExtra("shareTitle", mSeckillEntity.getData().getShareTitle());
                        startActivity(miaosha_intent);
                        setStat(getActivity(), "秒杀访问次数", "seckill");
                    }
                });

                miaosha_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ActivityShow.class);

                        intent.putExtra("URL", mSeckillEntity.getData().getActivityUrl() + "&userId=" + AppApplication.getInstance().getUserId_2());

                        intent.putExtra("WHERE", "miaosha");
                        intent.putExtra("shareUrl", mSeckillEntity.getData().getShareUrl());
                        intent.putExtra("shareDiscription", mSeckillEntity.getData().getShareDiscription());
                        intent.putExtra("shareHeadImgUrl", mSeckillEntity.getData().getShareHeadImgUrl());
                        intent.putExtra("shareTitle", mSeckillEntity.getData().getShareTitle());
                        startActivity(intent);
                        setStat(getActivity(), "秒杀访问次数", "seckill");
                    }
                });
            }
        } catch (Exception e) {

        }
        // The cached popular shops go through the same showTop3PopShops as the online reply. The
        // location client is not destroyed here.
        try {
            Top3PopShopEntity top3PopShopEntity = gson.fromJson(SaveJson.readTextFile(GETTOP3POPSHOP), Top3PopShopEntity.class);
            showTop3PopShops(top3PopShopEntity);
        } catch (Exception e) {

        }

        // The cached waterflow rows replace DataBean when the goods pageIndex is 1, which it is at
        // view creation.
        try {
            HomeMarketDynamicListWaterFlowEntity mHomeMarketDynamicListWaterFlowEntity = gson.fromJson(SaveJson.readTextFile(HOMEMARKETDYNAMICLISTWATERFLOW), HomeMarketDynamicListWaterFlowEntity.class);
            if (mHomeMarketDynamicListWaterFlowEntity.getCode().equals("0")) {
                isdown = false;
                if (pageIndex == 1) {
                    DataBean.clear();
                }
                DataBean.addAll(mHomeMarketDynamicListWaterFlowEntity.getData());
                marketWortDynamicAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
        // The same rules as online apply: code "0" rebuilds the tiles or hides an empty section,
        // and code "1" hides the section.
        try {
            CustomGoodsRecommendEntity mCustomGoodsRecommendEntity = gson.fromJson(SaveJson.readTextFile(CUSTOMGOODSRECOMMEND), CustomGoodsRecommendEntity.class);
            if (mCustomGoodsRecommendEntity.getCode().equals("0")) {
                CustomGoodsRecommendEntity.clear();
                CustomGoodsRecommendEntity.addAll(mCustomGoodsRecommendEntity.getData());
                discover_yuemei_dingzhi.removeAllViews();
                if (CustomGoodsRecommendEntity.size() == 0) {
                    dingzhi_lin.setVisibility(View.GONE);
                } else {
                    dingzhi_lin.setVisibility(View.VISIBLE);
                    for (int i = 0; i < CustomGoodsRecommendEntity.size(); i++) {
                        View view = getActivity().getLayoutInflater().inflate(R.layout.ym_dingzhi_lin, null);
                        ImageView ym_dingzhi_img = (ImageView) view.findViewById(R.id.ym_dingzhi_img);
                        TextView dingzhi_desc = (TextView) view.findViewById(R.id.dingzhi_desc);
                        TextView dingzhi_price = (TextView) view.findViewById(R.id.dingzhi_price);
                        dingzhi_desc.setText(CustomGoodsRecommendEntity.get(i).getName());
                        dingzhi_price.setText("¥" + CustomGoodsRecommendEntity.get(i).getSalesPrice());
                        ImageUtils.initImg(getActivity(), CustomGoodsRecommendEntity.get(i).getPicPath(), ym_dingzhi_img);
                        int finalI = i;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), ActivityShow.class);
                                intent.putExtra("URL", CustomGoodsRecommendEntity.get(finalI).getGoodsDetailUrl());
                                intent.putExtra("NAME", "服装定制");
                                startActivity(intent);
                            }
                        });
                        discover_yuemei_dingzhi.addView(view);
                    }
                    dingzhi_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), ActivityShow.class);
                            intent.putExtra("URL", CustomGoodsRecommendEntity.get(0).getCustomGoodsUrl());
                            intent.putExtra("NAME", "服装定制");
                            startActivity(intent);

                        }
                    });


                }

            } else if (mCustomGoodsRecommendEntity.getCode().equals("1")) {
                dingzhi_lin.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Starts a one-second countdown over remindTime milliseconds and writes hours, minutes and
     * seconds into the three clock views. When the display reaches 00:00:00 the seckill data is
     * requested again, and that reply may start a new timer.
     */
    private void miaosha(SeckillEntity data) {
        // The started timer is stored in countDownTimer, the field that refresh and onDestroy
        // cancel.
        countDownTimer = new CountDownTimer(Long.valueOf((data.getData().getRemindTime())), 1000) {
            @Override
            public void onTick(long time) {
                try {
                    String h, m, s;
                    // Hours are the total hours and do not wrap at 24. For example, 3,725,000 ms
                    // left is 3725 s, which gives h = 1, m = 2 and s = 5.
                    h = String.valueOf(time / 1000L / 3600L);
                    s = String.valueOf(time / 1000L % 60);
                    m = String.valueOf(time / 1000L / 60 % 60);
                    // Any value under 10 gets a leading zero, so the example above shows "01",
                    // "02" and "05". The 00:00:00 check below depends on this padding.
                    if (Integer.valueOf(h) < 10) {
                        h = "0" + h;
                    }
                    if (Integer.valueOf(s) < 10) {
                        s = "0" + s;
                    }
                    if (Integer.valueOf(m) < 10) {
                        m = "0" + m;
                    }
                    miaosha_shi.setText(h);
                    miaosha_fen.setText(m);
                    miaosha_miao.setText(s);
                    // The new request happens only on a tick whose remaining seconds round down to
                    // zero. If no such tick occurs, nothing is requested again, because onFinish
                    // is empty.
                    if (h.equals("00") && m.equals("00") && s.equals("00")) {

                        //再次获取倒计时
                        UtilsModel model = new UtilsModel();
                        //存入参数
                        Params params = new Params();
                        params = new Params();
                        params.put("userId", AppApplication.getUserId_2());
                        model.doPost("http://www.service-host.example/hbsy/api/page/getSeckill", params, GETSECKILL, null, getActivity());
                    }
                } catch (Exception e) {

                }
            }

            // This is empty, so the end of the countdown itself triggers nothing. Any new request
            // comes only from the zero check in onTick.
            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * Only the most recently started timer is kept here. Assigning a new one does not cancel the
     * previous timer.
     */
    private CountDownTimer countDownTimer;

}
