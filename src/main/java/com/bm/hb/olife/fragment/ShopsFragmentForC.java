/*
 * Shows the user's collected items as a paged list with pull-to-refresh and load-more on scroll.
 * initView builds the list, binds the adapter to the shared shop list and requests page 1 through
 * getData. Each request is tagged with COMMNDITY_COLLECTION, and Reponse handles only events with
 * that action, appending the parsed items to shop. The flags isHave, isLoading and mIsRefreshing
 * coordinate the two request paths, and page decides which page getData asks for.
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
import com.bm.hb.olife.adapter.CollectionClothseAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.ClothseDetail;
import com.bm.hb.olife.response.ClothseResponse;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏界面
 */

public class ShopsFragmentForC extends BaseFragment {

    private SwipeRefreshLayout collectionSwipe;
    private RecyclerView mRecyclerView;
    /**
     * Backs the adapter directly, so every change here must be followed by notifyDataSetChanged.
     */
    private List<ClothseDetail> shop = new ArrayList<>();
    private CollectionClothseAdapter mAdapter;
    /**
     * Action tag passed to doPost, and the only action Reponse reacts to.
     */
    private String COMMNDITY_COLLECTION = "commodity_collection_for_shop__";
    private int page = 1;
    private ScrollView emptyView;
    /**
     * Goes false once a page comes back empty, which stops further load-more requests until a
     * refresh.
     */
    private boolean isHave = true;
    private boolean isLoading = false;
    /**
     * While true, the touch listener consumes all touches on the list.
     */
    private boolean mIsRefreshing = false;
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Restarting at page 1 with an empty list means the next response replaces the
            // contents instead of adding to them.
            mIsRefreshing = true;
            page = 1;
            shop.clear();
            mAdapter.notifyDataSetChanged();
            getData();
        }
    };

    @Override
    public void Reponse(EventMsg msg) {
        // This runs before the action check, so any event stops the refresh spinner.
        collectionSwipe.setRefreshing(false);
        if (msg.getAction().equals(COMMNDITY_COLLECTION)) {
            mIsRefreshing = false;
            isLoading = false;
            if (msg.isSucess()) {
                try {
                    ClothseResponse response = gson.fromJson(msg.getMsg(), ClothseResponse.class);
                    if (response.getCode().equals("0")) {
                        if (response.getData().size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            this.isHave = true;
                        } else this.isHave = false;
                        // Items are appended, so page 2 after page 1 yields up to 30 rows at a
                        // page size of 15.
                        shop.addAll(response.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getActivity(), "没有收藏", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Treats the first load as a refresh, so touches on the list are blocked until the first
        // response for this action arrives.
        mIsRefreshing = true;
        page = 1;
        shop.clear();
        View view = View.inflate(getActivity(), R.layout.collection_fragment, null);
        emptyView = view.findViewById(R.id.emptyView);

        mRecyclerView = view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CollectionClothseAdapter(getActivity(), shop);
        mRecyclerView.setAdapter(mAdapter);
        collectionSwipe = view.findViewById(R.id.collectionSwipe);
        collectionSwipe.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        collectionSwipe.setEnabled(true);
        collectionSwipe.setOnRefreshListener(mOnRefreshListener);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // isLoading keeps repeated scroll callbacks at the bottom from requesting the same
                // next page more than once.
                if (isSlideToBottom(recyclerView) && isHave == true && !isLoading) {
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
                if (mIsRefreshing) {
                    // Returning true consumes the event, so the list cannot be scrolled or tapped
                    // during a refresh.
                    return true;
                } else return false;
            }
        });
        getData();
        // The empty view stays visible until Reponse gets a non-empty page.
        emptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        return view;
    }

    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // The bottom is reached when the visible extent plus the offset covers the range, for
        // example 800 + 1200 >= 2000.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    public static ShopsFragmentForC newInstance(String param1, String param2) {
        ShopsFragmentForC fragment = new ShopsFragmentForC();
        Bundle args = new Bundle();
        args.putString("ACTVITY_VALUE", param1);
        // Concatenating with an empty string turns a null param2 into the text "null".
        args.putString("VALUE", "" + param2);
        fragment.setArguments(args);
        return fragment;
    }

    public void getData() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        // Pages hold 15 items, and pageIndex follows the page counter, starting at 1.
        params.put("pageSize", "15");
        params.put("pageIndex", page + "");
        model.doPost("http://www.app-server.example/hbsy/api/otopic/queryUserAttentiono", params, COMMNDITY_COLLECTION, null, getActivity());
    }
}
