/*
 * Loads one bargain-by-friends deal and drives its whole page: Deta posts startCut, and each
 * request is sent with a tag that Reponse matches on to update the views. The startCut reply fills
 * the goods card, the cut-progress bar, the countdown and the main button label. It then either
 * fills the shared list with roll results or falls back to the paged daily-activity list. Helper
 * and success-user requests run alongside to fill the helper list and the scrolling banner. The
 * button's current label decides what onClick does, so labels set in Reponse and strings tested in
 * onClick must stay identical.
 */
package com.bm.hb.olife.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.BargainTAdapter;
import com.bm.hb.olife.adapter.BargainTDailyAdapter;
import com.bm.hb.olife.adapter.SelectHelpUsersAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.login.LoginBackBean;
import com.bm.hb.olife.request.DailyActivityEntity;
import com.bm.hb.olife.request.MiniDateEntity;
import com.bm.hb.olife.request.SelectSuccessUserEntity;
import com.bm.hb.olife.request.SellectHelpUsersEntity;
import com.bm.hb.olife.request.StartCutEntity;
import com.bm.hb.olife.util.DensityUtil;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.LinearLayoutManagerWrapper;
import com.bm.hb.olife.view.MarqueeTextView;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalDb;

import org.greenrobot.eventbus.EventBus;

