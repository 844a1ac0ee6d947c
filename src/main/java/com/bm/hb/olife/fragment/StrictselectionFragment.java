/*
 * Shows one activity's goods as a banner carousel, a market/sort drop-down menu, a category popup
 * and a two-column staggered grid. Requests are sent with an action tag (goods page, index data,
 * cart count), and Reponse matches that tag to parse the returned JSON. The filter fields,
 * resourceId/resourceId2 and pageIndex are shared state that init() sends with every goods
 * request. Each filter change resets pageIndex to 1, so the next response replaces the list.
 * Reaching the bottom of the scroll view raises pageIndex, so the next response appends to the
 * list. The category popup and the menu can only be built after the first index response fills
 * parentStrings and childrenStrings.
 */
package com.bm.hb.olife.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.activity.ShopCatActivity;
import com.bm.hb.olife.adapter.ActivitityGoodsdataAdapter;
import com.bm.hb.olife.base.BaserFragment;
import com.bm.hb.olife.bean.CartCountEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.ShopproNewindexEntity;
import com.bm.hb.olife.response.NewGetActivityGoodsDataEntity;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.LocalImageHolderView;
import com.bm.hb.olife.view.SelectPopupWindow;
import com.fir.mybase.http.Params;
import com.jayfang.dropdownmenu.DropDownMenu;
import com.jayfang.dropdownmenu.OnMenuSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnClickListener only for the category button zonghe; the other views get their own
 * anonymous listeners.
 */
public class StrictselectionFragment extends BaserFragment implements View.OnClickListener {
    //刷新布局
    private SmartRefreshLayout week_swipeLayout;
    /**
     * Becomes visible once an index response arrives; its scroll position drives both paging and
     * the back-to-top button.
     */
    private NestedScrollView week_scrollview;
    //轮播图布局
    private ConvenientBanner week_slider;
    private RecyclerView week_rey;
    //返回置顶
    private ImageView index_tuijian;
    //筛选
    private DropDownMenu mMenu;

    private ImageView cart;

    /**
     * Visible only while the cart count is non-null and not "0".
     */
    private TextView cart_num;
    private RelativeLayout cart_rel;
    //参与活动的id
    private String activityId;
    //福利精选活动详情
    private String NEWGETACTIVITYGOODSDATA = "newGetActivityGoodsData";
    //首页轮播图
    private List<ShopproNewindexEntity.DataBean> adList = new ArrayList<>();
    /**
     * First-level categories from the index response; popup position p maps to adLists.get(p-1),
     * because popup slot 0 is the synthetic "all" entry. The list instance is kept and refilled,
     * never replaced.
     */
    private List<ShopproNewindexEntity.DatabBean.GoodsTypeBean> adLists = new ArrayList<>();
    //福利活动适配器
    private ActivitityGoodsdataAdapter adapter;
    //福利活动实体
    private List<NewGetActivityGoodsDataEntity.DataBean> goodsBeans = new ArrayList<>();
    //     首页信息
    private String SHOPPINGPRONEWINDEX = "shoppingPronewIndex";
    //购物车数量
    private String CARCOUNT = "CarCount";
    //辅助字段
    private String sellNum = "0";
    /**
     * Sent unchanged as goodType in every goods request.
     */
    private String goodType  = "";
    /**
     * "0" means all markets; set from column 0 of the drop-down menu.
     */
    private String mallId = "0";
    /**
     * 1-based page number; a response while it is 1 replaces goodsBeans instead of appending.
     */
    private int pageIndex = 1;
    //第一次进入
    private boolean si = true;
    //下一页加载中
    private boolean isLoadingMore = false;
    //没有更多数据
    private boolean noMoreData = false;

    /**
     * First-level category id sent to the goods request; empty means no category filter.
     */
    private String resourceId = "";

    /**
     * Second-level category id; empty unless a child entry was picked.
     */
    private String resourceId2 = "";
    //筛选
    private LinearLayout zonghe;

    private TextView text_type;

    /**
     * Null until the first index response runs initType; index 0 holds the "分类" placeholder and
     * index i+1 the i-th goods type name.
     */
    private String parentStrings[];

