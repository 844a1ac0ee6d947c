/*
 * Lists the current user's messages in pages of 15, loading more as the RecyclerView is scrolled
 * to the bottom and reloading from scratch on pull-to-refresh. getMessage serializes a
 * MessageRequest to JSON under the param key and posts it. Reponse parses the result, appends the
 * items and switches between the list and the empty view. The page counter, the isHave and
 * isLoading flags and couponList are shared by the scroll listener, the refresh listener and
 * Reponse. On a failed or non-zero response the page counter is stepped back so the next scroll
 * asks for the same page again.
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
import com.bm.hb.olife.adapter.MessageAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.MessageRequest;
import com.bm.hb.olife.response.MessageDetail;
import com.bm.hb.olife.response.MessageResponse;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

public class MEssageActivity extends BaseActivity {

    private TextView head_title_tv;
    private Button bt_leftButton;
    private ScrollView emptyView;
    private RecyclerView act_choose_favorable_listView;
    private String RECHARGERECORDACTIVITY="rechargerecordactivity";
    private SwipeRefreshLayout swipeLayout;
    private ProgressDialog mProgressDialog;
    private MessageAdapter adapter;
    /**
     * Backing list of MessageAdapter; items are only appended or cleared in place.
     */
    private List<MessageDetail> couponList = new ArrayList<>();
    private int page = 1;
    private int ROW = 15;
    private String couponType;
    /**
     * True after a response that carried items and false after an empty page. It starts false but
     * is only read by the scroll listener.
     */
    private boolean isHave;

    @Override
    public int getLayout() {
        return R.layout.get_message;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        couponType = getIntent().getStringExtra("couponType");
        head_title_tv = (TextView) findViewById(R.id.head_title_tv);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        emptyView = (ScrollView) findViewById(R.id.emptyView);
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeLayout.setEnabled(true);
        swipeLayout.setOnRefreshListener(mOnRefreshListener);

        //消息列表
        act_choose_favorable_listView = (RecyclerView) findViewById(R.id.act_choose_favorable_listView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        act_choose_favorable_listView.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(couponList, this);
        act_choose_favorable_listView.setAdapter(adapter);

        //标题
        head_title_tv.setText("消息");
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mProgressDialog =new ProgressDialog(this);
        mProgressDialog.show();
        //默认显示空数据
        emptyView.setVisibility(View.VISIBLE);
        act_choose_favorable_listView.setVisibility(View.GONE);
        getMessage();
        //上拉加载数据
        act_choose_favorable_listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
                // At the bottom with no request in flight: load the next page if the last response
                // had items, otherwise tell the user there is no more data.
                if(isSlideToBottom(recyclerView) && !isLoading){
                    if(isHave){
                      // Setting isLoading before incrementing keeps repeated onScrolled calls at
                      // the bottom from sending several requests for successive pages.
                      isLoading = true;
                      page++;
                        getMessage();
                    }else {
                        Toast.makeText(MEssageActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        act_choose_favorable_listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing){
                    return true;
                }
                return false;
            }
        });
    }
    public void getMessage(){
        UtilsModel utilsModel=new UtilsModel();
        Params params=new Params();
        MessageRequest messageRequest=new MessageRequest();
        messageRequest.setOsType("0");
        // The page index goes as a string, and the page size is fixed at 15 here.
        messageRequest.setPageIndex(""+page);
        messageRequest.setPageSize("15");
        messageRequest.setUserId(AppApplication.getInstance().getUserId_2());
        params.put("param",gson.toJson(messageRequest));
        utilsModel.doPost("http://www.server.example/hbsy/api/cas/pageMsg",params,RECHARGERECORDACTIVITY,null,this);

    }
    @Override
    public void Reponse(EventMsg eventMsg) {
        if (eventMsg.getAction().equals(RECHARGERECORDACTIVITY)){
            swipeLayout.setRefreshing(false);
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            // Both flags are cleared for every response under this tag, including failures, so
            // loading and touches resume.
            mIsRefreshing = false;
            isLoading = false;
            try {
                MessageResponse messageResponse = gson.fromJson(eventMsg.getMsg(), MessageResponse.class);
                if (messageResponse.getCode().equals("0")){
                    adapter.notifyDataSetChanged();
                    // Null or empty data ends paging. The empty view is shown only if nothing has
                    // been loaded before, so an empty later page keeps earlier items visible.
                    if (messageResponse.getData() != null && messageResponse.getData().size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        act_choose_favorable_listView.setVisibility(View.VISIBLE);
                        couponList.addAll(messageResponse.getData());
                        adapter.notifyDataSetChanged();
                        isHave=true;
                    }else {
                        isHave=false;
                        if (couponList.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                            act_choose_favorable_listView.setVisibility(View.GONE);
                        }
                    }
                }else if (page > 1) {
                    page--;
                }
            }catch (Exception e){
                e.printStackTrace();
                // The same rollback applies when the body cannot be parsed.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(MEssageActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
    private boolean mIsRefreshing = false;
    private boolean isLoading = false;
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Clears the list and notifies the adapter before the reload so page 1 replaces the
            // old items instead of extending them. Touches stay blocked until Reponse resets
            // mIsRefreshing.
            mIsRefreshing = true;

            couponList.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            getMessage();
        }
    };
    /**
     * Bottom test: extent plus offset is at least the range, e.g. 600 + 1400 >= 2000 is true. A
     * null view gives false.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }
}
