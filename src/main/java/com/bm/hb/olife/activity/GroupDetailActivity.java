/*
 * Shows one group-buy order's status and, below it, a paged two-column list of recommended goods.
 * initView reads the team, group and order-class extras, binds the views and sends two POST
 * requests. Both answers come back through Reponse, which tells them apart by the action tag
 * passed to doPost (GROUPDETAIL or HOMEGOODSLIST). The detail answer fills the header, picks the
 * success, countdown or timed-out state, and stores the parsed entity for the share button.
 * pageIndex is shared by the refresh and load-more listeners and the list handler, which clears
 * the list only when it is 1.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.HomeGoodsListAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.GroupDetailEntity;
import com.bm.hb.olife.bean.HomeGoodsListEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.ScreenUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @功  能： 拼团详细
 */
public class GroupDetailActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Filled from the launching Intent in initView and sent as they are in the detail request;
     * getStringExtra returns null when an extra is absent, which replaces these empty defaults.
     */
    private String teamId = "";
    private String groupId = "";
    private String orderClass = "";
    private ImageView topImage, bargain_type_img;
    private TextView item_bargain_name, item_bargain_namber, bargain_red_price, fewPeople,
            miaosha_shi, miaosha_fen, miaosha_miao, bargain_text,type_text;
    private RelativeLayout play_say;
    private LinearLayout usersInfo_lin, miaosha_time;
    private TextView miaosha_tian;
    private RecyclerView bargain_rey;
    private CountDownTimer countDownTimer;
    /**
     * Action tag that routes the detail response in Reponse; it must match the tag given to doPost
     * in initDate.
     */
    private String GROUPDETAIL = "groupDetail";
    private SmartRefreshLayout bargain_details;
    /**
     * 1-based page of the goods list: reset to 1 on refresh, raised by one on load-more, and read
     * by the response handler to decide whether to replace the list or append to it.
     */
    private int pageIndex = 1;
    private HomeGoodsListAdapter homeGoodsListAdapter;
    /**
     * Backing list handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<HomeGoodsListEntity.DataBean> goodsBeans = new ArrayList<>();

    /**
     * Last parsed detail answer; it stays null until the first GROUPDETAIL response, and the share
     * branch of onClick checks for that before using it.
     */
    private GroupDetailEntity detailEntity;

    @Override
    public int getLayout() {
        return R.layout.act_group_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registers this screen in the application's activity list so claseAllActivity can finish
        // it together with the rest.
        AppApplication.getInstance().addActivity(this);

        teamId = getIntent().getStringExtra("teamId");
        groupId = getIntent().getStringExtra("groupId");
        orderClass = getIntent().getStringExtra("orderClass");

        topImage = (ImageView) findViewById(R.id.topImage);
        bargain_type_img = (ImageView) findViewById(R.id.bargain_type_img);
        item_bargain_name = (TextView) findViewById(R.id.item_bargain_name);
        item_bargain_namber = (TextView) findViewById(R.id.item_bargain_namber);
        bargain_red_price = (TextView) findViewById(R.id.bargain_red_price);
        fewPeople = (TextView) findViewById(R.id.fewPeople);
        miaosha_shi = (TextView) findViewById(R.id.miaosha_shi);
        miaosha_fen = (TextView) findViewById(R.id.miaosha_fen);
        miaosha_miao = (TextView) findViewById(R.id.miaosha_miao);
        play_say = (RelativeLayout) findViewById(R.id.play_say);
        usersInfo_lin = (LinearLayout) findViewById(R.id.usersInfo_lin);
        bargain_rey = (RecyclerView) findViewById(R.id.bargain_rey);
        bargain_details = (SmartRefreshLayout) findViewById(R.id.bargain_details);
        bargain_text = (TextView) findViewById(R.id.bargain_text);
        type_text= (TextView) findViewById(R.id.type_text);
        miaosha_time= (LinearLayout) findViewById(R.id.miaosha_time);
        miaosha_tian= (TextView) findViewById(R.id.miaosha_tian);

        //两列瀑布流布局
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        bargain_rey.setLayoutManager(staggeredGridLayoutManager);

        // Each column is half the screen width less 30dp, in pixels; on a 1080px-wide screen at
        // density 3 that is (1080 - 90) / 2 = 495.
        homeGoodsListAdapter = new HomeGoodsListAdapter(this, goodsBeans, (ScreenUtils.getWidth(GroupDetailActivity.this) - Utils.dp2px(GroupDetailActivity.this, 30)) / 2);
        bargain_rey.setAdapter(homeGoodsListAdapter);


        // Both requests go out before any response arrives; the detail request depends on the
        // extras read above.
        initDate();
        bindExit();
        initLis();
        setHeadName("拼团详情");
        HomeGoodsList();

    }

    private void initLis() {
        play_say.setOnClickListener(this);
        bargain_text.setOnClickListener(this);
        bargain_details.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                // Going back to page 1 before the request makes the handler replace goodsBeans
                // instead of appending to it.
                pageIndex = 1;
                HomeGoodsList();
                bargain_details.finishRefresh();
            }
        });
        bargain_details.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page, and the handler appends its items because pageIndex is
                // now above 1; finishLoadMore runs at once, not when the page arrives.
                pageIndex++;
                HomeGoodsList();
                bargain_details.finishLoadMore();
            }
        });
    }

    @Override
    public void Reponse(EventMsg eventMsg) {
        // The two action tags are checked independently, and any other action passes through with
        // no effect.
        if (eventMsg.getAction().equals(GROUPDETAIL)) {
            GroupDetailEntity entity = gson.fromJson(eventMsg.getMsg(), GroupDetailEntity.class);
            GroupDetailEntity.DataBean data = entity.getData();
            detailEntity = entity;
            ImageUtils.initImg(this, data.getGroupPic(), topImage);
            ImageUtils.initImg(this, data.getGoodsPic(), bargain_type_img);
            item_bargain_name.setText(data.getGroupGoodsName());
            item_bargain_namber.setText(data.getGroupPrice());
            // A fewPeople of "0" means no more members are needed, so the success text and the
            // go-home button label are shown; otherwise the joined count, the remaining count and
            // a countdown from remainingTime seconds are shown.
            if (data.getFewPeople().equals("0")) {//判断是否拼团成功
                type_text.setVisibility(View.VISIBLE);
                miaosha_time.setVisibility(View.GONE);
                type_text.setText("恭喜您，拼团成功");
                bargain_text.setText("去首页逛逛");


            } else {
                type_text.setVisibility(View.GONE);
                miaosha_time.setVisibility(View.VISIBLE);

                bargain_red_price.setText(data.getAlPeople() + "人已拼");
                fewPeople.setText(data.getFewPeople());
                //倒计时
                CountDown(data.getRemainingTime() * 1000L);
            }
            // Runs after the branch above and overrides it: a remainingTime of zero shows the
            // timed-out text and the go-home label, whatever fewPeople held.
            if (data.getRemainingTime() == 0L) {
                type_text.setVisibility(View.VISIBLE);
                miaosha_time.setVisibility(View.GONE);
                type_text.setText("很抱歉, 您未在规定时间内完成拼购~");
                bargain_text.setText("去首页逛逛");
            }
            // Adds one avatar row per member to usersInfo_lin and shows that row's label when
            // userType is "0"; rows are appended to whatever the container already holds.
            for (int i = 0; i < data.getUsersInfo().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_uset_info, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.headImg);
                TextView userType = (TextView) view.findViewById(R.id.userType);
                ImageUtils.initImgTransTou(this, data.getUsersInfo().get(i).getHeadImg(),imageView);
                if (data.getUsersInfo().get(i).getUserType().equals("0")) {
                    userType.setVisibility(View.VISIBLE);
                }
                usersInfo_lin.addView(view);
            }
        }
        // A parse error or missing data lands in the catch, which still refreshes the adapter so
        // it shows the list as it stands.
        if (eventMsg.getAction().equals(HOMEGOODSLIST)) {
            try {
                HomeGoodsListEntity homeGoodsListEntity = gson.fromJson(eventMsg.getMsg(), HomeGoodsListEntity.class);
                if (pageIndex == 1) {
                    goodsBeans.clear();
                }
                goodsBeans.addAll(homeGoodsListEntity.getData());
                homeGoodsListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                homeGoodsListAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Posts userId, teamId, groupId and orderClass; the answer arrives in Reponse under
     * GROUPDETAIL.
     */
    private void initDate() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        params.put("teamId", teamId);
        params.put("groupId", groupId);
        params.put("orderClass", orderClass);
        utilsModel.doPost("http://www.shop-host.example/hbsy/api/oLife/groupBooking/groupDetail", params, GROUPDETAIL, null, this);
    }

    /**
     * Counts totalTimeMillis down in one-second ticks and writes days, hours, minutes and seconds
     * into the four countdown views; the timer is kept in countDownTimer so onDestroy can cancel
     * it.
     */
    private void CountDown(long totalTimeMillis) {

        countDownTimer = new CountDownTimer(totalTimeMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Asks for the detail again only when a tick reports exactly zero time left.
                if (millisUntilFinished == 0){
                    initDate();
                }

                // Any exception while formatting is swallowed, and that tick leaves the views as
                // they were.
                try {


                    String day = String.valueOf(millisUntilFinished / 1000 / 3600 / 24);
                    // hour starts as the total number of whole hours and is reduced to the hour
                    // within the day below.
                    String hour = String.valueOf(millisUntilFinished / 1000 / 3600);
                    String min;
                    String sec;
                    // min holds the seconds within the minute and sec the minutes within the hour,
                    // and the setText calls below cross them so each view gets its own unit. For
                    // 3,725,000 ms: day 0 becomes "00", hour 1 becomes "01", min 3725 % 60 = 5
                    // becomes "05", sec 3725 / 60 % 60 = 2 becomes "02", shown as 00 days
                    // 01:02:05.
                    min = String.valueOf(millisUntilFinished / 1000 % 60);
                    sec = String.valueOf(millisUntilFinished / 1000 / 60 % 60);

                    if (Integer.valueOf(day) < 10) {
                        day = "0" + day;
                    }

                    // Hours of 24 or more are reduced to the hour within the day, for example 26
                    // to 2 and then "02"; both branches pad a single digit to two.
                    if (Integer.valueOf(hour) >= 24) {
                        hour = "" + (Integer.valueOf(hour) % 24);
                        if (Integer.valueOf(hour) < 10) {
                            hour = "0" + hour;
                        }
                    }else{
                        if (Integer.valueOf(hour) < 10) {
                            hour = "0" + hour;
                        }
                    }
                    if (Integer.valueOf(min) < 10) {
                        min = "0" + min;
                    }
                    if (Integer.valueOf(sec) < 10) {
                        sec = "0" + sec;
                    }
                    miaosha_tian.setText(day);
                    miaosha_shi.setText(hour);
                    miaosha_fen.setText(sec);
                    miaosha_miao.setText(min);
                } catch (Exception e) {
                }

            }

            @Override
            public void onFinish() {
                //定时完成

            }
        }.start();
    }


    /**
     * Action tag for the goods-list response; as an instance field it is set when the object is
     * built, before initView uses it.
     */
    private String HOMEGOODSLIST = "HomegoodsList1";

    /**
     * 首页为您甄选
     */
    private void HomeGoodsList() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        // Fixed query of goodsType -99 and 20 items per page, with the page number taken from
        // pageIndex.
        params.put("goodsType", "-99");
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "20");
        utilsModel.doPost("http://www.shop-host.example/hbsy/api/page/goodsList", params, HOMEGOODSLIST, null, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_say:
                Intent intent = new Intent(this, ActivityShow.class);
                intent.putExtra("URL", "http://www.shop-host.example/hbsy/api/oLife/groupBooking/goGroupBookingRule");
                startActivity(intent);
                break;
            case R.id.bargain_text:
                // The button's current text decides what it does. Reponse sets the go-home label
                // when the group has succeeded or timed out; with any other text the button shares
                // the goods as a mini program, once detail data has arrived.
                if (bargain_text.getText().toString().equals("去首页逛逛")) {
                    // Finishes every registered activity, this one included, before opening the
                    // group-booking screen.
                    claseAllActivity();
                    Intent intent1 = new Intent(this, GroupBookingActivity.class);
                    startActivity(intent1);
                } else if (detailEntity != null && detailEntity.getData() != null) {
                    Utils.ShareMini(this, detailEntity.getData().getGoodsPic(), detailEntity.getData().getGroupGoodsName(), "desc", detailEntity.getData().getMiniAppLink());
                }
                break;

        }

    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so they no longer write to this screen's views after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    public void claseAllActivity() {

        // Finishes each non-null activity in the application's list and then this one; finish() is
        // called on this screen even though it was added to that list in initView.
        for (int i = 0; i < AppApplication.getInstance().mList.size(); i++) {
            if (AppApplication.getInstance().mList.get(i) != null) {
                AppApplication.getInstance().mList.get(i).finish();
            }
        }
        finish();

    }
}
