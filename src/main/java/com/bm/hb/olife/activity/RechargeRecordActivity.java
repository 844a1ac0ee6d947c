/*
 * Shows a paged list of the user's recharge records, fetched by POST with a page size of 15 and
 * the current page index. initView wires the views, shows a progress dialog and requests page 1.
 * Pull-to-refresh clears the list and restarts at page 1, and scrolling to the bottom asks for the
 * next page. Replies reach Reponse, filtered by the action tag; it clears the loading flags,
 * appends any returned records to couponList and sets isHave to say whether more pages may exist.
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

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.RecordAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.RecordDetail;
import com.bm.hb.olife.response.RecordResopnse;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.jayfang.dropdownmenu.DropDownMenu;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordActivity extends BaseActivity {
    /**
     * Action tag sent with every request and matched in Reponse, so only replies to this screen's
     * requests are handled.
     */
    private String RECHARGERECORDACTIVITY = "rechargerecordactivity";
    private List<RecordDetail> couponList = new ArrayList<>();
    /**
     * 1-based page index sent as pageIndex; reset to 1 on refresh and increased by one for each
     * load-more.
     */
    private int page = 1;
    private int ROW = 15;
    private TextView head_title_tv;
    private Button bt_leftButton;
    /**
     * True after a reply that returned at least one record; it decides whether reaching the bottom
     * loads another page or only shows a toast.
     */
    private boolean isHave;
    private RecyclerView act_choose_favorable_listView;
    private SwipeRefreshLayout swipeLayout;
    private RecordAdapter adapter;
    private TextView isHaveCoupon;
    private String couponType;
    private ScrollView emptyView;
    /**
     * Set while a pull-to-refresh is pending; the list's touch listener swallows all touches while
     * it is true.
     */
    private boolean mIsRefreshing = false;
    /**
     * Stops repeated onScrolled callbacks at the bottom from sending several page requests before
     * the first reply arrives.
     */
    private boolean isLoadingMore = false;
    private DropDownMenu menu;
    private ProgressDialog mProgressDialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        menu = (DropDownMenu) findViewById(R.id.menu);
        // The shared layout contains a drop-down menu that this screen does not use, so it is
        // hidden.
        menu.setVisibility(View.GONE);
        couponType = getIntent().getStringExtra("couponType");
        head_title_tv = (TextView) findViewById(R.id.head_title_tv);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        isHaveCoupon = (TextView) findViewById(R.id.isHaveCoupon);
        emptyView = (ScrollView) findViewById(R.id.emptyView);
        isHaveCoupon.setText("暂时没有充值记录");
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeLayout.setEnabled(true);//设置手动（false）关闭或 开启（true）刷新请求
        swipeLayout.setOnRefreshListener(mOnRefreshListener);
        act_choose_favorable_listView = (RecyclerView) findViewById(R.id.act_choose_favorable_listView);
        act_choose_favorable_listView.setLayoutManager(new LinearLayoutManager(this));
        act_choose_favorable_listView.setAdapter(adapter);
        head_title_tv.setText("充值明细");
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();
        // The empty view stays visible and the list hidden until a reply with at least one record
        // swaps them.
        emptyView.setVisibility(View.VISIBLE);
        act_choose_favorable_listView.setVisibility(View.GONE);
        // First request, for page 1; the progress dialog shown above is dismissed in Reponse.
        getMessage();
        //添加滚动监听
        act_choose_favorable_listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // onScrolled fires many times while the list rests at the bottom. isLoadingMore
                // allows one request per page until Reponse clears it, and with isHave false each
                // of these callbacks shows the toast again.
                if (isSlideToBottom(recyclerView)) {
                    if (isHave) {
                        if (!isLoadingMore) {
                            isLoadingMore = true;
                            page++;
                            getMessage();
                        }

                    } else {
                        Toast.makeText(RechargeRecordActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        act_choose_favorable_listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list cannot be scrolled or tapped
                // until Reponse clears mIsRefreshing.
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Reads page and ROW at call time, so callers must set page before calling; the action tag
     * lets Reponse recognise the reply.
     */
    public void getMessage() {

        UtilsModel mUtilsModel = new UtilsModel();
        Params mParams = new Params();
        mParams.put("pageSize", ROW + "");//页大小
        mParams.put("pageIndex", page + "");//页码
        mParams.put("userId", AppApplication.getUserId_2() + "");
        mUtilsModel.doPost("http://www.shop.example/hbsy/api/apiorderPaycontroller/orderPayStream", mParams, RECHARGERECORDACTIVITY, null, this);
    }

    @Override
    public void Reponse(EventMsg eventMsg) {
        if (eventMsg.getAction().equals(RECHARGERECORDACTIVITY)) {
            // The refresh indicator, dialog and both flags are reset before parsing, so a reply
            // that fails to parse still ends the loading state.
            swipeLayout.setRefreshing(false);
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            mIsRefreshing = false;
            isLoadingMore = false;
            try {
                RecordResopnse mRecordResopnse = gson.fromJson(eventMsg.getMsg(), RecordResopnse.class);
                // Only code "0" counts as success; any other code leaves the list, the views and
                // isHave unchanged.
                if (mRecordResopnse.getCode().equals("0")) {
                    adapter.notifyDataSetChanged();
                    if (mRecordResopnse.getData() != null && mRecordResopnse.getData().size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        act_choose_favorable_listView.setVisibility(View.VISIBLE);
                        // Records are appended, never replaced. For example, 15 rows from page 1
                        // plus 6 from page 2 give 21 rows, and a refresh clears the list before
                        // page 1 comes back.
                        couponList.addAll(mRecordResopnse.getData());
                        adapter.notifyDataSetChanged();
                        isHave = true;
                    } else {
                        // An empty page keeps later bottom scrolls from requesting more. The empty
                        // view keeps whatever visibility it already had.
                        isHave = false;
                    }

                }

            } catch (Exception e) {
                // Parse errors are only printed; the loading flags were already cleared above.
                e.printStackTrace();
            }
        }

    }

    /**
     * 实现下拉刷新
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            mIsRefreshing = true;
            // The list is cleared before the request so the page-1 reply replaces the old rows
            // rather than adding to them.
            couponList.clear();
            page = 1;
            getMessage();
        }


    };

    //	判断是否到了最底部
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // The visible extent plus the scroll offset reaching the total range means the window
        // touches the end of the content. For example, range 2000, extent 800 and offset 1200
        // gives 2000 >= 2000, which is true. A list shorter than the screen is always true,
        // because its extent already covers the range.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.get_coupon;
    }
}
