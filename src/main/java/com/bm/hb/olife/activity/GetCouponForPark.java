/*
 * Lists the current user's parking coupons page by page, under two status tabs that send status
 * "0" or "1". The drop-down filter menu from the shared layout is hidden. getMessage posts the
 * user id, page, page size and status, and Reponse replaces the list on page 1 or appends to it on
 * later pages. It also flags every item according to the status for the adapter. Pull-to-refresh
 * and tab clicks start again at page 1, and reaching the bottom asks for the next page whenever no
 * request is pending.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.CouponAdapterForPark;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.ReturnmyparkingCouponEntity;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.jayfang.dropdownmenu.DropDownMenu;

import java.util.ArrayList;
import java.util.List;

public class GetCouponForPark extends BaseActivity {
    private RecyclerView act_choose_favorable_listView;
    private CouponAdapterForPark adapter;
    private String couponType;
    private TextView head_title_tv;
    private Button bt_leftButton;
    private ProgressDialog mProgressDialog;
    private ScrollView emptyView;
    private SwipeRefreshLayout swipeLayout;
    private DropDownMenu menu;
    private boolean isHave;

    private String GET_COUPON = "get_coupon";

    private List<ReturnmyparkingCouponEntity.DataBean.MyParkingCouponListBean> couponList = new ArrayList<>();
    private int page = 1;
    private int ROW = 15;


    /**
     * mIsLoading is set when each request starts and cleared on its response; with no "has more"
     * flag here, each bottom scroll with no request pending asks for another page.
     */
    private boolean mIsRefreshing = false;
    private boolean mIsLoading = false;
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Clears the shown rows before reloading page 1 with the current status.
            mIsRefreshing = true;
            couponList.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            getMessage();
        }
    };


    @Override
    public int getLayout() {
        return R.layout.get_coupon;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        menu = findViewById(R.id.menu);
        // This screen shares the layout with the filtered coupon list but has no filters, so the
        // menu is hidden.
        menu.setVisibility(View.GONE);
        couponType = getIntent().getStringExtra("couponType");
        head_title_tv = findViewById(R.id.head_title_tv);
        emptyView = findViewById(R.id.emptyView);
        bt_leftButton = findViewById(R.id.bt_leftButton);
        swipeLayout = findViewById(R.id.swipeLayout);
        act_choose_favorable_listView = findViewById(R.id.act_choose_favorable_listView);
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        emptyView.setVisibility(View.VISIBLE);
        act_choose_favorable_listView.setVisibility(View.GONE);
        swipeLayout.setEnabled(true);
        swipeLayout.setOnRefreshListener(mOnRefreshListener);

        act_choose_favorable_listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouponAdapterForPark(couponList, GetCouponForPark.this);
        act_choose_favorable_listView.setAdapter(adapter);
        head_title_tv.setText("领券");
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();
        emptyView.setVisibility(View.VISIBLE);
        act_choose_favorable_listView.setVisibility(View.GONE);
        wei = (RelativeLayout) findViewById(R.id.wei);
        yi = (RelativeLayout) findViewById(R.id.yi);
        wei_view = findViewById(R.id.wei_view);
        yi_view = findViewById(R.id.yi_view);
        // A tab click switches status and reloads page 1 without clearing the list first; Reponse
        // clears it when the page 1 response arrives with code "0".
        wei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wei_view.setVisibility(View.VISIBLE);
                yi_view.setVisibility(View.INVISIBLE);
                status = "0";
                page = 1;
                getMessage();
            }
        });
        yi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yi_view.setVisibility(View.VISIBLE);
                wei_view.setVisibility(View.INVISIBLE);
                status = "1";
                page = 1;
                getMessage();
            }
        });
        // The first load uses the default status "0", which matches the first tab.
        getMessage();
        act_choose_favorable_listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //滚动到底部时加载下一页
                boolean slideToEnd = isSlideToBottom(recyclerView);
                if (slideToEnd && !mIsLoading) {
                    {
                        page++;
                        getMessage();
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        act_choose_favorable_listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sent as the request's status, and also decides the flag that Reponse sets on every item.
     */
    private String status = "0";

    private RelativeLayout wei, yi;
    private View wei_view, yi_view;

    /**
     * userId is sent without a login check, and pageSize is the literal 15.
     */
    public void getMessage() {
        mIsLoading = true;
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getInstance().getUserId_2());
        params.put("pageIndex", "" + page);
        params.put("pageSize", "15");
        params.put("status", status);
        model.doPost("https://www.coupon-backend.example/hbsy/api/parkingNewManagement/returnmyparkingCoupon", params, GET_COUPON, null, this);
    }

    @Override
    public void Reponse(EventMsg event) {
        // Any GET_COUPON response first stops the spinner, dismisses the dialog and clears both
        // flags, before the body is parsed.
        if (event.getAction().equals(GET_COUPON)) {
            swipeLayout.setRefreshing(false);
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            mIsRefreshing = false;
            mIsLoading = false;
            // Any exception while parsing or reading the response, such as a null data object or
            // coupon list, is caught and shown as a load-failure toast.
            try {
                if (event.isSucess()) {
                    ReturnmyparkingCouponEntity backBean = gson.fromJson(event.getMsg(), ReturnmyparkingCouponEntity.class);
                    if (backBean.getCode().equals("0")) {
                        // Page 1 replaces the list, so switching tabs or refreshing shows only the
                        // new status's coupons.
                        if (page == 1) {
                            couponList.clear();
                        }
                        emptyView.setVisibility(View.GONE);
                        act_choose_favorable_listView.setVisibility(View.VISIBLE);
                        couponList.addAll(backBean.getData().getMyParkingCouponList());
                        // Flags every item in the list, including those from earlier pages: false
                        // for status "1" and true otherwise.
                        for (int i = 0; i <couponList.size(); i++) {
                            if (status.equals("1")) {
                                couponList.get(i).setIs(false);
                            } else {
                                couponList.get(i).setIs(true);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // A non-"0" code leaves the current list untouched.
                        Toast.makeText(this, "暂时没有数据", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        }
        if (event.getAction().equals("reflash_coupon")) {
        }
    }

    /**
     * True once the visible extent plus the scroll offset reaches the total scroll range, which is
     * also the case when the content is shorter than the view.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

}
