/*
 * Shows one store review (cover photo, reviewer, scores, spend, store card, up to three photos and
 * a reply list) and lets the user reply, reply to a listed reply, like or unlike, and share it.
 * initView binds the views, then initData attaches the reply adapter and posts the detail request.
 * Every server response comes back through Reponse, which dispatches on the action string. A
 * successful reply, like or unlike posts the detail request again, so the whole screen is rebuilt
 * from fresh data. Two pieces of state link the handlers: enluatDetailsEntities holds the last
 * parsed detail, and coveruserid holds the user a reply is aimed at.
 */
package com.bm.hb.olife.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.StoreEventDeatilsAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.StoreEnluatDetailsEntity;
import com.bm.hb.olife.bean.login.LoginBackBean;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 点评详情
 */
public class StoreEvaluatDetailsActivity extends BaseActivity implements View.OnClickListener {
    private Button mBt_leftButton;
    private StoreEventDeatilsAdapter adapter;
    private RecyclerView store_event_deatils_rey;
    /**
     * Action tags passed to doPost; Reponse compares msg.getAction() against them to tell the
     * detail response from the reply response.
     */
    private String MALLCOMMENTDETAIL = "mallCommentDetail", ADDMALLCOMMENTREPLY = "addmallcommentreply";
    /**
     * The adapter holds this same list, so it is refilled in place (clear, then addAll) and the
     * adapter notified, never replaced.
     */
    private List<StoreEnluatDetailsEntity.DatabBean> beanList = new ArrayList<>();
    private RatingBar store_event_deatils_img_rat1, store_event_deatils_mall_rat2;
    private TextView store_event_deatils_img_price, store_event_deatils_ping_nums, store_event_deatils_zan_num,
            store_event_deatils_ping_num, store_event_deatils_title, store_event_deatils_img_time, store_event_deatils_img_diss, store_event_deatils_mall_name,
            store_event_deatils_mall_price2, store_event_deatils_mall_address, store_event_deatils_s_text, store_event_deatils_h_text, store_event_deatils_f_text,
            store_event_deatils_piend_send, store_event_deatils_ping_edit;

    /**
     * Reply target sent as "coveruserid": set from an item_store_evaluat event, reset to "" by the
     * two plain-comment buttons, and null if neither has run yet.
     */
    private String coveruserid;
    private ImageView store_event_deatils_img, store_event_deatils_img_log, store_event_deatils_mall_img, store_event_deatils_s_img, store_event_deatils_h_img,
            store_event_deatils_f_img, store_event_deatils_ping_img, store_event_deatils_zan_img;
    private LinearLayout store_event_deatils_img_lin, store_event_deatils_ping_vive, store_event_deatils_zan, store_event_deatils_ping,
            store_event_deatils_share;

    private RelativeLayout stopbus_diss_keyboard, store_event_deatils_zan_rel, act_all, act_store_evauation_title_rel;
    private EditText store_event_deatils_ping_edits;// 编辑点评
    private ProgressDialog mProgressDialog;
    private FinalDb db;
    /**
     * Null until the first detail response parses past its first entry; the like and share clicks
     * test it before reading it.
     */
    private StoreEnluatDetailsEntity enluatDetailsEntities;

