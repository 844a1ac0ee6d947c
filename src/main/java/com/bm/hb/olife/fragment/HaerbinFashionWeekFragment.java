/*
 * Shows one activity's goods in a two-column staggered grid under an image banner, with a category
 * popup, a price/sales sort menu and a cart badge. Each request goes out through UtilsModel with
 * an action tag, and Reponse routes each reply by that tag: the goods reply fills the grid and
 * banner, the category reply rebuilds the popup and sort menu through initType, and the cart-count
 * reply sets the badge. The sort, filter and page fields are shared state that init reads to build
 * the goods request. Each selection handler sets those fields, resets pageIndex to 1 and calls
 * init, so the next reply replaces the list instead of appending to it. Scrolling to the bottom
 * raises pageIndex and appends the next page, and loadingMore blocks further page requests until a
 * reply arrives.
 */
package com.bm.hb.olife.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.activity.ShopCatActivity;
import com.bm.hb.olife.adapter.WeekFashionAdapter;
import com.bm.hb.olife.base.BaserFragment;
import com.bm.hb.olife.bean.CartCountEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.NewGoAppointmentActivityGoodsEntity;
import com.bm.hb.olife.bean.OaptionTmEntneIndexEntity;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.LocalImageHolderView;
import com.bm.hb.olife.view.SelectPopupWindow;
import com.bm.hb.olife.view.materialspinner.MaterialSpinner;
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

