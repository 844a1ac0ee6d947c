/*
 * Shows a mall's review page: a header with the mall's name, logo, follower count, overall score
 * and three sub-scores, and below it a paged list of comments filtered by type. On start it posts
 * one request for the header and one for the first list page. Replies come back through Reponse,
 * matched by the action tags MALLCOMMENTTITLEL and MALLCOMMENTLIST. Pull-to-refresh, load-more and
 * the four filter tabs all change pageIndex or commentType and then call mallCommentList, which
 * reads those fields, so they must be set before the call. A location client keeps the user's
 * position in lats/lngs, and together with the mall coordinates from the header reply this feeds
 * map navigation on the address row.
 */
package com.bm.hb.olife.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.StoreEvauationAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.StoreEvaluationEntity;
import com.bm.hb.olife.bean.StoreEvaulationListEntity;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.util.OpenLocalMapUtil;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.ToastUtil;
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
 * Registers itself as the click listener for the tappable views in initLin and dispatches on view
 * id in onClick.
 */
public class StoreevaluationActivity extends BaseActivity implements View.OnClickListener {
    private ImageView store_evaluation_log;//店铺logo
    private TextView store_evaluation_name;//店铺名字
    private LinearLayout store_evaluation_grade_shop_address;//店铺地址
    private LinearLayout store_evaluation_grade_shop_phone;//店铺电话
    private TextView store_evaluation_grade_shop_all;//全部
    private TextView store_evaluation_grade_shop_new;//最新
    private TextView store_evaluation_grade_shop_good;//有图
    private TextView store_evaluation_grade_shop_bad;//差评
    private TextView store_evaluation_grade_shop_number;//评论人数
    private SmartRefreshLayout store_evaluation_swiperefresh;//刷新
    private RecyclerView store_evaluation_recycle;//列表
    private TextView store_evaluation_gzcounts;//关注人数
    private Button store_evaluation_grade_shop_write;//写评论
    private TextView store_evaluation_grade;//总分
    private TextView store_evaluation_grade_s_value;//设施分
    private TextView store_evaluation_grade_h_value;//环境分
    private TextView store_evaluation_grade_f_value;//服务分
    private Button mBt_leftButton;
    private ProgressBar store_evaluation_s_pr;//设施分进度
    private ProgressBar store_evaluation_h_pr;//环境分进度
    private ProgressBar store_evaluation_f_pr;//服务分进度
    private Button bt_rightButton;
    private ScrollView store_evaluation_scor;//外层滚动条
    private ProgressDialog mProgressDialog;
    /**
     * Action tag passed to doPost and compared in Reponse to route the header reply; it must
     * differ from MALLCOMMENTLIST or both branches would run on one reply.
     */
    private String MALLCOMMENTTITLEL = "mallCommentTitle";//标题数据
    private String MALLCOMMENTLIST = "mallCommentList";//列表数据
    private String mallId;//商场id
    /**
     * Sent as a string; each tab click sets it together with pageIndex = 1, so a new filter always
     * starts from the first page.
     */
    private String commentType = "1";//类型  全部1  最新2  有图3  差评4
    /**
     * One-based page number; load-more increments it before requesting, and a reply arriving while
     * it is 1 clears the list before appending.
     */
    private int pageIndex = 1;//页数
    /**
     * Backing list shared by reference with the adapter; Reponse mutates it in place and then
     * calls notifyDataSetChanged, so it must not be replaced with a new list object.
     */
    private List<StoreEvaulationListEntity.DataBean> storeEvaulationEntity = new ArrayList<>();
    private StoreEvauationAdapter adapter;
    private boolean mIsRefreshing = false;
    private boolean isHave = false;
    /**
     * Last parsed header reply; null until the first successful title response, which the share
     * button checks.
     */
    private StoreEvaluationEntity mStoreEvaluationEntity;
    /**
     * Mall coordinates from the header reply; they stay 0.0 until that reply arrives.
     */
    private double lat;
    private double lng;
    private double startlat = -1.0;//纬度
    private double startlon = -1.0;//经度
    /**
     * User's current position written by locationListener and used as the route start; 0.0 until
     * the first callback.
     */
    private double lats;
    private double lngs;
    /**
     * Created in initData, then stopped and destroyed in onDestroy.
     */
    private AMapLocationClient locationClient = null;
    /**
     * Passed as the app identifier to the web map URI builder in openWebMap.
     */
    private static String APP_NAME = "OPenLocalMapDemo";
    /**
     * Passed as the source identifier to the native map URI builder in openBaiduMap.
     */
    private static String SRC = "thirdapp.navi.beiing.openlocalmapdemo";

