/*
 * Shows a paged list of CollectionForShop rows with pull-to-refresh and scroll-to-bottom loading.
 * getData posts the user id, a page size of 15 and the current page under COMMNDITY_COLLECTION.
 * Reponse parses the reply into a CollectionForShopResponse, appends its rows to shop, which
 * CollectionShopAdapter displays, and notifies the adapter. A refresh resets page to 1 and clears
 * shop; reaching the bottom increments page while isHave is true and isLoading is false. The first
 * request is sent from initView, so each time the view is created, the page current at that moment
 * is fetched.
 */
package com.bm.hb.olife.fragment;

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
import com.bm.hb.olife.adapter.CollectionShopAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.CollectionForShop;
import com.bm.hb.olife.response.CollectionForShopResponse;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

public class CommodityFragmentC extends BaseFragment {

    private RecyclerView mRecyclerView;
    private CollectionShopAdapter mAdapter;
    private List<CollectionForShop> shop = new ArrayList<>();
    private String COMMNDITY_COLLECTION = "commodity_collection";
    private SwipeRefreshLayout collectionSwipe;
    private int page = 1;
    private boolean isHave = true;
    private boolean isLoading = false;
    private ScrollView emptyView;

    @Override
    public void Reponse(EventMsg msg) {
        // The spinner is stopped for every event this fragment receives, before the action is
        // checked; the loading flags are cleared only for this fragment's own action.
        collectionSwipe.setRefreshing(false);
        if (msg.getAction().equals(COMMNDITY_COLLECTION)) {
            mIsRefreshing = false;
            isLoading = false;
            // When isSucess() is false, parsing is skipped and the fixed no-favourites toast is
            // shown.
            if (msg.isSucess()) {
                try {
                    CollectionForShopResponse shopResponse = gson.fromJson(msg.getMsg(), CollectionForShopResponse.class);
                    if (shopResponse.getCode().equals("0")) {
                        // A reply whose data is null fails on size() and lands in the catch below,
                        // which shows the placeholder only if nothing is loaded yet. An empty page
                        // sets isHave to false and stops paging.
                        if (shopResponse.getData().size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            isHave = true;
                        } else {
                            isHave = false;
                        }
                        shop.addAll(shopResponse.getData());
                        mAdapter.notifyDataSetChanged();
                    }else {
                        // Duration 0 is Toast.LENGTH_SHORT; the server's message is shown and the
                        // list is left unchanged.
                        Toast.makeText(getActivity(),shopResponse.getMessage(),0).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (shop.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                    Toast.makeText(getActivity(), "没有收藏", 0).show();
                }
            } else {
                Toast.makeText(getActivity(), "没有收藏", 0).show();
            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = View.inflate(getActivity(), R.layout.collection_fragment, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        emptyView = (ScrollView) view.findViewById(R.id.emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CollectionShopAdapter(getActivity(), shop);
        mRecyclerView.setAdapter(mAdapter);

        collectionSwipe = (SwipeRefreshLayout) view.findViewById(R.id.collectionSwipe);
        //设置进度颜色
        collectionSwipe.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);

        collectionSwipe.setEnabled(true);
        collectionSwipe.setOnRefreshListener(mOnRefreshListener);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // isLoading is set before the request so that further scroll callbacks at the
                // bottom don't request the next page again; Reponse clears it when a reply to this
                // action arrives.
                if (isSlideToBottom(recyclerView) && isHave && !isLoading) {
                    isLoading = true;
                    page++;
                    getData();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consumes touches while a refresh is in flight, so the cleared list cannot be
                // scrolled into a load-more.
                if (mIsRefreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The placeholder is shown after the request is sent; Reponse replaces it with the list
        // when a page has rows.
        getData();
        emptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);

        return view;
    }

    /**
     * Bottom test of extent plus offset against range: for example, 900 + 1100 >= 2000 is true.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }


    /**
     * id is stored as "" + id, so a null id becomes the string "null".
     */
    public static CommodityFragmentC newInstance(String value, String id) {
        CommodityFragmentC fragment = new CommodityFragmentC();
        Bundle args = new Bundle();
        args.putString("ACTVITY_VALUE", value);
        args.putString("VALUE", "" + id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page index and size use the lowercase keys paindex and pasize; page holds whatever the
     * scroll or refresh handler set before calling.
     */
    public void getData() {
        UtilsModel um = new UtilsModel();
        Params param = new Params();
        param.put("userId", AppApplication.getUserId_2());
        param.put("pasize", "15");
        param.put("paindex", "" + page);
        um.doPost("http://www.app-server.example/hbsy/api/oshopFind/gethuodong-zd-more", param, COMMNDITY_COLLECTION, null, getActivity());

    }

    private boolean mIsRefreshing = false;
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Flags the refresh for the touch listener, then restarts at page 1 with an emptied
            // list so the reply rebuilds it from the start.
            mIsRefreshing = true;
            page = 1;
            shop.clear();
            mAdapter.notifyDataSetChanged();
            getData();//重新获取数据
        }
    };
}
