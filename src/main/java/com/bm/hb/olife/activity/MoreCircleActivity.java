/*
 * Lists food and entertainment shops in two RecyclerViews stacked inside one ScrollView, plus one
 * banner image, either for a given mall or near the user. initView finds the views and, on API 23
 * and above, registers a scroll listener that highlights the tab for the section in view. It then
 * calls initData, which starts a continuous location client and binds adapters to two shared
 * lists. Each qualifying location callback runs initDate, which posts the shop request and the
 * banner request. Reponse refills the lists in place and destroys the location client after the
 * first successful shop reply.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.MoreCircleMeiAdapter;
import com.bm.hb.olife.adapter.MoreCircleWanAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.MoreCircleEntity;
import com.bm.hb.olife.bean.PopShopBannerEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.BigShopPop;
import com.bm.hb.olife.view.ProgressDialog;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面:更多 从热圈 diss
 */

public class MoreCircleActivity extends BaseActivity implements View.OnClickListener {
    private TextView more_cicle_meishi_text;
    private TextView more_cicle_wanle_text;
    private Button bt_leftButton;
    private LinearLayout more_cicle_meishi;
    private RecyclerView mor_cicle_meishi;
    private LinearLayout more_cicle_wanle;
    private RecyclerView mor_cicle_wanle;
    private String GETPOPSHOPS = "getPopShops";
    private TextView more_cicle_name;
    private AMapLocationClient locationClient = null;
    /**
     * The food adapter is built on this exact list object, so it is only cleared and refilled,
     * never reassigned.
     */
    private List<MoreCircleEntity.DataBean.FoodresultListBean> meiCircleEntity = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    /**
     * Backs the entertainment adapter in the same way as the food list.
     */
    private List<MoreCircleEntity.DataBean.PhappyResultListBean> wanCircleEntity = new ArrayList<>();
    private MoreCircleWanAdapter mMoreCircleWanAdapter;
    private MoreCircleMeiAdapter mMoreCircleMeiAdapter;
    /**
     * Coordinates stay "0" until a successful fix. They are sent with the shop request and passed
     * to the mall picker popup.
     */
    private String lat = "0";
    private String lng = "0";
    private String POPSHOPBANNER = "POPSHOPBANNER";
    private ImageView meishi_img;
    private ImageView wanle_img;
    private ImageView more_cicle_img;
    /**
     * Replaced by the "mallId" intent extra in initData; null there means the shop list is
     * requested by location instead.
     */
    private String mallId = "0";
    private List<MoreCircleEntity.DataBean> list = new ArrayList<>();
    private String type = "1";
    /**
     * Set once scrolling moves from a nonzero offset; tab clicks reset it to false.
     */
    private boolean is = false;
    private ScrollView act_more_cicle_scr;
    private int mor_cicle_meishiheat;

