/*
 * Shows one post's detail screen in three variants chosen by the "type" intent extra ("1", "2" or
 * "3"), and each variant has its own detail, comment-list, comment, like and follow endpoints.
 * initView binds the views, picks the comment adapter for the type and calls initData, which posts
 * the detail request and, through initComment, the current comment page. Every result comes back
 * later as an EventMsg to Reponse, which matches the action tag, updates the views and stores one
 * of three beans: CustdataBean for "1", LivingdataBean for "2" and DataBean for "3". The click,
 * touch and pager callbacks then read the bean for the current type, so they depend on the detail
 * response having arrived. pageIndex is shared by initComment, load-more and the reload paths, and
 * is reset to 1 whenever a comment post or a like result forces a fresh first page.
 */
package com.bm.hb.olife.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.CasLivingCommentListAdapter;
import com.bm.hb.olife.adapter.CasTopicCommentListAdapter;
import com.bm.hb.olife.adapter.TopicCommentListAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.BusinessPartyTopicDetail;
import com.bm.hb.olife.bean.CasLivingCommentListEntity;
import com.bm.hb.olife.bean.CasLivingVideoDetailCustomerEntity;
import com.bm.hb.olife.bean.CasLivingVideoDetailEntity;
import com.bm.hb.olife.bean.CasTopicCommentListEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.TopicCommentListEntity;
import com.bm.hb.olife.bean.login.LoginBackBean;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.util.RoundedImagesView;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.CustomVideoView;
import com.bm.hb.olife.webview.ActivityShow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.stefan.library.mu5viewpager.Mu5Interface;
import me.stefan.library.mu5viewpager.Mu5ViewPager;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import net.tsz.afinal.FinalDb;

/**
 * Implements Mu5Interface so the image pager calls back onLoadImage and onIndexChange. It is also
 * the single click and touch listener for its own views, so onClick branches on the view id and
 * onTouch on the event action instead of using separate listener objects.
 */
public class CrivleActivityDetails extends BaseActivity implements Mu5Interface, View.OnClickListener, View.OnTouchListener {
    private CustomVideoView crivle_details_VideoView;
    private SmartRefreshLayout crivle_details_swipeLayout;
    private ScrollView crivle_details_scr;
    private TextView crivle_details_user_diss, crivle_details_ping_number, store_event_deatils_zan_number;
    private RoundedImagesView crivle_details_user_img;
    private LinearLayout crivle_details_tuijian, crivle_details_ping_vive, store_event_deatils_ping;
    private RelativeLayout rl_bar, stopbus_diss_keyboard, store_event_deatils_zan_rel, crivle_details_media;
    private TextView store_event_deatils_ping_num, item_circle_title_time;
    private LinearLayout store_event_deatils_zan, store_event_deatils_dashang, store_event_deatils_share, store_event_deatils_zan_lin;
    private TextView crivle_details_text, store_event_deatils_zan_text;
    private TextView crivle_details_tuijian_price2, crivle_details_tuijian_number, crivle_details_ping_nums, store_event_deatils_tuijian_goods;
    private RoundedImagesView crivle_details_tuijian_img;
    private MaterialRatingBar crivle_details_tuijian_rat2;
    private RecyclerView crivle_details_rey;
    private TopicCommentListAdapter adapter;
    private CasTopicCommentListAdapter casTopicCommentListAdapter;
    private Button bt_leftButton;
    private ImageView crivle_details_ping_img, crivle_details_user_img_log, store_event_deatils_zan_img, store_event_deatils_zan2, shop_collectioned;
    private EditText store_event_deatils_ping_edits;
    private TextView store_event_deatils_piend_send, crivle_details_user_tuijian_name, crivle_details_user_title;
    private TextView store_event_deatils_zan_num;
    /**
     * Action tags: each is passed to doPost with its request and compared against msg.getAction()
     * in Reponse, so a tag must stay identical in both places for its response to be handled.
     * ADDBUSINESSPARTYTOPICCOMMENT is the tag used by the comment post of all three types, not
     * only type "3".
     */
    private String BUSINESSPARTYTOPICDETAIL = "businessPartyTopicDetail";
    private String BUSINESSPARTYTOPICCOMMENTLIST = "businessPartyTopicCommentList";
    private String ADDBUSINESSPARTYTOPICCOMMENT = "addBusinessPartyTopicComment";
    private String CASLIVINGVIDEODETAILCUSTOMER = "casLivingVideoDetailCustomer";
    private String CASTOPICVIDEODETAILCUSTOMER = "casTopicVideoDetailCustomer";
    private String CASTOPICCOMMENTLIST = "casTopicCommentList";
    /**
     * Comment rows for type "3". This list is given to TopicCommentListAdapter in initView, and
     * Reponse adds to it and then notifies the adapter. It is cleared only when a page-1 response
     * arrives, so later pages append.
     */
    private List<TopicCommentListEntity.DataBean> topicCommentListEntities = new ArrayList<>();
    /**
     * 1-based page number sent with every comment request. Load-more increments it before sending.
     * Comment posts and like results reset it to 1, so the next comment response clears the list
     * instead of appending to it.
     */
    private int pageIndex = 1;
    /**
     * Value of the "type" intent extra, compared with "1", "2" or "3" throughout the class. Any
     * other value leaves the comment list without an adapter, and initData and initComment then
     * send nothing.
     */
    private String type;
    /**
     * Comment rows for type "1", backing CasTopicCommentListAdapter, with the same page-1 clearing
     * rule as the type "3" list.
     */
    private List<CasTopicCommentListEntity.DataBean> casTopicCommentListEntity = new ArrayList<>();
    private String CASLIVINGCOMMENTLIST = "casLivingCommentList";
    /**
     * Comment rows for type "2", backing CasLivingCommentListAdapter, with the same page-1
     * clearing rule.
     */
    private List<CasLivingCommentListEntity.DataBean> casLivingCommentListEntity = new ArrayList<>();
    private CasLivingCommentListAdapter casLivingCommentListAdapter;
    /**
     * The "pos" intent extra, defaulting to 0, which is passed unchanged as the last argument of
     * every like and unlike doPost call.
     */
    private int pos;
    /**
     * Reply target sent as coverUserId with a new comment. It is set from the text after the last
     * dot of a reply event and cleared to an empty string by a tap on crivle_details_media. It
     * stays null until one of these happens.
     */
    private String coverUserId;
    /**
     * Created only when the user is logged in at startup, and used only to read the stored login
     * record for the avatar.
     */
    private FinalDb db;
    private View store_event_deatils_share_view;
    private Mu5ViewPager mu5ViewPager;
    /**
     * DataBean is filled by the type "3" detail response, CustdataBean by type "1" and
     * LivingdataBean by type "2". The click, touch and index handlers read the bean for the
     * current type and change its like and follow flags locally between reloads.
     */
    private BusinessPartyTopicDetail.DataBean DataBean;
    private CasLivingVideoDetailCustomerEntity.DataBean CustdataBean;
    private CasLivingVideoDetailEntity.DataBean LivingdataBean;
    /**
     * Measured height of the header media, either the pager or the video, kept up to date by
     * global-layout listeners. The scroll listener shows the top bar once scrollY passes this
     * value. It is 0 until the first layout after a detail response, so before then any scroll
     * above 0 shows the bar.
     */
    private int hight;
    /**
     * 0-based index of the slide last reported by onIndexChange. It is sent as LOCATION to the
     * photo browser so that it opens on the same image.
     */
    private int page = 0;