    /**
     * Row 0 holds the single "全部分类" entry; row i+1 holds the secondary names of goods type i.
     */
    private String childrenStrings[][];
    //筛选弹窗，首次点击时创建
    private SelectPopupWindow mPopupWindow = null;
    //二级分类选择
    private SelectPopupWindow.SelectCategory selectCategory = new SelectPopupWindow.SelectCategory() {
        @Override
        public void selectCategory(int parentPosition, int childPosition) {
            String parent = parentStrings[parentPosition];
            String child = childrenStrings[parentPosition][childPosition];
            // The chosen child name replaces the button label.
            text_type.setText(child);
            // Parent slot 0 is the "all" entry and clears both ids; any other slot is shifted back
            // by one, so parentPosition 2 reads adLists.get(1) and its childPosition-th secondary
            // id.
            if(parentPosition==0){
                resourceId = "";
                resourceId2 = "";
            }else{
                resourceId = adLists.get(parentPosition-1).getResourceId();
                resourceId2 = adLists.get(parentPosition-1).getSecondaryClassification().get(childPosition).getResourceId2();
            }
            // Back to the first page so the response clears the old results before showing the
            // filtered ones.
            pageIndex = 1;
            init();
        }
    };

    //一级分类选择
    private SelectPopupWindow.SelectParentCategory selectParentCategory = new SelectPopupWindow.SelectParentCategory() {
        @Override
        public void SelectParentCategory(int parentPosition) {
            String parent = parentStrings[parentPosition];
            text_type.setText(parent);
            // Picking only a parent keeps the second-level filter empty, so every subcategory of
            // that type is included.
            if(parentPosition==0){
                resourceId = "";
                resourceId2 = "";
            }else{
                resourceId = adLists.get(parentPosition-1).getResourceId();
                resourceId2 = "";
            }
            pageIndex = 1;
            init();

        }
    };
    @Override
    protected void initData() {

    }