    /**
     * Views are bound before initData runs, because initData uses the RecyclerView and the avatar
     * ImageView and starts the request whose response fills the other views.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        store_event_deatils_img = (ImageView) findViewById(R.id.store_event_deatils_img);// 商品图
        store_event_deatils_title = (TextView) findViewById(R.id.store_event_deatils_title);// 标题
        store_event_deatils_img_log = (ImageView) findViewById(R.id.store_event_deatils_img_log);// 标题图标
        store_event_deatils_img_time = (TextView) findViewById(R.id.store_event_deatils_img_time);// 时间
        store_event_deatils_img_rat1 = (RatingBar) findViewById(R.id.store_event_deatils_img_rat1);// 评分
        store_event_deatils_img_price = (TextView) findViewById(R.id.store_event_deatils_img_price);// 花费价格
        store_event_deatils_img_diss = (TextView) findViewById(R.id.store_event_deatils_img_diss);// 点评
        store_event_deatils_mall_img = (ImageView) findViewById(R.id.store_event_deatils_mall_img);// 商店图标
        store_event_deatils_mall_name = (TextView) findViewById(R.id.store_event_deatils_mall_name);// 商店名称
        store_event_deatils_mall_rat2 = (RatingBar) findViewById(R.id.store_event_deatils_mall_rat2);// 商店评分
        store_event_deatils_mall_price2 = (TextView) findViewById(R.id.store_event_deatils_mall_price2);// 商店平均花费
        store_event_deatils_mall_address = (TextView) findViewById(R.id.store_event_deatils_mall_address);// 商店地址
        store_event_deatils_s_text = (TextView) findViewById(R.id.store_event_deatils_s_text);// 设施
        store_event_deatils_h_text = (TextView) findViewById(R.id.store_event_deatils_h_text);// 环境
        store_event_deatils_f_text = (TextView) findViewById(R.id.store_event_deatils_f_text);// 服务
        store_event_deatils_s_img = (ImageView) findViewById(R.id.store_event_deatils_s_img);// 设施图片
        store_event_deatils_h_img = (ImageView) findViewById(R.id.store_event_deatils_h_img);// 环境图片
        store_event_deatils_f_img = (ImageView) findViewById(R.id.store_event_deatils_f_img);//服务图标

        mBt_leftButton = (Button) findViewById(R.id.money_bt_leftButton);// 返回
        store_event_deatils_img_lin = (LinearLayout) findViewById(R.id.store_event_deatils_img_lin);// 上传图片
        store_event_deatils_rey = (RecyclerView) findViewById(R.id.store_event_deatils_rey);// 点评
        store_event_deatils_ping_nums = (TextView) findViewById(R.id.store_event_deatils_ping_nums);// 点评数量
        store_event_deatils_ping_img = (ImageView) findViewById(R.id.store_event_deatils_ping_img);// 我的点评图片
        store_event_deatils_ping_vive = (LinearLayout) findViewById(R.id.store_event_deatils_ping_vive);// 看不见控制
        store_event_deatils_ping_edit = (TextView) findViewById(R.id.store_event_deatils_ping_edit);// 点评里面编辑
        stopbus_diss_keyboard = (RelativeLayout) findViewById(R.id.stopbus_diss_keyboard);// 输入框控制
        store_event_deatils_ping_edits = (EditText) findViewById(R.id.store_event_deatils_ping_edits);// 编辑点评
        store_event_deatils_zan_rel = (RelativeLayout) findViewById(R.id.store_event_deatils_zan_rel);//点评底部控制
        act_all = (RelativeLayout) findViewById(R.id.act_all);//所有控制
        store_event_deatils_piend_send = (TextView) findViewById(R.id.store_event_deatils_piend_send);// 点评发送
        store_event_deatils_zan = (LinearLayout) findViewById(R.id.store_event_deatils_zan);// 赞
        store_event_deatils_zan_img = (ImageView) findViewById(R.id.store_event_deatils_zan_img);// 赞控制
        store_event_deatils_zan_num = (TextView) findViewById(R.id.store_event_deatils_zan_num);// 赞数量
        store_event_deatils_ping_num = (TextView) findViewById(R.id.store_event_deatils_ping_num);// 点评数量
        store_event_deatils_ping = (LinearLayout) findViewById(R.id.store_event_deatils_ping);// 点评
        act_store_evauation_title_rel = (RelativeLayout) findViewById(R.id.act_store_evauation_title_rel);// 点评
        store_event_deatils_share = (LinearLayout) findViewById(R.id.store_event_deatils_share);//分享
        initData();
        initLis();
    }

    /**
     * Routes all eight clickable views to the single onClick switch, which tells them apart by
     * view id.
     */
    private void initLis() {
        mBt_leftButton.setOnClickListener(this);
        store_event_deatils_ping_edit.setOnClickListener(this);
        act_all.setOnClickListener(this);
        store_event_deatils_piend_send.setOnClickListener(this);
        store_event_deatils_zan.setOnClickListener(this);
        store_event_deatils_ping.setOnClickListener(this);
        act_store_evauation_title_rel.setOnClickListener(this);
        store_event_deatils_share.setOnClickListener(this);
    }