    /**
     * API 23 is required because View.setOnScrollChangeListener, used at the end of this method,
     * was added at that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView(Bundle savedInstanceState) {
        // Every view is looked up once here and kept in a field for the handlers below, so each id
        // must exist in the layout returned by getLayout.
        crivle_details_VideoView = (CustomVideoView) findViewById(R.id.crivle_details_VideoView);
        crivle_details_scr = (ScrollView) findViewById(R.id.crivle_details_scr);
        crivle_details_user_diss = (TextView) findViewById(R.id.crivle_details_user_diss);
        crivle_details_user_img = (RoundedImagesView) findViewById(R.id.crivle_details_user_img);
        item_circle_title_time = (TextView) findViewById(R.id.item_circle_title_time);
        crivle_details_tuijian = (LinearLayout) findViewById(R.id.crivle_details_tuijian);
        crivle_details_ping_number = (TextView) findViewById(R.id.crivle_details_ping_number);
        crivle_details_ping_img = (ImageView) findViewById(R.id.crivle_details_ping_img);
        store_event_deatils_zan_number = (TextView) findViewById(R.id.store_event_deatils_zan_number);
        crivle_details_user_img_log = (ImageView) findViewById(R.id.crivle_details_user_img_log);
        store_event_deatils_zan_lin = (LinearLayout) findViewById(R.id.store_event_deatils_zan_lin);
        crivle_details_rey = (RecyclerView) findViewById(R.id.crivle_details_rey);
        store_event_deatils_share_view = findViewById(R.id.store_event_deatils_share_view);

        rl_bar = findViewById(R.id.rl_bar);
        mu5ViewPager = findViewById(R.id.viewpager);

        bt_leftButton = findViewById(R.id.bt_leftButton);
        crivle_details_ping_vive = findViewById(R.id.crivle_details_ping_vive);
        stopbus_diss_keyboard = findViewById(R.id.stopbus_diss_keyboard);
        store_event_deatils_ping_edits = findViewById(R.id.store_event_deatils_ping_edits);
        store_event_deatils_zan_rel = findViewById(R.id.store_event_deatils_zan_rel);
        crivle_details_media = findViewById(R.id.crivle_details_media);
        store_event_deatils_ping = findViewById(R.id.store_event_deatils_ping);
        store_event_deatils_piend_send = findViewById(R.id.store_event_deatils_piend_send);
        crivle_details_swipeLayout = findViewById(R.id.crivle_details_swipeLayout);
        store_event_deatils_zan = findViewById(R.id.store_event_deatils_zan);
        store_event_deatils_zan_img = findViewById(R.id.store_event_deatils_zan_img);
        store_event_deatils_zan_num = findViewById(R.id.store_event_deatils_zan_num);
        store_event_deatils_dashang = findViewById(R.id.store_event_deatils_dashang);
        store_event_deatils_share = findViewById(R.id.store_event_deatils_share);

        // Shop or mall card and goods link views, filled only by the type "1" and type "2" detail
        // responses.
        crivle_details_text = findViewById(R.id.crivle_details_text);
        crivle_details_tuijian_img = findViewById(R.id.crivle_details_tuijian_img);
        crivle_details_tuijian_price2 = findViewById(R.id.crivle_details_tuijian_price2);
        crivle_details_tuijian_number = findViewById(R.id.crivle_details_tuijian_number);
        crivle_details_tuijian_rat2 = findViewById(R.id.crivle_details_tuijian_rat2);
        store_event_deatils_tuijian_goods = findViewById(R.id.store_event_deatils_tuijian_goods);
        crivle_details_user_tuijian_name = findViewById(R.id.crivle_details_user_tuijian_name);

        crivle_details_user_title = findViewById(R.id.crivle_details_user_title);
        store_event_deatils_ping_num = findViewById(R.id.store_event_deatils_ping_num);
        crivle_details_ping_nums = findViewById(R.id.crivle_details_ping_nums);
        store_event_deatils_zan_text = findViewById(R.id.store_event_deatils_zan_text);
        store_event_deatils_zan2 = findViewById(R.id.store_event_deatils_zan2);
        shop_collectioned = findViewById(R.id.shop_collectioned);

        // The second call wins, so pull-to-refresh starts enabled. Reponse turns it off after a
        // comment page arrives and back on after a comment post.
        crivle_details_swipeLayout.setEnableRefresh(false);
        crivle_details_swipeLayout.setEnableRefresh(true);

        crivle_details_scr.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The refresh layout only reacts while the scroll view is at the very top. At any
                // other offset it is disabled, so pulling down scrolls the content instead of
                // refreshing: scrollY 0 enables it and scrollY 1 disables it.
                if (crivle_details_scr.getScrollY() == 0) {
                    crivle_details_swipeLayout.setEnabled(true);
                } else {
                    crivle_details_swipeLayout.setEnabled(false);
                }
            }
        });
        crivle_details_swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before requesting it. Because pageIndex is then above 1,
                // the response appends instead of replacing the list. The loading indicator is
                // ended right after the request is sent, not when the response arrives.
                pageIndex++;
                initComment();
                crivle_details_swipeLayout.finishLoadMore();
            }
        });

        // The list sits inside a ScrollView, so nested scrolling is turned off and the outer view
        // handles all scrolling while the list shows every row.
        crivle_details_rey.setNestedScrollingEnabled(false);
        crivle_details_rey.setLayoutManager(new LinearLayoutManager(this));

        // When logged in, the first LoginBackBean stored in FinalDb supplies the avatar shown
        // beside the comment entry. This expects at least one stored record at that point.
        if (AppApplication.isLogin()) {
            db = FinalDb.create(this);
            List<LoginBackBean> list = db.findAll(LoginBackBean.class);
            ImageUtils.initImgTrans(this, list.get(0).getAvatar(), crivle_details_ping_img);
        }

        // The type extra must be present, because equals is called on it directly. It decides
        // which sections are shown and which adapter backs the comment list.
        pos = getIntent().getIntExtra("pos", 0);
        type = getIntent().getStringExtra("type");
        // Type "3" hides the shop card and goods link, and shows the reward button with its
        // divider.
        if (type.equals("3")) {
            crivle_details_tuijian.setVisibility(View.GONE);
            store_event_deatils_tuijian_goods.setVisibility(View.GONE);
            adapter = new TopicCommentListAdapter(this, topicCommentListEntities);
            crivle_details_rey.setAdapter(adapter);
            store_event_deatils_dashang.setVisibility(View.VISIBLE);
            store_event_deatils_share_view.setVisibility(View.VISIBLE);
        } else if (type.equals("2")) {
            crivle_details_tuijian.setVisibility(View.VISIBLE);
            store_event_deatils_dashang.setVisibility(View.GONE);
            store_event_deatils_share_view.setVisibility(View.GONE);
            store_event_deatils_tuijian_goods.setVisibility(View.GONE);
            casLivingCommentListAdapter = new CasLivingCommentListAdapter(this, casLivingCommentListEntity);
            crivle_details_rey.setAdapter(casLivingCommentListAdapter);
            crivle_details_tuijian_rat2.setVisibility(View.INVISIBLE);
        } else if (type.equals("1")) {
            crivle_details_tuijian.setVisibility(View.VISIBLE);
            store_event_deatils_dashang.setVisibility(View.GONE);
            store_event_deatils_tuijian_goods.setVisibility(View.VISIBLE);
            casTopicCommentListAdapter = new CasTopicCommentListAdapter(this, casTopicCommentListEntity);
            crivle_details_rey.setAdapter(casTopicCommentListAdapter);
        }
        // initData sends the detail request and the first comment page. initLis then routes the
        // clickable views to onClick and pager touches to onTouch.
        initData();
        initLis();
        crivle_details_scr.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                // The header changes in a single step rather than fading: rl_bar becomes fully
                // opaque and the back button switches image once the vertical offset i1 passes
                // hight, and both revert at or below it. With hight 600, scrollY 601 shows the bar
                // and scrollY 600 hides it.
                if (i1 > hight) {
                    bt_leftButton.setBackgroundResource(R.mipmap.lift_down);
                    rl_bar.setAlpha(1);
                } else {
                    rl_bar.setAlpha(0);
                    bt_leftButton.setBackgroundResource(R.mipmap.lift_top);
                }
            }
        });
    }

    /**
     * Every view here shares onClick, which dispatches on the view id. The pager instead goes to
     * onTouch so that taps can be told apart from swipes.
     */
    private void initLis() {
        bt_leftButton.setOnClickListener(this);
        crivle_details_ping_vive.setOnClickListener(this);
        crivle_details_media.setOnClickListener(this);
        store_event_deatils_ping.setOnClickListener(this);
        store_event_deatils_piend_send.setOnClickListener(this);
        store_event_deatils_zan.setOnClickListener(this);
        store_event_deatils_dashang.setOnClickListener(this);
        store_event_deatils_share.setOnClickListener(this);
        crivle_details_tuijian.setOnClickListener(this);
        store_event_deatils_tuijian_goods.setOnClickListener(this);
        crivle_details_VideoView.setOnClickListener(this);
        mu5ViewPager.setOnTouchListener(this);
        shop_collectioned.setOnClickListener(this);
        store_event_deatils_zan2.setOnClickListener(this);
    }

    /**
     * Builds the same userId and topicId parameters for each type and posts to that type's detail
     * endpoint, then requests the current comment page. It is also the reload path after like
     * results and login, so callers that need the list to restart set pageIndex to 1 first.
     */
    private void initData() {
        if (type.equals("1")) {
            Params params = new Params();
            params.put("userId", AppApplication.getInstance().getUserId_2());
            params.put("topicId", getIntent().getStringExtra("topicId"));
            // This tag sends the result to the Reponse branch that parses
            // CasLivingVideoDetailCustomerEntity and fills CustdataBean.
            new UtilsModel().doPost("http://www.app-host.example/hbsy/api/otopic/new/casTopicVideoDetailCustomer", params, CASTOPICVIDEODETAILCUSTOMER, null, this);
            initComment();
        } else if (type.equals("2")) {
            Params params = new Params();
            params.put("userId", AppApplication.getInstance().getUserId_2());
            params.put("topicId", getIntent().getStringExtra("topicId"));
            // This tag sends the result to the Reponse branch that parses
            // CasLivingVideoDetailEntity and fills LivingdataBean.
            new UtilsModel().doPost("http://www.app-host.example/hbsy/api/otopic/new/casLivingVideoDetailCustomer", params, CASLIVINGVIDEODETAILCUSTOMER, null, this);
            initComment();
        } else if (type.equals("3")) {
            Params params = new Params();
            params.put("userId", AppApplication.getInstance().getUserId_2());
            params.put("topicId", getIntent().getStringExtra("topicId"));
            // This tag sends the result to the Reponse branch that parses BusinessPartyTopicDetail
            // and fills DataBean.
            new UtilsModel().doPost("http://www.app-host.example/hbsy/api/businessParty/businessPartyTopicDetail", params, BUSINESSPARTYTOPICDETAIL, null, this);
            initComment();
        }
    }

