/*
 * Shows the user's activity sign-ups as a paged list with pull-to-refresh. getData posts one page
 * of 15 rows, indexed by page, and shows a progress dialog. Reponse appends the rows, hides the
 * dialog and the refresh spinner, and clears the loading flags. Scrolling to the bottom asks for
 * the next page only while isHave says more rows may exist and isLoading says no request is in
 * flight. A refresh resets page to 1 and empties the list before reloading.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.MyActivityOrder;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.MyActivityDetail;
import com.bm.hb.olife.response.MyActivityResponse;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

public class MyActivity extends BaseActivity {
    private SwipeRefreshLayout swipeRefreshLayout;
    private String MYACTIVITY_ACTION = "my_activity_action";
    private String MYNEWACTIVITYLIST = "myNewActivityList";
    /**
     * One-based page index sent as paIndex. It is raised before each bottom-scroll load and set
     * back to 1 on refresh.
     */
    private int page = 1;
    private ProgressDialog mProgressDialog;
    private MyActivityOrder mAdapter;
    private RecyclerView my_activity_list;
    private List<MyActivityDetail> data = new ArrayList<>();
    /**
     * Becomes false once a page comes back empty. That stops further bottom-scroll loads until a
     * later reply carries rows.
     */
    private boolean isHave = true;
    /**
     * True from getData until the reply arrives, so repeated onScrolled calls at the bottom raise
     * page only once per request.
     */
    private boolean isLoading = false;
    private TextView head_title_tv;
    private Button bt_leftButton;

    @Override
    public void initView(Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);

        head_title_tv = (TextView) findViewById(R.id.head_title_tv);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        my_activity_list = (RecyclerView) findViewById(R.id.my_activity_list);
        my_activity_list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyActivityOrder(this, data);
        my_activity_list.setAdapter(mAdapter);
        head_title_tv.setText("我的活动");
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getData();
        my_activity_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // onScrolled fires many times while the list sits at the bottom, and the two flags
                // let only the first call start a load. Example: at page 2 with isLoading false,
                // one call sets page to 3 and getData sets isLoading, so later calls skip.
                if (isSlideToBottom(recyclerView)) {
                    if (isHave && !isLoading) {
                        page++;
                        getData();
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        my_activity_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true swallows touches while a refresh runs, when data has been cleared
                // but the adapter has not yet been notified.
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.my_activity;
    }

    @Override
    public void Reponse(EventMsg msg) {
        swipeRefreshLayout.setRefreshing(false);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mIsRefreshing = false;
        if (msg.getAction().equals(MYACTIVITY_ACTION)) {
            // Notifying here, before the success check, also redraws the list after a refresh has
            // cleared data, even when the reply fails.
            isLoading = false;
            mAdapter.notifyDataSetChanged();
            if (msg.isSucess()) {
                try {
                    MyActivityResponse response = gson.fromJson(msg.getMsg(), MyActivityResponse.class);
                    if (response.getCode().equals("0")) {
                        if (response.getData().size() == 0) {
                            isHave = false;
                        } else {
                            isHave = true;
                            data.addAll(response.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Steps page back after a parse failure, so the next bottom scroll asks for
                    // the same page again. Page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    Toast.makeText(this, "数据解析失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, msg.getMsg(), Toast.LENGTH_SHORT).show();

            }
        }
        if (msg.getAction().equals(MYNEWACTIVITYLIST)) {
            if (msg.isSucess()) {

            }
        }
    }


    /**
     * Set by the refresh listener and cleared in Reponse for any action. The touch listener reads
     * it.
     */
    private boolean mIsRefreshing = false;
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            mIsRefreshing = true;
            data.clear();
            getData();
        }
    };

    public void getData() {
        // A new dialog is made on each call. Any earlier one is dismissed first, so the field
        // holds the one Reponse dismisses.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        isLoading = true;
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getInstance().getUserId_2());
        params.put("paSize", "15");
        params.put("paIndex", "" + page);
        utilsModel.doPost("http://www.app-server.example/hbsy/api/activty/myNewActivityList", params, MYACTIVITY_ACTION, null, this);
    }

    /**
     * 用来判断是否滑动到底部
     *
     * @param recyclerView
     * @return
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        // Reports the bottom when the visible extent plus the scrolled offset reaches the total
        // range. Example: range 2000, extent 800 and offset 1200 give 2000 >= 2000, which is true;
        // offset 1100 gives 1900, which is false. When the content is shorter than the list,
        // extent alone reaches range, so the list reads as bottom at any offset.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }


}
