/*
 * Two-tab after-sales screen. One tab lists orders available for an after-sales request (tag
 * ordersAll), and the other lists past after-sales records (tag newRetrunList), each in its own
 * RecyclerView with its own page counter. The field names holds the active tab, and initMsg reads
 * it to choose endpoint, page counter and action tag. Refresh, tab switches and load-more all go
 * through initMsg. Reponse dispatches on the action tag, parses into the matching entity, toggles
 * the no-data text, and replaces or appends the list depending on the page. isHave, isLoadingMore
 * and mIsRefreshing are shared by both tabs.
 */
package com.bm.hb.olife.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.RefundFragmentAdapter;
import com.bm.hb.olife.adapter.RefundRecordtAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.ApplyRetuuinOrder;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.RefundApplyEntity;
import com.bm.hb.olife.bean.RefundRecordEntity;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

public class RefundActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab labels; tapping one recolours both, moves the underline and switches the visible list.
     */
    private TextView refundShen, refundShou;
    private View refundShen_view, refundShou_view;
    /**
     * refund_list shows the application tab (refundapp, page1); refund_list1 shows the records tab
     * (refundRecordEntity, page2).
     */
    private RecyclerView refund_list, refund_list1;
    private ProgressDialog progressDialog;
    private Context context = this;
    private RefundFragmentAdapter refundAdapter;
    /**
     * Separate 1-based page counters per tab; initMsg sends page1 for the application tab and
     * page2 for the records tab.
     */
    private int page1 = 1;
    private int page2 = 1;
    private List<RefundApplyEntity.DataBean> refundapp = new ArrayList<>();
    private SwipeRefreshLayout fg_orderall_swipe;
    /**
     * Action tags passed to doPost and compared in Reponse to route each reply to the right list.
     */
    private String newRetrunList = "newRetrunList";
    private String ordersAll = "ordersAll";
    private boolean mIsRefreshing = false;
    /**
     * Shared by both tabs; whichever reply came last decides whether bottom scrolls may load more.
     */
    private boolean isHave = true;
    private boolean isLoadingMore = false;
    /**
     * Active tab selector. The value "申请售后" picks the application endpoint, and any other value
     * picks the records endpoint.
     */
    private String names = "申请售后";
    private RefundRecordtAdapter recordtAdapter;
    private List<RefundRecordEntity.DataBean> refundRecordEntity = new ArrayList<>();
    private TextView refund_text;

    @Override
    public void initView(Bundle savedInstanceState) {
        refundShen = (TextView) findViewById(R.id.refund_shen);
        refundShou = (TextView) findViewById(R.id.refund_shou);
        refundShen_view = findViewById(R.id.refund_shen_view);
        refundShou_view = findViewById(R.id.refund_shou_view);
        refund_list = (RecyclerView) findViewById(R.id.refund_list);
        refund_list1 = (RecyclerView) findViewById(R.id.refund_list1);
        fg_orderall_swipe = (SwipeRefreshLayout) findViewById(R.id.fg_orderall_swipe);
        refund_text = (TextView) findViewById(R.id.refund_text);
        // initDate creates the progress dialog and sends the first request; initLis only attaches
        // listeners.
        initDate();
        initLis();

    }

    private void initLis() {
        refundShen.setOnClickListener(this);
        refundShou.setOnClickListener(this);
        fg_orderall_swipe.setOnRefreshListener(mOnRefreshListener);
        // While a refresh or tab switch is pending, returning true swallows touches on both lists
        // until Reponse clears mIsRefreshing.
        refund_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
        refund_list1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
        //添加滚动监听
        refund_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (isSlideToBottom(recyclerView)) {
                    // Bottom of the application list: page1 goes up and the active tab is
                    // reloaded. isLoadingMore stops repeated callbacks from sending extra requests
                    // before the reply.
                    if (isHave && !isLoadingMore) {
                        isLoadingMore = true;
                        page1++;
                        initMsg(names);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        refund_list1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (isSlideToBottom(recyclerView)) {
                    // Same as above for the records list, using page2.
                    if (isHave && !isLoadingMore) {
                        isLoadingMore = true;
                        page2++;
                        initMsg(names);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    int remainNum = 0;

    public int getRemainNum() {
        return remainNum;
    }

    private void initDate() {
        // Created before the initMsg call at the end of this method, because initMsg shows it.
        progressDialog = new ProgressDialog(context);
        bindExit();
        setHeadName("退款/售后");
        refund_list.setLayoutManager(new LinearLayoutManager(context));
        refund_list1.setLayoutManager(new LinearLayoutManager(context));
        // First load for the application tab, page 1. The adapters below wrap refundapp and
        // refundRecordEntity directly, so Reponse updates the views by changing those lists and
        // notifying.
        initMsg(names);

        refundAdapter = new RefundFragmentAdapter(context, refundapp);
        refund_list.setAdapter(refundAdapter);
        recordtAdapter = new RefundRecordtAdapter(context, refundRecordEntity);
        refund_list1.setAdapter(recordtAdapter);
        fg_orderall_swipe.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
    }

    /**
     * 实现下拉刷新
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Both counters reset and both lists cleared, but only the tab named in names is
            // re-requested.
            mIsRefreshing = true;
            page1 = 1;
            page2 = 1;
            refundapp.clear();
            refundRecordEntity.clear();
            initMsg(names);

        }
    };

    @Override
    public void Reponse(EventMsg mEventMsg) {
        // Load-more and refresh indicators are cleared for every reply before its action is
        // checked.
        isLoadingMore = false;

        if (fg_orderall_swipe != null) {
            fg_orderall_swipe.setRefreshing(false);
        }
        try {
            if (mEventMsg.getAction().equals(ordersAll)) {
                mIsRefreshing = false;
                progressDialog.dismiss();
                RefundApplyEntity refundEntity = gson.fromJson(mEventMsg.getMsg(), RefundApplyEntity.class);
                // For example, page1 = 3 returning no rows sets isHave false and keeps the
                // existing rows with the text hidden. page1 = 1 returning no rows also shows the
                // no-data text.
                if (refundEntity.getData().size() > 0) {
                    isHave = true;
                    refund_text.setVisibility(View.GONE);
                } else {
                    isHave = false;
                }
                if (refundEntity.getData().size() == 0 && page1 == 1) {
                    refund_text.setVisibility(View.VISIBLE);
                }
                // Page 1 replaces the rows, later pages append to them.
                if (page1 == 1) {
                    refundapp.clear();
                }
                refundapp.addAll(refundEntity.getData());
                refundAdapter.notifyDataSetChanged();


            } else if (mEventMsg.getAction().equals(newRetrunList)) {
                mIsRefreshing = false;
                progressDialog.dismiss();
                RefundRecordEntity refundEntity = gson.fromJson(mEventMsg.getMsg(), RefundRecordEntity.class);
                // Same rules for the records tab, keyed on page2. Example: 5 rows on page 1 plus 2
                // on page 2 give 7.
                if (refundEntity.getData().size() > 0) {
                    isHave = true;
                    refund_text.setVisibility(View.GONE);
                } else {
                    isHave = false;
                }
                if (refundEntity.getData().size() == 0 && page2 == 1) {
                    refund_text.setVisibility(View.VISIBLE);
                }
                if (page2 == 1) {
                    refundRecordEntity.clear();
                }
                refundRecordEntity.addAll(refundEntity.getData());
                recordtAdapter.notifyDataSetChanged();


            } else if (mEventMsg.getAction().equals("applyRetrunOrder")) {
                ApplyRetuuinOrder mApplyRetuuinOrder = gson.fromJson(mEventMsg.getMsg(), ApplyRetuuinOrder.class);
            }
            // Checked separately from the chain above. A "newRetrun" reply reloads the application
            // tab from page 1 and blocks touches until that reply arrives; page2 is left as it is.
            if (mEventMsg.getAction().equals("newRetrun")) {
                mIsRefreshing = true;
                page1 = 1;
                refundapp.clear();
                initMsg(names);

            }
        } catch (Exception e) {
            // Any exception, including a parse failure or missing data, prints the trace and shows
            // a toast saying the network is unavailable.
            e.printStackTrace();
            Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Stores name in names so later refresh and load-more calls reuse the same tab. It shows the
     * spinner on every call, including load-more.
     */
    private void initMsg(String name) {
        names = name;
        progressDialog.show();
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        if (name.equals("申请售后")) {
            params.put("userId", AppApplication.getUserId_2());
            // Page size 5, with fixed type and mark values sent with every application-tab
            // request.
            params.put("pageSize", "5");
            params.put("pageIndex", page1 + "");
            params.put("type", "0");
            params.put("mark", "15");
            utilsModel.doPost("http://www.shop.example/hbsy/api/apiordercontroller/ordersAll", params, ordersAll, null, context);
        } else {
            // Records tab: page size 5, page taken from page2, with no extra filters.
            params.put("userId", AppApplication.getUserId_2());
            params.put("pageSize", "5");
            params.put("pageIndex", page2 + "");
            utilsModel.doPost("http://www.shop.example/hbsy/api/returnOrderController/order/newRetrunList", params, newRetrunList, null, context);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Selecting either tab resets both counters and clears both lists, so tapping the tab
            // already shown also reloads it from page 1.
            case R.id.refund_shen:
                refundShen.setTextColor(getResources().getColor(R.color.refund_button));
                refundShou.setTextColor(getResources().getColor(R.color.black));
                refundShen_view.setVisibility(View.VISIBLE);
                refundShou_view.setVisibility(View.GONE);
                refund_list.setVisibility(View.VISIBLE);
                refund_list1.setVisibility(View.GONE);
                names = "申请售后";
                // Blocks touches on the lists until the reply for the new tab arrives.
                mIsRefreshing = true;
                page1 = 1;
                page2 = 1;
                refundapp.clear();
                refundRecordEntity.clear();
                refund_text.setVisibility(View.GONE);
                initMsg(names);
                break;
            case R.id.refund_shou:
                refundShou.setTextColor(getResources().getColor(R.color.refund_button));
                refundShen.setTextColor(getResources().getColor(R.color.black));
                refundShen_view.setVisibility(View.GONE);
                refundShou_view.setVisibility(View.VISIBLE);
                refund_list.setVisibility(View.GONE);
                refund_list1.setVisibility(View.VISIBLE);
                names = "售后记录";
                mIsRefreshing = true;
                page1 = 1;
                page2 = 1;
                refundapp.clear();
                refundRecordEntity.clear();
                refund_text.setVisibility(View.GONE);
                initMsg(names);
                break;
        }
    }


    //  判断是否到了最底部
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // True once the visible extent plus the scroll offset reaches the total range. A list
        // shorter than the screen is true at once, so the first scroll event on it can request the
        // next page.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    public int getLayout() {
        // Layout with the two tab labels, their underlines, both lists and the swipe container.
        return R.layout.act_refund;
    }
}