    /**
     * Requests one page of ten comments at the current pageIndex, with no user id. Reponse decides
     * whether to replace or extend the list by checking pageIndex == 1 when the result arrives, so
     * the value must not change while the request is pending.
     */
    private void initComment() {
        if (type.equals("1")) {
            Params params = new Params();
            params.put("topicId", getIntent().getStringExtra("topicId"));
            params.put("pageIndex", pageIndex + "");
            params.put("pageSize", 10 + "");
            new UtilsModel().doPost("http://www.app-host.example/hbsy/api/otopic/new/casTopicCommentList", params, CASTOPICCOMMENTLIST, null, this);
        } else if (type.equals("2")) {
            Params params = new Params();
            params.put("topicId", getIntent().getStringExtra("topicId"));
            params.put("pageIndex", pageIndex + "");
            params.put("pageSize", 10 + "");
            new UtilsModel().doPost("http://www.app-host.example/hbsy/api/otopic/new/casLivingCommentList", params, CASLIVINGCOMMENTLIST, null, this);
        } else if (type.equals("3")) {
            Params params = new Params();
            params.put("topicId", getIntent().getStringExtra("topicId"));
            params.put("pageIndex", pageIndex + "");
            params.put("pageSize", 10 + "");
            new UtilsModel().doPost("http://www.app-host.example/hbsy/api/businessParty/businessPartyTopicCommentList", params, BUSINESSPARTYTOPICCOMMENTLIST, null, this);
        }
    }

