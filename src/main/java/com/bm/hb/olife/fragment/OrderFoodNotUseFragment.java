/*
 * Shows one tab of the user's orders, filtered by the orderType argument, with pull-to-refresh and
 * automatic paging when the list is scrolled to its end. getMessage posts a query for the current
 * page and tags it ACTION plus Ordertype, so each instance handles only its own answers in
 * Reponse. Reponse also handles broadcast events that reload the list after a delete or a refresh
 * request, or that change the status text of one row. The data list is shared with the adapter.
 * The page, isHave, isLoading and mIsRefreshing fields coordinate the refresh, scroll and touch
 * handlers with the answers.
 */
package com.bm.hb.olife.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.FoodTitleAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.AllOrderBean;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

public class OrderFoodNotUseFragment extends BaseFragment {

    private ProgressDialog mProgressDialog;
    private RecyclerView cricle_for_topic;
    /**
     * Base action tag; Ordertype is appended to it for each instance.
     */
    private String ACTION = "my_order_clothse";
    private List<AllOrderBean.DataBean> data = new ArrayList<>();
    /**
     * 1-based page; a page 1 answer replaces the list.
     */
    private int page = 1;
    private FoodTitleAdapter orderAdapter;
    private ScrollView emptyView;
    /**
     * True only while the last page came back full, which lets scrolling request the next one.
     */
    private boolean isHave = true;
    private boolean mIsRefreshing = false;
    /**
     * Set while a scroll-triggered page is pending, so further scrolling does not send it twice.
     */
    private boolean isLoading = false;
    private SwipeRefreshLayout collectionSwipe;
    private String type;
    private String ordertype;
    /**
     * Order status from the orderType argument; it is sent as orderStatus and forms part of the
     * action tag.
     */
    private String Ordertype;
    private String activityValue;//key
    // 下拉刷新监听

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // The list's touch listener blocks touches until an answer clears this flag.
            mIsRefreshing = true;
            page = 1;
            getMessage();
        }
    };

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(ACTION + Ordertype)) {
            Log.e(ACTION, msg.getMsg());
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            // Every answer for this tag, failed or not, ends refresh and loading so that new
            // requests can start.
            collectionSwipe.setRefreshing(false);
            mIsRefreshing = false;
            isLoading = false;
            if (msg.isSucess()) {
                try {
                    // The list is cleared before parsing, so a page 1 answer that fails to parse
                    // leaves the list empty and the catch block shows the empty view.
                    if (page == 1) {
                        data.clear();
                    }
                    AllOrderBean ordermessage = gson
                            .fromJson(msg.getMsg(), AllOrderBean.class);
                    if (ordermessage.getCode().equals("0")) {
                        // A full page is 150 rows, the pageSize that getMessage sends; for
                        // example, 150 rows sets isHave, while 37 rows clears it and ends paging.
                        if (ordermessage.getData().size() != 0 && ordermessage.getData().size() >= 150) {
                            isHave = true;
                        } else {
                            isHave = false;
                        }
                        data.addAll(ordermessage.getData());
                        orderAdapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.GONE);
                        cricle_for_topic.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    orderAdapter.notifyDataSetChanged();
                    if (data.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        cricle_for_topic.setVisibility(View.GONE);
                    }
                    Toast.makeText(getActivity(), "暂时无数据", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }
        }
        // Reload request from elsewhere: the list is cleared now and page 1 is fetched.
        if (msg.getAction().equals("reflash_order_data" + "_clothse")) {
            mIsRefreshing = true;
            page = 1;
            data.clear();
            orderAdapter.notifyDataSetChanged();
            getMessage();
        }
        if (msg.getAction().equals("DELETEORDERSSS")) {
            if (msg.isSucess()) {
                BaseRequest request = gson.fromJson(msg.getMsg(), BaseRequest.class);
                // After a successful delete, page 1 is fetched again and its answer replaces the
                // list.
                if (request.getCode().equals("0")) {
                    page = 1;
                    getMessage();
                } else {
                    ToastUtil.show(getActivity(), msg.getMsg(), 2000);
                }
            } else {
                ToastUtil.show(getActivity(), "网络延时稍后再试", 2000);
            }
        }
        if (msg.getAction().equals("evaluateupdata")) {
            if (data.size() == 0) {
                return;
            }
            // Location is the row index sent with the event; only an empty list is checked before
            // it is used.
            data.get(msg.getLocation()).setOrderStatus("已完成");
            orderAdapter.notifyDataSetChanged();
        }
        if (msg.getAction().equals("updateType2")) {
            if (data.size() == 0) {
                return;
            }
            data.get(msg.getLocation()).setOrderStatus("待评价");
            orderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Factory; onCreate reads the status string back.
     */
    public static OrderFoodNotUseFragment newInstance(String orderType) {
        OrderFoodNotUseFragment myFragment = new OrderFoodNotUseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderType", orderType);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View mView = View.inflate(getActivity(), R.layout.my_order_for_type,
                null);
        emptyView = (ScrollView) mView.findViewById(R.id.emptyView);
        cricle_for_topic = (RecyclerView) mView
                .findViewById(R.id.cricle_for_topic);
        cricle_for_topic.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderAdapter = new FoodTitleAdapter(data, getActivity());
        cricle_for_topic.setAdapter(orderAdapter);
        collectionSwipe = (SwipeRefreshLayout) mView
                .findViewById(R.id.collectionSwipe);
        collectionSwipe.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        collectionSwipe.setEnabled(true);

        collectionSwipe.setOnRefreshListener(mOnRefreshListener);

        // The empty view shows until the first successful answer swaps it for the list.
        emptyView.setVisibility(View.VISIBLE);
        cricle_for_topic.setVisibility(View.GONE);

        cricle_for_topic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At the bottom, another page is requested only if the last page was full and no
                // load is pending.
                if (isSlideToBottom(recyclerView)) {
                    if (isHave == true && !isLoading) {
                        isLoading = true;
                        page++;
                        getMessage();
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        cricle_for_topic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent arg1) {
                // Consuming touches while refreshing keeps the list from being scrolled or tapped
                // until the answer arrives.
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }


        });


        // The first load runs as soon as the view is built.
        getMessage();
        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Ordertype must be set here before getMessage runs, since getMessage uses it for both
            // the parameter and the tag.
            Ordertype = getArguments().getString("orderType");
        }
    }

    public void getMessage() {
        // Closes any previous dialog so only one is showing; Reponse closes the new one.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.show();
        UtilsModel util = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        params.put("type", "3");
        params.put("orderStatus", Ordertype);
        params.put("pageIndex", page + "");
        // String concatenation gives "150", not a sum.
        params.put("pageSize", "1" + 50 + "");
        util.doPost("https://www.service-host.example/hbsy/api/apiordercontroller/ordersAll", params, ACTION + Ordertype, null,
                getActivity());
    }

    /**
     * True when the visible height plus the scroll offset reaches the content height; a null view
     * gives false.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    public void reData(String type) {
        data.clear();
        orderAdapter.notifyDataSetChanged();
        page = 1;
        this.type = type;
        getMessage();
    }
}