    @Override
    public void initView(Bundle savedInstanceState) {
        store_evaluation_log = findViewById(R.id.store_evaluation_log);
        store_evaluation_name = findViewById(R.id.store_evaluation_name);
        store_evaluation_grade_shop_address = findViewById(R.id.store_evaluation_grade_shop_address);
        store_evaluation_grade_shop_phone = findViewById(R.id.store_evaluation_grade_shop_phone);
        store_evaluation_grade_shop_all = findViewById(R.id.store_evaluation_grade_shop_all);
        store_evaluation_grade_shop_new = findViewById(R.id.store_evaluation_grade_shop_new);
        store_evaluation_grade_shop_good = findViewById(R.id.store_evaluation_grade_shop_good);
        store_evaluation_grade_shop_bad = findViewById(R.id.store_evaluation_grade_shop_bad);
        store_evaluation_grade_shop_number = findViewById(R.id.store_evaluation_grade_shop_number);
        store_evaluation_swiperefresh = findViewById(R.id.store_evaluation_swiperefresh);
        store_evaluation_recycle = findViewById(R.id.store_evaluation_recycle);
        store_evaluation_gzcounts = findViewById(R.id.store_evaluation_gzcounts);
        store_evaluation_grade_shop_write = findViewById(R.id.store_evaluation_grade_shop_write);
        store_evaluation_grade = findViewById(R.id.store_evaluation_grade);
        store_evaluation_grade_s_value = findViewById(R.id.store_evaluation_grade_s_value);
        store_evaluation_grade_h_value = findViewById(R.id.store_evaluation_grade_h_value);
        store_evaluation_grade_f_value = findViewById(R.id.store_evaluation_grade_f_value);
        mBt_leftButton = findViewById(R.id.money_bt_leftButton);
        store_evaluation_s_pr = findViewById(R.id.store_evaluation_s_pr);
        store_evaluation_h_pr = findViewById(R.id.store_evaluation_h_pr);
        store_evaluation_f_pr = findViewById(R.id.store_evaluation_f_pr);
        bt_rightButton = findViewById(R.id.bt_rightButton);
        // The right header button is repurposed as a share button, handled in the bt_rightButton
        // case of onClick.
        bt_rightButton.setBackgroundResource(R.mipmap.share_red);
        bt_rightButton.setVisibility(View.VISIBLE);
        store_evaluation_scor = findViewById(R.id.store_evaluation_scor);
        // Views must be looked up first, since initData uses the recycler and refresh layout and
        // initLin attaches listeners to the buttons.
        initData();
        initLin();//设置监听
    }


    /**
     * Builds options for continuous positioning: high accuracy mode, a fix every 5000 ms and a
     * 30000 ms network timeout. Because onceLocation is false, callbacks keep arriving until
     * stopLocation is called.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(5000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(false);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // setLocationProtocol is a static call, so it affects every client in the process, not
        // only this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        return mOption;
    }

    /**
     * @Description 设置监听
     */
    private void initLin() {
        // The phone row first gets this generic listener, whose case in onClick does nothing; a
        // successful header reply replaces it with a dialog listener once the mall number is
        // known.
        store_evaluation_grade_shop_address.setOnClickListener(this);
        store_evaluation_grade_shop_phone.setOnClickListener(this);
        store_evaluation_grade_shop_new.setOnClickListener(this);
        store_evaluation_grade_shop_all.setOnClickListener(this);
        store_evaluation_grade_shop_good.setOnClickListener(this);
        store_evaluation_grade_shop_bad.setOnClickListener(this);
        store_evaluation_grade_shop_write.setOnClickListener(this);
        mBt_leftButton.setOnClickListener(this);
        bt_rightButton.setOnClickListener(this);
    }

