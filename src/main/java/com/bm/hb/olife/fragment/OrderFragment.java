/*
 * Shows a paged list of orders filtered by an order status and a type, fetching five orders per
 * request and appending each page to one shared list. getMessage posts the query under this
 * instance's ACTION key. The reply comes back through Reponse, which matches that key, parses it,
 * appends to the data list the adapter renders, and switches between the list and the empty view.
 * Scrolling to the bottom asks for the next page. Pull-to-refresh, reData and a
 * "reflash_order_data" event reset page, isHave and data, then fetch page 1 again.
 */
package com.bm.hb.olife.fragment;

import android.content.Context;
import android.os.Bundle;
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
import com.bm.hb.olife.adapter.OrderAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.AllOrderBean;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.LinearLayoutManagerWrapper;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {


    private RecyclerView cricle_for_topic;
    private ScrollView emptyView;
    /**
     * onCreate appends the VALUE argument to this, so each instance handles only replies tagged
     * with its own key.
     */
    private String ACTION = "my_order";
    private SwipeRefreshLayout collectionSwipe;
    private int page = 1;
    private FoodTitleAdapter mAdapter;
    private Context contex;
    private ProgressDialog mProgressDialog;
    private List<AllOrderBean.DataBean> data = new ArrayList<>();
    /**
     * Set false when a page comes back empty, which stops bottom-of-list loading until a reset
     * sets it true again.
     */
    private boolean isHave = true;
    /**
     * True from a scroll-triggered request until its reply arrives, so repeated onScrolled calls
     * ask for only one page at a time.
     */
    private boolean isLoading = false;
    /**
     * While true, the touch listener below consumes list touches; Reponse clears it when the reply
     * for ACTION arrives.
     */
    private boolean mIsRefreshing = false;
    private OrderAdapter orderAdapter;
    private String ordertype;
    private String type;
    private String activityValue;


    @Override
    public void Reponse(EventMsg msg) {
        // Loading flags, the dialog and the refresh spinner are cleared before checking success,
        // so a failed request also unblocks scrolling and touches.
        if (msg.getAction().equals(ACTION)) {
            isLoading = false;
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }

            collectionSwipe.setRefreshing(false);
            mIsRefreshing = false;
            if (msg.isSucess()) {
                try {
                    AllOrderBean bean = gson.fromJson(msg.getMsg(), AllOrderBean.class);
                    // A code other than "0" leaves the list and the views unchanged, with no
                    // message.
                    if (bean.getCode().equals("0")) {
                        if (bean.getData().size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            cricle_for_topic.setVisibility(View.VISIBLE);
                            data.addAll(bean.getData());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page ends paging. The empty view replaces the list only if
                            // earlier pages loaded nothing, so an empty last page keeps the rows
                            // already shown.
                            isHave = false;
                            if (data.isEmpty()) {
                                emptyView.setVisibility(View.VISIBLE);
                                cricle_for_topic.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Reached when the JSON cannot be parsed into AllOrderBean, or when getCode or
                    // getData returns null.
                    Toast.makeText(getActivity(), "暂时无数据", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getActivity(), msg.getMsg(), Toast.LENGTH_SHORT)
                        .show();
            }
        }
        // Any instance handles this action regardless of its ACTION, reloading from page 1 without
        // the pull-to-refresh spinner.
        if (msg.getAction().equals("reflash_order_data")) {
            page = 1;
            isHave = true;
            data.clear();
            getMessage();
        }
        if (msg.getAction().equals("evaluateupdata")) {
            // The location is an index into data, and the bounds check skips indices past the
            // current list. The row's status is overwritten locally with a fixed string; no
            // request is sent.
            if (msg.getLocation() < data.size()){
            AllOrderBean.DataBean dataBean = data.get(msg.getLocation());
            dataBean.setOrderStatus("已完成");
            mAdapter.notifyDataSetChanged();
            }
        }
    }
    public static OrderFragment newInstance(String activityValue, String value,String type) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ACTVITY_VALUE", activityValue);
        // Concatenating with "" turns a null argument into the text "null". For example, value "2"
        // later makes ACTION "my_order2", and value null makes it "my_ordernull".
        bundle.putString("VALUE", "" + value);
        bundle.putString("type", "" + type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = View.inflate(getActivity(), R.layout.my_order_for_type, null);
        cricle_for_topic = (RecyclerView) view.findViewById(R.id.cricle_for_topic);
        cricle_for_topic.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyView = (ScrollView) view.findViewById(R.id.emptyView);
        mAdapter = new FoodTitleAdapter(data, contex);
        cricle_for_topic.setAdapter(mAdapter);

        collectionSwipe = (SwipeRefreshLayout) view.findViewById(R.id.collectionSwipe);
        collectionSwipe.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        collectionSwipe.setEnabled(true);
        collectionSwipe.setOnRefreshListener(mOnRefreshListener);
        cricle_for_topic.setLayoutManager(new LinearLayoutManagerWrapper(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        cricle_for_topic
                .addOnScrollListener(new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(
                            RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView,
                                           int dx, int dy) {
                        // Bottom detection runs on every scroll callback. page is incremented
                        // before the request, so the reply is appended after the rows already in
                        // data.
                        if (isSlideToBottom(recyclerView) && !isLoading) {
                            if (isHave) {
                                isLoading = true;
                                page++;
                                getMessage();
                            } else {
                                Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                        super.onScrolled(recyclerView, dx, dy);
                    }

                });
        // Swallow touches on the list while a refresh is in progress
        cricle_for_topic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
        // The empty view stays visible until the first reply with rows swaps it for the list.
        emptyView.setVisibility(View.VISIBLE);
        cricle_for_topic.setVisibility(View.GONE);
            getMessage();

        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // Appending here rather than replacing keeps the "my_order" prefix. Because it runs in
            // onCreate, a recreated fragment starts again from the field's initial value.
            ACTION += getArguments().getString("VALUE");
            ordertype = getArguments().getString("ACTVITY_VALUE");
            type = getArguments().getString("type");
            activityValue = getArguments().getString("VALUE");
        }
        contex = getActivity();
    }




    //点击刷新的時候清空数据
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {


            // Clearing data and notifying the adapter before the fetch empties the visible list at
            // once. Replies then append to a clean list starting from page 1.
            page = 1;
            isHave = true;
            mIsRefreshing = true;
            data.clear();
            mAdapter.notifyDataSetChanged();
            getMessage();
        }
    };

    public void getMessage() {
        // Dismissing the previous dialog first means overlapping calls leave only the newest
        // dialog showing.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.show();
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getInstance().getUserId_2());
        params.put("type", type);
        params.put("orderStatus", ordertype);
        // The page number and the fixed size "5" are sent as strings. For example, page 3 asks for
        // orders 11 to 15.
        params.put("pageIndex", page + "");
        params.put("pageSize", "5");
        model.doPost("http://api.example/hbsy/api/apiordercontroller/ordersAll", params, ACTION, null, getActivity());

    }


    protected boolean isSlideToBottom(RecyclerView recyclerView) {

        if (recyclerView == null)
            return false;

        // True once the visible extent plus the scrolled offset reaches the total range. For
        // example, an extent of 800 plus an offset of 1200 reaches a range of 2000.
        if (recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset() >= recyclerView
                .computeVerticalScrollRange()) {
            return true;
        }
            return false;
    }

    @Override
    public void reData(String type) {
        data.clear();
        page = 1;
        isHave = true;
        // Replaces the type sent as the "type" parameter, so every later page and refresh uses the
        // new filter.
        this.type=type;
        getMessage();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
