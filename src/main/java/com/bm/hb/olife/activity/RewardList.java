/*
 * Shows the paged reward records for the topic whose id comes in the "ID" extra. getRewardList
 * requests pages of 15 by the current page number. Reponse appends each page to the data list that
 * the RewardAdapter shares and decides whether another page may exist. Scrolling to the bottom
 * fetches the next page only when that flag is set. Pull-to-refresh resets to page 1 and clears
 * the list. List touches are ignored until the refresh reply arrives.
 */
package com.bm.hb.olife.activity;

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

import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.RewardAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.RewordListDetail;
import com.bm.hb.olife.response.RewordListResponse;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

public class RewardList extends BaseActivity {
    private RecyclerView my_activity_list;
    private ProgressDialog mProgressDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Button bt_leftButton;
    private TextView head_title_tv;
    private ScrollView emptyView;

    private RewardAdapter mAdapter;
    private String REWARD_LIST = "reward_list";
    private String topicId;
    /**
     * The adapter holds this same list. Because it is changed in place, notifyDataSetChanged is
     * enough to redraw it.
     */
    private List<RewordListDetail> data = new ArrayList<>();
    /**
     * Pages are 1-based and reset to 1 on refresh.
     */
    private int page = 1;
    /**
     * True only after a full page arrives. It is cleared before the next request, so repeated
     * onScrolled calls at the bottom do not send duplicate page requests.
     */
    private boolean isHave = false;


    @Override
    public void initView(Bundle savedInstanceState) {

        topicId = getIntent().getStringExtra("ID");
        head_title_tv = (TextView) findViewById(R.id.head_title_tv);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        emptyView = (ScrollView) findViewById(R.id.emptyView);
        head_title_tv.setText("打赏记录");
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);


        swipeRefreshLayout.setEnabled(true);

        swipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);

        mAdapter = new RewardAdapter(this, data);
        my_activity_list = (RecyclerView) findViewById(R.id.my_activity_list);
        my_activity_list.setLayoutManager(new LinearLayoutManager(this));
        my_activity_list.setAdapter(mAdapter);

        getRewardList();
        // The empty view stays up until a reply brings at least one row.
        emptyView.setVisibility(View.VISIBLE);
        my_activity_list.setVisibility(View.GONE);

        my_activity_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: page 1 returns 15 rows, so isHave is true. Reaching the bottom then
                // clears it, sets page to 2 and requests again.
                if (isSlideToBottom(recyclerView)) {
                    if (isHave) {
                        isHave = false;
                        page++;
                        getRewardList();
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        my_activity_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch while a refresh is running. Reponse clears
                // mIsRefreshing when the reply comes back.
                if (mIsRefreshing) {
                    // 刷新的时候，禁止RecyclerView的touch事件
                    return true;
                }
                return false;
            }
        });

    }


    private boolean mIsRefreshing = false;

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            mIsRefreshing = true;
            // Clearing first means the first-page reply does not land after the old rows.
            data.clear();
            mAdapter.notifyDataSetChanged();
            getRewardList();
        }
    };

    @Override
    public void Reponse(EventMsg msg) {

        if (msg.getAction().equals(REWARD_LIST)) {
            // The spinner and the touch block are released for every reply to this action,
            // including failures.
            swipeRefreshLayout.setRefreshing(false);
            mIsRefreshing = false;
            if (msg.isSucess()) {
                try {
                    RewordListResponse response = gson.fromJson(msg.getMsg(), RewordListResponse.class);
                    if (response.getCode().equals("0")) {
                        if(response.getData().size()>0) {
                            emptyView.setVisibility(View.GONE);
                            my_activity_list.setVisibility(View.VISIBLE);
                        }
                        // 15 matches the pageSize sent. Fewer rows mean the last page. Exactly 15
                        // allows one more request, and if that request returns 0 rows it stops
                        // paging.
                        if(response.getData().size()<15){
                            isHave = false;
                        }else{
                            isHave=true;
                        }
                        data.addAll(response.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(RewardList.this, "网络不可用", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(RewardList.this, "网络不可用", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(RewardList.this, "网络不可用", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public int getLayout() {
        return R.layout.reward_list;
    }

    /**
     * Sends pageSize, the current page and topicId. The reply reaches Reponse under REWARD_LIST.
     */
    public void getRewardList() {
        UtilsModel mode = new UtilsModel();
        Params params = new Params();
        params.put("pageSize", "15");
        params.put("pageIndex", "" + page);
        params.put("topicId", topicId);
        mode.doPost("http://www.shop.example/hbsy/api/reward/pageReward", params, REWARD_LIST, null, RewardList.this);
    }

    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // The visible height plus the scroll offset reaches the content height at the bottom. For
        // example, extent 800 plus offset 1200 is at least a range of 2000.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

}
