/*
 * Shows a paged, filterable list of coupons, filtered by region (mall), shop classification and
 * discount type, which are chosen from a drop-down menu. On start it asks the server for the
 * filter options. That response, or hardcoded defaults when the request fails or returns a non-"0"
 * code, goes through initType, which builds the menu and then loads the first page. Each list
 * request carries the current page and filter fields, and Reponse appends each returned page to
 * couponList. Changing a filter or pulling to refresh clears the list and reloads from page 1.
 * Reaching the bottom loads the next page only while the previous response still returned items.
 */
package com.bm.hb.olife.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.CouponAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.ChooseCouponBackBean;
import com.bm.hb.olife.response.ChooseCouponBean;
import com.bm.hb.olife.response.Classification;
import com.bm.hb.olife.response.CouponType;
import com.bm.hb.olife.response.CouponTypeResponse;
import com.bm.hb.olife.response.Mall;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.jayfang.dropdownmenu.DropDownMenu;
import com.jayfang.dropdownmenu.OnMenuSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class GetCoupon extends BaseActivity {
    private RecyclerView act_choose_favorable_listView;
    private CouponAdapter adapter;
    /**
     * Intent extra: "all" gives a three-column menu and sends the selected mallId, while any other
     * value is itself sent as the mall id and the region column is left out.
     */
    private String where;
    private TextView head_title_tv;
    private Button bt_leftButton;
    private ProgressDialog mProgressDialog;
    private ScrollView emptyView;
    private SwipeRefreshLayout swipeLayout;
    private DropDownMenu mMenu;
    /**
     * Set true when the last list response had at least one item, and false when it had none;
     * scrolling to the bottom fetches another page only while this is true.
     */
    private boolean isHave;

    /**
     * Action keys passed to doPost and matched in Reponse to tell the two kinds of response apart.
     */
    private String GET_COUPON = "get_coupon";
    private String GET_TYPE_FOR_COUPON = "get_type_for_coupon";

    private List<ChooseCouponBean> couponList = new ArrayList<>();
    /**
     * One-based page index, set back to 1 by refresh and by every filter change and incremented by
     * bottom-of-list paging.
     */
    private int page = 1;
    private int ROW = 15;
    /**
     * Filter values sent until the user picks a menu row; mallId is sent only when where is "all".
     */
    private String couponType = "-99";
    private String mallId = "-999";

    private String classification = "-99";


    /**
     * mIsRefreshing makes the list swallow touches; mIsLoadingMore stops a second next-page
     * request while one is pending; every GET_COUPON response clears both.
     */
    private boolean mIsRefreshing = false;
    private boolean mIsLoadingMore = false;
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mIsRefreshing = true;
            // The list is cleared and the adapter notified before the reload, so old rows are gone
            // before page 1 arrives; the current filters are kept.
            couponList.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            getMessage();
        }
    };


    /**
     * Default column titles, in the same order as the columns initType adds: region, then
     * classification, then type.
     */
    private String[] strings = {"全部区域", "全部分类", "全部类型"};
    private String[] string2 = {"全部分类", "全部类型"};

    @Override
    public int getLayout() {
        return R.layout.get_coupon;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        where = getIntent().getStringExtra("where");
        head_title_tv = findViewById(R.id.head_title_tv);
        bt_leftButton = findViewById(R.id.bt_leftButton);
        emptyView = findViewById(R.id.emptyView);
        swipeLayout = findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeLayout.setEnabled(true);
        swipeLayout.setOnRefreshListener(mOnRefreshListener);
        act_choose_favorable_listView = findViewById(R.id.act_choose_favorable_listView);
        adapter = new CouponAdapter(couponList, GetCoupon.this);
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this);
        act_choose_favorable_listView.setLayoutManager(mLayoutManager1);
        act_choose_favorable_listView.setAdapter(adapter);
        head_title_tv.setText("领券");
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This dialog is dismissed by the first GET_COUPON response; getType only fetches the menu
        // options, and the list itself is requested later from initType.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();

        getType();
        // The empty view stays showing until a response arrives that has data.
        emptyView.setVisibility(View.VISIBLE);
        act_choose_favorable_listView.setVisibility(View.GONE);
        act_choose_favorable_listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //滚动到底部时加载下一页
                boolean slideToEnd = isSlideToBottom(recyclerView);
                // If there are more pages and none is loading, this marks loading and asks for
                // page+1; otherwise it shows a "no more data" toast, which appears again on each
                // scroll event at the bottom.
                if (slideToEnd && !mIsLoadingMore) {
                    if (isHave) {
                        mIsLoadingMore = true;
                        page++;
                        getMessage();
                    } else {
                        Toast.makeText(GetCoupon.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        act_choose_favorable_listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list can't be scrolled or tapped while
                // a refresh or filter reload is in progress.
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
        mMenu = findViewById(R.id.menu);
    }


    /**
     * Builds and posts one page request; the result comes back asynchronously in Reponse under
     * GET_COUPON.
     */
    public void getMessage() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("count", "" + ROW);
        params.put("page", "" + page);
        // userId is added only for a logged-in user, so guests get the request without it.
        if (AppApplication.getInstance().isLogin()) {
            params.put("userId", AppApplication.getInstance().getUserId_2());
        }
        // Reads the intent extra again rather than the where field; "all" sends the menu's mallId.
        if (getIntent().getStringExtra("where").equals("all")) {
            params.put("maillId", mallId);
        } else {
            params.put("maillId", getIntent().getStringExtra("where"));
        }

        // discountType and shopType are left out entirely when null or empty.
        if (couponType != null && !couponType.equals("")) {
            params.put("discountType", couponType);
        }

        if (classification != null && !classification.equals("")) {
            params.put("shopType", classification);
        }
        model.doPost("http://www.coupon-backend.example/hbsy/api/home/coupon", params, GET_COUPON, null, this);
    }

    @Override
    public void Reponse(EventMsg event) {
        // Every GET_COUPON response, failed or not, stops the spinner, dismisses the dialog and
        // clears both flags, so a failed page can be requested again by scrolling.
        if (event.getAction().equals(GET_COUPON)) {
            swipeLayout.setRefreshing(false);
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            mIsRefreshing = false;
            mIsLoadingMore = false;
            if (event.isSucess()) {
                ChooseCouponBackBean backBean = gson.fromJson(event.getMsg(), ChooseCouponBackBean.class);
                if (backBean.getCode().equals("0")) {
                    // An empty page shows the empty view only on page 1; on later pages the rows
                    // already shown stay, and in both cases isHave becomes false.
                    if (backBean.getData() == null || backBean.getData().size() <= 0) {
                        if (page == 1) {
                            emptyView.setVisibility(View.VISIBLE);
                            act_choose_favorable_listView.setVisibility(View.GONE);
                            if (backBean.getData() != null) couponList.addAll(backBean.getData());
                            adapter.notifyDataSetChanged();
                        }
                        isHave = false;
                        return;
                    }
                    // For example, page 1 returns 15 items, so the list holds 15; page 2 returns
                    // 3, so it holds 18 and isHave stays true; page 3 returns none, so isHave
                    // turns false and the next bottom scroll only shows the toast.
                    emptyView.setVisibility(View.GONE);
                    act_choose_favorable_listView.setVisibility(View.VISIBLE);
                    couponList.addAll(backBean.getData());
                    adapter.notifyDataSetChanged();
                    isHave = true;
                } else {
                    // A non-"0" code leaves the list and isHave unchanged.
                    Toast.makeText(this, "暂时没有数据", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (event.getAction().equals("reflash_coupon")) {
        }
        // Both a failed request and a non-"0" code fall back to initDe, so the menu is built and
        // the first page is loaded either way.
        if (event.getAction().equals(GET_TYPE_FOR_COUPON)) {
            if (event.isSucess()) {
                CouponTypeResponse typeResponse = gson.fromJson(event.getMsg(), CouponTypeResponse.class);
                if (typeResponse.getCode().equals("0")) {
                    initType(typeResponse.getData().getCouponType(), typeResponse.getData().getClassification(), typeResponse.getData().getMall());
                } else {
                    initDe();
                }
            } else {
                initDe();
            }
        }
    }

    /**
     * Builds the fallback filter lists. Each entry pairs a display name with the value sent to the
     * server, and its position becomes its row number in the menu, so the order of the add calls
     * matters.
     */
    public void initDe() {
        List<CouponType> couponTypeL1 = new ArrayList<>();
        CouponType qieBean = new CouponType();
        qieBean.setDiscountName("全部分类");
        qieBean.setDiscountType("-99");
        couponTypeL1.add(qieBean);

        CouponType qieBean1 = new CouponType();
        qieBean1.setDiscountName("现金券");
        qieBean1.setDiscountType("0");
        couponTypeL1.add(qieBean1);

        CouponType qieBean2 = new CouponType();
        qieBean2.setDiscountName("折扣券");
        qieBean2.setDiscountType("1");
        couponTypeL1.add(qieBean2);

        CouponType qieBean3 = new CouponType();
        qieBean3.setDiscountName("礼品券");
        qieBean3.setDiscountType("2");
        couponTypeL1.add(qieBean3);

        CouponType qieBean4 = new CouponType();
        qieBean4.setDiscountName("停车券");
        qieBean4.setDiscountType("3");
        couponTypeL1.add(qieBean4);

        List<Classification> couponTypeL = new ArrayList<>();
        Classification couponBean = new Classification();
        couponBean.setTypeName("全部类型");
        couponBean.setShopType("-99");
        couponTypeL.add(couponBean);

        Classification couponBean2 = new Classification();
        couponBean2.setTypeName("全部类型");
        couponBean2.setShopType("-99");
        couponTypeL.add(couponBean2);

        Classification couponBean4 = new Classification();
        couponBean4.setTypeName("美食");
        couponBean4.setShopType("0");
        couponTypeL.add(couponBean4);


        Classification couponBean5 = new Classification();
        couponBean5.setTypeName("百货");
        couponBean5.setShopType("1");
        couponTypeL.add(couponBean5);

        Classification couponBean7 = new Classification();
        couponBean7.setTypeName("玩乐");
        couponBean7.setShopType("4");
        couponTypeL.add(couponBean7);

        List<Mall> mall = new ArrayList<>();
        Mall mall0 = new Mall();
        mall0.setMallId("-99");
        mall0.setMallName("全部区域");
        mall.add(mall0);

        Mall mall1 = new Mall();
        mall1.setMallId("1");
        mall1.setMallName("西城红场");
        mall.add(mall1);

        Mall mall2 = new Mall();
        mall2.setMallId("2");
        mall2.setMallName("红博广场");
        mall.add(mall2);

        Mall mall3 = new Mall();
        mall3.setMallId("3");
        mall3.setMallName("红博中央公园");
        mall.add(mall3);

        Mall mall4 = new Mall();
        mall4.setMallId("3");
        mall4.setMallName("红博会展购物广场");
        mall.add(mall4);

        Mall mall5 = new Mall();
        mall5.setMallId("3");
        mall5.setMallName("红场美术馆");
        mall.add(mall5);
        initType(couponTypeL1, couponTypeL, mall);
    }


    /**
     * Turns each list into an array of display names at the same indexes, so row i of a column
     * maps back to element i of its list in the listener. With where "all", columns are 0 region,
     * 1 classification and 2 type; otherwise they are 0 classification and 1 type. The lists are
     * final so the anonymous listener can capture them.
     */
    public void initType(final List<CouponType> couponTypeL1, final List<Classification> couponTypeL, final List<Mall> mall) {
        String[] temp = new String[couponTypeL1.size()];
        String[] temp2 = new String[couponTypeL.size()];
        String[] temp3 = new String[mall.size()];
        for (int i = 0; i < couponTypeL1.size(); i++) {
            temp[i] = couponTypeL1.get(i).getDiscountName();
        }

        for (int i = 0; i < couponTypeL.size(); i++) {
            temp2[i] = couponTypeL.get(i).getTypeName();
        }

        for (int i = 0; i < mall.size(); i++) {
            temp3[i] = mall.get(i).getMallName();
        }
        List<String[]> testItems = new ArrayList<>();


        // The region array goes first only in "all" mode, so classification and type shift to
        // columns 1 and 2 there; the menu count and titles match that layout.
        if (where.equals("all")) {
            testItems.add(temp3);
            mMenu.setmMenuCount(3);
            mMenu.setDefaultMenuTitle(strings);
        } else {
            mMenu.setmMenuCount(2);
            mMenu.setDefaultMenuTitle(string2);
        }

        testItems.add(temp2);
        testItems.add(temp);

        mMenu.setmShowCount(6);
        mMenu.setShowCheck(true);
        mMenu.setmMenuTitleTextSize(12);
        mMenu.setmMenuTitleTextColor(Color.parseColor("#000000"));
        mMenu.setmMenuListTextSize(12);
        mMenu.setmMenuListTextColor(0xFF000000);
        mMenu.setmMenuBackColor(Color.parseColor("#ffffff"));
        mMenu.setmMenuPressedBackColor(0xffffffff);
        mMenu.setmMenuPressedTitleTextColor(0xff000000);
        mMenu.setmCheckIcon(R.drawable.ico_make);
        mMenu.setmUpArrow(R.drawable.arrow_up);
        mMenu.setmDownArrow(R.drawable.arrow_down);
        mMenu.setShowDivider(false);
        mMenu.setmMenuListBackColor(getResources().getColor(R.color.white));
        mMenu.setmMenuListSelectorRes(R.color.white);
        mMenu.setmArrowMarginTitle(20);
        mMenu.setmMenuItems(testItems);


        mMenu.setIsDebug(false);
        // For example, with where "all", picking column 2 row 1 sets couponType from
        // couponTypeL1.get(1). Any pick then shows a new dialog, blocks touches, clears the list
        // and reloads page 1 with all current filters.
        mMenu.setMenuSelectedListener(new OnMenuSelectedListener() {
            @Override
            public void onSelected(View view, int row, int column) {
                if (where.equals("all")) {
                    if (column == 0) {
                        mallId = mall.get(row).getMallId();
                    }

                    if (column == 2) {
                        couponType = couponTypeL1.get(row).getDiscountType();
                    }

                    if (column == 1) {
                        classification = couponTypeL.get(row).getShopType();
                    }
                } else {
                    if (column == 1) {
                        couponType = couponTypeL1.get(row).getDiscountType();
                    }

                    if (column == 0) {
                        classification = couponTypeL.get(row).getShopType();
                    }
                }

                mProgressDialog = new ProgressDialog(GetCoupon.this);
                mProgressDialog.show();
                mIsRefreshing = true;
                couponList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getMessage();
            }
        });

        // The first list load happens here, after the menu exists, using the default filter
        // values.
        getMessage();
    }


    /**
     * Posts a single fixed parameter; the filter lists come back in Reponse under
     * GET_TYPE_FOR_COUPON.
     */
    public void getType() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("hello", "word");
        model.doPost("http://www.coupon-backend.example/hbsy/api/couponNew/returnAllType", params, GET_TYPE_FOR_COUPON, null, this);
    }



    /**
     * Extent plus offset reaching the scroll range means the visible window touches the end of the
     * content. For example, range 3000, extent 1000 and offset 2000 give true. Content shorter
     * than the view also counts as the bottom.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

}