    @Override
    public void initView(Bundle savedInstanceState) {
        mor_cicle_meishi = (RecyclerView) findViewById(R.id.mor_cicle_meishi);
        mor_cicle_wanle = (RecyclerView) findViewById(R.id.mor_cicle_wanle);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        more_cicle_meishi = (LinearLayout) findViewById(R.id.more_cicle_meishi);
        more_cicle_wanle = (LinearLayout) findViewById(R.id.more_cicle_wanle);
        mProgressDialog = new ProgressDialog(this);
        more_cicle_img = (ImageView) findViewById(R.id.more_cicle_img);
        more_cicle_meishi_text = (TextView) findViewById(R.id.more_cicle_meishi_text);
        more_cicle_wanle_text = (TextView) findViewById(R.id.more_cicle_wanle_text);
        act_more_cicle_scr = (ScrollView) findViewById(R.id.act_more_cicle_scr);
        more_cicle_name = (TextView) findViewById(R.id.more_cicle_name);
        wanle_img = (ImageView) findViewById(R.id.wanle_img);
        meishi_img = (ImageView) findViewById(R.id.meishi_img);
        // The scroll listener API needs level 23. On older versions, the tabs change only when
        // clicked.
        if (Build.VERSION.SDK_INT >= 23) {
            act_more_cicle_scr.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (oldScrollY > 0) {
                        is = true;
                    }
                    // The boundary is the measured height of the food list. For example, with a
                    // 1200-pixel list, a previous offset of 1300 highlights entertainment and 800
                    // highlights food. The check uses oldScrollY, so it trails the current
                    // position by one event.
                    if (oldScrollY > mor_cicle_meishi.getMeasuredHeight() && is) {
                        meishi_img.setBackgroundResource(R.mipmap.meishi_no_icon);
                        wanle_img.setBackgroundResource(R.mipmap.wanle_is_icon);
                        more_cicle_wanle_text.setTextColor(getResources().getColor(R.color.more_circle_wanle));
                        more_cicle_meishi_text.setTextColor(getResources().getColor(R.color.hot_circle_text2));
                    } else {
                        meishi_img.setBackgroundResource(R.mipmap.meishi_icon);
                        wanle_img.setBackgroundResource(R.mipmap.wanle_icon);
                        more_cicle_meishi_text.setTextColor(getResources().getColor(R.color.more_circle_meishi));
                        more_cicle_wanle_text.setTextColor(getResources().getColor(R.color.hot_circle_text2));
                    }

                }
            });
        }
        // initData starts location and sets up the adapters; initLis then attaches the click
        // handlers.
        initData();
        initLis();
    }

    private void initData() {
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is absent, which switches the requests to
        // location mode.
        mallId = intent.getStringExtra("mallId");
        //初始化定位
        locationClient = new AMapLocationClient(MoreCircleActivity.this);
        locationClient.setLocationOption(getDefaultOption());
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        // Location results arrive asynchronously; no shop data is requested until the listener
        // runs initDate.
        locationClient.startLocation();
        //定位完成-》initDate
        mor_cicle_meishi.setLayoutManager(new LinearLayoutManager(MoreCircleActivity.this));
        mor_cicle_wanle.setLayoutManager(new LinearLayoutManager(MoreCircleActivity.this));
        //meishi
        mMoreCircleMeiAdapter = new MoreCircleMeiAdapter(this, meiCircleEntity);
        // The adapters start on empty lists that Reponse fills later.
        mor_cicle_meishi.setAdapter(mMoreCircleMeiAdapter);
        //纷呈乐事
        mMoreCircleWanAdapter = new MoreCircleWanAdapter(this, wanCircleEntity);
        mor_cicle_wanle.setAdapter(mMoreCircleWanAdapter);

    }

    private void initDate() {
        // Shown on every call; only the shop reply dismisses it, the banner reply does not.
        mProgressDialog.show();
        String url = "http://www.shop-api.example/hbsy/api/page/getPopShops";
        UtilsModel mUtilsModel = new UtilsModel();
        Params params = new Params();
        // Coordinates are added only in location mode; mallId is put either way, even when it is
        // null.
        if (mallId == null) {
            params.put("longitude", lng);
            params.put("latitude", lat);
        }
        params.put("mallId", mallId);
        mUtilsModel.doPost(url, params, GETPOPSHOPS, null, this);

        //2.获取商城里面热商圈的广告Banner数据
        String url1 = "http://www.shop-api.example/hbsy/api/page/popShopBanner";
        UtilsModel mUtilsModel1 = new UtilsModel();
        Params params1 = new Params();
        // The banner request carries no parameters and does not depend on location, but it is
        // repeated each time initDate runs.
        mUtilsModel1.doPost(url1, params1, POPSHOPBANNER, null, this);

    }

    private void initLis() {
        bt_leftButton.setOnClickListener(this);
        more_cicle_meishi.setOnClickListener(this);
        more_cicle_wanle.setOnClickListener(this);
        more_cicle_name.setOnClickListener(this);

    }


    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {


            if (location != null) {

                Log.e("result", Utils.getLocationStr(location));

                // Only a successful fix (error code 0) sets the coordinates. A mall page (mallId
                // given) sends none, so it still loads on other codes except 12. Each accepted fix
                // calls initDate again.
                if (location.getErrorCode() == 0) {
                    lng = location.getLongitude() + "";
                    lat = location.getLatitude() + "";
                }
                if (location.getErrorCode() == 0 || mallId != null && location.getErrorCode() != 12) {
                    initDate();
                }

            }
        }
    };


    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(GETPOPSHOPS)) {
            try {
                mProgressDialog.dismiss();
                if (msg.isSucess()) {
                    // Destroying the client ends location updates after the first successful shop
                    // reply, so later fixes do not trigger initDate.
                    locationClient.onDestroy();
                    //解析数据
                    MoreCircleEntity entity = gson.fromJson(msg.getMsg(), MoreCircleEntity.class);
                    meiCircleEntity.clear();
                    wanCircleEntity.clear();
                    meiCircleEntity.addAll(entity.getData().getFoodresultList());
                    wanCircleEntity.addAll(entity.getData().getPhappyResultList());
                    mMoreCircleMeiAdapter.notifyDataSetChanged();
                    mMoreCircleWanAdapter.notifyDataSetChanged();
                    more_cicle_name.setText(entity.getData().getMallName());
                    // Stores the mall id returned by the server.
                    type = entity.getData().getMallId();
                }
            } catch (Exception e) {
                ToastUtil.show(MoreCircleActivity.this, "网络异常，请稍后。。。", 1);
            }
        }
        if (msg.getAction().equals(POPSHOPBANNER)) {
            try {
                if (msg.isSucess()) {
                    //解析数据
                    final PopShopBannerEntity mPopShopBannerEntity = gson.fromJson(msg.getMsg(), PopShopBannerEntity.class);
                    // With no banner items, the image is hidden, so the click handler below reads
                    // item 0 only when at least one item exists.
                    if (mPopShopBannerEntity.getData().size() == 0) {
                        more_cicle_img.setVisibility(View.GONE);

                    } else {
                        more_cicle_img.setVisibility(View.VISIBLE);

                        ImageUtils.initImg(MoreCircleActivity.this, mPopShopBannerEntity.getData().get(0).getPicUrl(), more_cicle_img);

                    }
                    more_cicle_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A web page opens only when the first banner has a non-empty link;
                            // otherwise the tap does nothing.
                            if (mPopShopBannerEntity.getData().get(0).getAdLink() != null && !mPopShopBannerEntity.getData().get(0).getAdLink().equals("")) {
                                Intent intent = new Intent();
                                intent.setClass(MoreCircleActivity.this, ActivityShow.class);
                                intent.putExtra("URL", mPopShopBannerEntity.getData().get(0).getAdLink());
                                intent.putExtra("NAME", "详情");
                                startActivity(intent);
                            }
                        }
                    });

                }
            } catch (Exception e) {

            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bt_leftButton:
                finish();
                break;
            case R.id.more_cicle_meishi:
                // Jumps to the top, where the food list begins, and restores the food tab
                // highlight.
                mor_cicle_meishiheat = mor_cicle_meishi.getHeight();
                act_more_cicle_scr.scrollTo(0, 0);//起点
                meishi_img.setBackgroundResource(R.mipmap.meishi_icon);
                wanle_img.setBackgroundResource(R.mipmap.wanle_icon);
                more_cicle_meishi_text.setTextColor(getResources().getColor(R.color.more_circle_meishi));
                more_cicle_wanle_text.setTextColor(getResources().getColor(R.color.hot_circle_text2));
                is = false;
                break;
            case R.id.more_cicle_wanle:
                mor_cicle_meishiheat = 0;
                // Scrolling to the food list's measured height brings the entertainment list to
                // the top.
                act_more_cicle_scr.scrollTo(0, mor_cicle_meishi.getMeasuredHeight());
                meishi_img.setBackgroundResource(R.mipmap.meishi_no_icon);
                wanle_img.setBackgroundResource(R.mipmap.wanle_is_icon);
                more_cicle_wanle_text.setTextColor(getResources().getColor(R.color.more_circle_wanle));
                more_cicle_meishi_text.setTextColor(getResources().getColor(R.color.hot_circle_text2));
                is = false;
                break;
            case R.id.more_cicle_name:
                // Gets the current coordinates, which are still "0" if no fix has arrived.
                BigShopPop smallShopPop = new BigShopPop(MoreCircleActivity.this, lat, lng);
                smallShopPop.showPopupWindow(v);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_more_cicle;
    }


    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Low-power network location, repeated every 500000 ms (about 8.3 minutes), with
        // reverse-geocoded addresses and a 30-second request timeout.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);//设置定位模式
        mOption.setGpsFirst(false);//不优先使用gps
        mOption.setHttpTimeOut(30000);//网络请求超时时间
        mOption.setInterval(500000);//定位间隔
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(false);//持续定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        // A static setter, so the HTTP protocol applies to the whole location library, not just
        // this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//网络请求协议为HTTP
        return mOption;
    }

    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
        destroyLocation();
    }

    private void destroyLocation() {
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            // Clearing the reference makes a second destroyLocation call skip the destroy.
            locationClient = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocation();
    }
}