    private void initData() {
        mProgressDialog = new ProgressDialog(this);
        ((TextView) findViewById(R.id.money_head_title_tv)).setText("大店点评");
        // The adapter wraps storeEvaulationEntity directly, so later list changes only need
        // notifyDataSetChanged.
        store_evaluation_recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoreEvauationAdapter(storeEvaulationEntity, this);
        store_evaluation_recycle.setAdapter(adapter);

        // The mall id from the launching intent goes into every request below; if the extra is
        // absent it is null.
        mallId = getIntent().getStringExtra("MALLID");//获取商场id
        //设置定位参数
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationOption(getDefaultOption());
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
        // Refresh sets pageIndex to 1 and mIsRefreshing; the list reply then clears old items
        // because pageIndex is 1.
        store_evaluation_swiperefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                mIsRefreshing = true;
                pageIndex = 1;
                mallCommentList();
                // The indicator is closed right away rather than when the list reply arrives.
                store_evaluation_swiperefresh.finishRefresh();
            }
        });


        store_evaluation_swiperefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request because mallCommentList reads the field
                // at call time.
                pageIndex = pageIndex + 1;
                mallCommentList();
                store_evaluation_swiperefresh.finishLoadMore();
            }
        });
        // The header request is sent once, here, always with commentType "1" whatever tab is
        // selected; refresh and tab clicks do not re-send it.
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getInstance().getUserId_2());
        params.put("mallId", mallId);
        params.put("commentType", "1");
        utilsModel.doPost("http://www.shop.example/hbsy/api/newhome/mallCommentTitle", params, MALLCOMMENTTITLEL, null, this);
        mallCommentList();
    }

    /**
     * @Description 获取评论列表
     */
    private void mallCommentList() {
        // Each call shows the dialog before posting, so every page load, refresh and tab switch
        // blocks the screen until its reply.
        mProgressDialog.show();
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getInstance().getUserId_2());
        params.put("mallId", mallId);
        params.put("commentType", commentType);
        params.put("pageIndex", pageIndex + "");
        // pageIndex and commentType come from the fields at call time; the page size is fixed at
        // 4.
        params.put("pageSize", "4");
        utilsModel.doPost("http://www.shop.example/hbsy/api/newhome/mallCommentList", params, MALLCOMMENTLIST, null, this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_store_evaluation;
    }

    @Override
    public void onDestroy() {
        // Stops the continuous updates started in initData before the client is destroyed and the
        // activity is torn down.
        locationClient.stopLocation();
        locationClient.onDestroy();
        super.onDestroy();
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Header reply: every value comes from the first element of getData(). An empty list or a
        // null field throws, and the catch stops the update at that point, so the header can be
        // left partly filled.
        if (msg.getAction().equals(MALLCOMMENTTITLEL)) {
            try {
                if (msg.isSucess()) {
                    // Declared final so the phone dialog listener below can read the mall number
                    // from it.
                    final StoreEvaluationEntity storeEvaluationEntity = gson.fromJson(msg.getMsg(), StoreEvaluationEntity.class);
                    store_evaluation_name.setText(storeEvaluationEntity.getData().get(0).getMallName());
                    // Stored for the share button, which reads the share title, URL, content and
                    // picture from it.
                    mStoreEvaluationEntity = storeEvaluationEntity;
                    // Mall position kept for the address row, which converts it with
                    // changeLocation before opening a route.
                    lat = storeEvaluationEntity.getData().get(0).getLatitude();
                    lng = storeEvaluationEntity.getData().get(0).getLongitude();
                    ImageUtils.initImg(this, storeEvaluationEntity.getData().get(0).getLogoImg(), store_evaluation_log);
                    store_evaluation_gzcounts.setText(storeEvaluationEntity.getData().get(0).getGzCounts() + "");
                    store_evaluation_grade.setText(storeEvaluationEntity.getData().get(0).getComprehensiveScore() + "");
                    store_evaluation_grade_s_value.setText(storeEvaluationEntity.getData().get(0).getFacilities() + "");
                    store_evaluation_grade_h_value.setText(storeEvaluationEntity.getData().get(0).getEnvironmental() + "");
                    store_evaluation_grade_f_value.setText(storeEvaluationEntity.getData().get(0).getService() + "");
                    store_evaluation_grade_shop_number.setText("(" + storeEvaluationEntity.getData().get(0).getCommentsOnNetizens() + ")");
                    // The score is multiplied by 10 before the cast, so 4.5 becomes 45.
                    // getFacilities() is unboxed here, so a null value throws and is swallowed by
                    // the catch below.
                    int shezhi = (int) (storeEvaluationEntity.getData().get(0).getFacilities().floatValue() * 10);
                    // Same as above: 3.9 becomes 39.
                    int huaijng = (int) (storeEvaluationEntity.getData().get(0).getEnvironmental() * 10);
                    // Same scaling: a service score of 4.2 becomes 42.
                    int fuwu = (int) (storeEvaluationEntity.getData().get(0).getService() * 10);
                    store_evaluation_s_pr.setProgress(shezhi);
                    store_evaluation_h_pr.setProgress(huaijng);
                    store_evaluation_f_pr.setProgress(fuwu);

                    // Replaces the listener set in initLin, so the phone row opens the dialog only
                    // after a header reply has parsed.
                    store_evaluation_grade_shop_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(StoreevaluationActivity.this);
                            builder.setMessage("联系客服:" + storeEvaluationEntity.getData().get(0).getMallTel()).
                                    setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The dial intent uses the mall's number that the
                                            // dialog shows.
                                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storeEvaluationEntity.getData().get(0).getMallTel()));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }
                                    }).setNegativeButton("取消", null);
                            builder.create().show();
                        }
                    });
                }
            } catch (Exception e) {

            }
        }
        if (msg.getAction().equals(MALLCOMMENTLIST)) {
            // This is the only place that dismisses the progress dialog opened by
            // mallCommentList, and it runs on every list response.
            mProgressDialog.dismiss();
            // On a failed reply only the dialog is dismissed; the list and pageIndex stay as they
            // are.
            if (msg.isSucess()) {
                try {
                    // Refresh state is cleared before parsing, so a parse error still leaves it
                    // false.
                    mIsRefreshing = false;
                    StoreEvaulationListEntity storeEvaulationListEntity = gson.fromJson(msg.getMsg(), StoreEvaulationListEntity.class);
                    if (storeEvaulationListEntity.getData().size() == 0 || storeEvaulationListEntity.getData().size() < 150) {
                        isHave = true;
                    } else {
                        isHave = false;
                    }
                    // Page 1 means a refresh or a new filter, so old items are dropped; later
                    // pages append to what is shown.
                    if (pageIndex == 1) {
                        storeEvaulationEntity.clear();
                    }
                    if (storeEvaulationListEntity.getData() != null) {
                        storeEvaulationEntity.addAll(storeEvaulationListEntity.getData());
                    }
                    // The whole list is redrawn, since items may have been both cleared and added.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }

        }
        // Like replies show the server message in a long toast, then autoRefresh runs the refresh
        // listener, which reloads page 1.
        if (msg.getAction().equals("supportAdd")) {//点赞
            BaseRequest baseRequest = gson.fromJson(msg.getMsg(), BaseRequest.class);
            ToastUtil.show(this, baseRequest.getMessage(), Toast.LENGTH_LONG);
            store_evaluation_swiperefresh.autoRefresh();
        }
        // Unlike replies are handled the same way: toast with the server message, then a reload
        // from page 1.
        if (msg.getAction().equals("supportDelete")) {//取消点赞
            BaseRequest baseRequest = gson.fromJson(msg.getMsg(), BaseRequest.class);
            ToastUtil.show(this, baseRequest.getMessage(), Toast.LENGTH_LONG);
            store_evaluation_swiperefresh.autoRefresh();
        }
        // A successful reply post only triggers the reload, without a toast.
        if (msg.getAction().equals("addmallcommentreply")) {//评论回复添加
            store_evaluation_swiperefresh.autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; the ids here are the ones registered in initLin.
        switch (v.getId()) {
            case R.id.money_bt_leftButton://左上角返回

                finish();

                break;
            case R.id.store_evaluation_grade_shop_address://地址
                // Both branches convert the mall position with changeLocation, which returns
                // longitude then latitude, so index 1 goes in as the destination latitude and
                // index 0 as its longitude. The start point is the last fix in lats/lngs.
                if (OpenLocalMapUtil.isBaiduMapInstalled()) {//如果有百度地图应用
                    Double[] doubleams = changeLocation(lat, lng);
                    // The origin is labeled with a fixed name and the region with a fixed city
                    // string; the destination name is whatever the header shows.
                    openBaiduMap(lats, lngs, "起点", doubleams[1], doubleams[0], store_evaluation_name.getText().toString(), "哈尔滨");
                } else {//如果没有百度地图应用
                    Double[] doubleams = changeLocation(lat, lng);
                    openWebMap(lats, lngs, "起点", doubleams[1], doubleams[0], store_evaluation_name.getText().toString(), "哈尔滨");
                }


                break;
            // Does nothing; the phone row's working handler is installed in Reponse once the
            // header has loaded.
            case R.id.store_evaluation_grade_shop_phone://电话

                break;
            // Each tab highlights itself, resets the other three to the plain color and
            // background, sets its commentType and reloads from page 1.
            case R.id.store_evaluation_grade_shop_all://全部
                store_evaluation_grade_shop_all.setTextColor(getResources().getColor(R.color.item_circle_share_bg));
                store_evaluation_grade_shop_new.setTextColor(getResources().getColor(R.color.item_more_wanle_bg));
                store_evaluation_grade_shop_good.setTextColor(getResources().getColor(R.color.item_more_wanle_bg));
                store_evaluation_grade_shop_bad.setTextColor(getResources().getColor(R.color.item_more_wanle_bg));
                store_evaluation_grade_shop_all.setBackgroundResource(R.drawable.big_remark_all_bg);
                store_evaluation_grade_shop_new.setBackgroundResource(R.drawable.big_remark_good_bg);
                store_evaluation_grade_shop_good.setBackgroundResource(R.drawable.big_remark_good_bg);
                store_evaluation_grade_shop_bad.setBackgroundResource(R.drawable.big_remark_good_bg);
                commentType = "1";
                pageIndex = 1;
                mallCommentList();
                break;
            case R.id.store_evaluation_grade_shop_new://最新
                store_evaluation_grade_shop_new.setTextColor(getResources().getColor(R.color.item_circle_share_bg));
                store_evaluation_grade_shop_all.setTextColor(getResources().getColor(R.color.item_more_wanle_bg));
                store_evaluation_grade_shop_good.setTextColor(getResources().getColor(R.color.item_more_wanle_bg));
                store_evaluation_grade_shop_bad.setTextColor(getResources().getColor(R.color.item_more_wanle_bg));
                store_evaluation_grade_shop_new.setBackgroundResource(R.drawable.big_remark_all_bg);
                store_evaluation_grade_shop_all.setBackgroundResource(R.drawable.big_remark_good_bg);
                store_evaluation_grade_shop_good.setBackgroundResource(R.drawable.big_remark_good_bg);
                store_evaluation_grade_shop_bad.setBackgroundResource(R.drawable.big_remark_good_bg);
                commentType = "2";
                pageIndex = 1;
                mallCommentList();
                break;
            case R.id.store_evaluation_grade_shop_good://有图
                store_evaluation_grade_shop_good.setTextColor(getResources().getColor(R.color.item_circle_share_bg));
                store_evaluation_grade_shop_all.setTextColor(getResources().getColor(R.color.item_more_wanle_bg));
                store_evaluation_grade_shop_new.setTextColor(getResources().getColor(R.color.item_more_wanle_bg));
                store_evaluation_grade_shop_bad.setTextColor(getResources().getColor(R.color.item_more_wanle_bg));
                store_evaluation_grade_shop_good.setBackgroundResource(R.drawable.big_remark_all_bg);
                store_evaluation_grade_shop_all.setBackgroundResource(R.drawable.big_remark_good_bg);
                store_evaluation_grade_shop_new.setBackgroundResource(R.drawable.big_remark_good_bg);
                store_evaluation_grade_shop_bad.setBackgroundResource(R.drawable.big_remark_good_bg);
                commentType = "3";
                pageIndex = 1;
                mallCommentList();
                break;
            case R.id.store_evaluation_grade_shop_bad://差评
                store_evaluation_grade_shop_bad.setTextColor(getResources().getColor(R.color.item_circle_share_bg));
                store_evaluation_grade_shop_all.setTextColor(getResources().getColor(R.color.item_more_wanle_bg));
                store_evaluation_grade_shop_good.setTextColor(getResources().getColor(R.color.item_more_wanle_bg));
                store_evaluation_grade_shop_new.setTextColor(getResources().getColor(R.color.item_more_wanle_bg));
                store_evaluation_grade_shop_bad.setBackgroundResource(R.drawable.big_remark_all_bg);
                store_evaluation_grade_shop_all.setBackgroundResource(R.drawable.big_remark_good_bg);
                store_evaluation_grade_shop_new.setBackgroundResource(R.drawable.big_remark_good_bg);
                store_evaluation_grade_shop_good.setBackgroundResource(R.drawable.big_remark_good_bg);
                commentType = "4";
                pageIndex = 1;
                mallCommentList();
                break;
            case R.id.store_evaluation_grade_shop_write://写评论
                Intent intent = new Intent();
                // Users who are not logged in are sent to the login screen; otherwise the comment
                // screen gets the mall id and the displayed mall name.
                if (AppApplication.getInstance().isLogin()) {
                    intent.setClass(StoreevaluationActivity.this, WriteCommentaryActivity.class);
                    intent.putExtra("mallid", mallId);
                    intent.putExtra("mallName", store_evaluation_name.getText().toString());
                    startActivity(intent);
                } else {
                    intent.setClass(StoreevaluationActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.bt_rightButton:
                // mStoreEvaluationEntity stays null until a title response parses. Sharing does
                // nothing until then.
                if (mStoreEvaluationEntity != null) {
                    // Share fields come from the first element of the stored header reply.
                    Utils.showShare(this, mStoreEvaluationEntity.getData().get(0).getShareTitle(), mStoreEvaluationEntity.getData().get(0).getShareUrl(), mStoreEvaluationEntity.getData().get(0).getShareContent(), mStoreEvaluationEntity.getData().get(0).getSharePicture());
                }
                break;
        }
    }

    //纬度,经度
    public Double[] changeLocation(double gg_lat, double gg_lon) {
        //x、y轴的转换
        double x = gg_lon, y = gg_lat;
        //构造计算向量模的方法
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        //计算极角的方法，注意坐标轴和atan2
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        //计算经度
        double bd_lon = z * Math.cos(theta) + 0.0065;
        //计算纬度
        double bd_lat = z * Math.sin(theta) + 0.006;
        // Returns longitude first, then latitude, the reverse of the parameter order. It scales
        // the point's radius by a term tied to sin(lat·π), rotates it by an angle tied to
        // cos(lon·π), then shifts it by 0.0065 in longitude and 0.006 in latitude. For lat 45.0,
        // lon 126.0: sin(45π) = 0 leaves the radius unchanged, cos(126π) = 1 adds 0.000003 rad,
        // and the result is about lon 126.006365, lat 45.006378.
        return new Double[]{bd_lon, bd_lat};
    }

    /**
     * Converts all coordinates to strings, asks OpenLocalMapUtil for an intent URI with SRC as the
     * source, parses it and starts it. Parse or launch errors are printed and swallowed. The
     * install check is repeated here, so calling it without the app does nothing.
     */
    private void openBaiduMap(double fromLat, double fromLon, String fromName, double toLat, double toLon, String toName, String region) {


        if (OpenLocalMapUtil.isBaiduMapInstalled()) {//如果有百度地图应用
            try {
                Intent intent = Intent.parseUri(OpenLocalMapUtil.getBaiduMapUri(fromLat + "", fromLon + "", fromName, toLat + "", toLon + "", toName, region, SRC), 0);
                startActivity(intent); //启动调用
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Used when no map app is installed: builds a web route URI tagged with APP_NAME and opens it
     * with an ACTION_VIEW intent.
     */
    private void openWebMap(double fromLat, double fromLon, String fromName, double toLat, double toLon, String toName, String region) {
        Uri uri = Uri.parse(OpenLocalMapUtil.getWebBaiduMapUri(fromLat + "", fromLon + "", fromName, toLat + "", toLon + "", toName, region, APP_NAME));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent); //启动调用
    }

    /**
     * Each non-null callback stores the newest fix in lats/lngs. Error code 12 stores 1.0 for both
     * instead of the fix's coordinates, and a null callback leaves the old values in place.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                Utils.getLocationStr(aMapLocation);
                if (aMapLocation.getErrorCode() == 12) {
                    lats = 1.0;
                    lngs = 1.0;
                } else {
                    lats = aMapLocation.getLatitude();
                    lngs = aMapLocation.getLongitude();
                }
            }
        }
    };
}