    /**
     * Every result and event arrives here as an EventMsg and is tested against each action in turn
     * with separate if statements. Each handler parses and updates inside its own try with an
     * empty catch. A malformed body or a null field therefore stops the rest of that handler's
     * updates and leaves the remaining views as they were.
     */
    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(BUSINESSPARTYTOPICDETAIL)) {
            try {
                // gson is used here but not declared in this class.
                BusinessPartyTopicDetail businessPartyTopicDetail = gson.fromJson(msg.getMsg(), BusinessPartyTopicDetail.class);
                DataBean = businessPartyTopicDetail.getData();
                // fileType 0 selects the image pager and its counter text. Any other value is
                // shown as a video, using the path of the first picMap entry.
                if (businessPartyTopicDetail.getData().getFileType() == 0) {
                    crivle_details_VideoView.setVisibility(View.GONE);
                    mu5ViewPager.setVisibility(View.VISIBLE);
                    crivle_details_text.setVisibility(View.VISIBLE);
                    initSlider(businessPartyTopicDetail);
                    // After layout, the pager's height becomes the threshold for showing the top
                    // bar. The listener stays attached, so hight follows later layouts, and each
                    // detail response adds one more listener.
                    mu5ViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            hight = mu5ViewPager.getMeasuredHeight();
                        }
                    });
                } else {
                    crivle_details_VideoView.setVisibility(View.VISIBLE);
                    mu5ViewPager.setVisibility(View.GONE);
                    crivle_details_text.setVisibility(View.GONE);
                    // The video branch expects at least one picMap entry, because it reads index
                    // 0.
                    crivle_details_VideoView.setVideoPath(businessPartyTopicDetail.getData().getPicMap().get(0).getPicPath());
                    crivle_details_VideoView.requestFocus();             //获取焦点
                    crivle_details_VideoView.start();
                    //这个是循环播放
                    crivle_details_VideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();          //开始播放
                            mp.setLooping(true); //设置循环播放
                        }
                    });


                    // The video is sized to the full screen width, with height = width ×
                    // imageRatio truncated by the int cast. For example, width 1080 with ratio
                    // 0.5625 gives 607.5, stored as 607. The LayoutParams object is changed in
                    // place.
                    WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    Point point = new Point();
                    manager.getDefaultDisplay().getSize(point);
                    int width = point.x;
                    int height = point.y;
                    ViewGroup.LayoutParams lp = crivle_details_VideoView.getLayoutParams();
                    lp.height = (int) (width * businessPartyTopicDetail.getData().getPicMap().get(0).getImageRatio());
                    lp.width = width;
                    // In the video branch the threshold for the top bar is the video's height
                    // instead of the pager's.
                    crivle_details_VideoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            hight = crivle_details_VideoView.getMeasuredHeight();
                        }
                    });
                }
                // Topic text, author avatar, time, browse count and like count are copied directly
                // from the response.
                crivle_details_user_diss.setText(businessPartyTopicDetail.getData().getTopic());
                ImageUtils.initImg(this, businessPartyTopicDetail.getData().getHeadImage(), crivle_details_user_img);

                item_circle_title_time.setText(businessPartyTopicDetail.getData().getCreateDate());
                crivle_details_ping_number.setText("浏览  " + businessPartyTopicDetail.getData().getBrowse());
                store_event_deatils_zan_number.setText(businessPartyTopicDetail.getData().getSupportNum() + "");
                // memberLevel values "1" to "4" each pick a badge image. Any other value leaves
                // the badge background as it was.
                if (businessPartyTopicDetail.getData().getMemberLevel().equals("1")) {
                    crivle_details_user_img_log.setBackgroundResource(R.mipmap.dengji_yuemei);
                } else if (businessPartyTopicDetail.getData().getMemberLevel().equals("4")) {
                    crivle_details_user_img_log.setBackgroundResource(R.mipmap.dj_baijin);
                } else if (businessPartyTopicDetail.getData().getMemberLevel().equals("3")) {
                    crivle_details_user_img_log.setBackgroundResource(R.mipmap.dj_huangjing);
                } else if (businessPartyTopicDetail.getData().getMemberLevel().equals("2")) {
                    crivle_details_user_img_log.setBackgroundResource(R.mipmap.dj_ying);
                }
                // The placeholder text next to the avatar row is shown only when nobody has liked
                // the post yet.
                if (businessPartyTopicDetail.getData().getSupportUsersMap().size() > 0) {
                    store_event_deatils_zan_text.setVisibility(View.GONE);
                } else {
                    store_event_deatils_zan_text.setVisibility(View.VISIBLE);
                }
                // The avatar row is rebuilt on every detail response. Clearing the old views first
                // keeps reloads from stacking duplicates, and then one inflated item is added per
                // supporting user, in the order received.
                store_event_deatils_zan_lin.removeAllViews();
                for (int i = 0; i < businessPartyTopicDetail.getData().getSupportUsersMap().size(); i++) {
                    WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    int windowWidth = displayMetrics.widthPixels;
                    View view = getLayoutInflater().inflate(R.layout.item_crivle_details_img, null);
                    RoundedImagesView item_crivle_details = (RoundedImagesView) view.findViewById(R.id.item_crivle_details);
                    ImageUtils.initImg(this, businessPartyTopicDetail.getData().getSupportUsersMap().get(i).getSupportUserAvatar(), item_crivle_details);
                    store_event_deatils_zan_lin.addView(view);
                }
                // isSupport 1 marks the current user's like: both like icons use the filled image
                // and the count turns red. Any other value shows the plain state.
                if (businessPartyTopicDetail.getData().getIsSupport() == 1) {
                    store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection_yes);
                    store_event_deatils_zan2.setBackgroundResource(R.mipmap.collection_yes);
                    store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.red));
                } else {
                    store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection);
                    store_event_deatils_zan2.setBackgroundResource(R.mipmap.collection);
                    store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.hot_circle_text2));
                }
                crivle_details_user_title.setText(businessPartyTopicDetail.getData().getMemberName());
                // Counts are shown with their label prefixes. For example, supportNum 5 gives
                // "点赞5", and commentNum 12 gives "评论12" at the bottom and "(12)" in the section
                // header.
                store_event_deatils_zan_num.setText("点赞" + businessPartyTopicDetail.getData().getSupportNum());
                store_event_deatils_ping_num.setText("评论" + businessPartyTopicDetail.getData().getCommentNum());
                crivle_details_ping_nums.setText("(" + businessPartyTopicDetail.getData().getCommentNum() + ")");
            } catch (Exception e) {
            }
        }
        // Comment page for type "3": a page-1 result replaces the list and later pages append.
        // Refresh is then turned off. Unlike the type "1" and "2" handlers, this one does not call
        // finishRefresh first.
        if (msg.getAction().equals(BUSINESSPARTYTOPICCOMMENTLIST)) {
            try {
                TopicCommentListEntity topicCommentListEntity = gson.fromJson(msg.getMsg(), TopicCommentListEntity.class);
                if (pageIndex == 1) {
                    topicCommentListEntities.clear();
                }
                crivle_details_swipeLayout.setEnableRefresh(false);
                topicCommentListEntities.addAll(topicCommentListEntity.getData());
                // The adapter was built over this same list object in initView, so notifying it is
                // enough to show the new rows.
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
        // Reply events carry "name.userId", split at the last dot so that a name containing dots
        // stays whole. For example, "ab.c.17" gives the hint name "ab.c" and coverUserId "17".
        // With no dot, lastIndexOf returns -1, substring(0, -1) throws, and the catch leaves the
        // input untouched.
        if (msg.getAction().equals("top_comment_details_name")) {
            try {
                int dot = msg.getMsg().lastIndexOf('.');
                String[] split = {msg.getMsg().substring(0, dot), msg.getMsg().substring(dot + 1)};
                coverUserId = split[1];
                store_event_deatils_ping_edits.setHint("回复:" + split[0]);
                // The like bar is swapped for the input row and the keyboard is toggled, so the
                // reply can be typed at once.
                store_event_deatils_zan_rel.setVisibility(View.GONE);
                stopbus_diss_keyboard.setVisibility(View.VISIBLE);
                store_event_deatils_ping_edits.setFocusable(true);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//这个方法好像是切换软键盘
            } catch (Exception e) {
            }
        }
        // Same reply handling as the block above, under a different action tag.
        if (msg.getAction().equals("CasTopicCommentList_name")) {
            try {
                int dot = msg.getMsg().lastIndexOf('.');
                String[] split = {msg.getMsg().substring(0, dot), msg.getMsg().substring(dot + 1)};
                coverUserId = split[1];
                store_event_deatils_ping_edits.setHint("回复:" + split[0]);
                store_event_deatils_zan_rel.setVisibility(View.GONE);
                stopbus_diss_keyboard.setVisibility(View.VISIBLE);
                store_event_deatils_ping_edits.setFocusable(true);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//这个方法好像是切换软键盘
            } catch (Exception e) {
            }
        }
        // Same reply handling again, under a third action tag; the three blocks differ only in the
        // tag they match.
        if (msg.getAction().equals("CasLivingCommentList_name")) {
            try {
                int dot = msg.getMsg().lastIndexOf('.');
                String[] split = {msg.getMsg().substring(0, dot), msg.getMsg().substring(dot + 1)};
                coverUserId = split[1];
                store_event_deatils_ping_edits.setHint("回复:" + split[0]);
                store_event_deatils_zan_rel.setVisibility(View.GONE);
                stopbus_diss_keyboard.setVisibility(View.VISIBLE);
                store_event_deatils_ping_edits.setFocusable(true);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//这个方法好像是切换软键盘
            } catch (Exception e) {
            }
        }
        // All three types post comments under this one tag, so this handler serves every type. It
        // restores the like bar, clears the input and requests page 1. That page's response then
        // replaces the list, showing the new comment in its server position.
        if (msg.getAction().equals(ADDBUSINESSPARTYTOPICCOMMENT)) {
            try {
                ToastUtil.show(this, "评论成功", Toast.LENGTH_LONG);
                store_event_deatils_zan_rel.setVisibility(View.VISIBLE);
                stopbus_diss_keyboard.setVisibility(View.GONE);
                store_event_deatils_ping_edits.setText("");
                pageIndex = 1;
                initComment();
                // Refresh is enabled, its animation is started and immediately finished, and the
                // page-1 comment handler turns refresh off again when the result arrives.
                crivle_details_swipeLayout.setEnableRefresh(true);
                crivle_details_swipeLayout.autoRefresh();
                crivle_details_swipeLayout.finishRefresh();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//这个方法好像是切换软键盘
            } catch (Exception e) {
            }
        }
        // Type "1" detail: the same media, header, like and avatar handling as the type "3" block,
        // plus the shop card, goods link and follow icon. The bean is kept in CustdataBean for
        // later clicks.
        if (msg.getAction().equals(CASTOPICVIDEODETAILCUSTOMER)) {
            try {
                CasLivingVideoDetailCustomerEntity casLivingVideoDetailCustomerEntity = gson.fromJson(msg.getMsg(), CasLivingVideoDetailCustomerEntity.class);
                CustdataBean = casLivingVideoDetailCustomerEntity.getData();
                if (casLivingVideoDetailCustomerEntity.getData().getFileType() == 0) {
                    crivle_details_VideoView.setVisibility(View.GONE);
                    mu5ViewPager.setVisibility(View.VISIBLE);
                    crivle_details_text.setVisibility(View.VISIBLE);
                    initcSlider(casLivingVideoDetailCustomerEntity);
                    // Fires the pager's click handling once its data is set; only the type "1"
                    // path does this.
                    mu5ViewPager.performClick();
                    mu5ViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            hight = mu5ViewPager.getMeasuredHeight();
                        }
                    });
                } else {
                    crivle_details_VideoView.setVisibility(View.VISIBLE);
                    mu5ViewPager.setVisibility(View.GONE);
                    crivle_details_text.setVisibility(View.GONE);
                    crivle_details_VideoView.setVideoPath(casLivingVideoDetailCustomerEntity.getData().getPicMap().get(0).getPicPath());
                    crivle_details_VideoView.requestFocus();             //获取焦点
                    crivle_details_VideoView.start();
                    //这个是循环播放
                    crivle_details_VideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();          //开始播放
                            mp.setLooping(true); //设置循环播放
                        }
                    });
                    WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    Point point = new Point();
                    manager.getDefaultDisplay().getSize(point);
                    int width = point.x;
                    int height = point.y;
                    ViewGroup.LayoutParams lp = crivle_details_VideoView.getLayoutParams();
                    // Same sizing rule as in the type "3" branch: width 720 with ratio 1.0 gives a
                    // 720 by 720 video.
                    lp.height = (int) (width * casLivingVideoDetailCustomerEntity.getData().getPicMap().get(0).getImageRatio());
                    lp.width = width;
                    crivle_details_VideoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            hight = crivle_details_VideoView.getMeasuredHeight();
                        }
                    });
                }
                crivle_details_user_diss.setText(casLivingVideoDetailCustomerEntity.getData().getTopic());
                // The header avatar shows the shop logo here, and the card image below uses the
                // same logo.
                ImageUtils.initImg(this, casLivingVideoDetailCustomerEntity.getData().getShopLogo(), crivle_details_user_img);
                item_circle_title_time.setText(casLivingVideoDetailCustomerEntity.getData().getCreateDate());
                crivle_details_ping_number.setText("浏览  " + casLivingVideoDetailCustomerEntity.getData().getBrowse());
                store_event_deatils_zan_number.setText(casLivingVideoDetailCustomerEntity.getData().getSupportNum() + "");
                store_event_deatils_zan_lin.removeAllViews();
                for (int i = 0; i < casLivingVideoDetailCustomerEntity.getData().getSupportUsersMap().size(); i++) {
                    WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    int windowWidth = displayMetrics.widthPixels;
                    View view = getLayoutInflater().inflate(R.layout.item_crivle_details_img, null);
                    ImageView item_crivle_details = (ImageView) view.findViewById(R.id.item_crivle_details);
                    ImageUtils.initImg(this, casLivingVideoDetailCustomerEntity.getData().getSupportUsersMap().get(i).getSupportUserAvatar(), item_crivle_details);
                    store_event_deatils_zan_lin.addView(view);
                }
                if (casLivingVideoDetailCustomerEntity.getData().getSupportUsersMap().size() > 0) {
                    store_event_deatils_zan_text.setVisibility(View.GONE);
                } else {
                    store_event_deatils_zan_text.setVisibility(View.VISIBLE);
                }
                if (casLivingVideoDetailCustomerEntity.getData().getIsSupport() == 1) {
                    store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection_yes);
                    store_event_deatils_zan2.setBackgroundResource(R.mipmap.collection_yes);
                    store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.red));
                } else {
                    store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection);
                    store_event_deatils_zan2.setBackgroundResource(R.mipmap.collection);
                    store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.hot_circle_text2));
                }
                store_event_deatils_zan_num.setText("点赞" + casLivingVideoDetailCustomerEntity.getData().getSupportNum());
                // The card's text fields take the shop address, follower count and name. The
                // rating bar takes fictitiouStar as its progress value.
                crivle_details_tuijian_price2.setText(casLivingVideoDetailCustomerEntity.getData().getShopAdress());
                crivle_details_tuijian_number.setText(casLivingVideoDetailCustomerEntity.getData().getShopAttentionNum() + "");
                crivle_details_tuijian_rat2.setProgress(casLivingVideoDetailCustomerEntity.getData().getFictitiouStar());
                crivle_details_user_tuijian_name.setText(casLivingVideoDetailCustomerEntity.getData().getShopName());
                // isRecommend "0" hides the goods link. Any other value shows it with goodsName as
                // the link text.
                if (casLivingVideoDetailCustomerEntity.getData().getIsRecommend().equals("0")) {
                    store_event_deatils_tuijian_goods.setVisibility(View.GONE);
                } else {
                    store_event_deatils_tuijian_goods.setVisibility(View.VISIBLE);
                    store_event_deatils_tuijian_goods.setText(casLivingVideoDetailCustomerEntity.getData().getGoodsName());
                }
                ImageUtils.initImg(this, casLivingVideoDetailCustomerEntity.getData().getShopLogo(), crivle_details_tuijian_img);
                crivle_details_ping_nums.setText("(" + casLivingVideoDetailCustomerEntity.getData().getCommentNum() + ")");
                crivle_details_user_title.setText(casLivingVideoDetailCustomerEntity.getData().getShopName());
                store_event_deatils_ping_num.setText("评论" + casLivingVideoDetailCustomerEntity.getData().getCommentNum());

                // isCollectioned "0" or "1" picks the follow icon, and other values leave it
                // unchanged. onClick reads the same flag to choose between the follow and unfollow
                // requests.
                if (casLivingVideoDetailCustomerEntity.getData().getIsCollectioned().equals("0")) {
                    shop_collectioned.setBackgroundResource(R.mipmap.shop_no_collectioned);
                } else if (casLivingVideoDetailCustomerEntity.getData().getIsCollectioned().equals("1")) {
                    shop_collectioned.setBackgroundResource(R.mipmap.shop_is_collectioned);
                }
            } catch (Exception e) {
            }
        }
        // Type "2" detail: the same media and like handling, but the header avatar and card use
        // the mall logo, name and address, and the like label uses the "赞" prefix.
        if (msg.getAction().equals(CASLIVINGVIDEODETAILCUSTOMER)) {
            try {
                CasLivingVideoDetailEntity casLivingVideoDetailEntity = gson.fromJson(msg.getMsg(), CasLivingVideoDetailEntity.class);
                LivingdataBean = casLivingVideoDetailEntity.getData();
                if (casLivingVideoDetailEntity.getData().getFileType() == 0) {
                    crivle_details_VideoView.setVisibility(View.GONE);
                    mu5ViewPager.setVisibility(View.VISIBLE);
                    crivle_details_text.setVisibility(View.VISIBLE);
                    initLSlider(casLivingVideoDetailEntity);
                    mu5ViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            hight = mu5ViewPager.getMeasuredHeight();
                        }
                    });
                } else {
                    crivle_details_VideoView.setVisibility(View.VISIBLE);
                    mu5ViewPager.setVisibility(View.GONE);
                    crivle_details_text.setVisibility(View.GONE);
                    crivle_details_VideoView.setVideoPath(casLivingVideoDetailEntity.getData().getPicMap().get(0).getPicPath());
                    crivle_details_VideoView.requestFocus();             //获取焦点
                    crivle_details_VideoView.start();
                    //这个是循环播放
                    crivle_details_VideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();          //开始播放
                            mp.setLooping(true); //设置循环播放
                        }
                    });
                    WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    Point point = new Point();
                    manager.getDefaultDisplay().getSize(point);
                    int width = point.x;
                    int height = point.y;
                    ViewGroup.LayoutParams lp = crivle_details_VideoView.getLayoutParams();
                    lp.height = (int) (width * casLivingVideoDetailEntity.getData().getPicMap().get(0).getImageRatio());
                    lp.width = width;
                    crivle_details_VideoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            hight = crivle_details_VideoView.getMeasuredHeight();
                        }
                    });
                }
                crivle_details_user_diss.setText(casLivingVideoDetailEntity.getData().getTopic());
                ImageUtils.initImg(this, casLivingVideoDetailEntity.getData().getMallLogo(), crivle_details_user_img);
                item_circle_title_time.setText(casLivingVideoDetailEntity.getData().getCreateDate());
                crivle_details_ping_number.setText("浏览  " + casLivingVideoDetailEntity.getData().getBrowse());
                store_event_deatils_zan_number.setText(casLivingVideoDetailEntity.getData().getSupportNum() + "");
                store_event_deatils_zan_lin.removeAllViews();
                for (int i = 0; i < casLivingVideoDetailEntity.getData().getSupportUsersMap().size(); i++) {
                    WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    int windowWidth = displayMetrics.widthPixels;
                    View view = getLayoutInflater().inflate(R.layout.item_crivle_details_img, null);
                    ImageView item_crivle_details = (ImageView) view.findViewById(R.id.item_crivle_details);
                    ImageUtils.initImg(this, casLivingVideoDetailEntity.getData().getSupportUsersMap().get(i).getSupportUserAvatar(), item_crivle_details);
                    store_event_deatils_zan_lin.addView(view);
                }
                if (casLivingVideoDetailEntity.getData().getSupportUsersMap().size() > 0) {
                    store_event_deatils_zan_text.setVisibility(View.GONE);
                } else {
                    store_event_deatils_zan_text.setVisibility(View.VISIBLE);
                }
                if (casLivingVideoDetailEntity.getData().getIsSupport() == 1) {
                    store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection_yes);
                    store_event_deatils_zan2.setBackgroundResource(R.mipmap.collection_yes);
                    store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.red));
                } else {
                    store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection);
                    store_event_deatils_zan2.setBackgroundResource(R.mipmap.collection);
                    store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.hot_circle_text2));
                }
                // The card image and header avatar both show the mall logo.
                ImageUtils.initImg(this, casLivingVideoDetailEntity.getData().getMallLogo(), crivle_details_tuijian_img);
                crivle_details_tuijian_price2.setText(casLivingVideoDetailEntity.getData().getMallAddress());
                crivle_details_user_tuijian_name.setText(casLivingVideoDetailEntity.getData().getMallName());
                store_event_deatils_zan_num.setText("赞" + casLivingVideoDetailEntity.getData().getSupportNum());
                if (casLivingVideoDetailEntity.getData().getIsCollectioned().equals("0")) {
                    shop_collectioned.setBackgroundResource(R.mipmap.shop_no_collectioned);
                } else if (casLivingVideoDetailEntity.getData().getIsCollectioned().equals("1")) {
                    shop_collectioned.setBackgroundResource(R.mipmap.shop_is_collectioned);
                }

                crivle_details_ping_nums.setText("(" + casLivingVideoDetailEntity.getData().getCommentNum() + ")");
                store_event_deatils_ping_num.setText("评论" + casLivingVideoDetailEntity.getData().getCommentNum());
                // The follower count is written last, after the collection icon and comment
                // counts, from the same response.
                crivle_details_tuijian_number.setText(casLivingVideoDetailEntity.getData().getShopAttentionNum() + "");
                crivle_details_user_title.setText(casLivingVideoDetailEntity.getData().getMallName());
            } catch (Exception e) {
            }
        }
        // Comment page for type "1": any running refresh animation is ended, then refresh is
        // disabled until a comment post turns it back on.
        if (msg.getAction().equals(CASTOPICCOMMENTLIST)) {
            try {
                CasTopicCommentListEntity casTopicCommentListEntity1 = gson.fromJson(msg.getMsg(), CasTopicCommentListEntity.class);
                if (pageIndex == 1) {
                    casTopicCommentListEntity.clear();
                }
                crivle_details_swipeLayout.finishRefresh();
                crivle_details_swipeLayout.setEnableRefresh(false);
                casTopicCommentListEntity.addAll(casTopicCommentListEntity1.getData());
                casTopicCommentListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
        // Comment page for type "2", with the same replace-or-append rule and refresh handling as
        // type "1".
        if (msg.getAction().equals(CASLIVINGCOMMENTLIST)) {
            try {
                CasLivingCommentListEntity casLivingCommentListEntity2 = gson.fromJson(msg.getMsg(), CasLivingCommentListEntity.class);
                if (pageIndex == 1) {
                    casLivingCommentListEntity.clear();
                }
                crivle_details_swipeLayout.finishRefresh();
                crivle_details_swipeLayout.setEnableRefresh(false);
                casLivingCommentListEntity.addAll(casLivingCommentListEntity2.getData());
                casLivingCommentListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }

        // Follow success for type "1" is signalled by code "0". The displayed count and the count
        // stored in CustdataBean both go up by one (7 becomes 8), and isCollectioned becomes "1"
        // so the next tap sends delConcern. Any other code changes nothing on screen.
        if (msg.getAction().equals("addConcern")) {
            try {
                BaseRequest baseRequest = gson.fromJson(msg.getMsg(), BaseRequest.class);
                if (baseRequest.getCode().equals("0")) {
                    ToastUtil.show(this, baseRequest.getMessage(), Toast.LENGTH_LONG);
                    shop_collectioned.setBackgroundResource(R.mipmap.shop_is_collectioned);
                    crivle_details_tuijian_number.setText((CustdataBean.getShopAttentionNum() + 1) + "");
                    CustdataBean.setShopAttentionNum(CustdataBean.getShopAttentionNum() + 1);
                    CustdataBean.setIsCollectioned("1");

                }
            } catch (Exception e) {
            }
        }
        // Reverse of addConcern: 8 becomes 7 and the flag returns to "0", so the next tap sends
        // addConcern again.
        if (msg.getAction().equals("delConcern")) {
            try {
                BaseRequest baseRequest = gson.fromJson(msg.getMsg(), BaseRequest.class);
                if (baseRequest.getCode().equals("0")) {
                    shop_collectioned.setBackgroundResource(R.mipmap.shop_no_collectioned);
                    ToastUtil.show(this, baseRequest.getMessage(), Toast.LENGTH_LONG);
                    crivle_details_tuijian_number.setText((CustdataBean.getShopAttentionNum() - 1) + "");
                    CustdataBean.setShopAttentionNum(CustdataBean.getShopAttentionNum() - 1);
                    CustdataBean.setIsCollectioned("0");
                }
            } catch (Exception e) {
            }
        }
        // Same count and flag update for type "2", applied to LivingdataBean: 3 becomes 4 and the
        // flag becomes "1".
        if (msg.getAction().equals("addSubscribe")) {
            try {
                BaseRequest baseRequest = gson.fromJson(msg.getMsg(), BaseRequest.class);
                if (baseRequest.getCode().equals("0")) {
                    shop_collectioned.setBackgroundResource(R.mipmap.shop_is_collectioned);
                    ToastUtil.show(this, baseRequest.getMessage(), Toast.LENGTH_LONG);
                    crivle_details_tuijian_number.setText((LivingdataBean.getShopAttentionNum() + 1) + "");
                    LivingdataBean.setShopAttentionNum(LivingdataBean.getShopAttentionNum() + 1);
                    LivingdataBean.setIsCollectioned("1");
                }
            } catch (Exception e) {
            }
        }
        // Unfollow for type "2": the count in LivingdataBean goes down by one and the flag returns
        // to "0".
        if (msg.getAction().equals("updateSubscribe")) {
            try {
                BaseRequest baseRequest = gson.fromJson(msg.getMsg(), BaseRequest.class);
                if (baseRequest.getCode().equals("0")) {
                    shop_collectioned.setBackgroundResource(R.mipmap.shop_no_collectioned);
                    ToastUtil.show(this, baseRequest.getMessage(), Toast.LENGTH_LONG);
                    crivle_details_tuijian_number.setText((LivingdataBean.getShopAttentionNum() - 1) + "");
                    LivingdataBean.setShopAttentionNum(LivingdataBean.getShopAttentionNum() - 1);
                    LivingdataBean.setIsCollectioned("0");
                }
            } catch (Exception e) {
            }
        }

        // The like and unlike results of all three types, each under its own tag, lead to a full
        // reload from page 1. The detail response overwrites the locally adjusted like count and
        // flags with the returned values, and the comment list is replaced.
        if (msg.getAction().equals("newonLivingSuppor") || msg.getAction().equals("no_people_topic_pinglu") || msg.getAction().equals("no_people_topic_pinglun") || msg.getAction().equals("newonLivingSupport") || msg.getAction().equals("addSupport") || msg.getAction().equals("cancelSupport")) {
            pageIndex = 1;
            initData();
        }
        // After a login event the detail and comments are fetched again. pageIndex is not reset
        // here, so the comment request uses whatever page was current.
        if (msg.getAction().equals("LOGIN")) {
            initData();
        }
    }

    /**
     * Copies the picMap paths in order into a list of strings, passes it to the pager with this
     * activity as the callback, and starts the counter at 1. An empty picMap shows "1/0".
     */
    public void initSlider(BusinessPartyTopicDetail courseInfoEntity) {
        List<BusinessPartyTopicDetail.DataBean.PicMapBean> silders = courseInfoEntity.getData().getPicMap();
        List<String> sliderList = new ArrayList<>();
        for (int i = 0; i < silders.size(); i++) {
            sliderList.add(silders.get(i).getPicPath());
        }
        mu5ViewPager.setData(sliderList, this);
        crivle_details_text.setText(1 + "/" + sliderList.size());
    }

    /**
     * Same as initSlider, for the type "1" entity.
     */
    public void initcSlider(CasLivingVideoDetailCustomerEntity courseInfoEntity) {
        List<CasLivingVideoDetailCustomerEntity.DataBean.PicMapBean> silders = courseInfoEntity.getData().getPicMap();
        List<String> sliderList = new ArrayList<>();
        for (int i = 0; i < silders.size(); i++) {
            sliderList.add(silders.get(i).getPicPath());
        }
        mu5ViewPager.setData(sliderList, this);
        crivle_details_text.setText(1 + "/" + sliderList.size());
    }

    /**
     * Same as initSlider, for the type "2" entity.
     */
    public void initLSlider(CasLivingVideoDetailEntity courseInfoEntity) {
        List<CasLivingVideoDetailEntity.DataBean.PicMapBean> silders = courseInfoEntity.getData().getPicMap();
        List<String> sliderList = new ArrayList<>();
        for (int i = 0; i < silders.size(); i++) {
            sliderList.add(silders.get(i).getPicPath());
        }
        mu5ViewPager.setData(sliderList, this);
        crivle_details_text.setText(1 + "/" + sliderList.size());
    }

    /**
     * Pager callback with the 0-based index. It stores the index for the photo browser and shows a
     * 1-based counter over the current type's image count: index 2 of 5 images shows "3/5".
     */
    @Override
    public void onIndexChange(int position) {
        page = position;
        if (type.equals("3")) {
            crivle_details_text.setText((position + 1) + "/" + DataBean.getPicMap().size());
        } else if (type.equals("2")) {
            crivle_details_text.setText((position + 1) + "/" + LivingdataBean.getPicMap().size());
        } else if (type.equals("1")) {
            crivle_details_text.setText((position + 1) + "/" + CustdataBean.getPicMap().size());
        }
    }

    /**
     * Pager callback for each slide. Glide loads the url with the application context, and when
     * the Drawable is ready it is turned into a Bitmap and bound to the slot given by index and
     * view. index is final so the anonymous target can capture it.
     */
    @Override
    public void onLoadImage(ImageView view, String url, final int index) {
        Glide.with(getApplicationContext()).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mu5ViewPager.bindSource(drawableToBitmap(resource), index, view);
            }
        });
    }

    /**
     * Draws the drawable at its intrinsic size into a new Bitmap. Opaque drawables use RGB_565 at
     * 2 bytes per pixel and others use ARGB_8888 at 4 bytes to keep transparency, so a 100 by 50
     * opaque image takes 10,000 bytes instead of 20,000. A drawable with no intrinsic size reports
     * -1, and createBitmap rejects that with an IllegalArgumentException.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap
                .createBitmap(
                        width,
                        height,
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // A drawable only paints inside its bounds, so the bounds are set to the full bitmap
        // before drawing.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Most branches read the detail bean for the current type, so they rely on that type's detail
     * response having arrived.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_leftButton:
                finish();
                break;
            // Opens the video screen with the first picMap path of the current bean. The else
            // branch serves type "3".
            case R.id.crivle_details_VideoView:
                Intent intent = new Intent();
                intent.setClass(this, VideoDetailsAcitivity.class);

                if (type.equals("1")) {
                    intent.putExtra("url", CustdataBean.getPicMap().get(0).getPicPath());
                } else if (type.equals("2")) {
                    intent.putExtra("url", LivingdataBean.getPicMap().get(0).getPicPath());
                } else {
                    intent.putExtra("url", DataBean.getPicMap().get(0).getPicPath());
                }
                startActivity(intent);
                break;
            // Cancels a reply: the hint and coverUserId are cleared, the like bar replaces the
            // input row, and the keyboard is hidden using the decor view's window token.
            case R.id.crivle_details_media:
                store_event_deatils_ping_edits.setHint("");
                coverUserId = "";
                store_event_deatils_zan_rel.setVisibility(View.VISIBLE);
                stopbus_diss_keyboard.setVisibility(View.GONE);
                View v1 = getWindow().peekDecorView();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v1.getWindowToken(), 0);
                break;
            // Opens the input row only for a logged-in user; otherwise the login flow starts and
            // nothing else changes.
            case R.id.crivle_details_ping_vive://评论
                if (AppApplication.isLogin()) {
                    stopbus_diss_keyboard.setVisibility(View.VISIBLE);
                    store_event_deatils_ping_edits.setFocusable(true);
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//这个方法好像是切换软键盘
                    store_event_deatils_zan_rel.setVisibility(View.GONE);
                    stopbus_diss_keyboard.setVisibility(View.VISIBLE);
                } else {
                    LoginUtils.doLogin(this);
                }
                break;
            // Opens the shop or mall page in ActivityShow. initView hides this card for type "3",
            // and no branch handles it.
            case R.id.crivle_details_tuijian://点击推荐店铺
                if (type.equals("1")) {
                    Intent intent1 = new Intent(this, ActivityShow.class);
                    intent1.putExtra("URL", CustdataBean.getShopUrl());
                    startActivity(intent1);
                } else if (type.equals("2")) {
                    Intent intent1 = new Intent(this, ActivityShow.class);
                    intent1.putExtra("URL", LivingdataBean.getShopUrl());
                    startActivity(intent1);
                }
                break;
            // Follow toggle, gated by login. The current isCollectioned flag picks the request:
            // "0" sends the follow call and any other value sends the unfollow call. Type "1"
            // identifies the shop by shopId and type "2" the mall by mallId. The icon and count
            // change only when the matching response handler sees code "0".
            case R.id.shop_collectioned://收藏
                if (!AppApplication.isLogin()) {
                    LoginUtils.doLogin(this);
                } else {
                    if (type.equals("1")) {
                        UtilsModel utilsModel = new UtilsModel();
                        if (CustdataBean.getIsCollectioned().equals("0")) {
                            Params params = new Params();
                            params.put("userId", AppApplication.getInstance().getUserId_2());
                            params.put("shopId", CustdataBean.getShopId());
                            utilsModel.doPost("http://www.app-host.example/hbsy/api/oShopping/addConcern", params, "addConcern", null, this);
                        } else {
                            Params params = new Params();
                            params.put("userId", AppApplication.getInstance().getUserId_2());
                            params.put("shopId", CustdataBean.getShopId());
                            utilsModel.doPost("http://www.app-host.example/hbsy/api/oShopping/delConcern", params, "delConcern", null, this);
                        }
                    } else if (type.equals("2")) {
                        UtilsModel utilsModel = new UtilsModel();
                        if (LivingdataBean.getIsCollectioned().equals("0")) {
                            Params params = new Params();
                            params.put("userId", AppApplication.getInstance().getUserId_2());
                            params.put("mallId", LivingdataBean.getMallId() + "");
                            utilsModel.doPost("http://www.app-host.example/hbsy/api/mallHandle/addSubscribe", params, "addSubscribe", null, this);
                        } else {
                            Params params = new Params();
                            params.put("userId", AppApplication.getInstance().getUserId_2());
                            params.put("mallId", LivingdataBean.getMallId() + "");
                            utilsModel.doPost("http://www.app-host.example/hbsy/api/mallHandle/updateSubscribe", params, "updateSubscribe", null, this);
                        }
                    }
                }
                break;
            // Reward button, shown only for type "3". A user who is not logged in goes straight to
            // LoginActivity and the method returns. The comparison with DataBean.getCreator stops
            // users from rewarding their own post.
            case R.id.store_event_deatils_dashang:
                if (!AppApplication.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (AppApplication.getInstance().getUserId_2().equals(DataBean.getCreator())) {
                    Toast.makeText(this, "不能对自己打赏哦~", Toast.LENGTH_SHORT).show();
                } else {
                    Intent it = new Intent();
                    it.setClass(this, RewardActivity.class);
                    // The reward screen receives the post author, the post id and a fixed location
                    // "0".
                    it.putExtra("toUserId", DataBean.getCreator());
                    it.putExtra("topicId", DataBean.getId());
                    it.putExtra("location", "0");
                    startActivity(it);
                }
                break;
            // Sends the typed comment only when it is non-empty. Each type has its own endpoint,
            // but all share the ADDBUSINESSPARTYTOPICCOMMENT tag. coverUserId carries the reply
            // target from a reply event, or an empty string or null otherwise.
            case R.id.store_event_deatils_piend_send:
                if (store_event_deatils_ping_edits.getText().toString().length() > 0) {
                    if (type.equals("1")) {
                        Params params = new Params();
                        params.put("userId", AppApplication.getInstance().getUserId_2());
                        params.put("evaluate", store_event_deatils_ping_edits.getText().toString());
                        params.put("keyId", getIntent().getStringExtra("topicId"));
                        params.put("coverUserId", coverUserId);
                        params.put("source", "1");
                        new UtilsModel().doPost("http://www.app-host.example/hbsy/api/otopic/new/addTopicComment", params, ADDBUSINESSPARTYTOPICCOMMENT, null, this);
                    } else if (type.equals("2")) {
                        Params params = new Params();
                        params.put("userId", AppApplication.getInstance().getUserId_2());
                        params.put("evaluate", store_event_deatils_ping_edits.getText().toString());
                        params.put("keyId", getIntent().getStringExtra("topicId"));
                        params.put("coverUserId", coverUserId);
                        params.put("source", "1");
                        new UtilsModel().doPost("http://www.app-host.example/hbsy/api/otopic/new/addLivingComment", params, ADDBUSINESSPARTYTOPICCOMMENT, null, this);
                    } else if (type.equals("3")) {
                        Params params = new Params();
                        params.put("userId", AppApplication.getInstance().getUserId_2());
                        params.put("evaluate", store_event_deatils_ping_edits.getText().toString());
                        params.put("keyId", getIntent().getStringExtra("topicId"));
                        params.put("coverUserId", coverUserId);
                        params.put("source", "1");
                        new UtilsModel().doPost("http://www.app-host.example/hbsy/api/businessParty/addBusinessPartyTopicComment", params, ADDBUSINESSPARTYTOPICCOMMENT, null, this);
                    }
                } else {
                    ToastUtil.show(this, "请输入评论内容", Toast.LENGTH_LONG);
                }
                break;
            // Opens the input row in the same way as crivle_details_ping_vive, but also clears the
            // hint. coverUserId keeps whatever value a previous reply event set.
            case R.id.store_event_deatils_ping:
                if (AppApplication.isLogin()) {
                    store_event_deatils_zan_rel.setVisibility(View.GONE);
                    stopbus_diss_keyboard.setVisibility(View.VISIBLE);
                    store_event_deatils_ping_edits.setHint("");
                    stopbus_diss_keyboard.setVisibility(View.VISIBLE);
                    store_event_deatils_ping_edits.setFocusable(true);
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//这个方法好像是切换软键盘
                } else {
                    LoginUtils.doLogin(this);
                }
                break;
            // Shares using the title, url, description and picture stored in the current type's
            // bean.
            case R.id.store_event_deatils_share://圈子分享
                if (type.equals("1")) {
                    Utils.showShare(this, CustdataBean.getShareTitle(), CustdataBean.getShareUrl(), CustdataBean.getShareDescription(), CustdataBean.getSharePicPath());
                } else if (type.equals("2")) {
                    Utils.showShare(this, LivingdataBean.getShareTitle(), LivingdataBean.getShareUrl(), LivingdataBean.getShareDescription(), LivingdataBean.getSharePicPath());
                } else if (type.equals("3")) {
                    Utils.showShare(this, DataBean.getShareTitle(), DataBean.getShareUrl(), DataBean.getShareDescription(), DataBean.getSharePicPath());
                }
                break;
            // Reads the goods URL from CustdataBean for any type. The link is visible only on type
            // "1" screens, after their detail response shows it.
            case R.id.store_event_deatils_tuijian_goods:
                Intent intent1 = new Intent(this, ActivityShow.class);
                intent1.putExtra("URL", CustdataBean.getGoodsUrl());
                startActivity(intent1);
                break;
            // Like toggle with an optimistic update: the request is sent and the icons, label and
            // flag change at once, before any response. The label is the bean's supportNum plus or
            // minus one, so 5 shows "赞6" after liking. supportNum itself is not updated; the
            // reload triggered by the response supplies the final figure.
            case R.id.store_event_deatils_zan://点赞
                if (AppApplication.isLogin()) {
                    if (type.equals("1")) {
                        UtilsModel utilsModel = new UtilsModel();
                        Params params = new Params();
                        params.put("user_id", AppApplication.getInstance().getUserId_2());
                        params.put("key_id", getIntent().getStringExtra("topicId"));
                        // Types "1" and "2" use the same onLivingSupport and deleteSupport
                        // endpoints with user_id and key_id, and differ only by topicType "3" and
                        // "4". Their response tags differ, and Reponse reloads on each of them.
                        params.put("topicType", "3");
                        if (CustdataBean.getIsSupport() == 0) {
                            utilsModel.doPost("http://www.app-host.example/hbsy/api/otopic/new/onLivingSupport", params, "newonLivingSuppor", null, this, pos);
                            store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection_yes);
                            store_event_deatils_zan2.setBackgroundResource(R.mipmap.collection_yes);
                            store_event_deatils_zan_num.setText("赞" + (Integer.valueOf(CustdataBean.getSupportNum()) + 1));
                            store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.red));
                            CustdataBean.setIsSupport(1);
                        } else {
                            utilsModel.doPost("http://www.app-host.example/hbsy/api/otopic/deleteSupport", params, "no_people_topic_pinglu", null, this, pos);
                            store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection);
                            store_event_deatils_zan_num.setText("赞" + (Integer.valueOf(CustdataBean.getSupportNum()) - 1));
                            store_event_deatils_zan2.setBackgroundResource(R.mipmap.collection);
                            store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.hot_circle_text2));
                            CustdataBean.setIsSupport(0);
                        }
                    } else if (type.equals("2")) {
                        UtilsModel utilsModel = new UtilsModel();
                        Params params = new Params();
                        params.put("user_id", AppApplication.getInstance().getUserId_2());
                        params.put("key_id", getIntent().getStringExtra("topicId"));
                        params.put("topicType", "4");
                        if (LivingdataBean.getIsSupport() == 0) {
                            utilsModel.doPost("http://www.app-host.example/hbsy/api/otopic/new/onLivingSupport", params, "newonLivingSupport", null, this, pos);
                            store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection_yes);
                            store_event_deatils_zan_num.setText("赞" + (Integer.valueOf(LivingdataBean.getSupportNum()) + 1));
                            store_event_deatils_zan2.setBackgroundResource(R.mipmap.collection_yes);
                            store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.red));
                            LivingdataBean.setIsSupport(1);
                        } else {
                            utilsModel.doPost("http://www.app-host.example/hbsy/api/otopic/deleteSupport", params, "no_people_topic_pinglun", null, this, pos);
                            store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection);
                            store_event_deatils_zan2.setBackgroundResource(R.mipmap.collection);
                            store_event_deatils_zan_num.setText("赞" + (Integer.valueOf(LivingdataBean.getSupportNum()) - 1));
                            store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.hot_circle_text2));
                            LivingdataBean.setIsSupport(0);
                        }
                    } else if (type.equals("3")) {
                        // Type "3" uses its own add and cancel endpoints, with camel-case userId
                        // and keyId and a fixed keyType "2".
                        UtilsModel utilsModel = new UtilsModel();
                        Params params = new Params();
                        params.put("keyType", "2");
                        params.put("userId", AppApplication.getInstance().getUserId_2());
                        params.put("keyId", getIntent().getStringExtra("topicId"));
                        if (DataBean.getIsSupport() == 0) {
                            utilsModel.doPost("http://www.app-host.example/hbsy/api/businessParty/addSupport", params, "addSupport", null, this, pos);
                            store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection_yes);
                            store_event_deatils_zan2.setBackgroundResource(R.mipmap.collection_yes);
                            store_event_deatils_zan_num.setText("赞" + (Integer.valueOf(DataBean.getSupportNum()) + 1));
                            store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.red));
                            DataBean.setIsSupport(1);
                        } else {
                            utilsModel.doPost("http://www.app-host.example/hbsy/api/businessParty/cancelSupport", params, "cancelSupport", null, this, pos);
                            store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection);
                            store_event_deatils_zan_num.setText("赞" + (Integer.valueOf(DataBean.getSupportNum()) - 1));
                            store_event_deatils_zan2.setBackgroundResource(R.mipmap.collection);
                            store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.hot_circle_text2));
                            DataBean.setIsSupport(0);
                        }
                    }
                } else {
                    LoginUtils.doLogin(this);
                }
                break;
            // Second like control that sends the same requests and makes the same local updates as
            // store_event_deatils_zan. Only its type "1" label uses the "点赞" prefix.
            case R.id.store_event_deatils_zan2:
                if (AppApplication.isLogin()) {
                    if (type.equals("1")) {
                        UtilsModel utilsModel = new UtilsModel();
                        Params params = new Params();
                        params.put("user_id", AppApplication.getInstance().getUserId_2());
                        params.put("key_id", getIntent().getStringExtra("topicId"));
                        params.put("topicType", "3");
                        if (CustdataBean.getIsSupport() == 0) {
                            utilsModel.doPost("http://www.app-host.example/hbsy/api/otopic/new/onLivingSupport", params, "newonLivingSuppor", null, this, pos);
                            store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection_yes);
                            store_event_deatils_zan2.setBackgroundResource(R.mipmap.collection_yes);
                            store_event_deatils_zan_num.setText("点赞" + (Integer.valueOf(CustdataBean.getSupportNum()) + 1));
                            store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.red));
                            CustdataBean.setIsSupport(1);
                        } else {
                            utilsModel.doPost("http://www.app-host.example/hbsy/api/otopic/deleteSupport", params, "no_people_topic_pinglu", null, this, pos);
                            store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection);
                            store_event_deatils_zan2.setBackgroundResource(R.mipmap.collection);
                            store_event_deatils_zan_num.setText("点赞" + (Integer.valueOf(CustdataBean.getSupportNum()) - 1));
                            store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.hot_circle_text2));
                            CustdataBean.setIsSupport(0);
                        }
                    } else if (type.equals("2")) {
                        UtilsModel utilsModel = new UtilsModel();
                        Params params = new Params();
                        params.put("user_id", AppApplication.getInstance().getUserId_2());
                        params.put("key_id", getIntent().getStringExtra("topicId"));
                        params.put("topicType", "4");
                        if (LivingdataBean.getIsSupport() == 0) {
                            utilsModel.doPost("http://www.app-host.example/hbsy/api/otopic/new/onLivingSupport", params, "newonLivingSupport", null, this, pos);
                            store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection_yes);
                            store_event_deatils_zan2.setBackgroundResource(R.mipmap.collection_yes);
                            store_event_deatils_zan_num.setText("赞" + (Integer.valueOf(LivingdataBean.getSupportNum()) + 1));
                            store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.red));
                            LivingdataBean.setIsSupport(1);
                        } else {
                            utilsModel.doPost("http://www.app-host.example/hbsy/api/otopic/deleteSupport", params, "no_people_topic_pinglun", null, this, pos);
                            store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection);
                            store_event_deatils_zan2.setBackgroundResource(R.mipmap.collection);
                            store_event_deatils_zan_num.setText("赞" + (Integer.valueOf(LivingdataBean.getSupportNum()) - 1));
                            store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.hot_circle_text2));
                            LivingdataBean.setIsSupport(0);
                        }
                    } else if (type.equals("3")) {
                        UtilsModel utilsModel = new UtilsModel();
                        Params params = new Params();
                        params.put("keyType", "2");
                        params.put("userId", AppApplication.getInstance().getUserId_2());
                        params.put("keyId", getIntent().getStringExtra("topicId"));
                        if (DataBean.getIsSupport() == 0) {
                            utilsModel.doPost("http://www.app-host.example/hbsy/api/businessParty/addSupport", params, "addSupport", null, this, pos);
                            store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection_yes);
                            store_event_deatils_zan_num.setText("赞" + (Integer.valueOf(DataBean.getSupportNum()) + 1));
                            store_event_deatils_zan2.setBackgroundResource(R.mipmap.collection_yes);
                            store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.red));
                            DataBean.setIsSupport(1);
                        } else {
                            utilsModel.doPost("http://www.app-host.example/hbsy/api/businessParty/cancelSupport", params, "cancelSupport", null, this, pos);
                            store_event_deatils_zan_img.setBackgroundResource(R.mipmap.collection);
                            store_event_deatils_zan_num.setText("赞" + (Integer.valueOf(DataBean.getSupportNum()) - 1));
                            store_event_deatils_zan2.setBackgroundResource(R.mipmap.collection);
                            store_event_deatils_zan_num.setTextColor(getResources().getColor(R.color.hot_circle_text2));
                            DataBean.setIsSupport(0);
                        }
                    }
                } else {
                    LoginUtils.doLogin(this);
                }
                break;
        }
    }

    /**
     * Touch-down position on the pager, kept from ACTION_DOWN to ACTION_UP so onTouch can measure
     * how far the finger moved.
     */
    private float startY = 0, startX = 0;

    /**
     * Animates the window alpha from one value to another over 500 ms, writing the current value
     * into the window attributes on every frame. With the default interpolator, going from 1.0 to
     * 0.5 reaches 0.75 at the midpoint.
     */
    private void dimBackground(final float from, final float to) {
        final Window window = getWindow();
        ValueAnimator alpha = ValueAnimator.ofFloat(from, to);
        alpha.setDuration(500);
        alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The attributes are read, changed and set back, because a change to the returned
                // object takes effect only when setAttributes is called.
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = (float) animation.getAnimatedValue();
                window.setAttributes(params);
            }
        });
        alpha.start();
    }

    /**
     * Tells a tap on the pager from a swipe: only an up event at exactly the down position counts,
     * so down at (120, 300) and up at (120, 301) is ignored. The method returns false, so the
     * pager still receives the events and can scroll.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                startX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                float endY = event.getY();
                float endX = event.getX();
                // Distances are absolute values, so movement in either direction counts the same.
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // a tap without movement opens the photo browser
                if (distanceX == 0 && distanceY == 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, CrivlePhotoBrowse.class);
                    // The current type's image paths go to CrivlePhotoBrowse as a JSON array
                    // string under SHOW_PIC, with the slide index as a string under LOCATION. The
                    // else branch serves type "3".
                    List<String> picPathList = new ArrayList<>();
                    if (type.equals("1")) {
                        for (int i = 0; i < CustdataBean.getPicMap().size(); i++) {
                            picPathList.add(CustdataBean.getPicMap().get(i).getPicPath());
                        }
                    } else if (type.equals("2")) {
                        for (int i = 0; i < LivingdataBean.getPicMap().size(); i++) {
                            picPathList.add(LivingdataBean.getPicMap().get(i).getPicPath());
                        }
                    } else {
                        for (int i = 0; i < DataBean.getPicMap().size(); i++) {
                            picPathList.add(DataBean.getPicMap().get(i).getPicPath());
                        }
                    }
                    intent.putExtra("SHOW_PIC", new Gson().toJson(picPathList));
                    intent.putExtra("LOCATION", page + "");
                    startActivity(intent);
                }
                break;
        }
        return false;
    }

    /**
     * Layout resource holding every view that initView looks up.
     */
    @Override
    public int getLayout() {
        return R.layout.act_crivle_details;
    }
}
