/*
 * Shows one shop's page: details passed in the launching intent fill the header, two tab fragments
 * sit under a sticky header, and channel and banner data are fetched for the shop's id. Replies to
 * every request come back through Reponse, which matches each one by its action tag and then
 * builds the banner slider or the channel grid. A loading dialog closes only after both the banner
 * and channel replies have arrived. Scrolling the sticky layout fades the title bar and turns
 * pull-to-refresh on or off. The WIFI entry of startActivity fetches the shop's network details,
 * checks a permission, then adds that network through WifiAdmin.
 */
package com.bm.hb.olife.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.FragmentsPageAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.Channel;
import com.bm.hb.olife.response.ChannelResponse;
import com.bm.hb.olife.response.HomeBinner;
import com.bm.hb.olife.response.HomeBinnerResponse;
import com.bm.hb.olife.response.WIFIResponse;
import com.bm.hb.olife.util.DensityUtil;
import com.bm.hb.olife.util.WifiAdmin;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.AutoMaticPageGridView;
import com.bm.hb.olife.view.CustomSwipeToRefresh;
import com.bm.hb.olife.view.MyAutoMaticPageAdapter;
import com.bm.hb.olife.view.ProgressDialog;
import com.bm.hb.olife.view.StickyNavLayout;
import com.bm.hb.olife.webview.ActivityShow;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.fir.mybase.http.Params;
import com.gxz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class ShopingActivity extends BaseActivity implements View.OnClickListener {

    private TextView location_distance, shop_item_name,shop_item_fans;
    private ProgressDialog mProgressDialog;
    private RelativeLayout rl_bar;
    private View view_title_bg;
    private CustomSwipeToRefresh homeSwipeLayout; // 刷新
    private SliderLayout homeFragmentSlider; // 轮播效果
    private PagerSlidingTabStrip pagerSlidingTabStrip; // 滑动选项卡
    /**
     * Action tags passed to doPost and compared in Reponse to tell which request a reply belongs
     * to, so the three values must stay distinct.
     */
    private String SHOP_BINNER = "shop_binner_data";
    private String SHOP_CHANNEL = "shop_channel_data";
    private String GET_WIFI = "get_wifi_data";
    private StickyNavLayout stickyNavLayout;
    private ViewPager viewPager;
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private List<String> getActivityItem = new ArrayList<>();
    private AutoMaticPageGridView automatic;
    private MyAutoMaticPageAdapter adapter;
    private String mallId;
    /**
     * Each flag is set when its reply arrives, whether it succeeded or failed; the dialog is
     * dismissed only once both are true, in either order.
     */
    private boolean binnerBoolean = false;
    private boolean channelBoolean = false;
    private List<HomeBinner> adList = new ArrayList<>();
    private List<Channel> channelList = new ArrayList<>();
    private ImageView maill_logo;
    private String logoUrl;
    private String shopName;
    private String location;
    private String shopFans;
    /**
     * Last parsed wifi reply; openWifi reads it, including when called later from
     * onRequestPermissionsResult, so a GET_WIFI reply must have set it first.
     */
    WIFIResponse wifi;

    /**
     * Tab titles; the adapter pairs them with the fragments by position, so their order must match
     * the order the fragments are added in initView.
     */
    public void localData(){
        getActivityItem.add("店长说");
        getActivityItem.add("在现场");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // SHOP_ID becomes mallId, which is sent with every request and passed to both tab
        // fragments.
        mallId = getIntent().getStringExtra("SHOP_ID");
        logoUrl = getIntent().getStringExtra("logoUrl");
        shopName = getIntent().getStringExtra("shopName");
        location = getIntent().getStringExtra("location");
        shopFans = getIntent().getStringExtra("shopFans");
        homeFragmentSlider = (SliderLayout)findViewById(R.id.home_fragment_slider);
        stickyNavLayout = (StickyNavLayout) findViewById(R.id.id_stick);
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.id_stickynavlayout_indicator);
        automatic = (AutoMaticPageGridView) findViewById(R.id.automatic);
        stickyNavLayout.setOnStickStateChangeListener(onStickStateChangeListener);
        rl_bar = (RelativeLayout) findViewById(R.id.rl_bar);
        view_title_bg = findViewById(R.id.view_title_bg);
        viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        maill_logo = (ImageView) findViewById(R.id.maill_logo);
        shop_item_name = (TextView) findViewById(R.id.shop_item_name);
        location_distance = (TextView) findViewById(R.id.location_distance);
        shop_item_fans = (TextView) findViewById(R.id.shop_item_fans);
        // Starting alphas for a page scrolled to the top; scrollPercent restores these same values
        // when the page is scrolled back to within 5dp of the top.
        rl_bar.setAlpha(0.0f);
        view_title_bg.setAlpha(0.3f);
        homeSwipeLayout = (CustomSwipeToRefresh) findViewById(R.id.home_swipeLayout);
        homeSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        homeSwipeLayout.setEnabled(true);
        homeSwipeLayout.setOnRefreshListener(mOnRefreshListener);
        //初始化选项卡标题
        localData();
        fragments.add(SayFragment.newInstance("店长说", "店长说",mallId));
        fragments.add(NowFragment.newInstance("在现场", "在现场",mallId));
        FragmentsPageAdapter adapter = new FragmentsPageAdapter(getSupportFragmentManager(), fragments, getActivityItem);
        viewPager.setAdapter(adapter);
        // The limit equals the page count (two here), so neither tab fragment is destroyed while
        // the other is showing.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The strip is bound after the pager has its adapter, because the strip takes its pages
        // and titles from that adapter.
        pagerSlidingTabStrip.setViewPager(viewPager);
        pagerSlidingTabStrip.setOnPageChangeListener(mPageChangeListener);
        mProgressDialog = new ProgressDialog(this);
        // Shown before the two requests go out; Reponse dismisses it once both the banner and
        // channel replies are in.
        mProgressDialog.show();
        getData();
        ImageUtils.initImg(this,logoUrl,maill_logo);
        shop_item_name.setText(shopName);
        location_distance.setText(location);
        shop_item_fans.setText(shopFans);
    }

    @Override
    public int getLayout() {
        return R.layout.shop_list_frament;
    }

    @Override
    public void onClick(View view) {

    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        public void onPageSelected(int position) {
            super.onPageSelected(position);
        }

        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };

    @Override
    public void Reponse(EventMsg eventMsg) {
        // The flag is set before the success check, so a failed banner request still counts toward
        // closing the dialog.
        if (eventMsg.getAction().equals(SHOP_BINNER)){
            binnerBoolean = true;//轮播
            if (mProgressDialog != null&&binnerBoolean&&channelBoolean){
                mProgressDialog.dismiss();
            }
            if (eventMsg.isSucess()){//成功
                HomeBinnerResponse response = gson.fromJson(eventMsg.getMsg(),HomeBinnerResponse.class);
                // Code "0" means success and replaces adList before the slides are built; any
                // other code shows the server message and adds no slides.
                if (response.getCode().equals("0")){
                    adList = response.getData();//轮播图
                    initSlider();
                }else {//失败
                    Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }else {//失败
                Toast.makeText(this, eventMsg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        if (eventMsg.getAction().equals(SHOP_CHANNEL)) {//频道
            channelBoolean = true;
            if (mProgressDialog != null&&binnerBoolean&&channelBoolean){
                mProgressDialog.dismiss();
            }
            if (eventMsg.isSucess()){//成功
                ChannelResponse response = gson.fromJson(eventMsg.getMsg(),ChannelResponse.class);
                channelList.clear();
                channelList.addAll(response.getData());
                adapter = new MyAutoMaticPageAdapter(this, channelList);//频道显示
                // One to four channels fit in a single row, so the grid gets one line at a fixed
                // 78dp height; with zero channels it is hidden; with five or more it keeps the
                // size and line count from its layout.
                if (channelList.size()>0&&channelList.size()<5){//少于5个只显示一行
                    automatic.setLines(1);
                    LinearLayout.LayoutParams parm=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            DensityUtil.dip2px(this,78));
                    automatic.setLayoutParams(parm);
                }else if (channelList.size()==0){//没有频道时隐藏
                    automatic.setVisibility(View.GONE);
                }
                automatic.setAdapter(adapter);
                automatic.setOnItemClickListener(new AutoMaticPageGridView.OnItemClickCallBack() {
                    @Override
                    public void OnItemClicked(int index, Object data) {//频道点击事件
                        new Intent().setClass(ShopingActivity.this,ActivityShow.class);
                    }
                });
            }else {//失败
                // A failed channel request hides the grid instead of leaving an empty area.
                automatic.setVisibility(View.GONE);
            }
        }
        // Closes the dialog that startActivity opens for WIFI. The account is shown only after
        // three checks in turn: data present, account present, code "0". A missing data block or
        // account gives the same not-enabled toast.
        if (eventMsg.getAction().equals(GET_WIFI)) {
            if (mProgressDialog != null){
                mProgressDialog.dismiss();
            }
            if (eventMsg.isSucess()) {
                wifi = new WIFIResponse();
                wifi = gson.fromJson(eventMsg.getMsg(), WIFIResponse.class);
                if (wifi.getData()!=null){
                    if (wifi.getData().getAccount()!=null){
                        if (wifi.getCode().equals("0")) { //判断请求成功
                            // On API 23 and above the permission is checked at runtime and
                            // requested if missing; below 23, openWifi runs directly.
                            int result = this.getPackageManager().checkPermission(Manifest.permission.CHANGE_WIFI_STATE, "com.bm.hb.olife");
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (result == PackageManager.PERMISSION_GRANTED) {
                                    openWifi();
                                } else {
                                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CHANGE_WIFI_STATE)) {
                                        Toast.makeText(this, "你曾经拒绝过此权限,需要重新获取", Toast.LENGTH_SHORT).show();
                                    }
                                    // Request code 10011 is matched in onRequestPermissionsResult,
                                    // which calls openWifi once the permission is granted.
                                    requestPermissions(new String[]{Manifest.permission.CHANGE_WIFI_STATE}, 10011);
                                }
                            } else {
                                openWifi();
                            }
                        } else {
                            Toast.makeText(this, wifi.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }else {
                        Toast.makeText(this,"该店铺没有开通wifi功能",Toast.LENGTH_SHORT).show();
                    }

                }else {
                    Toast.makeText(this,"该店铺没有开通wifi功能",Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(this, eventMsg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {

        // Any other request code is passed to the superclass.
        if (requestCode == 10011) {
            // 请求被取消时结果为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openWifi();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Turns wifi on first, then looks for a saved network with the returned account name. If one
     * exists it only reports the connection; otherwise it builds a config from account and
     * password and adds it. Any exception, such as wifi still being unset, is caught and printed,
     * so this method never throws.
     */
    public void openWifi() {
        try {
            final WifiAdmin wifiAdmin = new WifiAdmin(this);
            wifiAdmin.openWifi();
            // An empty account string reaches this branch even though Reponse already rejected a
            // null one.
            if (wifi.getData().getAccount()!=null&&!wifi.getData().getAccount().equals("")){
                if (wifiAdmin.IsExsits(wifi.getData().getAccount())!=null){
                    Toast.makeText(this, "已经链接了该网络", Toast.LENGTH_LONG).show();
                    wifiAdmin.mWifiManager.isWifiEnabled();
                }else {
                    Toast.makeText(this, "链接中", Toast.LENGTH_SHORT).show();
                    wifiAdmin.addNetwork(wifiAdmin.CreateWifiInfo(wifi.getData().getAccount(), wifi.getData().getPassword(), 3));
                }
            }else {
              Toast.makeText(this,"该店铺没有开放wifi",Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stops the refresh indicator; pulling down does not reload any data.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            homeSwipeLayout.setRefreshing(false);
        }
    };

    private StickyNavLayout.onStickStateChangeListener onStickStateChangeListener = new StickyNavLayout.onStickStateChangeListener() {
        @Override
        public void scrollPercent(float d, int position, int distances) {
            // Pull-to-refresh works only when the header is fully expanded (d is 0); once scrolled
            // at all, refresh and its listener are both removed so the pull gesture cannot fire.
            if (d == 0.0) {
                homeSwipeLayout.setEnabled(true);
                homeSwipeLayout.setOnRefreshListener(mOnRefreshListener);
            } else {
                homeSwipeLayout.setEnabled(false);
                homeSwipeLayout.setOnRefreshListener(null);
            }
            // 适配给背景设置不同的透明度
            float px2dp = DensityUtil.px2dip(ShopingActivity.this, distances);
            if (13 < px2dp && px2dp < 110) {
                float alpha = px2dp / 110;
                rl_bar.setAlpha(alpha);
            }
            if (40 < px2dp && px2dp < 110) {
                float alpha = px2dp / 110;
                view_title_bg.setAlpha(alpha);
            }
            // Past 110dp both are fully opaque. At exactly 110dp no branch matches, so the
            // previous alphas stay.
            if ((int) px2dp > 110) {
                rl_bar.setAlpha(1.0f);
                view_title_bg.setAlpha(1.0f);
            }

            // Below 5dp the starting alphas return. Between 5 and 13dp no branch applies, so the
            // last values set are kept.
            if ((int) px2dp < 5) {
                rl_bar.setAlpha(0.0f);
                view_title_bg.setAlpha(0.3f);
            }

        }

        @Override
        public void isStick(boolean stickState) {
        }
    };

    /**
     * Sends two independent posts with the same mallId, tagged SHOP_CHANNEL and SHOP_BINNER; their
     * replies may arrive in either order, which is why Reponse tracks each with its own flag.
     */
    public void getData(){//请求数据
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("mallId", mallId);
        utilsModel.doPost("http://www.mall-portal.example/hbsy/api/newhome/MallCategory",params,SHOP_CHANNEL,null,this);
        Params paramss = new Params();
        paramss.put("mallId", mallId);
        utilsModel.doPost("http://www.mall-portal.example/hbsy/api/newhome/MallBanner",paramss,SHOP_BINNER,null,this);
    }
    public void initSlider(){//轮播
        // Adds one text slide per banner, in list order, to whatever slides the slider already
        // holds.
        for (int i = 0;i < adList.size();i++){
            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView.image(adList.get(i).getPicUrl());
            final int finalI = i;
            // finalI fixes the banner's index; the link and name are read from adList at the
            // moment of the click, not when the slide is built.
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() { //轮播点击事件
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        Intent intent = new Intent();
                        intent.setClass(ShopingActivity.this,ActivityShow.class);
                        intent.putExtra("URL",adList.get(finalI).getAdLink());//将URL传过去
                        intent.putExtra("NAME",adList.get(finalI).getName());
                        startActivity(intent);
                    }
                });

            homeFragmentSlider.addSlider(textSliderView);
        }

    }
    // 第一个参数既是功能类型，也是其他情况下要打开的链接
    public void startActivity(String url,String type,String name){

        // url must not be null, since equals is called on it. Fixed codes open a native screen or
        // start the wifi request; an empty string shows a not-ready toast; any other value is
        // opened as a web page titled with name.
        Intent intent = new Intent();
        if (url.equals("PARK")) {//停车
            intent.setClass(this, StopBusActivity.class);
            startActivity(intent);
        } else if (url.equals("WIFI")) {
            // A new dialog replaces the field, and the GET_WIFI branch of Reponse dismisses it
            // when the reply arrives.
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.show();
            getWIFI();
        } else if (url.equals("MEMBER")) {//会员
            intent.setClass(this, UserMessageForShop.class);
            startActivity(intent);
        } else if (url.equals("FIND_SHOP")) {//找店
            intent.setClass(this, ActivityShow.class);
            intent.putExtra("URL", "http://www.mall-portal.example/hbsy/api/oshopFind?mallId=" + mallId);
            intent.putExtra("NAME", name);
            startActivity(intent);
        } else if (url.equals("DISCOUNT")) {//折扣
            intent.setClass(this, ActivityShow.class);
            intent.putExtra("URL", "http://www.mall-portal.example/hbsy/api/oapidiscountactivity/init?mallId=" + mallId);
            intent.putExtra("NAME", name);
            startActivity(intent);
        } else if (url.equals("COUPONS")) {//卡券
            Intent intent1 = new Intent();
            intent1.setClass(this, GetCoupon.class);
            // Joining with an empty string turns a null mallId into the text "null" instead of a
            // null extra.
            intent1.putExtra("where", "" + mallId);
            startActivity(intent1);
        } else if (url.equals("ACTIVITY")) {//活动
            Intent intent1 = new Intent();
            intent1.setClass(this, ShopActivity.class);
            intent1.putExtra("MALLID", "" + mallId);
            startActivity(intent1);
        } else if (url.equals("")) {
            Toast.makeText(this, "该功能还在建设中", Toast.LENGTH_SHORT).show();
        } else {//将URL连接传过去
            intent.setClass(this, ActivityShow.class);
            intent.putExtra("URL", url);
            intent.putExtra("NAME", name);
            startActivity(intent);
        }
    }
    /**
     * The reply is tagged GET_WIFI and handled in Reponse, which stores it in wifi before any call
     * to openWifi.
     */
    public void getWIFI(){//请求wifi信息
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("mallId", mallId);
        utilsModel.doPost("http://www.mall-portal.example/hbsy/api/setManagement/findWifiManagementByID",params,GET_WIFI,null,this);
    }

}
