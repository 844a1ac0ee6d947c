/*
 * Shows a paged list of ChosenActivtyEntity rows with pull-to-refresh and scroll-to-bottom
 * loading. getData posts the user id and the current page under ACTIVITY_ACTION. Reponse handles
 * the reply by appending rows to travelingList, the same list ChosenAdapter displays, and
 * notifying the adapter. A refresh resets page to 1 and clears the list; reaching the bottom
 * increments page while isHave is true and no load is pending. Reponse also handles an
 * activity_refash event, which removes one activity from the list by id.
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
import com.bm.hb.olife.adapter.ChosenAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.ChosenActivtyEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivityFragment extends BaseFragment {
    private Gson gson;
    private RecyclerView mRecyclerView;
    private ChosenAdapter mAdapter;

    private String ACTIVITY_ACTION = "collection_ctivityList";
    private int page = 1;
    private String url;
    /**
     * Turns false when a page returns zero rows, which stops further bottom-of-list loads until a
     * later reply carries rows.
     */
    private boolean isHave = true;
    private List<ChosenActivtyEntity.DataBean> travelingList = new ArrayList<>();
    private SwipeRefreshLayout collectionSwipe;
    private ScrollView emptyView;//为空

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(ACTIVITY_ACTION)) {
            // The spinner and both in-flight flags are cleared for every reply to this action,
            // success or not, so the next refresh or page load can start.
            if (collectionSwipe != null) {
                collectionSwipe.setRefreshing(false);
            }
            mIsRefreshing = false;
            mIsLoadingMore = false;
            // Any exception during parsing or list updates is caught and dropped, and the flags
            // stay cleared.
            try {
                ChosenActivtyEntity responst = gson.fromJson(msg.getMsg(), ChosenActivtyEntity.class);
                if (responst.getCode().equals("0")) {
                    if (responst.getData() != null) {
                        travelingList.addAll(responst.getData());
                        // Rows are appended even when the page is empty. A non-empty page swaps
                        // the placeholder for the list; an empty page only stops paging.
                        if (responst.getData().size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            isHave = true;
                        } else {
                            isHave = false;
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "" + msg.getMsg(), 1).show();
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }

        } else if (msg.getAction().equals("activity_refash")) {
            //取消了 收藏的购物
            String[] s = msg.getMsg().split(",");
            // The event text is comma-separated and its second field is the activity id, so "x,42"
            // removes entries whose getActid() is "42". Text without a comma makes s[1] throw.
            for (int i = 0; i < travelingList.size(); i++) {
                if (travelingList.get(i).getActid().equals(s[1])){
                    travelingList.remove(i);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Requests one page of 15 rows for the current user at the current page value; callers set
     * page before calling, and Reponse matches the reply by ACTIVITY_ACTION.
     */
    public void getData() {
        UtilsModel um = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        params.put("paIndex", "" + page);
        params.put("paSize", "15");
        um.doPost(url, params, ACTIVITY_ACTION, null, getActivity());
    }

    private boolean mIsRefreshing = false;
    private boolean mIsLoadingMore = false;
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // mIsRefreshing is set first so the touch listener swallows list touches until the
            // reply clears it; the page and the list are reset so the reply rebuilds the list from
            // page 1.
            mIsRefreshing = true;
            page = 1;
            travelingList.clear();
            mAdapter.notifyDataSetChanged();
            getData();//重新获取数据
        }
    };

    public CollectionActivityFragment() {
    }

    /**
     * onCreate only checks that arguments exist before requesting. id is stored as "" + id, so a
     * null id becomes the string "null".
     */
    public static CollectionActivityFragment newInstance(String value, String id) {
        CollectionActivityFragment fragment = new CollectionActivityFragment();
        Bundle args = new Bundle();
        args.putString("ACTVITY_VALUE", value);
        args.putString("VALUE", "" + id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        gson = new Gson();
        url = "http://www.app-server.example/hbsy/api/activty/getMyActivityCollection";
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getData();
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = View.inflate(getActivity(), R.layout.collection_fragment, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        emptyView = (ScrollView) view.findViewById(R.id.emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ChosenAdapter(getActivity(), travelingList);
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
                // Fires on scroll callbacks while at the bottom, moving on to the next page when
                // no page request is already pending.
                if (isSlideToBottom(recyclerView) && isHave && !mIsLoadingMore) {
                    mIsLoadingMore = true;
                    page++;
                    getData();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes touches during a refresh, so the list cannot be scrolled
                // into a page load while it is cleared and refetched.
                if (mIsRefreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Starts with the placeholder showing; Reponse switches to the list once a page with rows
        // arrives.
        emptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        return view;
    }

    /**
     * True when the visible extent plus the scrolled offset reaches the total scroll range. For
     * example, extent 800 plus offset 1200 against a range of 2000 gives 2000 >= 2000, so the list
     * counts as at its end.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

}
