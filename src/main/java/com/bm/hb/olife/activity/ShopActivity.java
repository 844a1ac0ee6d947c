/*
 * Loads the activity list for the mall whose id arrives in the MALLID extra and shows it in a
 * RecyclerView. While the list has no rows, an empty view is shown in its place. Each load posts a
 * JSON-encoded paging request through UtilsModel under the ACTION tag. Reponse matches that tag,
 * updates the spinner and progress dialog, and appends the returned rows to oacList, which the
 * adapter shares. Pull-to-refresh clears the list and reloads page 1, and touches on the list are
 * blocked until the response arrives.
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
import com.bm.hb.olife.adapter.ShopActivityAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.MallActRequest;
import com.bm.hb.olife.response.OActivity;
import com.bm.hb.olife.response.OActivityResponse;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends BaseActivity {
    /**
     * This tag ties each doPost to its answer: Reponse ignores any EventMsg whose action differs.
     */
    private String ACTION = "shop_activity_get";
    private  String mallId;
    /**
     * Sent as the pageIndex. In this class it is only ever set to 1.
     */
    private int page = 1;
    /**
     * The adapter holds this same list object. That is why clear() and addAll() followed by
     * notifyDataSetChanged() are enough to update the rows.
     */
    private List<OActivity> oacList = new ArrayList<>();
    private ShopActivityAdapter shopActivityAdapter;
    private ScrollView emptyView;
    private boolean isHave = false;
    private Button bt_leftButton;
    private TextView head_title_tv;
    private RecyclerView topicList;
    private ProgressDialog mProgressDialog;
    private SwipeRefreshLayout swipeLayout;
    /**
     * True from the start of a pull-to-refresh until its response arrives. The list's touch
     * listener reads it.
     */
    private boolean mIsRefreshing = false;

    @Override
    public int getLayout() {
        return R.layout.activity_for_shop_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bt_leftButton = findViewById(R.id.bt_leftButton);
        head_title_tv = findViewById(R.id.head_title_tv);
        topicList = findViewById(R.id.activity_for_shop);
        emptyView = findViewById(R.id.emptyView);

        topicList.setLayoutManager(new LinearLayoutManager(this));



        // Must be present, because the title check below calls equals() on it.
        mallId = getIntent().getStringExtra("MALLID");
        swipeLayout = findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeLayout.setEnabled(true);
        swipeLayout.setOnRefreshListener(mOnRefreshListener);

        mProgressDialog = new ProgressDialog(this);
        // Shown once for the first load and dismissed by the first matching response. Refreshes
        // use only the swipe spinner.
        mProgressDialog.show();

        shopActivityAdapter = new ShopActivityAdapter(this, oacList);
        topicList.setAdapter(shopActivityAdapter);

        // The empty view stays visible until a response carries at least one row.
        emptyView.setVisibility(View.VISIBLE);
        topicList.setVisibility(View.GONE);
        getShopActivity();
        // An id of "5" gets the venue-activities title. Any other id gets the mall-activities
        // title.
        if (mallId.equals("5")) {
            head_title_tv.setText("场馆活动");
        } else {
            head_title_tv.setText("商场活动");
        }

       bt_leftButton.setVisibility(View.VISIBLE);
       bt_leftButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
       });



        // While a refresh is running, the list has just been cleared. Returning true consumes
        // every touch, so the user cannot scroll or tap until Reponse clears the flag.
        topicList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Builds the request from mallId and the current page with a page size of 15, and posts it as
     * a single "param" form field holding the JSON.
     */
    public void getShopActivity() {
        MallActRequest request = new MallActRequest();
        request.setMallId(mallId);
        request.setPageIndex("" + page);
        request.setPageSize("15");
        UtilsModel model = new UtilsModel();
        Params param = new Params();
        param.put("param", gson.toJson(request));
        model.doPost("http://www.mall-service.example/hbsy/api/mallAct/getMallActList", param, ACTION, null, this);
    }



    /**
     * The order matters here. The page is reset, touches are blocked, and the old rows are cleared
     * and redrawn before the new request goes out, so stale rows never mix with the fresh page.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            mIsRefreshing = true;
            oacList.clear();
            shopActivityAdapter.notifyDataSetChanged();
            getShopActivity();
        }
    };



    /**
     * Stops both loading indicators and clears mIsRefreshing before parsing, so the list becomes
     * touchable again even when the request or the parsing fails.
     */
    @Override
    public void Reponse(EventMsg eventMsg) {
        if (eventMsg.getAction().equals(ACTION)) {
            swipeLayout.setRefreshing(false);
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            mIsRefreshing = false;
            if (eventMsg.isSucess()) {
                try {
                    OActivityResponse activityResponse = gson.fromJson(eventMsg.getMsg(), OActivityResponse.class);
                    // Only code "0" is treated as success. Any other code shows the server's
                    // message and leaves the current rows unchanged.
                    if (activityResponse.getCode().equals("0")) {
                        // Rows found: the list is shown. No rows, or null data: the empty view is
                        // shown.
                        if (activityResponse.getData() != null && activityResponse.getData().size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            topicList.setVisibility(View.VISIBLE);
                            isHave = true;
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            topicList.setVisibility(View.GONE);
                            isHave = false;
                        }
                        // Appends rather than replaces. The rows are only emptied at the start of
                        // a refresh. Null data makes ArrayList.addAll throw NullPointerException,
                        // which the catch below turns into the "no data for now" toast.
                        oacList.addAll(activityResponse.getData());
                        shopActivityAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(this, activityResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "暂时没有数据", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, eventMsg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
