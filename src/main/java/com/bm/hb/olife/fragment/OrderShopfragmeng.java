/*
 * Shows one mall's home page, with a banner, a paged grid of entry icons, a three-shop popularity
 * row, two vertical lists and a two-column flow of posts loaded ten per page. Refresh and
 * load-more send POSTs through UtilsModel, and each reply comes back through Reponse, matched by
 * an action string made of a prefix plus mallId. pageIndex and flowRefreshPending are shared by
 * the request side and the reply side, so the flow list is replaced on a first page and appended
 * to otherwise. initData and loadData only trigger autoRefresh, so the first load takes the same
 * path as a pull-to-refresh.
 */
package com.bm.hb.olife.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.GetCoupon;
import com.bm.hb.olife.activity.MoreCircleActivity;
import com.bm.hb.olife.activity.ShopActivity;
import com.bm.hb.olife.activity.StopBusActivity;
import com.bm.hb.olife.activity.StoreevaluationActivity;
import com.bm.hb.olife.activity.UserMessageForShop;
import com.bm.hb.olife.adapter.MarketDynamicWaterFlowAdapter;
import com.bm.hb.olife.adapter.OrderFragmentActivityAdapter;
import com.bm.hb.olife.adapter.OrderGridViewAdapter;
import com.bm.hb.olife.adapter.OrderdFragmentActivity;
import com.bm.hb.olife.base.BaserFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.MarketDynamicWaterFlowEntity;
import com.bm.hb.olife.response.OrderShopEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.LocalImageHolderView;
import com.bm.hb.olife.view.gridviewpager.OrderGridViewPager;
import com.bm.hb.olife.view.gridviewpager.OrderGridViewPagerDataAdapter;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderShopfragmeng extends BaserFragment implements View.OnClickListener {
    /**
     * Both prefixes are joined with mallId to form the request tags and the Reponse filters, so a
     * mallId of "12" expects the action "newMall12".
     */
    private String NEWMALL = "newMall";
    private String MARKETDYNAMICWATERFLOW = "marketDynamicWaterFlow";
    private String mallId, mallName, mallTel;
    private RecyclerView order_frament_rey, order_activity_rey, order_famous_shops_rey;
    private LinearLayout order_activity, order_famous_shops, renqi;
    private RelativeLayout cricle_rel, net_work_erro_Rel;
    private TextView cricle_more, cricle_name, order_activity_name, order_famous_shops_name;
    private Context mContext;
    private LinearLayout order_top_lin;
    private NestedScrollView order_ScrollView;
    private ConvenientBanner order_fragment_slider;
    private OrderGridViewPager orderviewpager;
    /**
     * True when the next tap on the floating button should jump down to the flow section. False
     * when it should scroll back to the top. The scroll listener and onClick both write it.
     */
    private boolean is = true;
    private SmartRefreshLayout order_swipeLayout;
    /**
     * Banner entries; initSlider builds its picture list from this list in the same order, so a
     * clicked banner position indexes straight back into it.
     */
    private List<OrderShopEntity.DataBean> adList = new ArrayList<OrderShopEntity.DataBean>();
    //九宫格
    private List<OrderShopEntity.DatabBean> orderviewpagerlist = new ArrayList<>();
    private ImageView pop_shop_img1, pop_shop_img2, pop_shop_img3, index_tuijian;
    private TextView pop_shop_text1, pop_shop_text2, pop_shop_text3;
    //最新活动
    private List<OrderShopEntity.DataeBean> dataeBean = new ArrayList<OrderShopEntity.DataeBean>();
    private OrderFragmentActivityAdapter orderFragmentActivity;
    private List<OrderShopEntity.DatadBean> datadBean = new ArrayList<OrderShopEntity.DatadBean>();
    private OrderdFragmentActivity orderdFragmentActivity;
    //人气榜单
    private List<OrderShopEntity.DatahBean> datahBean = new ArrayList<OrderShopEntity.DatahBean>();
    private OrderShopEntity.DatacBean datacBean;

    //水流
    private List<MarketDynamicWaterFlowEntity.DataBeanX.DataBean> DataBeanX = new ArrayList<MarketDynamicWaterFlowEntity.DataBeanX.DataBean>();
    private MarketDynamicWaterFlowAdapter marketDynamicWaterFlowAdapter;
    /**
     * 1-based page of the flow request, sent as a string; refresh resets it and load-more or
     * reaching the bottom advances it.
     */
    private int pageIndex = 1;
    /**
     * Set by refresh so that the next flow reply replaces the list even if pageIndex has moved
     * past 1 before that reply arrives.
     */
    private boolean flowRefreshPending = false;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.order_fragment,
                null);
        mContext = getActivity();
        // The fragment must be created with arguments carrying mallId; mallId is compared with a
        // literal a few lines below, so it has to be non-null.
        mallId = getArguments().getString("mallId");
        mallName = getArguments().getString("mallName");
        mallTel = getArguments().getString("mallTel");
        order_swipeLayout = (SmartRefreshLayout) view.findViewById(R.id.order_swipeLayout);
        order_ScrollView = (NestedScrollView) view.findViewById(R.id.order_ScrollView);
        index_tuijian = (ImageView) view.findViewById(R.id.index_tuijian);
        order_fragment_slider = (ConvenientBanner) view.findViewById(R.id.order_fragment_slider);
        orderviewpager = (OrderGridViewPager) view.findViewById(R.id.orderviewpager);
        cricle_rel = (RelativeLayout) view.findViewById(R.id.cricle_rel);
        renqi = (LinearLayout) view.findViewById(R.id.renqi);
        pop_shop_img1 = (ImageView) view.findViewById(R.id.pop_shop_img1);
        pop_shop_img2 = (ImageView) view.findViewById(R.id.pop_shop_img2);
        pop_shop_img3 = (ImageView) view.findViewById(R.id.pop_shop_img3);
        pop_shop_text1 = (TextView) view.findViewById(R.id.pop_shop_text1);
        pop_shop_text2 = (TextView) view.findViewById(R.id.pop_shop_text2);
        pop_shop_text3 = (TextView) view.findViewById(R.id.pop_shop_text3);
        cricle_name = (TextView) view.findViewById(R.id.cricle_name);
        order_top_lin = (LinearLayout) view.findViewById(R.id.order_top_lin);
        order_activity = (LinearLayout) view.findViewById(R.id.order_activity);
        order_activity_rey = (RecyclerView) view.findViewById(R.id.order_activity_rey);
        order_famous_shops = (LinearLayout) view.findViewById(R.id.order_famous_shops);
        order_famous_shops_rey = (RecyclerView) view.findViewById(R.id.order_famous_shops_rey);
        cricle_more = (TextView) view.findViewById(R.id.cricle_more);
        order_activity_name = (TextView) view.findViewById(R.id.order_activity_name);
        order_famous_shops_name = (TextView) view.findViewById(R.id.order_famous_shops_name);
        order_frament_rey = (RecyclerView) view.findViewById(R.id.order_frament_rey);
        net_work_erro_Rel = (RelativeLayout) view.findViewById(R.id.net_work_erro_Rel);
        // Only this mall id gets the two section headings retitled; every other mall keeps the
        // titles from the layout.
        if (mallId.equals("5")) {
            order_activity_name.setText("会员申请");
            order_famous_shops_name.setText("展览回顾");
        }
        // Pull-to-refresh reloads the mall sections and page 1 of the flow; finishRefresh runs as
        // soon as both doPost calls return, not when their replies reach Reponse.
        order_swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initDatas();
                // pageIndex goes back to 1 and the pending flag tells the response handler to
                // replace the list, even if pageIndex has moved on by the time it arrives.
                pageIndex = 1;
                flowRefreshPending = true;
                initMarketDynamicWaterFlow();
                order_swipeLayout.finishRefresh();
            }
        });
        // Load-more also re-requests the mall sections; the flow reply appends, because pageIndex
        // is above 1 and no refresh is pending.
        order_swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //刷新商城以及分页
                initDatas();
                pageIndex++;
                initMarketDynamicWaterFlow();
                order_swipeLayout.finishLoadMore();
            }
        });
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the floating
        // button is never shown by scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            order_ScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The button appears once past 1000 px. The limit below is the summed height
                    // of the banner, grid, circle row and popularity row, which is where the flow
                    // section starts. With heights 400+300+100+500=1300, oldScrollY 1200 shows the
                    // recommend icon with is=true, while 1500 shows go-top with is=false.
                    if (oldScrollY > 1000) {
                        index_tuijian.setVisibility(View.VISIBLE);
                        if (oldScrollY <= order_fragment_slider.getHeight() + orderviewpager.getHeight() + cricle_rel.getHeight() + renqi.getHeight()) {
                            is = true;
                            index_tuijian.setBackgroundResource(R.mipmap.index_tuijian_icon);
                        } else {
                            is = false;
                            index_tuijian.setBackgroundResource(R.mipmap.index_go_top);
                        }
                    } else {
                        index_tuijian.setVisibility(View.GONE);
                    }

                }
            });
        }
        // Both section lists are plain vertical lists, each backed by a field list that Reponse
        // refills in place.
        order_famous_shops_rey.setLayoutManager(new LinearLayoutManager(getActivity()));
        order_activity_rey.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderFragmentActivity = new OrderFragmentActivityAdapter(getActivity(), dataeBean);
        orderdFragmentActivity = new OrderdFragmentActivity(getActivity(), datadBean);
        order_famous_shops_rey.setAdapter(orderdFragmentActivity);
        order_activity_rey.setAdapter(orderFragmentActivity);
        //水流
        marketDynamicWaterFlowAdapter = new MarketDynamicWaterFlowAdapter(getActivity(), DataBeanX);
        // Two vertical columns, so flow items of different heights are packed like a waterfall.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        order_frament_rey.setLayoutManager(staggeredGridLayoutManager);
        order_frament_rey.setAdapter(marketDynamicWaterFlowAdapter);
        cricle_more.setOnClickListener(this);
        index_tuijian.setOnClickListener(this);
        pop_shop_img1.setOnClickListener(this);
        pop_shop_img2.setOnClickListener(this);
        pop_shop_img3.setOnClickListener(this);
        order_swipeLayout.setEnableOverScrollDrag(false);//禁用越界拖动
        // Auto load-more is turned off; further pages come only from the load-more gesture or from
        // the bottom check below.
        order_swipeLayout.setEnableAutoLoadMore(false);//关闭自动加载功能
        order_swipeLayout.setEnableRefresh(true);//启用刷新
        // Reaching the bottom loads the next page. Bottom means scrollY equals the content height
        // minus the viewport height; with content 3000 and viewport 1800, it fires only when
        // scrollY is exactly 1200.
        order_ScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight()  表示滑动到最底部
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    pageIndex++;
                    initMarketDynamicWaterFlow();
                    order_swipeLayout.finishLoadMore();
                }
            }
        });
        return view;
    }

    @Override
    protected void initData() {
        // autoRefresh fires the OnRefreshListener set in initView, so the first load resets paging
        // and requests both endpoints.
        order_swipeLayout.autoRefresh();
    }

    /**
     * 请求街区数据
     */
    private void initDatas() {
        // The reply is not returned here; UtilsModel tags it with NEWMALL + mallId and it is
        // handled in Reponse. The user id comes from AppApplication and is sent along with the
        // mall id.
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params = new Params();
        params.put("mallId", mallId);
        params.put("userId", AppApplication.getUserId_2());
        utilsModel.doPost("https://api.mall-portal.example/hbsy/api/newhome/newMall", params, NEWMALL + mallId, null, getActivity());
    }

    @Override
    protected void loadData() {
        order_swipeLayout.autoRefresh();
    }

    /**
     * 商家环节
     */
    private void initMarketDynamicWaterFlow() {
        // Requests pageIndex of the flow with ten items per page; shopId and shId are sent empty.
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params = new Params();
        params.put("mallId", mallId);
        params.put("shopId", "");
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "10");
        params.put("shId", "");
        params.put("userId", AppApplication.getUserId_2());
        utilsModel.doPost("https://api.mall-portal.example/hbsy/api/otopic/new/marketDynamicWaterFlow", params, MARKETDYNAMICWATERFLOW + mallId, null, getActivity());
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Mall sections reply. Parsing uses the inherited gson, and each section is shown only
        // when its list is non-empty. Any exception in this block lands in the catch, which hides
        // just the popularity row; sections updated before the exception keep their new state.
        if (msg.getAction().equals(NEWMALL + mallId)) {
            OrderShopEntity orderShopEntity = null;
            try {
                orderShopEntity = gson.fromJson(msg.getMsg(), OrderShopEntity.class);
                // The scroll view is made visible as soon as parsing succeeds, before any section
                // is filled.
                order_ScrollView.setVisibility(View.VISIBLE);
                if (orderShopEntity.getData().size() > 0) {
                    order_fragment_slider.setVisibility(View.VISIBLE);
                    adList.clear();
                    adList.addAll(orderShopEntity.getData());
                    initSlider();
                } else {
                    order_fragment_slider.setVisibility(View.GONE);

                }
                if (orderShopEntity.getDatab().size() > 0) {
                    orderviewpager.setVisibility(View.VISIBLE);
                    orderviewpagerlist.clear();
                    orderviewpagerlist.addAll(orderShopEntity.getDatab());
                    initGradle();
                } else {
                    orderviewpager.setVisibility(View.GONE);
                }
                // The popularity row has three fixed slots, so it is shown only when exactly three
                // entries arrive; any other count hides the whole row. onClick later reads indexes
                // 0 to 2 of datahBean.
                if (orderShopEntity.getDatah() != null && orderShopEntity.getDatah().size() == 3) {
                    order_top_lin.setVisibility(View.VISIBLE);
                    // The circle title comes from the plain dataf string of the same reply.
                    cricle_name.setText(orderShopEntity.getDataf());
                    datahBean.clear();
                    datahBean.addAll(orderShopEntity.getDatah());
                    ImageUtils.initImg(getActivity(), datahBean.get(0).getShopPic(), pop_shop_img1);
                    ImageUtils.initImg(getActivity(), datahBean.get(1).getShopPic(), pop_shop_img2);
                    ImageUtils.initImg(getActivity(), datahBean.get(2).getShopPic(), pop_shop_img3);
                    pop_shop_text1.setText(orderShopEntity.getDatah().get(0).getShopName());
                    pop_shop_text2.setText(orderShopEntity.getDatah().get(1).getShopName());
                    pop_shop_text3.setText(orderShopEntity.getDatah().get(2).getShopName());
                } else {
                    order_top_lin.setVisibility(View.GONE);
                }

                // The lists are cleared and refilled rather than replaced, because each adapter
                // was built around these exact list objects.
                if (orderShopEntity.getDatae().size() > 0) {
                    dataeBean.clear();
                    dataeBean.addAll(orderShopEntity.getDatae());
                    orderFragmentActivity.notifyDataSetChanged();
                    order_activity.setVisibility(View.VISIBLE);
                } else {
                    order_activity.setVisibility(View.GONE);
                }
                if (orderShopEntity.getDatad().size() > 0) {
                    datadBean.clear();
                    datadBean.addAll(orderShopEntity.getDatad());
                    orderdFragmentActivity.notifyDataSetChanged();
                    order_famous_shops.setVisibility(View.VISIBLE);
                } else {
                    order_famous_shops.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                order_top_lin.setVisibility(View.GONE);
            }


        }
        // Flow reply: firstPage is read before parsing, and the pending flag is cleared whatever
        // the outcome. For example, refresh sets page 1 with the flag on and the user loads page 2
        // before the reply comes back. The refresh reply then clears and refills the list, and the
        // page-2 reply appends to it.
        if (msg.getAction().equals(MARKETDYNAMICWATERFLOW + mallId)) {
            //水流
            MarketDynamicWaterFlowEntity marketDynamicWaterFlowEntity = null;
            boolean firstPage = pageIndex == 1 || flowRefreshPending;
            flowRefreshPending = false;
            try {
                marketDynamicWaterFlowEntity = gson.fromJson(msg.getMsg(), MarketDynamicWaterFlowEntity.class);
                // Only code "0" changes the list; any other code, or a parse failure, leaves the
                // flow as it was.
                if (marketDynamicWaterFlowEntity.getCode().equals("0")) {
                    // Page 1 replaces the flow list and later pages append to it. A pending
                    // refresh also counts as page 1, even if pageIndex has since moved on.
                    if (firstPage) {
                        DataBeanX.clear();
                    }
                    DataBeanX.addAll(marketDynamicWaterFlowEntity.getData().getData());
                    marketDynamicWaterFlowAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }


        }
    }

    /**
     * Feeds the grid pager from orderviewpagerlist, with the constructor values 2 and 4.
     * getGridViewAdapter builds one OrderGridViewAdapter for each page's sub-list.
     */
    private void initGradle() {
        orderviewpager.setGridViewPagerDataAdapter(new OrderGridViewPagerDataAdapter<OrderShopEntity.DatabBean>(orderviewpagerlist,
                2, 4) {
            @Override
            public OrderGridViewAdapter getGridViewAdapter(List<OrderShopEntity.DatabBean> list, int page) {
                return new OrderGridViewAdapter(mContext, list);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, int page) {
                // Login state for PARK is read from the stored "isLogin" string, while the other
                // branches call AppApplication.isLogin().
                String is_log = Utils.getMsg(getActivity(), "isLogin");
                Intent intent = new Intent();
                // actionUrl chooses the destination: null shows a toast, a set of fixed keywords
                // opens native screens, and any other value is treated as a web address for
                // ActivityShow. position is used directly as an index into the full
                // orderviewpagerlist.
                if (orderviewpagerlist.get(position).getActionUrl() == null) {
                    Toast.makeText(mContext, "该功能正在建设中", Toast.LENGTH_SHORT).show();
                } else if (orderviewpagerlist.get(position).getActionUrl().equals("PARK")) {//停车服务
                    if (is_log.equals("true")) {
                        intent.setClass(getActivity(), StopBusActivity.class);
                        startActivity(intent);
                    } else {
                        LoginUtils.doLogin(getActivity());
                    }
                } else if (orderviewpagerlist.get(position).getActionUrl().equals("FIND_SHOP")) {//寻店
                    // The shop finder page gets the user id appended only when logged in; it is
                    // opened through ActivityShow like other web pages.
                    String url = "https://api.mall-portal.example/hbsy/api/oshopFind?mallId=" + mallId;
                    if (AppApplication.isLogin())
                        url += "&userId=" + AppApplication.getInstance().getUserId_2();
                    intent.setClass(getActivity(), ActivityShow.class);
                    intent.putExtra("URL", url);
                    getActivity().startActivity(intent);
                } else if (orderviewpagerlist.get(position).getActionUrl().equals("COUPONS")) {//优惠券
                    // 前往街区优惠券界面
                    Intent intent1 = new Intent();
                    intent1.setClass(mContext, GetCoupon.class);
                    intent1.putExtra("where", "" + mallId);
                    mContext.startActivity(intent1);
                } else if (orderviewpagerlist.get(position).getActionUrl().equals("ACTIVITY")) {
                    // 前往街区促销界面
                    Intent intent1 = new Intent();
                    intent1.setClass(mContext, ShopActivity.class);
                    intent1.putExtra("MALLID", "" + mallId);
                    mContext.startActivity(intent1);
                } else if (orderviewpagerlist.get(position).getActionUrl().equals("COMMENT")) {//商家评价
                    Intent intent1 = new Intent();
                    intent1.setClass(mContext, StoreevaluationActivity.class);
                    intent1.putExtra("MALLID", "" + mallId);
                    mContext.startActivity(intent1);
                } else if (orderviewpagerlist.get(position).getActionUrl().equals("MEMBER")) {//会员专享
                    // Member pages require login; otherwise LoginUtils starts the login flow and
                    // nothing else opens.
                    if (AppApplication.isLogin()) {
                        intent.setClass(mContext, UserMessageForShop.class);
                        intent.putExtra("mallId", mallId);
                        intent.putExtra("mallName", mallName);
                        intent.putExtra("mallTel", mallTel);
                        mContext.startActivity(intent);
                    } else {
                        LoginUtils.doLogin(mContext);
                    }
                } else {
                    // Fallback: the raw actionUrl is opened as a web page with an empty title.
                    intent.setClass(mContext, ActivityShow.class);
                    intent.putExtra("URL",
                            orderviewpagerlist.get(position).getActionUrl());
                    intent.putExtra("NAME", "");
                    mContext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The intent defaults to ActivityShow, which the popularity images use; cricle_more
        // changes the class before starting.
        Intent intent = new Intent();
        intent.setClass(getActivity(), ActivityShow.class);
        switch (v.getId()) {
            case R.id.cricle_more:
                intent.setClass(getActivity(), MoreCircleActivity.class);
                intent.putExtra("mallId", mallId);
                startActivity(intent);
                break;
            case R.id.index_tuijian:
                // Toggles between two targets: the flow section offset, computed by the same sum
                // the scroll listener uses, and the top. Going to the top also hides the button
                // until the next scroll shows it again.
                if (is) {
                    order_ScrollView.scrollTo(0, order_fragment_slider.getHeight() + orderviewpager.getHeight() + cricle_rel.getHeight() + renqi.getHeight());
                    index_tuijian.setBackgroundResource(R.mipmap.index_go_top);
                    is = false;
                } else {
                    order_ScrollView.scrollTo(0, 0);
                    index_tuijian.setBackgroundResource(R.mipmap.index_tuijian_icon);
                    index_tuijian.setVisibility(View.GONE);
                    is = true;
                }
                break;
            // Each popularity image opens the linkId at its slot index as a web page. Those
            // entries exist only after a reply with exactly three shops.
            case R.id.pop_shop_img1:
                intent.putExtra("URL", datahBean.get(0).getLinkId());
                intent.putExtra("NAME", "每日优惠");
                startActivity(intent);
                break;
            case R.id.pop_shop_img2:
                intent.putExtra("URL", datahBean.get(1).getLinkId());
                intent.putExtra("NAME", "每日优惠");
                startActivity(intent);
                break;
            case R.id.pop_shop_img3:
                intent.putExtra("URL", datahBean.get(2).getLinkId());
                intent.putExtra("NAME", "每日优惠");
                startActivity(intent);
                break;
        }
    }

    /**
     * 初始化滑动广告
     */
    public void initSlider() {
        // Picture URLs are collected in adList order, so banner page i corresponds to adList entry
        // i in the click handler.
        List<String> listPic = new ArrayList<String>();
        for (int i = 0; i < adList.size(); i++) {
            listPic.add(adList.get(i).getPicUrl());
        }
        order_fragment_slider.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, listPic).setPageIndicator(new int[]{R.drawable.gray_bg_shape, R
                .drawable.red_bg_shape}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(int position) {
                        // A banner opens only when linkId is non-empty and adLink is not
                        // "FailureLink". For logged-in users "&userId=" is appended, so linkId is
                        // expected to already contain a query string.
                        if (adList.get(position).getLinkId() != null
                                && !adList.get(position).getLinkId().equals("")
                                && !adList.get(position).getAdLink().equals("FailureLink")) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), ActivityShow.class);
                            if (AppApplication.isLogin()) {
                                intent.putExtra("URL",
                                        adList.get(position).getLinkId() + "&userId=" + AppApplication.getUserId_2());
                            } else {
                                intent.putExtra("URL",
                                        adList.get(position).getLinkId());
                            }
                            intent.putExtra("TYPE",
                                    adList.get(position).getAdType());
                            startActivity(intent);
                        }
                    }
                });

        // After the banner is set up, an EventMsg with action "000" and message "red" is posted to
        // the default EventBus for whichever subscriber handles that action.
        EventMsg eventMsg = new EventMsg();
        eventMsg.setAction("000");
        eventMsg.setMsg("red");
        EventBus.getDefault().post(eventMsg);
        // The banner turns pages automatically every 3000 ms.
        order_fragment_slider.startTurning(3000);

    }


}
