/*
 * Shows the user's red packet history and cash balance, filtered by a segment control and paged
 * through a SmartRefreshLayout. Each segment maps to a prizeType filter: "" for index 0, "0" for
 * index 1, "1" for index 2 and "2" for any higher index. Choosing a segment resets page to 1 and
 * sends a new request. Pull-to-refresh reloads page 1, and load-more increases page by one.
 * Reponse, matched on the REDPACKETDETAILED tag, writes the formatted balance and then replaces
 * couponList on page 1 or appends to it on later pages.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.RedPacketAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.base.RecordResopnse1;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.RedPacketEntity;
import com.bm.hb.olife.utils.SegmentControlView;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:红包明细界面
 */
public class RedPacketDetailActivity extends BaseActivity implements View.OnClickListener {
    private Button bt_leftButton;
    private TextView head_title_tv, dangqianjifen,tv_right,mOrder_qrcode_now;
    private RecyclerView rv;
    /**
     * The adapter holds this same list object, so Reponse changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<RedPacketEntity.DataBean> couponList = new ArrayList<>();
    private RedPacketAdapter mAdapter;
    /**
     * Action tag that Reponse matches to pick out replies to this screen's requests.
     */
    private String REDPACKETDETAILED= "redPacketDetailed";
    private int mDangqian;
    private RecordResopnse1 mRecordResopnse;
    private SegmentControlView segmentcontrolview;
    private int position;
    /**
     * prizeType sent with every request; the empty string is the value used for the first segment.
     */
    private String pointsType="";
    private boolean mIsRefreshing = false;
    private boolean isHave;
    /**
     * 1-based page index sent as paIndex; a value of 1 makes Reponse clear the list before adding
     * rows.
     */
    private int page = 1;
    private SmartRefreshLayout circle_swipeLayout;

    private int month;
    private int years;
    private ProgressDialog mProgressDialog;
    private String starttime,yearmonth;


    @Override
    public void initView(Bundle savedInstanceState) {
        bt_leftButton = (Button) findViewById(R.id.money_bt_leftButton);
        bt_leftButton.setOnClickListener(this);
        head_title_tv = (TextView) findViewById(R.id.money_head_title_tv);
        head_title_tv.setText("红包明细");

        tv_right = (TextView) findViewById(R.id.money_head_righttextview);
        tv_right.setVisibility(View.GONE);
        mOrder_qrcode_now = findViewById(R.id.order_qrcode_now);

        rv =findViewById(R.id.order_qrCode_list);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager3);
        // The adapter is built over couponList itself, not over a copy created here.
        mAdapter = new RedPacketAdapter(couponList,this);
        rv.setAdapter(mAdapter);

        tv_right.setOnClickListener(this);
        segmentcontrolview = findViewById(R.id.scv);

        circle_swipeLayout =findViewById(R.id.circle_swipeLayout);

        segmentcontrolview.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(final int index) {
                // Resetting page makes the reply for the new filter replace the rows instead of
                // being appended to the previous filter's results.
                position = index;
                page = 1;
                if (position==0){
                    pointsType="";
                    getMessage();
                    couponList.clear();

                }else if (position==1){
                    pointsType="0";
                    getMessage();
                    couponList.clear();
                }else if (position==2){
                    pointsType="1";
                    getMessage();
                    couponList.clear();
                }else {
                    pointsType="2";
                    getMessage();
                    couponList.clear();
                }
                // Clearing and notifying empties the visible list while the request for the new
                // filter is in flight.
                mAdapter.notifyDataSetChanged();

            }
        });
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();
        // Initial load: page 1 with pointsType "", the value for the first segment.
        getMessage();

        circle_swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
                // With page back at 1, Reponse clears couponList before adding the fresh rows, so
                // the list does not show duplicates.
                page = 1;
                getMessage();
                circle_swipeLayout.finishRefresh();
            }
        });
        circle_swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Later pages are appended by Reponse; the footer is closed right away rather than
                // when the reply arrives.
                page++;
                getMessage();
                circle_swipeLayout.finishLoadMore();
            }
        });
    }

    /**
     * Posts userId, the current filter, page as paIndex and a fixed page size of 10; callers must
     * set page and pointsType first.
     */
    public void getMessage() {
        UtilsModel mUtilsModel = new UtilsModel();
        Params mParams = new Params();
        mParams.put("userId", AppApplication.getUserId_2());
        mParams.put("prizeType",pointsType);
        mParams.put("paIndex",page+"");
        mParams.put("paSize","10");
        mUtilsModel.doPost("http://www.shop.example/hbsy/api/redPacketRain/redPacketDetailed", mParams, REDPACKETDETAILED, null, this);

    }


    @Override
    public void Reponse(EventMsg eventMsg) {
        if (eventMsg.getAction().equals(REDPACKETDETAILED)) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            // The dialog is dismissed and the flag cleared before parsing, so a failed parse still
            // ends the loading state.
            mIsRefreshing = false;
            try {
                RedPacketEntity mRedPacketEntity=gson.fromJson(eventMsg.getMsg(),RedPacketEntity.class);
                // Balance comes from getDatab() and is formatted with the pattern "0.00". If any
                // part of the reply is missing, the exception is caught below and neither the
                // balance nor the list changes.
                String pointsBalance = mRedPacketEntity.getDatab().getCashMoney();
                mOrder_qrcode_now.setText(Utils.doubleDf(pointsBalance + "","0.00"));
                // Page 1 replaces the rows, later pages append. For example, 10 rows on page 1
                // plus 4 on page 2 give 14.
                if (page == 1){
                    couponList.clear();
                }
                couponList.addAll(mRedPacketEntity.getData());
                mAdapter.notifyDataSetChanged();

                isHave = true;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.money_bt_leftButton:
                finish();
                break;

        }

    }

    @Override
    public int getLayout() {
        return R.layout.act_red_packet;
    }

}