public class BargainDetailsActivity
        extends BaseActivity
        implements View.OnClickListener
{

    private TextView current_price;
    //取到商品数据
    private TextView name, item_bargain_name, item_bargain_namber, bargain_red_price, bargain_price, oldPrice, bargain_type;
    private ProgressBar progress_bar_h;
    /**
     * Percentage of the original price already cut, set from each startCut reply; the timer in
     * initView moves p up toward it one step at a time.
     */
    private double progress;
    //进度条初始化
    int p = 1;
    /**
     * Drives the progress-bar animation; cancelled in onDestroy.
     */
    private Timer timer;
    private Timer timer1;

    /**
     * Tags passed to doPost; Reponse compares the incoming action with these same fields to know
     * which reply it is handling.
     */
    private String STARTCUT = "startCut";
    private String cutPriceGoodRelationId = "";
    /**
     * Starts from the intent and is replaced by the user record id from the startCut reply, so
     * later helper, share and order requests use the server's value.
     */
    private String cut_p_g_userId = "";
    private String cutPriceActivityId = "";
    private TextView bargain_text, miaosha_shi, miaosha_fen, miaosha_miao;
    private ImageView photo_image, bargain_share,topImage;
    private CountDownTimer countDownTimer;
    private ImageView bargain_type_img;
    private BargainTAdapter bargainTAdapter;
    private BargainTDailyAdapter bargainTDailyAdapter;
    private MarqueeTextView marqueetext;
    /**
     * Data from the latest startCut reply; still null until that reply arrives, and the "去下单"
     * click reads it to build the order URL.
     */
    private StartCutEntity.DataBean tBeans;
    private RecyclerView bargain_rey;
    private SmartRefreshLayout bargain_details;
    /**
     * Roll results shown in bargain_rey; startCut replies append to it and nothing clears it.
     */
    private List<StartCutEntity.DataBean.RollResultListBean> rollResultListBeans = new ArrayList<>();
    //砍价人列表
    private SmartRefreshLayout select_help_smrf;
    private RecyclerView select_help_users;
    private String SELECTHELPUSERS = "selectHelpUsers";
    private SelectHelpUsersAdapter selectHelpUsersAdapter;
    /**
     * Helper users gathered across pages; each reply appends one page.
     */
    private List<SellectHelpUsersEntity.DataBeanX.DataBean> selehelpUser = new ArrayList<>();
    private String HELPINDEX = "helpIndex";
    private String SELECTSUCCESSUSER = "selectSuccessUser";
    private String DAILYACTIVITY = "dailyActivity";

    //砍价人列表现在的页码
    private int SelectHelpUsersindex = 1;
    //每日活动列表
    private int dailyActivityindex = 1;
    /**
     * Daily activities gathered across pages; cleared only by a pull-down refresh.
     */
    private List<DailyActivityEntity.DataBeanX.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.act_bargain_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // All three ids come from the launching intent and are sent by Deta, HelpIndex and
        // SelectHelpUsers.
        cutPriceGoodRelationId = getIntent().getStringExtra("cutPriceGoodRelationId");
        cut_p_g_userId = getIntent().getStringExtra("cut_p_g_userId");
        cutPriceActivityId = getIntent().getStringExtra("cutPriceActivityId");

        bargain_share = (ImageView) findViewById(R.id.bargain_share);
        //取到button
        bargain_text = (TextView) findViewById(R.id.bargain_text);
        //获取头像
        photo_image = (ImageView) findViewById(R.id.photo_image);
        //获取姓名
        name = (TextView) findViewById(R.id.name);
        //商品图片
        bargain_type_img = (ImageView) findViewById(R.id.bargain_type_img);
        //商品标题
        item_bargain_name = (TextView) findViewById(R.id.item_bargain_name);
        //人数
        item_bargain_namber = (TextView) findViewById(R.id.item_bargain_namber);
        //下单价
        bargain_red_price = (TextView) findViewById(R.id.bargain_red_price);
        //原价
        bargain_price = (TextView) findViewById(R.id.bargain_price);
        //取到进度条
        progress_bar_h = (ProgressBar) findViewById(R.id.progress_bar_h);
        current_price = (TextView) findViewById(R.id.current_price);
        oldPrice = (TextView) findViewById(R.id.oldPrice);
        bargain_type = (TextView) findViewById(R.id.bargain_type);
        bargain_rey = (RecyclerView) findViewById(R.id.bargain_rey);
        miaosha_shi = (TextView) findViewById(R.id.miaosha_shi);
        miaosha_fen = (TextView) findViewById(R.id.miaosha_fen);
        miaosha_miao = (TextView) findViewById(R.id.miaosha_miao);
        marqueetext = (MarqueeTextView) findViewById(R.id.marqueetext);

        //砍价人列表
        select_help_users = (RecyclerView) findViewById(R.id.select_help_users);
        //砍价说明图片
        topImage=(ImageView)findViewById(R.id.topImage);

        //砍价人刷新控件
        select_help_smrf = (SmartRefreshLayout) findViewById(R.id.select_help_smrf);
        //每日活动刷新控件
        bargain_details = (SmartRefreshLayout) findViewById(R.id.bargain_details);

        //砍价人刷新规则
        select_help_smrf.setEnableOverScrollBounce(false);
        // Pull-down is off for the helper list, so only load-more fetches further pages.
        select_help_smrf.setEnableRefresh(false);
        //砍价人列表布局
        select_help_users.setLayoutManager(new LinearLayoutManager(this));


        //大页面的布局规则
        bargain_rey.setLayoutManager(new LinearLayoutManagerWrapper(this));


        bindExit();
        //初始化
        Deta();
        //砍价人初始化
        SelectHelpUsers();
        //底部滚动初始化
        SelectSuccessUser();

        //每日活动下拉刷新
        bargain_details.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                // Back to page 1 and an emptied list, so the reloaded first page is not appended
                // after the old items.
                dailyActivityindex = 1;
                dataBeanList.clear();
                bargainTDailyAdapter.notifyDataSetChanged();
                DailyActivity();
                bargain_details.finishRefresh();
            }
        });
        //每日活动加载更多
        bargain_details.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Asks for the next page; the reply is appended to dataBeanList.
                dailyActivityindex++;
                DailyActivity();
                bargain_details.finishLoadMore();
            }
        });

        //砍价人下拉刷新
        select_help_smrf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                // Resets the helper pager to page 1 before requesting again.
                SelectHelpUsersindex = 1;
                SelectHelpUsers();
                select_help_smrf.finishRefresh();
            }
        });
        //砍价人加载更多
        select_help_smrf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                SelectHelpUsersindex++;
                SelectHelpUsers();
                select_help_smrf.finishLoadMore();
            }
        });


        // The main button pulses without end, reversing at each repeat.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        //播放动画
        bargain_text.startAnimation(animation);



        bargain_share.setOnClickListener(this);
        // Replaces the linear manager set earlier, so bargain_rey shows two columns.
        bargain_rey.setLayoutManager(new GridLayoutManager(this, 2));
        //砍价人适配器
        selectHelpUsersAdapter = new SelectHelpUsersAdapter(this, selehelpUser);
        select_help_users.setAdapter(selectHelpUsersAdapter);

        bargainTAdapter = new BargainTAdapter(this, rollResultListBeans);
        bargain_rey.setAdapter(bargainTAdapter);

        // Not attached yet; the daily-activity reply sets it on bargain_rey in place of the
        // roll-result adapter.
        bargainTDailyAdapter = new BargainTDailyAdapter(this, dataBeanList);


        bargain_text.setOnClickListener(this);




        //进度条逐步增长到已砍比例
        timer = new Timer();
        // After 100 ms this runs every 5 ms and, on the UI thread, raises p by one until it
        // reaches the whole part of progress. With progress 25.0 the bar goes from 1 to 25 in
        // about 120 ms, then stays idle until a new reply raises progress.
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (p < (int) progress)
                        {
                            p++;
                            progress_bar_h.setProgress(p);
                        }
                    }
                });
            }
        }, 100, 5);


    }

    /**
     * Handles every reply, branching on the action tag; each branch parses msg's JSON with gson
     * into its own entity type.
     */
    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(STARTCUT)) {
            StartCutEntity entity = gson.fromJson(msg.getMsg(), StartCutEntity.class);

            ImageUtils.initImgTrans(this, entity.getData().getCutPriceGoodsUser().getHeadImg(), photo_image);
            name.setText(entity.getData().getCutPriceGoodsUser().getNickName());
            ImageUtils.initImg(this, entity.getData().getCutPriceGoodRelation().getPicturePath(), bargain_type_img);
            item_bargain_name.setText(entity.getData().getCutPriceGoodRelation().getGoodsName());
            tBeans = entity.getData();
            // Number shown as already succeeded is total minus sort, e.g. 50 − 38 gives
            // "12人已拼团成功".
            int i = entity.getData().getCutPriceGoodRelation().getTotal() - entity.getData().getCutPriceGoodRelation().getSort();
            item_bargain_namber.setText(i + "人已拼团成功");
            bargain_red_price.setText("¥" + entity.getData().getCutPriceGoodRelation().getOrderPrice());
            bargain_price.setText("¥" + entity.getData().getCutPriceGoodRelation().getOldPrice());

            // Amount cut divided by original price, times 100; e.g. 30 cut from 120 gives 25.0,
            // the target for the progress bar.
            progress = Double.valueOf(entity.getData().getCutPriceGoodsUser().getCurrent_price()) / Double.valueOf(entity.getData().getCutPriceGoodRelation().getOldPrice()) * 100;

            current_price.setText("已砍" + entity.getData().getCutPriceGoodsUser().getCurrent_price() + "元");

            // Remaining amount is original price minus amount cut, shown to two decimals; 120 −
            // 30.5 shows "剩余89.50元".
            double d = Double.valueOf(entity.getData().getCutPriceGoodRelation().getOldPrice()) - Double.valueOf(entity.getData().getCutPriceGoodsUser().getCurrent_price());
            oldPrice.setText("剩余" + String.format("%.2f", d) + "元");
            bargain_price.getPaint().setFlags(bargain_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Button status "0" to "7" picks the button label and status line; onClick acts on
            // that label text, so status 5, 6 and 7 all share the "砍价拿更多" behaviour.
            if (entity.getData().getButtonStatus().equals("0")) {
                bargain_type.setVisibility(View.GONE);
                bargain_text.setText("让好友帮砍一刀");

            } else if (entity.getData().getButtonStatus().equals("1")) {
                bargain_type.setVisibility(View.VISIBLE);
                bargain_type.setText("宝贝到手了~");
                bargain_text.setText("去下单");

            } else if (entity.getData().getButtonStatus().equals("2")) {
                bargain_type.setVisibility(View.VISIBLE);
                bargain_type.setText("宝贝抢光了~");
                bargain_text.setText("砍价拿更多");

            } else if (entity.getData().getButtonStatus().equals("3")) {
                bargain_text.setText("帮忙砍价");

            } else if (entity.getData().getButtonStatus().equals("4")) {
                bargain_text.setText("我也要发起砍价");

            }else if (entity.getData().getButtonStatus().equals("5")) {
                bargain_type.setText("活动以结束~");
                bargain_text.setText("砍价拿更多");

            }
            else if (entity.getData().getButtonStatus().equals("6")) {
                bargain_type.setText("未能在规定的时间内完成砍价~");
                bargain_text.setText("砍价拿更多");

            }else if (entity.getData().getButtonStatus().equals("7")) {
                bargain_type.setText("订单已经支付成功");
                bargain_text.setText("砍价拿更多");

            }
            // Roll results go into bargain_rey when there are any; otherwise the first
            // daily-activity page is requested to fill it.
            if (entity.getData().getRollResultList().size() > 0) {
                rollResultListBeans.addAll(entity.getData().getRollResultList());
                bargain_rey.setAdapter(bargainTAdapter);
                bargainTAdapter.notifyDataSetChanged();
            } else {
                //每日活动初始化
                DailyActivity();
            }
            // A first cut by this user opens a dialog showing the amount cut.
            if (entity.getData().getIsFistcut().equals("1")) {
                price(entity.getData().getCutPriceGoodsUser().getCurrent_price());
            }
            // Remaining time in ms is the cut end time minus now; CountDown cancels any earlier
            // timer before starting this one.
            CountDown(entity.getData().getCutPriceGoodsUser().getCut_endTime() - System.currentTimeMillis());
            //说明图片
            ImageUtils.initImg(this,entity.getData().getTopImageUrl(),topImage);
            // Keeps the server's id for this user's bargain record for later requests.
            cut_p_g_userId = entity.getData().getCutPriceGoodsUser().getId();
        }
        //砍价人返回的数据
        if (msg.getAction().equals(SELECTHELPUSERS)) {
            SellectHelpUsersEntity entity = gson.fromJson(msg.getMsg(), SellectHelpUsersEntity.class);
            selehelpUser.addAll(entity.getData().getData());

            // With three or more helpers the list is fixed at 183 dp and scrolls; fewer get 61 dp
            // each, e.g. two helpers give 122 dp. A width of -1 is MATCH_PARENT.
            if (selehelpUser.size() >= 3) {
                ViewGroup.LayoutParams layoutParams = select_help_users.getLayoutParams();
                layoutParams.width = -1;
                layoutParams.height = DensityUtil.dip2px(this, 183);
                select_help_users.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = select_help_users.getLayoutParams();
                layoutParams.width = -1;
                layoutParams.height = DensityUtil.dip2px(this, 61 * selehelpUser.size());
                select_help_users.setLayoutParams(layoutParams);
            }
            selectHelpUsersAdapter.notifyDataSetChanged();

        }
        //分享小程序
        if (msg.getAction().equals(HELPINDEX)) {
            MiniDateEntity entity = gson.fromJson(msg.getMsg(), MiniDateEntity.class);
            // Shares the mini program page with the returned image and page URL, using fixed title
            // and description strings.
            Utils.ShareMini(this, entity.getData().getShareImg(), "title", "desc", entity.getData().getPageUrl());
        }
        //底部滚动返回的数据
        if (msg.getAction().equals(SELECTSUCCESSUSER)) {
            SelectSuccessUserEntity entity = gson.fromJson(msg.getMsg(), SelectSuccessUserEntity.class);
            String s = "";
            // Joins every winner as nickname, "以", price, "元获得", goods name into one string with
            // no separator.
            for (int i = 0; i < entity.getData().size(); i++) {
                s += entity.getData().get(i).getNICKNAME() + "以" + entity.getData().get(i).getORDERPRICE() + "元获得" + entity.getData().get(i).getGOODSNAME();
            }
            if(s != ""){
                marqueetext.setVisibility(View.VISIBLE);
            }
            // replaceAll with an empty pattern matches at every position, so a space is placed
            // before, between and after all characters.
            marqueetext.setText(s.replaceAll("", " "));
        }
        //每日活动返回的数据
        if (msg.getAction().equals(DAILYACTIVITY)) {
            DailyActivityEntity entity = gson.fromJson(msg.getMsg(), DailyActivityEntity.class);
            // Appends this page and attaches the daily adapter to bargain_rey, replacing the
            // roll-result adapter.
            dataBeanList.addAll(entity.getData().getData());
            bargainTDailyAdapter.notifyDataSetChanged();
            bargain_rey.setAdapter(bargainTDailyAdapter);
        }
    }

    /**
     * 底部滚动接口
     */
    private void SelectSuccessUser() {
        // Sends no parameters; the reply fills the marquee.
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        model.doPost("http://www.shop-service.example/hbsy/api/cutPriceActivity/selectSuccessUser", params, SELECTSUCCESSUSER, null, this);
    }

    /**
     * 砍价人接口
     */
    private void SelectHelpUsers() {

        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        params.put("cutPriceGoodRelationId", cutPriceGoodRelationId);
        params.put("cut_p_g_userId", cut_p_g_userId);
        params.put("pageIndex", SelectHelpUsersindex + "");
        // Pages hold four helpers; SelectHelpUsersindex chooses the page.
        params.put("pageSize", "4");
        model.doPost("http://www.shop-service.example/hbsy/api/cutPriceUserLog/selectHelpUsers", params, SELECTHELPUSERS, null, this);
    }

    /**
     * 每日活动列表接口
     */
    private void DailyActivity() {

        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        params.put("pageIndex", dailyActivityindex + "");
        params.put("pageSize", "4");
        model.doPost("http://www.shop-service.example/hbsy/api/oLife/dailyActivityChild/dailyActivity", params, DAILYACTIVITY, null, this);
    }

    /**
     * 请求数据
     */
    private void Deta() {
        // Sends the nickname and avatar of the first stored login record, so at least one
        // LoginBackBean must be saved; an empty table makes get(0) throw.
        FinalDb fDB4 = FinalDb.create(this);
        List<LoginBackBean> listTD4 = fDB4.findAll(LoginBackBean.class);
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        params.put("nickName", listTD4.get(0).getNickName());
        params.put("headImg", listTD4.get(0).getAvatar());
        params.put("cutPriceGoodRelationId", cutPriceGoodRelationId);
        params.put("cut_p_g_userId", cut_p_g_userId);
        params.put("cutPriceActivityId", cutPriceActivityId);
        model.doPost("http://www.shop-service.example/hbsy/api/cutPriceActivity/startCut", params, STARTCUT, null, this);
    }

    /**
     * 帮砍分享接口
     */
    private void HelpIndex() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        params.put("cutPriceGoodRelationId", cutPriceGoodRelationId);
        params.put("cut_p_g_userId", cut_p_g_userId);
        params.put("cutPriceActivityId", cutPriceActivityId);
        model.doPost("http://www.shop-service.example/hbsy/api/cutPriceUserLog/helpIndex", params, HELPINDEX, null, this);

    }

    /**
     * Shows a dialog reporting how much the first cut took off, e.g. "成功砍掉12.5元" for "12.5".
     */
    private void price(String price) {
        Dialog dialog = new Dialog(this, R.style.dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.bargain_ok_dia, null);
        dialog.setContentView(v);
        TextView textView = (TextView) v.findViewById(R.id.price);
        textView.setText("成功砍掉" + price + "元");
        Window window = dialog.getWindow();
        // 居中显示
        window.setGravity(17);
        // 设置左右边距
        window.getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The share icon always asks for share data; the main button's action depends on its
        // current label.
        switch (v.getId()) {
            case R.id.bargain_share:
                HelpIndex();
                break;
            case R.id.bargain_text:
                String bargainText = bargain_text.getText().toString();
                // Both "砍价拿更多" and "我也要发起砍价" close this page and post "kanjianagengduo" on
                // EventBus for another screen to react to.
                if (bargainText.equals("砍价拿更多")) {
                    finish();
                    EventMsg msg = new EventMsg();
                    msg.setAction("kanjianagengduo");
                    EventBus.getDefault().post(msg);
                } else if (bargainText.equals("去下单")) {
                    Intent intent = new Intent(this, ActivityShow.class);
                    // Order link built from the startCut data in tBeans plus the current user id,
                    // opened in ActivityShow.
                    String checkUrl = "http://www.shop-service.example/hbsy/api/cutPriceActivityOrderApp/cutPriceOrderAdd?cut_activity_goodId=" + tBeans.getCutPriceGoodRelation().getCut_activity_goodId() + "&cutPrcieGoodsRelationId=" + tBeans.getCutPriceGoodRelation().getId() + "&type=" + tBeans.getCutPriceGoodRelation().getType() + "&userId=" + AppApplication.getUserId_2() + "&cut_p_g_userId=" + tBeans.getCutPriceGoodsUser().getId();
                    intent.putExtra("URL", checkUrl);
                    startActivity(intent);
                } else if (bargainText.equals("让好友帮砍一刀")) {
                    //分享
                    HelpIndex();
                } else if (bargainText.equals("我也要发起砍价")) {
                    finish();
                    //选商品
                    EventMsg msg = new EventMsg();
                    msg.setAction("kanjianagengduo");
                    EventBus.getDefault().post(msg);
                }
                break;
        }
    }
    /**
     * 开团倒计时
     */
    private void CountDown(long l) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks once per second for l ms and writes hours, minutes and seconds into the three
        // labels.
        countDownTimer = new CountDownTimer(Long.valueOf(l), 1000) {
            @Override
            public void onTick(long l) {
                String hour = "";
                // When the tick reports no time left, Deta reloads the deal so the status and
                // button reflect the ended period.
                if (l == 0) {
                    Deta();
                }
                try {
                    //转换成秒
                    long sencond = l / 1000;
                    //转换成小时
                    hour = String.valueOf(sencond / 3600);
                    //得到秒
                    String sencondtext = String.valueOf(sencond % 60);
                    String minute = String.valueOf(sencond / 60 % 60);
                    //不足两位补0
                    if (Integer.valueOf(hour) < 10) {
                        hour = "0" + hour;
                    }
                    if (Integer.valueOf(sencondtext) < 10) {
                        sencondtext = "0" + sencondtext;
                    }
                    if (Integer.valueOf(minute) < 10) {
                        minute = "0" + minute;
                    }
                    miaosha_shi.setText(hour);
                    miaosha_fen.setText(minute);
                    miaosha_miao.setText(sencondtext);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops both timers so no further ticks update this activity's views once it is destroyed.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