public class HaerbinFashionWeekFragment extends BaserFragment implements View.OnClickListener{
    /**
     * Action tag of the goods request; init passes it to doPost and Reponse compares against it,
     * so the two must stay equal.
     */
    private String NEWGOAPPOINTMENTACTIVITYGOODS = "newGoAppointmentActivityGoods";
    private SmartRefreshLayout week_swipeLayout;
    private NestedScrollView week_scrollview;
    private ConvenientBanner week_slider;
    private RecyclerView week_rey;
    private WeekFashionAdapter adapter;
    /**
     * Banner entries from the latest goods reply; each reply replaces the whole list rather than
     * merging into it.
     */
    private List<NewGoAppointmentActivityGoodsEntity.DataBean.OppMapListBean> adList=new ArrayList<>();
    /**
     * The list handed to the adapter's constructor; it is only ever cleared and appended to in
     * place, never reassigned.
     */
    private List<NewGoAppointmentActivityGoodsEntity.DataBean.AppointmentActivityGoodsBean> goodsBeans=new ArrayList<>();
    /**
     * Read from the fragment arguments in initView and sent with both the goods request and the
     * category request.
     */
    private String activityId;
    // 排序参数，随商品请求一起发送
    private String comprehensive="0";
    private String sellNum="";
    private String price="";
    /**
     * Page numbers start at 1; init always asks for 10 items per page.
     */
    private int pageIndex =1;
    /**
     * Set when the scroll bottom triggers a page request and cleared when any goods reply arrives,
     * even a failed one, or on refresh.
     */
    private boolean loadingMore = false;
    //综合
    private LinearLayout zonghe;
    private ImageView index_tuijian;
    private String CARCOUNT="CarCount";
    private TextView cart_num;
    private RelativeLayout cart_rel;
    private ImageView cart;
    /**
     * Action tag of the category request sent by newIndex.
     */
    private String oAppointment="OAPPOINTMENTNEWINDEX";
    //分类选择框
    private SelectPopupWindow mPopupWindow = null;
    /**
     * Index 0 of both arrays is the leading "all" entry, so index i+1 here matches
     * dataBeans.get(i).
     */
    private String[] parentStrings ;
    private String[][] childrenStrings ;
    private MaterialSpinner spinner;
    private MaterialSpinner spinner1;
    private TextView text_type;
    private List<OaptionTmEntneIndexEntity.DataBean> dataBeans=new ArrayList<>();
    private DropDownMenu mMenu;
    /**
     * Both are empty strings when the leading "分类" entry is chosen; otherwise they hold the ids of
     * the chosen first- and second-level category.
     */
    private String resourceId="";
    private String resourceId2="";
    private static final String[] ANDROID_VERSIONS = {
            "Cupcake", "Donut", "Eclair", "Froyo", "Gingerbread", "Honeycomb",
            "Ice Cream Sandwich", "Jelly Bean", "KitKat", "Lollipop", "Marshmallow",
            "Nougat", "Oreo"
    };
    @Override
    public void Reponse(EventMsg msg) {
        // Each branch parses its own reply type and swallows any exception, so a bad reply leaves
        // that part of the screen unchanged.
        if (msg.getAction().equals(NEWGOAPPOINTMENTACTIVITYGOODS)){
            // Cleared before parsing so that a failed reply also lets the next scroll to the
            // bottom request a page.
            loadingMore = false;
            try {
                week_swipeLayout.finishRefresh();
                // Any parse or null error in the response leaves the list and banner as they were,
                // and a later page number steps back so that page is requested again.
                NewGoAppointmentActivityGoodsEntity entity = gson.fromJson(msg.getMsg(), NewGoAppointmentActivityGoodsEntity.class);
                adList.clear();
                week_scrollview.setVisibility(View.VISIBLE);
                adList = entity.getData().getOppMapList();
                // Page 1 replaces the list, while later pages append: a page-3 reply of 10 items
                // takes the list from 20 to 30.
                if (pageIndex ==1){
                    goodsBeans.clear();
                }
                goodsBeans.addAll(entity.getData().getAppointmentActivityGoods());
              adapter.notifyDataSetChanged();
                // The banner is rebuilt on every goods reply, later pages included, from that
                // reply's banner list.
                initSlider();
            }catch (Exception e){
                // Never lets pageIndex drop below 1.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
            }
        }
        if (msg.getAction().equals(CARCOUNT)){
            try {
                CartCountEntity entity = gson.fromJson(msg.getMsg(), CartCountEntity.class);
                // The badge is hidden when the count is null or "0"; any other value is shown as
                // the raw text.
                if (entity.getData().getCount()!=null && !"0".equals(entity.getData().getCount())){
                    cart_num.setVisibility(View.VISIBLE);
                    cart_num.setText(entity.getData().getCount());
                }else {
                    cart_num.setVisibility(View.GONE);
                }
            }catch (Exception e){

            }
        }
        if (msg.getAction().equals(oAppointment)) {
            try {
                OaptionTmEntneIndexEntity entity = gson.fromJson(msg.getMsg(), OaptionTmEntneIndexEntity.class);
                // Copying into a new list before clearing means a reply with null data throws here
                // and the old categories are kept.
                List<OaptionTmEntneIndexEntity.DataBean> data = new ArrayList<>(entity.getData());
                dataBeans.clear();
                dataBeans.addAll(data);
                // Rebuilds the popup arrays and the sort menu from the new categories.
                initType();
            }catch (Exception e){

            }
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected View initView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view =View.inflate(getActivity(), R.layout.fragment_herbin_fashion_week,null);
        week_swipeLayout=view.findViewById(R.id.week_swipeLayout);
        week_scrollview=view.findViewById(R.id.week_scrollview);
        week_slider=view.findViewById(R.id.week_slider);
        week_rey=view.findViewById(R.id.week_rey);
        zonghe=view.findViewById(R.id.zonghe);
        mMenu = (DropDownMenu) view.findViewById(R.id.menu);
        index_tuijian=(ImageView) view.findViewById(R.id.index_tuijian);
        index_tuijian.setOnClickListener(this);
        zonghe.setOnClickListener(this);
         cart= (ImageView) view.findViewById(R.id.cart);
         cart_rel= (RelativeLayout) view.findViewById(R.id.cart_rel);
         cart_num= (TextView) view.findViewById(R.id.cart_num);
        text_type= (TextView) view.findViewById(R.id.text_type);
        // Opens the cart when logged in, otherwise the login screen.
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (AppApplication.isLogin()){
                    intent.setClass(getActivity(), ShopCatActivity.class);
                }else{
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
            }
        });
        week_swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh re-requests the goods from page 1 with the current sort and filter, and it
                // reloads the category list.
                refreshLayout.finishRefresh(2000);
                pageIndex = 1;
                loadingMore = false;
                init();
                newIndex();
                week_swipeLayout.finishRefresh();
            }
        });
        week_swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current pageIndex again without advancing it.
                init();
                week_swipeLayout.finishLoadMore();
            }
        });
        week_swipeLayout.setEnableRefresh(true);
        // Footer load-more is switched off, so paging runs only through the scroll listener below.
        week_swipeLayout.setEnableLoadMore(false);
        week_swipeLayout.setEnableOverScrollDrag(false);
        week_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when the offset equals content height minus viewport
                // height, e.g. 2400 - 800 = 1600. Each time that happens the next page is
                // requested, unless a page is still loading.
                if (!loadingMore && scrollY ==  (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    //加载更多操作
                    loadingMore = true;
                    pageIndex+=1;
                   init();
                    week_swipeLayout.finishLoadMore();
                }

                // The back-to-top button shows once the previous offset is above 1000 px and hides
                // again below that.
                if (oldScrollY>1000){
                    index_tuijian.setVisibility(View.VISIBLE);
                }else {
                    index_tuijian.setVisibility(View.GONE);
                }
            }
        });
        // Two columns stacked vertically, so items of different heights interleave.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        week_rey.setLayoutManager(staggeredGridLayoutManager);
        adapter=new WeekFashionAdapter(getActivity(),goodsBeans);
        week_rey.setAdapter(adapter);
        // The fragment must be created with an arguments bundle; the first goods page and the
        // categories are requested as soon as the view is built.
        activityId=getArguments().getString("activityId");init();
        newIndex();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge count is fetched on every resume, but only for a logged-in user; otherwise the
        // badge keeps its last state.
        if (AppApplication.isLogin()){
            UtilsModel model = new UtilsModel();
            Params params = new Params();
            params.put("userId", AppApplication.getUserId_2());
            model.doPost("http://www.shop.example/hbsy/api/oLife/my/CarCount",params,CARCOUNT,null,getActivity());
        }
    }

    /**
     * Requests the category tree for the activity; the reply comes back under the oAppointment tag
     * and feeds initType.
     */
    private void newIndex(){
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("activityId", activityId);
        model.doPost("http://www.shop.example/hbsy/api/oLife/oAppointment/newIndex",params,oAppointment,null,getActivity());
    }

    @Override
    protected void loadData() {
        // autoRefresh runs the refresh listener set in initView, so page 1 and the categories are
        // requested again.
        week_swipeLayout.autoRefresh();
    }

    /**
     * Builds the goods request from the current sort, filter and page fields, so callers set those
     * fields before calling it.
     */
    private void init(){
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("activityId", activityId);
        params.put("price", price);
        params.put("comprehensive", comprehensive);
        params.put("sellNum", sellNum);
        params.put("pageIndex", pageIndex+"");
        params.put("pageSize", "10");
        params.put("resourceId", resourceId);
        params.put("resourceId2", resourceId2);
        model.doPost("http://www.shop.example/hbsy/api/oLife/oAppointment/newGoAppointmentActivityGoods",params,NEWGOAPPOINTMENTACTIVITYGOODS,null,getActivity());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.zonghe:
                // The popup is built from the arrays initType has produced, and is reused until
                // initType rebuilds them.
                if (parentStrings == null) {
                    break;
                }
                // Built lazily on the first tap after initType, since initType nulls it whenever
                // the arrays change.
                if (mPopupWindow == null) {
                    mPopupWindow = new SelectPopupWindow(parentStrings,childrenStrings,getActivity(),selectCategory,selectParentCategory);
                }
                mPopupWindow.showAsDropDown(zonghe, -5, 30);
                break;
            case R.id.index_tuijian:
                // Jumps back to the top and hides the button until the user scrolls past the
                // threshold again.
                week_scrollview.scrollTo(0,0);
                index_tuijian.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * one indexes parentStrings and two indexes that parent's children. With one=0 both filters
     * clear; otherwise one=2, two=1 takes dataBeans.get(1)'s resourceId and its second
     * subcategory's resourceId2.
     */
    private SelectPopupWindow.SelectCategory selectCategory = new SelectPopupWindow.SelectCategory() {
        @Override
        public void selectCategory(int one, int two) {
            String leftString = parentStrings[one];
            String rightString = childrenStrings[one][two];
            text_type.setText(rightString);
            if (one==0){
                resourceId="";
                resourceId2="";
            }else {
                resourceId=dataBeans.get(one-1).getResourceId();
                resourceId2=dataBeans.get(one-1).getSecondaryClassification().get(two).getResourceId2();
            }
            pageIndex=1;
            init();
        }
    };

    /**
     * A parent chosen alone filters by the first level only, so resourceId2 stays empty.
     */
    private SelectPopupWindow.SelectParentCategory selectParentCategory = new SelectPopupWindow.SelectParentCategory() {
        @Override
        public void SelectParentCategory(int pone) {
            String leftString = parentStrings[pone];
            text_type.setText(leftString);
            if (pone==0){
                resourceId="";
                resourceId2="";
            }else {
                resourceId=dataBeans.get(pone-1).getResourceId();
                resourceId2="";
            }
            pageIndex=1;
            init();
        }
    };

    public void initSlider() {
        // Banner pages follow the reply's order, one picture URL per entry; an empty list gives no
        // pages.
        List<String> adl = new ArrayList<>();
        for (int i = 0; i < adList.size(); i++) {
            adl.add(adList.get(i).getPicUrl());
        }
        week_slider.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, adl)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.gray_bg_shape, R.drawable.red_bg_shape})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        // Posts an EventMsg with action "000" and payload "red" to the default EventBus each time
        // the banner is rebuilt.
        EventMsg msg=new EventMsg();
        msg.setAction("000");
        msg.setMsg("red");
        EventBus.getDefault().post(msg);
        //开始自动翻页
        week_slider.startTurning(3000);
    }

    public void initType(){
        // Dropping the popup makes the next tap on zonghe build it from the new arrays.
        mPopupWindow = null;
        // One slot more than there are categories for the leading entry: 3 categories give 4
        // parents, with row 0 holding only "全部分类".
        parentStrings = new String[dataBeans.size()+1];
        childrenStrings = new String[dataBeans.size()+1][];
        childrenStrings[0] = new String[1];
        childrenStrings[0][0] = "全部分类";
        parentStrings[0] = "分类";
        for (int i=0;i<dataBeans.size();i++){
            parentStrings[i+1] = dataBeans.get(i).getGoodsTypeName1();
            childrenStrings[i+1] = new String[dataBeans.get(i).getSecondaryClassification().size()];
            for (int j=0;j<dataBeans.get(i).getSecondaryClassification().size();j++){
                childrenStrings[i+1][j] = dataBeans.get(i).getSecondaryClassification().get(j).getGoodsTypeName2();
            }
        }


        // One row array per sort column, price first and sales second, matching the column indexes
        // the listener checks.
        List<String[]> items = new ArrayList<>();
        String[] priceItems = {"默认", "价格↑", "价格↓"};
        String[] myFollowItems = {"默认", "销量↑", "销量↓"};

        items.clear();
        items.add(priceItems);
        items.add(myFollowItems);

        mMenu.setmShowCount(6);
        // Must match the number of arrays in items, which here is 2.
        mMenu.setmMenuCount(2);
        //菜单是否显示复选框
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
        mMenu.setmDownArrow(R.drawable.arrow_down_1);
        mMenu.setShowDivider(true);
        mMenu.setdDivider(Color.parseColor("#969696"));
        mMenu.setmMenuListBackColor(getResources().getColor(R.color.white));
        mMenu.setmMenuListSelectorRes(R.color.white);
        mMenu.setmArrowMarginTitle(20);
        //设置具体的collapse的list数据  数组
        mMenu.setmMenuItems(items);
        mMenu.setIsDebug(false);
        // The listener is set again each time initType runs, so it always reads the current
        // fields.
        mMenu.setMenuSelectedListener(new OnMenuSelectedListener() {
            @Override
            public void onSelected(View view, int RowIndex, int ColumnIndex) {
                // Column 0 sorts by price and column 1 by sales. Choosing one blanks the other, so
                // only one sort key is sent. Row 0 (默认) goes back to comprehensive, the ↑ row
                // sends "1" and the ↓ row "0".
                if (ColumnIndex == 0){
                    if (RowIndex==1){
                        price="1";
                    }else if (RowIndex==2){
                        price="0";
                    }else{
                        price="";
                    }
                    sellNum="";
                    comprehensive=RowIndex==0?"0":"";
                }else if (ColumnIndex == 1){
                    if (RowIndex==1){
                        sellNum="1";
                    }else if (RowIndex==2){
                        sellNum="0";
                    }else{
                        sellNum="";
                    }
                    price="";
                    comprehensive=RowIndex==0?"0":"";
                }
                // Any new sort starts again from page 1, so the reply replaces the grid.
                pageIndex=1;
                init();
            }
        });
    }
}
