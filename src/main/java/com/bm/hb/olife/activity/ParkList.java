/*
 * Lists the current user's parking lots and keeps the device location flowing into the list
 * adapter. onCreate registers with EventBus, builds the views, shows a progress dialog, requests
 * the list, and only then starts continuous AMap location updates. Each fix passes longitude and
 * latitude to ParkAdapter, or -1,-1 when the fix reports an error. The list reply arrives in the
 * EventBus subscriber, which refills the shared data list the adapter was built on and switches
 * between the list and the empty view. Pull-to-refresh and load-more both re-request the list.
 * onDestroy unregisters and stops and releases the location client.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.ParkAdapter;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.ParkListResponse;
import com.bm.hb.olife.response.ParkResponse;
import com.bm.hb.olife.utils.HttpUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ParkList extends CheckPermissionsActivity {


    /**
     * 声明AMapLocationClient类对象
     */
    private AMapLocationClient locationClient = null;

    /**
     * Action tag given to doPost in getMessage and matched in onEventMainThread to pick out the
     * list reply.
     */
    private String GET_PARK_LIST = "get_park_list";

    /**
     * Page counter: refresh sets it to 1 and load-more increments it.
     */
    private int page = 1;

    private ParkAdapter adapter;
    private RecyclerView cricle_for_topic;
    private TextView head_title_tv;
    private Gson gson;
    private ProgressDialog mProgressDialog;
    private Button bt_leftButton;
    private ScrollView emptyView;

    private SmartRefreshLayout swipeRefreshLayout;

    private boolean isHave = true;

    /**
     * Handed to ParkAdapter in onCreate and always modified in place (clear/addAll) before
     * notifyDataSetChanged. Reassigning the field would detach it from the adapter.
     */
    private List<ParkResponse> data = new ArrayList<ParkResponse>();

    /**
     * Set to true when a refresh starts and cleared as soon as any GET_PARK_LIST reply arrives.
     */
    private boolean mIsRefreshing = false;

    /**
     * Resets to page 1, marks a refresh in progress and empties data before re-requesting, so the
     * list stays blank until the reply lands.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            mIsRefreshing = true;
            data.clear();
            getMessage();
        }
    };

    /**
     * Fixes that arrive as null are ignored. A nonzero error code sends -1,-1 to the adapter in
     * place of coordinates. Otherwise longitude is passed first, then latitude.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                Utils.getLocationStr(aMapLocation);
                if (aMapLocation.getErrorCode() != 0) {
                    adapter.setLocation(-1,-1);
                } else {
                    adapter.setLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                }
            }
        };
    };

    /**
     * EventBus delivers every posted EventMsg here, so the action check filters for the list
     * reply. The work is posted to the UI thread because it touches views and the adapter.
     */
    @Subscribe
    public void onEventMainThread(final EventMsg event) {
        HttpUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (event.getAction().equals(GET_PARK_LIST)) {
                    // The progress dialog is dismissed for any list reply, whether it succeeded or
                    // failed.
                    if (mProgressDialog != null)
                        mProgressDialog.dismiss();
                    mIsRefreshing = false;
                    if (event.isSucess()) {
                        ParkListResponse parkListResponse;
                        Log.e("sucessMessage", event.getMsg());
                        try {
                            parkListResponse = gson.fromJson(event.getMsg(), ParkListResponse.class);
                            // A non-empty list replaces the rows and shows the RecyclerView. An
                            // empty one clears the rows and shows the empty view. A null data list
                            // throws inside the try, ending in the delay toast with the previous
                            // rows left in place.
                            if (parkListResponse.getData().size() > 0
                            ) {
                                emptyView.setVisibility(View.GONE);
                                cricle_for_topic.setVisibility(View.VISIBLE);
                                data.clear();
                                data.addAll(parkListResponse.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                data.clear();
                                adapter.notifyDataSetChanged();
                                emptyView.setVisibility(View.VISIBLE);
                                cricle_for_topic.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ParkList.this, "网络延时稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // On a failed request, the message carried by the event is shown as the
                        // toast text.
                        Toast.makeText(ParkList.this, event.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Registers with EventBus before the first request is sent, so the subscriber is in place when
     * the reply is posted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.list_for_cricle);

        gson = new Gson();
        head_title_tv = (TextView) findViewById(R.id.head_title_tv);
        emptyView = (ScrollView) findViewById(R.id.emptyView);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        cricle_for_topic = (RecyclerView) findViewById(R.id.cricle_for_topic);
        cricle_for_topic.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout = (SmartRefreshLayout) this.findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(
                new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        // Closing the header is requested right after getMessage is called, not
                        // from the reply handler.
                        refreshlayout.finishRefresh(2000);
                        mIsRefreshing = true;
                        page = 1;
                        getMessage();
                        swipeRefreshLayout.finishRefresh();
                    }
                });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each load-more bumps page and re-requests. The reply handler replaces data
                // rather than appending to it, so the list always shows the latest full response.
                page++;
                getMessage();
                swipeRefreshLayout.finishLoadMore();
            }
        });
        head_title_tv.setText("停车场");
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeRefreshLayout.setEnabled(true);

        // Shown before the first request and dismissed by the subscriber when the reply comes
        // back.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();
        adapter = new ParkAdapter(this, data);
        cricle_for_topic.setAdapter(adapter);
        // The empty view stays up until a reply carries at least one parking lot.
        emptyView.setVisibility(View.VISIBLE);
        cricle_for_topic.setVisibility(View.GONE);
        // The adapter was created a few lines above, before location starts. This matters because
        // the location listener calls adapter.setLocation on every fix.
        getMessage();
        //初始化定位
        locationClient = new AMapLocationClient(this);
        //设置定位参数
        locationClient.setLocationOption(getDefaultOption());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        //启动定位
        locationClient.startLocation();

    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Builds continuous high-accuracy updates: a fix every 5000 ms, a 30000 ms network
        // timeout, address lookup on, and GPS not given priority. setLocationProtocol is a static
        // call, so it applies at class level and not only to mOption.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否gps优先
        mOption.setGpsFirst(false);
        //设置网络请求超时时间
        mOption.setHttpTimeOut(30000);
        //设置定位间隔
        mOption.setInterval(5000);
        //设置是否返回逆地理地址信息
        mOption.setNeedAddress(true);
        //设置是否单次定位
        mOption.setOnceLocation(false);
        //设置是否等待wifi刷新
        mOption.setOnceLocationLatest(false);
        //设置网络请求的协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return mOption;
    }

    /**
     * Analytics session start, paired with the onPause call below.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Unregistering stops further events reaching a destroyed activity. stopLocation also releases
     * the client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopLocation();
    }


    /**
     * Posts only the user id. The reply is tagged GET_PARK_LIST and handled in onEventMainThread,
     * not returned here.
     */
    public void getMessage() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getInstance().getUserId_2());
        model.doPost("http://park.app.example/hbsy/api/parkingNewManagement/getParkingList", params, GET_PARK_LIST, null, this);
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位
        if (null != locationClient) {
            // Updates are stopped before the client is destroyed in destroyLocation.
            locationClient.stopLocation();
        }

        destroyLocation();
    }



    /**
     * 销毁定位
     */
    private void destroyLocation() {
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            // Clearing the reference makes a repeated stopLocation/destroyLocation call a no-op.
            locationClient = null;
        }
    }

}