    @Override
    public void Reponse(EventMsg eventMsg) {
        if (eventMsg.getAction().equals(NEWGETACTIVITYGOODSDATA)) {
            // Cleared before parsing, so a failed page does not block the next bottom-of-scroll
            // request.
            isLoadingMore = false;
            try {
                week_swipeLayout.finishRefresh();
                NewGetActivityGoodsDataEntity entity = gson.fromJson(eventMsg.getMsg()
                        , NewGetActivityGoodsDataEntity.class);
                // A page-1 response replaces the list; later pages append to it.
                if (pageIndex == 1) {
                    goodsBeans.clear();
                }
                int i = goodsBeans.size();
                goodsBeans.addAll(entity.getData());
                // An empty page stops scroll paging; any non-empty page, including a refresh,
                // re-enables it.
                noMoreData = entity.getData().isEmpty();
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }

        if (eventMsg.getAction().equals(SHOPPINGPRONEWINDEX)) {
            try {
                // The scroll content stays hidden until the first index response arrives.
                week_scrollview.setVisibility(View.VISIBLE);
                ShopproNewindexEntity entity = gson.fromJson(eventMsg.getMsg(), ShopproNewindexEntity.class);
                List<ShopproNewindexEntity.DataBean> newAdList = new ArrayList<>(entity.getData());
                List<ShopproNewindexEntity.DatabBean.GoodsTypeBean> newAdLists = new ArrayList<>(entity.getDatab().getGoodsType());
                adList.clear();
                adLists.clear();
                adList = newAdList;
                // adLists is refilled in place rather than reassigned, so the category callbacks
                // keep reading the same list.
                adLists.addAll(newAdLists);
                initSlider();
                // The menu and category arrays are built only from the first successful index
                // response; later refreshes only rebuild the banner.
                if (si) {
                    initType(entity.getDatab());

                }
                si = false;
            } catch (Exception e) {
            }
        }
        if (eventMsg.getAction().equals(CARCOUNT)) {
            try {
                CartCountEntity entity = gson.fromJson(eventMsg.getMsg(), CartCountEntity.class);
                // A missing count or "0" hides the badge; any other string is shown as is.
                if(entity.getData().getCount()!=null&&!"0".equals(entity.getData().getCount())){
                    cart_num.setVisibility(View.VISIBLE);
                    cart_num.setText(entity.getData().getCount());
                }else{
                    cart_num.setVisibility(View.GONE);
                }
            }catch (Exception e){

            }
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = View.inflate(getActivity(), R.layout.fragment_strctselection, null);
        mMenu = view.findViewById(R.id.menu);
        week_swipeLayout = view.findViewById(R.id.week_swipeLayout);
        week_scrollview = view.findViewById(R.id.week_scrollview);
        week_slider = view.findViewById(R.id.week_slider);
        week_rey = view.findViewById(R.id.week_rey);
        index_tuijian = view.findViewById(R.id.index_tuijian);
        // The activity id must be passed in the fragment arguments; it is sent with both the index
        // and goods requests.
        activityId = getArguments().getString("activityId");
        cart = view.findViewById(R.id.cart);
        cart_num = view.findViewById(R.id.cart_num);
        cart_rel = view.findViewById(R.id.cart_rel);
        zonghe = view.findViewById(R.id.zonghe);
        text_type = view.findViewById(R.id.text_type);
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                AppApplication.getInstance();
                if (AppApplication.isLogin()) {
                    intent.setClass(getActivity(), ShopCatActivity.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
            }
        });
        week_swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
                // A pull-to-refresh restarts paging at page 1 and reloads both the goods list and
                // the banner/category data.
                pageIndex = 1;
                isLoadingMore = false;
                init();
                shoppingPro();
                week_swipeLayout.finishRefresh();
            }
        });
        week_swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                init();
                week_swipeLayout.finishLoadMore();
            }
        });
        zonghe.setOnClickListener(this);
        // Automatic and gesture load-more are turned off, so later pages are only requested by the
        // scroll listener below.
        week_swipeLayout.setEnableAutoLoadMore(false);
        week_swipeLayout.setEnableRefresh(true);
        //  刷新布局不可触发上滑事件
        week_swipeLayout.setEnableLoadMore(false);
        week_swipeLayout.setEnableOverScrollDrag(false);
        week_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom is reached when scrollY equals content height minus viewport height; e.g.
                // content 3000 and viewport 1200 trigger at 1800. The flags block a second request
                // while one is pending and stop paging after an empty page.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoadingMore && !noMoreData) {
                    //滑到底部加载下一页
                    isLoadingMore = true;
                    pageIndex = pageIndex+1;
                    init();
                    week_swipeLayout.finishLoadMore();
                }
                //超过一定高度出现返回顶部按钮
                if(oldScrollY > 1000){
                    index_tuijian.setVisibility(View.VISIBLE);
                }else{
                    index_tuijian.setVisibility(View.GONE);
                }
            }
        });
        index_tuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                week_scrollview.scrollTo(0, 0);
                index_tuijian.setVisibility(View.GONE);
            }
        });
        //瀑布布局管理器
        StaggeredGridLayoutManager strggeredGridLayoutManag = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        week_rey.setLayoutManager(strggeredGridLayoutManag);
        //adapter设置
        adapter = new ActivitityGoodsdataAdapter(getActivity(), goodsBeans);
        week_rey.setAdapter(adapter);
        //接口调用
        shoppingPro();
        init();
        return view;
    }

    @Override
    protected void loadData() {
        // autoRefresh runs the onRefresh listener above, which resets paging and reissues both
        // requests.
        week_swipeLayout.autoRefresh();
    }

    //     福利活动参与
    private void init() {
        // Requests 10 goods per page, sending the current page, market, sort value and both
        // category ids as strings.
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("activityId", activityId);
        params.put("pageSize", "10");
        params.put("pageIndex", "" + pageIndex);
        params.put("mallId", mallId);
        params.put("goodType", goodType);
        params.put("sellNum", sellNum);
        params.put("resourceId", resourceId);
        params.put("resourceId2", resourceId2);
        model.doPost("http://api.shop.example/hbsy/api/shoppingPro/newGetActivityGoodsData", params, NEWGETACTIVITYGOODSDATA, null,
                getActivity());

    }

    //  首页接口
    private void shoppingPro() {
        // Fetches the banner pictures and the market, sort and goods-type lists for this activity.
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("activityId",activityId);
        model.doPost("http://api.shop.example/hbsy/api/shoppingPro/newIndex", params, SHOPPINGPRONEWINDEX, null,
                getActivity());

    }

    /**
     * Rebuilds the banner pages from the picUrl of each entry in adList, in order.
     */
    public void initSlider() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < adList.size(); i++) {
            list.add(adList.get(i).getPicUrl());
        }
        week_slider.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, list)
                //设置指示器的图片
                .setPageIndicator(new int[]{R.drawable.gray_bg_shape, R.drawable.red_bg_shape})
                //设置指示器的位置
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        //  enventbus赋值
        EventMsg eventMsg = new EventMsg();
        // Posts an event with action "000" and message "red" to the default EventBus each time the
        // banner is rebuilt.
        eventMsg.setAction("000");
        eventMsg.setMsg("red");
        EventBus.getDefault().post(eventMsg);
        // 开启自动翻页
        week_slider.startTurning(3000);

    }
    public void initType(final ShopproNewindexEntity.DatabBean entity){
        // Both arrays get one extra leading slot for the "all" entry; e.g. 3 goods types give
        // length 4.
        parentStrings =  new String[entity.getGoodsType().size()+1];
        childrenStrings =  new String[entity.getGoodsType().size()+1][];
        childrenStrings[0] = new String[1];
        childrenStrings[0][0] = "全部分类";
        parentStrings[0] = "分类";
        for(int i=0;i<entity.getGoodsType().size();i++){
            parentStrings[i+1] = entity.getGoodsType().get(i).getGoodsTypeName1();
            // A goods type with no secondary classifications gets an empty child array.
            childrenStrings[i+1] = new String[entity.getGoodsType().get(i).getSecondaryClassification().size()];
            for(int a=0;a<entity.getGoodsType().get(i).getSecondaryClassification().size();a++){
                childrenStrings[i+1][a] = entity.getGoodsType().get(i).getSecondaryClassification().get(a).getGoodsTypeName2();
            }
        }

        // Column 0 lists markets after a leading "全部"; column 1 lists sort names with no extra
        // entry, so sort rows map straight to sort indexes.
        List<String[]> items = new ArrayList<String[]>();
        String strItem0[] = new String[entity.getMarket().size()+1];;
        String strItem1[] = new String[entity.getSort().size()];;
        String strItem2[] = new String[entity.getGoodsType().size()+1];;
        strItem0[0] = "全部";
        strItem2[0] = "全部";
        for (int i=0;i<entity.getMarket().size();i++){
            strItem0[i+1]=entity.getMarket().get(i).getMallName();
        }
        for (int i=0;i<entity.getSort().size();i++){
            strItem1[i]=entity.getSort().get(i).getSortName();
        }
        for (int i=0;i<entity.getGoodsType().size();i++){
            strItem2[i+1]=entity.getGoodsType().get(i).getGoodsTypeName1();
        }
        items.clear();
        items.add(strItem0);
        items.add(strItem1);
        mMenu.setmShowCount(6);
        // Two menu columns, matching the two item arrays added above.
        mMenu.setmMenuCount(2);
        mMenu.setShowCheck(true);
        mMenu.setmMenuTitleTextSize(12);
        mMenu.setmMenuTitleTextColor(Color.parseColor("#000000"));
        mMenu.setmMenuListTextSize(12);
        mMenu.setmMenuListTextColor(Color.BLACK);
        mMenu.setmMenuBackColor(Color.parseColor("#ffffff"));
        mMenu.setmMenuPressedBackColor(Color.WHITE);
        mMenu.setmMenuPressedTitleTextColor(Color.BLACK);
        mMenu.setmCheckIcon(R.drawable.ico_make);
        mMenu.setmUpArrow(R.drawable.arrow_up_1);
        mMenu.setdDivider(Color.parseColor("#969696"));
        mMenu.setmDownArrow(R.drawable.arrow_down_1);
        mMenu.setShowDivider(false);
        mMenu.setmMenuListBackColor(getResources().getColor(R.color.white));
        mMenu.setmMenuListSelectorRes(R.color.white);
        mMenu.setmArrowMarginTitle(20);
        mMenu.setmMenuItems(items);
        mMenu.setIsDebug(false);
        mMenu.setMenuSelectedListener(new OnMenuSelectedListener() {


            @Override
            public void onSelected(View view, int RowIndex, int ColumnIndex) {
                // Market row 0 is "全部" and resets mallId to "0"; row n reads market n-1. Sort row
                // n reads the sort value at index n.
                if (ColumnIndex == 0) {
                    if(RowIndex==0){
                        mallId = "0";
                    }else {
                        mallId = entity.getMarket().get(RowIndex-1).getMallId();
                    }
                } else if (ColumnIndex == 1) {
                    sellNum = entity.getSort().get(RowIndex).getSortValue();
                }
                // Any menu change restarts at page 1 so the filtered results replace the list.
                pageIndex = 1;
                init();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cart count is requested only for a logged-in user; otherwise the badge keeps its
        // previous state.
        if (AppApplication.isLogin()) {
            //  初始化购物车数量
            UtilsModel model = new UtilsModel();
            Params params = new Params();
            params.put("userId", AppApplication.getUserId_2());
            model.doPost("http://api.shop.example/hbsy/api/oLife/my/CarCount", params, CARCOUNT, null, getActivity());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.zonghe) {
            // The popup is built once, on first click, from the category arrays; the click does
            // nothing until the first index response has filled them.
            if (mPopupWindow == null) {
                if (parentStrings == null) {
                    return;
                }
                mPopupWindow = new SelectPopupWindow(parentStrings, childrenStrings,getActivity(),selectCategory,selectParentCategory);
            }
            mPopupWindow.showAsDropDown(zonghe, -5, 30);
        }
    }
}