    /**
     * The adapter is attached with the empty beanList before the request goes out, so the response
     * only has to refill the list and notify.
     */
    private void initData() {
        TextView money_head_title_tv = (TextView) findViewById(R.id.money_head_title_tv);
        money_head_title_tv.setText("点评详情");
        store_event_deatils_rey.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoreEventDeatilsAdapter(StoreEvaluatDetailsActivity.this, beanList);
        store_event_deatils_rey.setAdapter(adapter);
        // The dialog is created before the request and shown right after it is posted; Reponse
        // dismisses it when the detail response arrives, whether it succeeded or not.
        mProgressDialog = new ProgressDialog(this);
        getmallDetail();
        mProgressDialog.show();
        //底部图片
        db = FinalDb.create(this);
        // The avatar is loaded only when a stored LoginBackBean row exists; guests have none.
        List<LoginBackBean> loginBackBean = db.findAll(LoginBackBean.class);
        if (!loginBackBean.isEmpty()) {
            ImageUtils.initImg(this, loginBackBean.get(0).getAvatar(), store_event_deatils_ping_img);
        }
    }

    /**
     * Note the crossed extras: the intent extra "mcId" is sent as the mallId parameter, and the
     * extra "id" is sent as mcId. The reply and like requests also send the "id" extra as the
     * review id. Later calls made by reloads do not show the progress dialog.
     */
    private void getmallDetail() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getInstance().getUserId_2());
        params.put("mallId", getIntent().getStringExtra("mcId"));
        params.put("mcId", getIntent().getStringExtra("id"));
        utilsModel.doPost("http://www.app-host.example/hbsy/api/newhome/mallCommentDetail", params, MALLCOMMENTDETAIL, null, StoreEvaluatDetailsActivity.this);
    }

    /**
     * The action checks are separate if statements rather than else-if, so every message is tested
     * against each tag in turn; only the first branch parses JSON.
     */
    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(MALLCOMMENTDETAIL)) {
            // Dismissed before the success check, so a failed request also removes the spinner but
            // leaves the views unfilled.
            mProgressDialog.dismiss();
            if (msg.isSucess()) {
                try {
                    //点评详情赋值
                    StoreEnluatDetailsEntity storeEnluatDetailsEntity = gson.fromJson(msg.getMsg(), StoreEnluatDetailsEntity.class);
                    ImageUtils.initImg(StoreEvaluatDetailsActivity.this, storeEnluatDetailsEntity.getData().get(0).getCompressPath(), store_event_deatils_img);// 封面图片
                    StoreEnluatDetailsEntity.DataBean item = storeEnluatDetailsEntity.getData().get(0);
                    // 标题
                    store_event_deatils_title.setText(item.getMemberName());
                    beanList.clear();
                    // Assigned only after the two get(0) calls above succeed, so a response with
                    // no data leaves the previous detail, or null, in place for the like and share
                    // handlers.
                    enluatDetailsEntities = storeEnluatDetailsEntity;
                    beanList.addAll(storeEnluatDetailsEntity.getDatab());
                    adapter.notifyDataSetChanged();
                    // 会员等级
                    if (item.getMemberLevel().equals("1")) {
                        store_event_deatils_img_log.setBackgroundResource(R.mipmap.dengji_yuemei);
                    }
                    if (item.getMemberLevel().equals("4")) {
                        store_event_deatils_img_log.setBackgroundResource(R.mipmap.dj_baijin);
                    }
                    if (item.getMemberLevel().equals("3")) {
                        store_event_deatils_img_log.setBackgroundResource(R.mipmap.dj_huangjing);
                    }
                    if (item.getMemberLevel().equals("2")) {
                        store_event_deatils_img_log.setBackgroundResource(R.mipmap.dj_ying);
                    }
                    //时间
                    store_event_deatils_img_time.setText(item.getCreateDate());
                    // 评分
                    store_event_deatils_img_rat1.setProgress(item.getGeneralcomment());
                    //消费
                    store_event_deatils_img_price.setText("¥" + item.getConsumption());
                    //点评
                    store_event_deatils_img_diss.setText(item.getEvaluate());
                    //商店图片
                    ImageUtils.initImg(StoreEvaluatDetailsActivity.this, item.getLogoImg(), store_event_deatils_mall_img);
                    //商店名称
                    store_event_deatils_mall_name.setText(item.getMallName());
                    //评分
                    store_event_deatils_mall_rat2.setProgress(item.getMallComprehensiveScore());
                    //平均
                    store_event_deatils_mall_price2.setText(item.getMallAverageConsumption()+"");
                    store_event_deatils_mall_address.setText(item.getMallAddress());
                    // The same mcccount fills both reply-count labels; mcscount fills the like
                    // count, which is overwritten with the "赞" prefix further down.
                    store_event_deatils_ping_nums.setText(item.getMcccount() + "");
                    store_event_deatils_zan_num.setText(item.getMcscount() + "");
                    store_event_deatils_ping_num.setText(item.getMcccount() + "");
                    //设施
                    switch (item.getFacilities()) {
                        case 1:
                            store_event_deatils_s_text.setText("设施不佳");
                            store_event_deatils_s_img.setBackgroundResource(R.mipmap.rating_bar_write_commentary_1);
                            break;
                        case 2:
                            store_event_deatils_s_text.setText("设施一般");
                            store_event_deatils_s_img.setBackgroundResource(R.mipmap.rating_bar_write_commentary_2);
                            break;
                        case 3:
                            store_event_deatils_s_text.setText("设施不错");
                            store_event_deatils_s_img.setBackgroundResource(R.mipmap.rating_bar_write_commentary_6);
                            break;
                        case 4:
                            store_event_deatils_s_text.setText("设施满意");
                            store_event_deatils_s_img.setBackgroundResource(R.mipmap.rating_bar_write_commentary_4);
                            break;
                        case 5:
                            store_event_deatils_s_text.setText("设施超棒");
                            store_event_deatils_s_img.setBackgroundResource(R.mipmap.rating_bar_write_commentary_5);
                            break;
                    }
                    //服务
                    switch (item.getService()) {
                        case 1:
                            store_event_deatils_f_text.setText("服务不佳");
                            store_event_deatils_f_img.setBackgroundResource(R.mipmap.rating_bar_write_commentary_1);
                            break;
                        case 2:
                            store_event_deatils_f_text.setText("服务一般");
                            store_event_deatils_f_img.setBackgroundResource(R.mipmap.rating_bar_write_commentary_2);
                            break;
                        case 3:
                            store_event_deatils_f_text.setText("服务不错");
                            store_event_deatils_f_img.setBackgroundResource(R.mipmap.rating_bar_write_commentary_6);
                            break;
                        case 4:
                            store_event_deatils_f_text.setText("服务满意");
                            store_event_deatils_f_img.setBackgroundResource(R.mipmap.rating_bar_write_commentary_4);
                            break;
                        case 5:
                            store_event_deatils_f_text.setText("服务超棒");
                            store_event_deatils_f_img.setBackgroundResource(R.mipmap.rating_bar_write_commentary_5);
                            break;
                    }
                    //环境
                    switch (item.getEnvironmental()) {
                        case 1:
                            store_event_deatils_h_text.setText("环境不佳");
                            store_event_deatils_h_img.setBackgroundResource(R.mipmap.rating_bar_write_commentary_1);
                            break;
                        case 2:
                            store_event_deatils_h_text.setText("环境一般");
                            store_event_deatils_h_img.setBackgroundResource(R.mipmap.rating_bar_write_commentary_2);
                            break;
                        case 3:
                            store_event_deatils_h_text.setText("环境不错");
                            store_event_deatils_h_img.setBackgroundResource(R.mipmap.rating_bar_write_commentary_6);
                            break;
                        case 4:
                            store_event_deatils_h_text.setText("环境满意");
                            store_event_deatils_h_img.setBackgroundResource(R.mipmap.rating_bar_write_commentary_4);
                            break;
                        case 5:
                            store_event_deatils_h_text.setText("环境  超棒");
                            store_event_deatils_h_img.setBackgroundResource(R.mipmap.rating_bar_write_commentary_5);
                            break;
                    }
                    //点评图片，最多显示三张
                    int indexl = storeEnluatDetailsEntity.getData().get(0).getPicMap().size() > 3 ? 3 : storeEnluatDetailsEntity.getData().get(0).getPicMap().size();
                    // Needed because every reload after a reply or like runs this block again;
                    // without it, the thumbnails would pile up.
                    store_event_deatils_img_lin.removeAllViews();
                    for (int i = 0; i < indexl; i++) {
                        // A final copy of the loop index is captured by the click listener to tell
                        // the photo browser which picture to open first.
                        final int position = i;
                        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        // Each thumbnail is a third of the screen width less 30 px; on a 1080 px
                        // wide screen that is 1080 / 3 − 30 = 330 px.
                        final int with = getResources().getDisplayMetrics().widthPixels / 3 - 30;
                        View view = LayoutInflater.from(this).inflate(R.layout.ym_hoiceness, null);
                        ImageView ym_hoiceness_img = (ImageView) view.findViewById(R.id.ym_hoiceness_img);
                        TextView ym_hoiceness_text = (TextView) view.findViewById(R.id.ym_hoiceness_text);
                        ViewGroup.LayoutParams layoutParams = ym_hoiceness_img.getLayoutParams();
                        layoutParams.width = with;
                        ym_hoiceness_img.setLayoutParams(layoutParams);
                        ImageUtils.initImg(StoreEvaluatDetailsActivity.this, storeEnluatDetailsEntity.getData().get(0).getPicMap().get(i).getCommpressPicPath(), ym_hoiceness_img);
                        // Only the third thumbnail shows the total, e.g. "共5张" for 5 photos; with
                        // fewer than 3 photos no total is shown.
                        if (i == 2) {
                            ym_hoiceness_text.setVisibility(View.VISIBLE);
                            ym_hoiceness_text.setText("共" + storeEnluatDetailsEntity.getData().get(0).getPicMap().size() + "张");
                        } else {
                            ym_hoiceness_text.setVisibility(View.GONE);
                        }
                        view.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                // The browser gets the full-size picPath of every photo, not just
                                // the three thumbnails, as a JSON array, plus the tapped index as
                                // a string.
                                Intent intent = new Intent();
                                intent.setClass(StoreEvaluatDetailsActivity.this, PhotoBrowse.class);
                                List<String> list = new ArrayList<>();
                                for (int j = 0; j < storeEnluatDetailsEntity.getData().get(0).getPicMap().size(); j++) {
                                    list.add(storeEnluatDetailsEntity.getData().get(0).getPicMap().get(j).getPicPath());
                                }
                                intent.putExtra("SHOW_PIC", new Gson().toJson(list));
                                intent.putExtra("LOCATION", position + "");
                                startActivity(intent);
                            }
                        });
                        store_event_deatils_img_lin.addView(view);
                    }
                    //赞与否
                    if (enluatDetailsEntities.getData().get(0).getIsSupport().equals("0")) {
                        store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection_yes);
                        store_event_deatils_zan_num.setText("赞" + enluatDetailsEntities.getData().get(0).getMcscount());
                        store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection);
                        store_event_deatils_zan_num.setText("赞" + enluatDetailsEntities.getData().get(0).getMcscount());
                        store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.hot_circle_text2));
                    }
                    // This check runs after the block above, so for "0" and "1" its icon and color
                    // are what stays on screen; any other value keeps what the else branch above
                    // set.
                    if (enluatDetailsEntities.getData().get(0).getIsSupport().equals("0")) {
                        store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection);
                        store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.hot_circle_text2));
                    } else if (enluatDetailsEntities.getData().get(0).getIsSupport().equals("1")) {
                        store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection_yes);
                        store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.red));
                    }
                    store_event_deatils_zan_num.setText("赞" + enluatDetailsEntities.getData().get(0).getMcscount());
                } catch (Exception e) {
                    // Any exception while parsing or binding ends up here; views already filled
                    // before the throw keep their new values.
                    ToastUtil.show(StoreEvaluatDetailsActivity.this, "网络异常", Toast.LENGTH_LONG);
                }
            }
        }

        //回复成功
        if (msg.getAction().equals(ADDMALLCOMMENTREPLY)) {
            if (msg.isSucess()) {
                ToastUtil.show(StoreEvaluatDetailsActivity.this, "评论成功", Toast.LENGTH_LONG);
                store_event_deatils_zan_rel.setVisibility(View.VISIBLE);
                stopbus_diss_keyboard.setVisibility(View.GONE);
                store_event_deatils_ping_edits.setText("");
                getmallDetail();
            } else {
                ToastUtil.show(StoreEvaluatDetailsActivity.this, "网络异常", Toast.LENGTH_LONG);
            }
        }
        // Like or unlike responses reload the detail whatever their outcome, so the icon and count
        // always come from the server, never from local toggling.
        if (msg.getAction().equals("supportAdd") || msg.getAction().equals("supportDelete")) {
            getmallDetail();
        }
        // Expects "name.userId". The text before the last dot becomes the hint and the text after
        // it the reply target. Without a dot, substring throws StringIndexOutOfBoundsException.
        if (msg.getAction().equals("item_store_evaluat")) {
            int dot = msg.getMsg().lastIndexOf('.');
            String[] strings = {msg.getMsg().substring(0, dot), msg.getMsg().substring(dot + 1)};
            coveruserid = strings[1];
            store_event_deatils_ping_edits.setHint("回复:" + strings[0]);
            store_event_deatils_zan_rel.setVisibility(View.GONE);
            stopbus_diss_keyboard.setVisibility(View.VISIBLE);
            // toggleSoftInput flips the keyboard state, so it hides the keyboard if it is already
            // showing.
            store_event_deatils_ping_edits.setFocusable(true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Clicks are told apart by view id. Several branches switch between two exclusive states: the
     * like/comment bar shown with the input row hidden, or the reverse.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.money_bt_leftButton:
                finish();
                break;
            // Opens the input for a comment on the review itself: the reply target is cleared to
            // "" and the hint emptied.
            case R.id.store_event_deatils_ping_edit:
                store_event_deatils_zan_rel.setVisibility(View.GONE);
                stopbus_diss_keyboard.setVisibility(View.VISIBLE);
                coveruserid = "";
                store_event_deatils_ping_edits.setHint("");
                stopbus_diss_keyboard.setVisibility(View.VISIBLE);
                store_event_deatils_ping_edits.setFocusable(true);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            // Tapping the page background closes the input row and brings back the bar; the typed
            // text stays in the EditText.
            case R.id.act_all:
                store_event_deatils_zan_rel.setVisibility(View.VISIBLE);
                stopbus_diss_keyboard.setVisibility(View.GONE);
                break;
            case R.id.store_event_deatils_piend_send:
                // Sends any text whose length is above zero, and shows a prompt for empty input
                // instead of posting.
                if (store_event_deatils_ping_edits.getText().toString().length() > 0) {
                    UtilsModel listManager = new UtilsModel();
                    Params params = new Params();
                    params.put("userid", AppApplication.getInstance().getUserId_2());
                    params.put("evaluate", store_event_deatils_ping_edits.getText().toString());
                    params.put("mcid", getIntent().getStringExtra("id"));
                    // Empty string for a direct comment, the chosen user id after tapping a reply,
                    // or null if the input was never opened through one of those paths.
                    params.put("coveruserid", coveruserid);
                    listManager.doPost("http://www.app-host.example/hbsy/api/newhome/addMallCommentReply", params, ADDMALLCOMMENTREPLY, null, StoreEvaluatDetailsActivity.this);
                } else {
                    ToastUtil.show(this, "请输入评论内容", 1);
                }
                break;
            // Logged-out users are sent to login. Logged-in users can like only after the detail
            // has loaded, because the choice between add and delete reads isSupport.
            case R.id.store_event_deatils_zan://赞判断
                if (AppApplication.isLogin()) {
                    if (enluatDetailsEntities == null) {
                        break;
                    }
                    UtilsModel utilsModel = new UtilsModel();
                    Params params = new Params();
                    params.put("userId", AppApplication.getInstance().getUserId_2());
                    params.put("mcId", getIntent().getStringExtra("id"));
                    // isSupport "0" posts supportAdd, any other value posts supportDelete.
                    if (enluatDetailsEntities.getData().get(0).getIsSupport().equals("0")) {
                        // Responses tagged "supportAdd" and "supportDelete" trigger the reload in
                        // Reponse.
                        utilsModel.doPost("http://www.app-host.example/hbsy/api/newhome/supportAdd", params, "supportAdd", null, StoreEvaluatDetailsActivity.this);
                    } else {
                        utilsModel.doPost("http://www.app-host.example/hbsy/api/newhome/supportDelete", params, "supportDelete", null, StoreEvaluatDetailsActivity.this);
                    }
                } else {
                    LoginUtils.doLogin(this);
                }
                break;
            // Same effect as the edit button above: clears the reply target, shows the input row,
            // focuses it, toggles the keyboard and hides the like bar.
            case R.id.store_event_deatils_ping://评论
                coveruserid = "";
                store_event_deatils_ping_edits.setHint("");
                stopbus_diss_keyboard.setVisibility(View.VISIBLE);
                store_event_deatils_ping_edits.setFocusable(true);
                InputMethodManager inputMethodManager1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager1.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                store_event_deatils_zan_rel.setVisibility(View.GONE);
                stopbus_diss_keyboard.setVisibility(View.VISIBLE);
                break;
            case R.id.store_event_deatils_share://分享
                // Uses the share fields from the last loaded detail, and does nothing until the
                // first detail response has parsed.
                if (enluatDetailsEntities == null) {
                    break;
                }
                // The share title, URL, text and picture all come from the first data entry of the
                // last loaded detail.
                Utils.showShare(this, enluatDetailsEntities.getData().get(0).getShareTitle(), enluatDetailsEntities.getData().get(0).getShareUrl(), enluatDetailsEntities.getData().get(0).getShareContent(), enluatDetailsEntities.getData().get(0).getPicPath());
                break;
            // Tapping the title area closes the input row the same way as the page background.
            case R.id.act_store_evauation_title_rel:
                store_event_deatils_zan_rel.setVisibility(View.VISIBLE);
                stopbus_diss_keyboard.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * BaseActivity inflates this layout; every view id used in initView must exist in it, or
     * findViewById returns null and the later calls fail.
     */
    @Override
    public int getLayout() {
        return R.layout.act_store_evauation_deatils;
    }

}
