/*
 * Lists the coupons a user can apply to a shop's goods at a given price, with pull-to-refresh and
 * load-more paging. getExpressInfo builds the request from the intent extras and the current page.
 * Reponse appends each reply to couponList, which the adapter shows, and switches between the list
 * and an empty view. The flags mIsRefreshing, mIsLoading and isHave gate when the scroll and touch
 * listeners may start another request, and Reponse resets the first two on every reply.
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
import com.bm.hb.olife.adapter.ChooseCouponAdapterForUse;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.CanUseConpousRequest;
import com.bm.hb.olife.response.CanUseConpouDetail;
import com.bm.hb.olife.response.CanUseConpouResponse;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;
import com.jayfang.dropdownmenu.DropDownMenu;

import java.util.ArrayList;
import java.util.List;

public class ActivityCanUseConpou extends BaseActivity {
    private Button bt_leftButton;
    private TextView head_title_tv;
    private DropDownMenu menu;
    private RecyclerView act_choose_favorable_listView;
    /**
     * Action tag passed to doPost and matched in Reponse.
     */
    private String ACTION = "getCouponByShopAndGoodsOrPrice";
    private List<CanUseConpouDetail> couponList = new ArrayList<>();
    private ChooseCouponAdapterForUse adapter;
    private int position;
    private ScrollView emptyView;
    /**
     * One-based page number sent as indexPage; refresh resets it to 1 and each load-more adds one.
     */
    private int page = 1;
    /**
     * Whether the last successful reply had coupons; false until the first such reply, so reaching
     * the bottom before then only shows the no-more toast.
     */
    private boolean isHave;
    private SwipeRefreshLayout swipeLayout;
    /**
     * True from a pull until its reply; the touch listener swallows list touches while it is set.
     */
    private boolean mIsRefreshing = false;
    /**
     * True while a load-more request is out, so repeated onScrolled calls at the bottom send only
     * one.
     */
    private boolean mIsLoading = false;
    @Override
    public int getLayout() {
        return R.layout.get_coupon;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        menu = (DropDownMenu) findViewById(R.id.menu);
        menu.setVisibility(View.GONE);
        // The first page is requested before the remaining views are looked up; its reply is
        // handled in Reponse.
        getExpressInfo();
        emptyView = (ScrollView) findViewById(R.id.emptyView);
        act_choose_favorable_listView = (RecyclerView) findViewById(R.id.act_choose_favorable_listView);
        act_choose_favorable_listView.setLayoutManager(new LinearLayoutManager(this));
        // Passed to the adapter unchanged, 1 when the caller sends none.
        position = getIntent().getIntExtra("position",1);

        adapter = new ChooseCouponAdapterForUse(couponList, this,position);
        act_choose_favorable_listView.setAdapter(adapter);
        head_title_tv = (TextView) findViewById(R.id.head_title_tv);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        head_title_tv.setText("可用优惠券");
        bt_leftButton.setVisibility(View.VISIBLE);
        //下拉刷新
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        // 设置下拉进度的主题颜色
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);

        // 下拉时触发SwipeRefreshLayout的下拉动画，动画完毕之后就会回调这个方法
        swipeLayout.setEnabled(true);
        swipeLayout.setOnRefreshListener(mOnRefreshListener);

        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The empty view shows until a reply brings coupons.
        emptyView.setVisibility(View.VISIBLE);
        act_choose_favorable_listView.setVisibility(View.GONE);

        act_choose_favorable_listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // onScrolled fires for every scroll step, so without the mIsLoading check one
                // swipe at the bottom could request several pages.
                if (isSlideToBottom(recyclerView) && !mIsLoading) {
                    if (isHave) {
                        mIsLoading = true;
                        page++;
                        getExpressInfo();
                    }else {
                        Toast.makeText(ActivityCanUseConpou.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // 设置列表压住下拉进度的机制
        act_choose_favorable_listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list neither scrolls nor triggers a
                // load-more during a refresh.
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });


    }
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mIsRefreshing = true;
            // The list is cleared and the adapter notified. The refresh reply redraws it.
            couponList.clear();
            adapter.notifyDataSetChanged();
            // Page goes back to 1 so the refresh reply starts the list from the first page.
            page = 1;
            getExpressInfo();

        }
    };
    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(ACTION)) {
            // Flags are cleared on any reply, success or failure, so the next pull or load-more
            // can start.
            swipeLayout.setRefreshing(false);
            mIsRefreshing = false;
            mIsLoading = false;

            if (msg.isSucess()) {
                CanUseConpouResponse canUseConpouResponse = gson.fromJson(msg.getMsg(), CanUseConpouResponse.class);
                // Only code "0" changes the list; another code leaves couponList and isHave as
                // they were.
                if (canUseConpouResponse.getCode().equals("0")) {
                    if (canUseConpouResponse.getData()!=null&&canUseConpouResponse.getData().size()>0){
                        emptyView.setVisibility(View.GONE);
                        act_choose_favorable_listView.setVisibility(View.VISIBLE);
                        couponList.addAll(canUseConpouResponse.getData());
                        adapter.notifyDataSetChanged();
                        isHave = true;
                    }else {
                        // An empty page marks the end, so later bottom scrolls show the no-more
                        // toast instead of requesting.
                        isHave = false;
                    }

                }

            }else {
                Toast.makeText(this, "无可用优惠券", Toast.LENGTH_SHORT).show();
            }
            // After a refresh has cleared the list, a failed or empty reply lands here and brings
            // the empty view back.
            if (couponList.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                act_choose_favorable_listView.setVisibility(View.GONE);
            }

        }
    }



    public void getExpressInfo() {
        UtilsModel net = new UtilsModel();
        Params params = new Params();
        CanUseConpousRequest canUseConpousRequest = new CanUseConpousRequest();
        canUseConpousRequest.setShopId(getIntent().getStringExtra("shopId"));
        // The last character of goodId is dropped, so "12,34," is sent as "12,34"; the extra must
        // be present and non-empty, since substring(0, -1) throws on an empty string.
        canUseConpousRequest.setGoodIds(getIntent().getStringExtra("goodId").substring(0,getIntent().getStringExtra("goodId").length()-1));
        canUseConpousRequest.setPrice(getIntent().getStringExtra("price"));
        canUseConpousRequest.setUserId(AppApplication.getInstance().getUserId_2());
        canUseConpousRequest.setIndexPage(""+page);
        // Requests 30 coupons per page.
        canUseConpousRequest.setIndexSize("30");
        params.put("param", gson.toJson(canUseConpousRequest));
        net.doPost("https://api.shop.example/hbsy/api/couponNew/getCouponByShopAndGoodsOrPrice", params, ACTION, null, ActivityCanUseConpou.this);
    }


    //判断是否滑到底部
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // At the bottom once the visible height plus the scrolled distance reaches the content
        // height, e.g. extent 800 + offset 1200 >= range 2000.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }
}
