/*
 * Shows a user's coin balance and a paged list of coin transactions, filtered by a three-way
 * segment control. Each request sends the current page, a fixed page size of 10, the type filter
 * and the user id. Replies arrive in Reponse, where the balance label is set and each page's
 * records are appended to the list the adapter shares. Changing the filter or pulling to refresh
 * clears that list and goes back to page 1, while loading more moves to the next page.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.YueMeiBiAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.YueMeiBiResopnse;
import com.bm.hb.olife.utils.SegmentControlView;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class YueMeiBiActivity extends BaseActivity implements View.OnClickListener {
    private Button bt_leftButton;
    private TextView head_title_tv;
    private TextView mOrder_qrcode_now;
    private SegmentControlView segmentcontrolview;
    private SmartRefreshLayout swipeLayout;
    private RecyclerView rv;
    /**
     * Index of the selected segment; it decides ymbType.
     */
    private int position;
    /**
     * Handed to the adapter at construction, so clearing or appending here followed by
     * notifyDataSetChanged updates the list on screen.
     */
    private List<YueMeiBiResopnse.DataBean.YueMeiBiDetailedQueryBean> data = new ArrayList<>();
    private YueMeiBiAdapter mAdapter;
    private YueMeiBiResopnse yue;
    /**
     * Action key that matches this screen's reply in Reponse.
     */
    private String YUEMEIBI = "yuemeibi";
    /**
     * Page numbers start at 1 and are reset to 1 on a filter change or refresh.
     */
    private int page = 1;
    private int ROW = 10;
    /**
     * An empty string requests all records; "1" and "-1" are the other two segment filters.
     */
    private String ymbType = "";
    private ProgressDialog mProgressDialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        bt_leftButton = (Button) findViewById(R.id.money_bt_leftButton);
        bt_leftButton.setOnClickListener(this);
        head_title_tv = (TextView) findViewById(R.id.money_head_title_tv);
        head_title_tv.setText("约美币明细");
        mOrder_qrcode_now = findViewById(R.id.yuemeibi_now);
        swipeLayout = (SmartRefreshLayout) findViewById(R.id.yuemeibi_swipeLayout);
        rv = (RecyclerView) findViewById(R.id.my_money_yuemeibi_list);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);
        mAdapter = new YueMeiBiAdapter(data, this);
        rv.setAdapter(mAdapter);
        segmentcontrolview = (SegmentControlView) findViewById(R.id.yuemeibi_scv);
        // Mapping by index: 0 gives "", 1 gives "1", and any other index gives "-1"; page 1 is
        // then requested for that filter.
        segmentcontrolview.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int index) {
                position = index;
                page = 1;
                if (position == 0) {
                    ymbType = "";
                } else if (position == 1) {
                    ymbType = "1";
                } else {
                    ymbType = "-1";
                }
                // The list is emptied before the request so pages from the old filter do not mix
                // with the new one.
                data.clear();
                mAdapter.notifyDataSetChanged();
                getMessage();
            }
        });
        mProgressDialog = new ProgressDialog(this);
        getMessage();
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The 2000 ms delayed finish is followed by an immediate finishRefresh() after the
                // request is sent, so the indicator does not wait for the reply.
                refreshlayout.finishRefresh(2000);
                data.clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                getMessage();
                swipeLayout.finishRefresh();
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advances before the request; Reponse rolls it back if parsing fails.
                page++;
                getMessage();
                // Ends the load-more indicator right after sending, before the reply arrives.
                swipeLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.money_bt_leftButton:
                finish();
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_my_money_yuemeibi;
    }

    public void getMessage() {
        mProgressDialog.show();
        UtilsModel mUtilsModel = new UtilsModel();
        Params param = new Params();
        // For example, the second page of the "1" filter sends pageSize "10", pageIndex "2" and
        // ymbType "1".
        param.put("pageSize", "" + ROW);
        param.put("pageIndex", page + "");
        param.put("ymbType", ymbType);
        param.put("userId", AppApplication.getInstance().getUserId_2());
        mUtilsModel.doPost("http://www.shop.example/hbsy/api/apiorderPaycontroller/yueMeiBiDetailed", param, YUEMEIBI, null, this);
    }

    @Override
    public void Reponse(EventMsg response) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mIsRefreshing = false;
            if (response.getAction().equals(YUEMEIBI)) {
                try {
                    yue = gson.fromJson(response.getMsg(), YueMeiBiResopnse.class);
                    if (yue.getCode().equals("0")) {
                        // The balance comes from the first element of the balance list and is left
                        // unchanged when that list is null or empty.
                        if (yue.getData().getYueMeiBiBalanceOfPaymentsQuery() != null && !yue.getData().getYueMeiBiBalanceOfPaymentsQuery().isEmpty()) {
                            mOrder_qrcode_now.setText(yue.getData().getYueMeiBiBalanceOfPaymentsQuery().get(0).getYmb());//我的约美币
                        }
                        if (yue.getData().getYueMeiBiDetailedQuery() != null && yue.getData().getYueMeiBiDetailedQuery().size() > 0) {

                            // Pages are appended, so after page 2 the list holds up to 20 records.
                            data.addAll(yue.getData().getYueMeiBiDetailedQuery());
                            mAdapter.notifyDataSetChanged();
                            isHave = true;
                        } else {
                            mAdapter.notifyDataSetChanged();
                            isHave = false;
                        }
                    } else {
                        Toast.makeText(YueMeiBiActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Undoes the page++ from load more: if page 3 fails to parse, page goes back
                    // to 2 and the next load more asks for 3 again. Page 1 is never decremented.
                    if (page > 1) {
                        page--;
                    }
                    Toast.makeText(YueMeiBiActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                }
            }

    }

    private boolean mIsRefreshing = false;
    /**
     * True when the last successful page returned records, false when it came back empty or null.
     */
    private boolean isHave = true;

}
