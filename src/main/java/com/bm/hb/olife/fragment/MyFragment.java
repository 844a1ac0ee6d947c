/*
 * A "my account" screen fragment that shows the signed-in user's profile, membership tier,
 * real-name status and unread-message dot, and routes each menu tap to another screen or dialog.
 * Data flows in two ways. onResume reads the stored login record and fills the header, then fires
 * two POST requests through UtilsModel. The replies come back asynchronously as EventMsg objects
 * to Reponse, matched by the action tags held in GET_MY_VIP_CODE and NOTREAD. Most menu entries in
 * onClick send a logged-out user to LoginActivity instead of the target screen, and the QR-code
 * dialogs can chain into a save-to-storage dialog.
 */
package com.bm.hb.olife.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.aliyun.common.utils.ToastUtil;
import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.AccountManagementActivity;
import com.bm.hb.olife.activity.AllOrderActivity;
import com.bm.hb.olife.activity.CollectionActivity;
import com.bm.hb.olife.activity.InviteActivity;
import com.bm.hb.olife.activity.ListForCricle;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.activity.MoneyActivity;
import com.bm.hb.olife.activity.NewMessageActivity;
import com.bm.hb.olife.activity.RefundActivity;
import com.bm.hb.olife.activity.SetActivity;
import com.bm.hb.olife.activity.UserMessage;
import com.bm.hb.olife.activity.YaoYiYaoActivity;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.login.LoginBackBean;
import com.bm.hb.olife.response.MineMsgNotReadResponse;
import com.bm.hb.olife.response.MyCrmVipResponse;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.webview.ActivityShow;
import com.bumptech.glide.request.RequestOptions;
import com.fir.mybase.http.Params;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 我的（新）
 *
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout my_title_order;//我的订单
    private LinearLayout integral_shop;//积分商城
    private LinearLayout my_collection;//我的收藏
    private ImageView head_icon_message;//消息中心按钮
    private ImageView me_fragment_dj;//等级
    /**
     * Three clickable rows sharing one declaration; onClick sends them to the member screen, the
     * coupon web page and the shake screen respectively.
     */
    private LinearLayout mHuiyuanzhongxin, my_title_coupon, mYaoyiyao;//会员中心 优惠券 摇一摇
    private RelativeLayout login_bg;
    /**
     * mMoney opens the wallet; text_layout opens the phone dialog, my_title_tui_money opens
     * RefundActivity and merchants_settled_layou opens a web page in ActivityShow.
     */
    private LinearLayout mMoney, text_layout, my_title_tui_money, merchants_settled_layou;//我的钱包
    private TextView v_name;//版本号
    private LinearLayout my_topic_layout;//我的话题
    private LinearLayout my_invite_layout;//我的邀请
    private LinearLayout my_sign_layout;//我的活动
    private LinearLayout my_menu_kefuweixin;//客服微信
    private LinearLayout my_weixinhao;//微信号
    private LinearLayout fans_qun;//粉丝群
    private ImageView go_set;//设置
    private RelativeLayout mSaoyosao;//扫一扫
    private LinearLayout me_fragment_dj_lin;//等级

    private TextView me_fragment_dj_text;//登记名称

    private TextView is_real_name;//实名认证

    /**
     * Local database handle created in initView and read in onResume, so onResume depends on
     * initView having already run.
     */
    private FinalDb db;
    private TextView my_fragment_login;//会员名称
    private ImageView photoImg;//头像

    /**
     * Overwritten by every getInstance call, so it holds only the most recently created fragment.
     */
    private static MyFragment INSTANCE;

    /**
     * Action tag passed to doPost in isBuind; Reponse compares msg.getAction() against it to
     * recognise the membership reply.
     */
    private String GET_MY_VIP_CODE = "getMyCrmVip";//vip

    /**
     * Action tag for the unread-message request sent by NotReadnet and matched in Reponse.
     */
    private String NOTREAD = "notread";

    /**
     * Bound to the same view id as text_layout, so both fields refer to one view.
     */
    private LinearLayout testLay;

    private static final String ACTIVITV_CE = "CE";
    /**
     * Red-dot indicator whose visibility Reponse sets from the unread flag.
     */
    private ImageView mMine_not_read_iv;
    private TextView text_cat;

    @Override
    public void Reponse(EventMsg msg) {
        // Both checks below run for every message; an action matching neither tag is ignored.
        if (msg.getAction().equals(GET_MY_VIP_CODE)) {
            try {
                if (msg.isSucess()) {
                    // Any parse failure, null data or null card name throws here and lands in the
                    // catch below, which shows the generic network toast.
                    MyCrmVipResponse myCrmVipResponse = gson.fromJson(msg.getMsg(), MyCrmVipResponse.class);
                    String cardTypeName = myCrmVipResponse.getData().getCardTypeName();

                    // Maps the server's card type name to a badge image and label; for example
                    // "金卡" selects dj_huangjing and "金卡会员", while any unrecognised name falls to
                    // the final branch.
                    if (cardTypeName.equals("普卡")) {
                        me_fragment_dj.setBackgroundResource(R.mipmap.dengji_yuemei);
                        me_fragment_dj_text.setText("普通会员");
                    } else if (cardTypeName.equals("白金卡")) {
                        me_fragment_dj.setBackgroundResource(R.mipmap.dj_baijin);
                        me_fragment_dj_text.setText("白金卡会员");

                    } else if (cardTypeName.equals("金卡")) {
                        me_fragment_dj.setBackgroundResource(R.mipmap.dj_huangjing);
                        me_fragment_dj_text.setText("金卡会员");

                    } else if (cardTypeName.equals("银卡")) {
                        me_fragment_dj.setBackgroundResource(R.mipmap.dj_ying);
                        me_fragment_dj_text.setText("银卡会员");
                    } else {
                        me_fragment_dj.setBackgroundResource(R.mipmap.dengji_yuemei);
                        me_fragment_dj_text.setText("电子会员");
                    }
                } else {
                    // On a failed request the message payload itself is shown as the toast text.
                    Toast.makeText(getActivity(), msg.getMsg(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(getActivity(), "网络异常，请稍后。。。", Toast.LENGTH_SHORT).show();
            }
        }
        // The unread reply is acted on only when its code is "0"; any other code, or a flag other
        // than "1" or "0", leaves the dot as it was.
        if (msg.getAction().equals(NOTREAD)) {
            try {
                MineMsgNotReadResponse mineMsgNotReadResponse = gson.fromJson(msg.getMsg(), MineMsgNotReadResponse.class);
                if (mineMsgNotReadResponse.getCode().equals("0")) {
                    if (mineMsgNotReadResponse.getData().getFlag().equals("1")) {
                        mMine_not_read_iv.setVisibility(View.VISIBLE);
                    } else if (mineMsgNotReadResponse.getData().getFlag().equals("0")) {
                        mMine_not_read_iv.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {

        // Inflated with no parent, so layout params from the fragment container are not applied to
        // the root.
        View view = View.inflate(getActivity(), R.layout.my_fragment_new, null);
        mMine_not_read_iv = (ImageView) view.findViewById(R.id.mine_not_read_iv);
        photoImg = (ImageView) view.findViewById(R.id.photo_image);
        text_layout = (LinearLayout) view.findViewById(R.id.text_layout);

        my_title_order = (LinearLayout) view.findViewById(R.id.my_title_order);
        integral_shop = (LinearLayout) view.findViewById(R.id.integral_shop);
        // Reuses the text_layout id, giving testLay the same view object already held by
        // text_layout.
        testLay = (LinearLayout) view.findViewById(R.id.text_layout);
        head_icon_message = (ImageView) view.findViewById(R.id.head_icon_message);
        my_collection = (LinearLayout) view.findViewById(R.id.my_collection_layout);
        mHuiyuanzhongxin = (LinearLayout) view.findViewById(R.id.fg_my_huiyuanzhongxin);
        mMoney = (LinearLayout) view.findViewById(R.id.my_title_money);
        mSaoyosao = (RelativeLayout) view.findViewById(R.id.my_saoyisao);
        mYaoyiyao = (LinearLayout) view.findViewById(R.id.my_yaoyiyao);
        my_topic_layout = (LinearLayout) view.findViewById(R.id.my_topic_layout);
        my_sign_layout = (LinearLayout) view.findViewById(R.id.my_sign_layout);
        my_fragment_login = (TextView) view.findViewById(R.id.my_fragment_login);
        my_title_coupon = (LinearLayout) view.findViewById(R.id.my_title_coupon);
        my_title_tui_money = (LinearLayout) view.findViewById(R.id.my_title_tui_money);
        login_bg = (RelativeLayout) view.findViewById(R.id.login_bg);
        go_set = (ImageView) view.findViewById(R.id.go_set);
        my_weixinhao = (LinearLayout) view.findViewById(R.id.my_weixinhao);
        me_fragment_dj = (ImageView) view.findViewById(R.id.me_fragment_dj);
        me_fragment_dj_lin = (LinearLayout) view.findViewById(R.id.me_fragment_dj_lin);
        me_fragment_dj_text = (TextView) view.findViewById(R.id.me_fragment_dj_text);

        my_menu_kefuweixin = (LinearLayout) view.findViewById(R.id.my_menu_kefuweixin);
        merchants_settled_layou = (LinearLayout) view.findViewById(R.id.merchants_settled_layout);
        my_invite_layout = (LinearLayout) view.findViewById(R.id.my_invite_layout);

        is_real_name_img = (ImageView) view.findViewById(R.id.is_real_name_img);
        is_real_name = (TextView) view.findViewById(R.id.is_real_name);
        text_cat = (TextView) view.findViewById(R.id.text_cat);

        // 申请认证v
        go_kaitong = (ImageView) view.findViewById(R.id.go_kaitong);
        v_name = (TextView) view.findViewById(R.id.v_name);
        fans_qun = (LinearLayout) view.findViewById(R.id.fans_qun);

        // Every clickable view registers this fragment as its listener, and onClick tells them
        // apart by view id.
        my_invite_layout.setOnClickListener(this);
        my_fragment_login.setOnClickListener(this);
        my_topic_layout.setOnClickListener(this);
        go_kaitong.setOnClickListener(this);
        login_bg.setOnClickListener(this);
        mMoney.setOnClickListener(this);
        mSaoyosao.setOnClickListener(this);
        mYaoyiyao.setOnClickListener(this);
        mHuiyuanzhongxin.setOnClickListener(this);
        my_collection.setOnClickListener(this);
        my_sign_layout.setOnClickListener(this);
        go_set.setOnClickListener(this);
        my_title_coupon.setOnClickListener(this);
        integral_shop.setOnClickListener(this);
        my_title_order.setOnClickListener(this);
        head_icon_message.setOnClickListener(this);
        text_layout.setOnClickListener(this);
        my_title_tui_money.setOnClickListener(this);
        my_weixinhao.setOnClickListener(this);
        my_menu_kefuweixin.setOnClickListener(this);
        photoImg.setOnClickListener(this);
        me_fragment_dj_text.setOnClickListener(this);
        merchants_settled_layou.setOnClickListener(this);
        // Opens the local database used by onResume to read the saved login record.
        db = FinalDb.create(getActivity());
        photoImg.setOnClickListener(this);//头像
        text_cat.setOnClickListener(this);
        fans_qun.setOnClickListener(this);
        // Fills v_name with the app version; it must run after v_name is found above or setText
        // would hit a null field.
        getVersion();

        return view;
    }

    /**
     * 调用消息借口
     */
    public void NotReadnet() {
        // Each call builds a fresh UtilsModel; the reply is delivered later to Reponse under the
        // NOTREAD tag rather than returned here.
        UtilsModel utilNet = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        // The user id comes from the static accessor on AppApplication.
        utilNet.doPost("http://www.app-host.example/hbsy/api/message/isReadMsg", params, NOTREAD, null, getActivity());
    }

    /**
     * Runs on every return to this screen, so header, tier and unread state are refreshed each
     * time rather than only once after inflation.
     */
    @Override
    public void onResume() {

        //未读消息
        NotReadnet();

        // A non-empty table is treated as logged in, and only the first row is used for name,
        // phone and avatar.
        List<LoginBackBean> result = db.findAll(LoginBackBean.class);
        if (result.size() > 0) {
            // Reads the IsCertified preference with "" as default, so a missing key shows the
            // not-verified text; only the exact value "0" shows verified.
            String ccc = getActivity().getSharedPreferences("fullname", Context.MODE_PRIVATE).getString("IsCertified", "");
            if (ccc.equals("0")) {
                is_real_name.setText("已实名认证");
                is_real_name_img.setBackgroundResource(R.mipmap.new_is_verified);
            } else {
                is_real_name.setText("未实名认证");
                is_real_name_img.setBackgroundResource(R.mipmap.new_my_verifieds);
            }
            // The nickname wins when it is non-null and non-empty; otherwise the phone number is
            // shown, for example a blank nickname shows the phone.
            if (result.get(0).getNickName() != null && !result.get(0).getNickName().equals("")) {
                my_fragment_login.setText(result.get(0).getNickName());
            } else {
                my_fragment_login.setText(result.get(0).getPhone());
            }
            ImageUtils.initImgTrans(getActivity(), result.get(0).getAvatar(), photoImg);

            me_fragment_dj_lin.setVisibility(View.VISIBLE);
            // Requests the membership tier; the badge and label are filled in later by Reponse
            // when the reply arrives.
            isBuind();
        } else {
            // Logged-out state hides the whole tier row and shows a login prompt.
            my_fragment_login.setText("请点击登陆");
            me_fragment_dj_lin.setVisibility(View.GONE);
            // After the image loader call, a fixed placeholder is set as the view background.
            ImageUtils.initImgTrans(getActivity(), "abc", photoImg);
            photoImg.setBackgroundResource(R.mipmap.new_no_login_photo_);
        }
        // The superclass onResume is called only after the screen has been updated.
        super.onResume();

    }

    /**
     * Builds a new fragment on every call and stores it in INSTANCE, so two calls return two
     * different objects.
     */
    public static synchronized MyFragment getInstance() {
        INSTANCE = new MyFragment();
        return INSTANCE;
    }
    /**
     * Clicking it only does something when logged out, when it opens LoginActivity.
     */
    private ImageView go_kaitong;//认证
    /**
     * Background swaps between the verified and not-verified images in onResume.
     */
    private ImageView is_real_name_img;//实名认证图片
    @Override
    public void onClick(View v) {
        // Shared intent reused by several cases below; cases that need their own extras create a
        // separate Intent instead.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.fg_my_huiyuanzhongxin://会员中心
                // Same gate as most cases: logged in opens the target screen, logged out opens
                // LoginActivity.
                if (AppApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), UserMessage.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.my_title_order://我的订单
                if (AppApplication.getInstance().isLogin()) {
                    intent.setClass(getActivity(), AllOrderActivity.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                // Started after either branch, since both branches only set the target class.
                startActivity(intent);
                break;
            case R.id.text_cat:
                break;
            case R.id.text_layout://客服电话
                AlertDialog.Builder builder;
                AlertDialog alertDialog;
                // Shows a confirm dialog first; only the positive button opens the dialer, and the
                // negative button just closes it.
                builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("联系客服:4000000000")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call itself.
                                Intent intent = new Intent("android.intent.action.DIAL",
                                        Uri.parse("tel:4000000000"));
                                // Adds a new-task flag before startActivity from inside the dialog
                                // callback.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", null);
                alertDialog = builder.create();
                alertDialog.show();
                break;
            case R.id.head_icon_message://客户消息
                if (AppApplication.getInstance().isLogin()) {
                    intent.setClass(getActivity(), NewMessageActivity.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.integral_shop:
                if (AppApplication.getInstance().isLogin()) {
                    // The web page receives the user id as a query parameter, and ActivityShow
                    // reads the URL and NAME extras for the page and title.
                    intent.putExtra("URL", "http://www.app-host.example/hbsy/view/scoreshop/index?userId=" + AppApplication.getInstance().getUserId_2());
                    intent.putExtra("NAME", "积分商城");
                    intent.setClass(getActivity(), ActivityShow.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

                break;
            // These two ids have no body and fall through to the login_bg case, so the label,
            // avatar and header all open account management.
            case R.id.me_fragment_dj_text://点击会员问题
            case R.id.photo_image://进入账户管理

            case R.id.login_bg:
                if (AppApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), AccountManagementActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            // Only acts when logged out; a logged-in user tapping the name gets no response.
            case R.id.my_fragment_login://点击账户登陆
                if (!AppApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.my_title_money://钱包
                if (AppApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), MoneyActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.my_title_tui_money:
                if (AppApplication.getInstance().isLogin()) {
                    intent.setClass(getActivity(), RefundActivity.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.my_saoyisao://扫一扫
                //使用分享
                showShare(getActivity());
                break;
            case R.id.my_title_coupon://优惠券
                if (AppApplication.getInstance().isLogin()) {
                    intent.setClass(getActivity(), ActivityShow.class);
                    intent.putExtra("URL", "http://www.app-host.example/hbsy/api/myCoupon/returnMyCoupon?userId=" + AppApplication.getInstance().getUserId_2());
                    intent.putExtra("NAME", "我的优惠券");
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.my_yaoyiyao://摇一摇
                if (AppApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), YaoYiYaoActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.my_weixinhao://微信好
                // Passes one of three fixed keys that weixinfunDialog uses to choose the QR image
                // and title.
                weixinfunDialog("weixinhao");
                break;

            case R.id.go_set:
                if (AppApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), SetActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.my_sign_layout:
                if (AppApplication.getInstance().isLogin()) {
                    Intent intents = new Intent();
                    intents.setClass(getActivity(), ActivityShow.class);
                    // Builds the activity-list URL with the user id and fixed paging parameters 10
                    // and 1.
                    intents.putExtra("URL", "http://www.app-host.example/hbsy/api/activty/myNewActivityList?userId=" + AppApplication.getInstance().getUserId_2() + "&paSize=10&paIndex=1");
                    intents.putExtra("NAME", "我的活动");
                    startActivity(intents);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.my_collection_layout:
                if (AppApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), CollectionActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.my_topic_layout:
                if (AppApplication.getInstance().isLogin()) {
                    Intent intents = new Intent();
                    intents.setClass(getActivity(), ListForCricle.class);
                    intents.putExtra("WHERE", "mytopic");
                    intents.putExtra("TITLE", "我的话题");
                    startActivity(intents);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.my_menu_kefuweixin://客服微信
                weixinfunDialog("kefuweixin");
                break;
            case R.id.fans_qun://粉丝群
                weixinfunDialog("fensiqun");
                break;


            case R.id.my_invite_layout://我的邀请
                if (AppApplication.getInstance().isLogin()) {
                    intent.setClass(getActivity(), InviteActivity.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            // Uses its own intent and passes only a URL extra, with no NAME extra unlike the other
            // web pages.
            case R.id.merchants_settled_layout://商家入驻
                Intent intent1 = new Intent();
                if (AppApplication.getInstance().isLogin()) {
                    intent1.putExtra("URL", "http://supplier.app-host.example/");
                    intent1.setClass(getActivity(), ActivityShow.class);
                    startActivity(intent1);
                } else {
                    intent1.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent1);
                }
                break;
            // A logged-in user tapping this view gets no action, since only the logged-out branch
            // starts anything.
            case R.id.go_kaitong:
                Intent cct = new Intent();
                if (!AppApplication.getInstance().isLogin()) {
                    cct.setClass(getActivity(), LoginActivity.class);
                    startActivity(cct);
                }
                break;
        }

    }

    /**
     * Returns versionName and writes it into v_name; on failure it returns a string resource and
     * leaves v_name unchanged.
     */
    public String getVersion() {
        try {
            PackageManager manager = getActivity().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            String version = info.versionName;
            v_name.setText("当前版本 " + version);
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return getString(R.string.can_not_find_version_name);
        }
    }

    /**
     * 查询会员等级
     **/
    public void isBuind() {
        // Sends the membership request; Reponse handles the reply under the GET_MY_VIP_CODE tag
        // and updates the tier badge and label.
        UtilsModel utilNet = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getInstance().getUserId_2());
        utilNet.doPost("http://www.app-host.example/hbsy/api/crm/getMyCrmVip", params, GET_MY_VIP_CODE, null, getActivity());
    }

    /**
     * Builds a centered dialog whose confirm button copies a fixed account id to the clipboard and
     * then closes the dialog.
     */
    private void weixinDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_commom, null);
        // The content view is set before the lookups below, though they read from the inflated
        // view directly.
        dialog.setContentView(view);
        TextView weixinhao = (TextView) view.findViewById(R.id.title);
        TextView submit = (TextView) view.findViewById(R.id.submit);
        TextView content = (TextView) view.findViewById(R.id.content);
        content.setText("已复制微信订阅号id，\n请粘贴到微信中搜索关注！");

        ImageView my_image = (ImageView) view.findViewById(R.id.my_image);

        RequestOptions options = new RequestOptions().placeholder(R.drawable.img_error).dontAnimate();
        ImageUtils.initImgT(getActivity(), R.mipmap.ic_launcher, my_image);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the ClipboardManager text setter to replace the clipboard contents with the
                // fixed id string.
                ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText("demo_account");
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        //居中显示
        window.setGravity(Gravity.CENTER);
        // Padding on the decor view is in raw pixels, so the 50 left and right margins look
        // different across screen densities.
        window.getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();

    }

    /**
     * 分享
     *
     * @param ctx
     */
    private void showShare(Context ctx) {
        // ShareSDK is initialised with this context before the share panel is built and shown.
        ShareSDK.initSDK(ctx);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle("标题");
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl("http://sharesdk.cn");
        // text是分享文本，所有平台都需要这个字段
        oks.setText("我是分享文本");
        oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");

        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl("http://sharesdk.cn");
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite("ShareSDK");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://sharesdk.cn");

        // 启动分享GUI
        oks.show(ctx);
    }


    //微信公众号、客服微信、粉丝群二维码
    private void weixinfunDialog(String title) {

        // Shows one of three QR-code dialogs chosen by the title key, with a close button and a
        // tap-to-save image.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.weixinqun, null);
        TextView submit = (TextView) view.findViewById(R.id.submit);
        final TextView weixinhao = (TextView) view.findViewById(R.id.title);
        final ImageView my_image = (ImageView) view.findViewById(R.id.my_image);
        // Each known key decodes its own mipmap into the image and sets a heading; an unknown key
        // leaves the layout's default image and title.
        if (title.equals("weixinhao")) {
            my_image.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),
                    R.mipmap.yumei_gongzhong));
            weixinhao.setText("微信公众号");
        } else if (title.equals("kefuweixin")) {
            my_image.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),
                    R.mipmap.yumei_kefu));
            weixinhao.setText("客服微信");
        } else if (title.equals("fensiqun")) {
            my_image.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),
                    R.mipmap.weinxinqun));
            weixinhao.setText("粉丝福利群");
        }

        // The close button only dismisses this dialog.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        // Tapping the QR image opens the save dialog, passing the same key so it becomes the saved
        // file's name.
        my_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SexDialog(my_image, dialog, title);
            }
        });
        // Set after the listeners are wired; the views were found on the inflated view, so the
        // order here does not matter.
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        //居中显示
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();

    }

    /**
     * Reuses the gender-picker layout as a bottom dialog with one action that saves the QR image
     * to external storage.
     */
    private void SexDialog(final ImageView my_image, final Dialog dialog, final String img_name) {

        final Dialog dialog1 = new Dialog(getActivity(), R.style.dialog);
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.my_sex_dialog, null);
        dialog1.setContentView(view1);
        TextView pic_dialog_nan = (TextView) view1.findViewById(R.id.pic_dialog_nan);
        TextView pic_dialog_quxiao = (TextView) view1.findViewById(R.id.pic_dialog_quxiao);
        TextView pic_dialog_nv = (TextView) view1.findViewById(R.id.pic_dialog_nv);
        // Two of the three options are hidden and the remaining one is relabelled as the save
        // action.
        pic_dialog_nv.setVisibility(View.GONE);
        pic_dialog_quxiao.setVisibility(View.GONE);
        pic_dialog_nan.setText("保存本地");
        pic_dialog_nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file goes in the external storage root named after the key, for example
                // "kefuweixin" gives kefuweixin.jpg, and a second save overwrites it.
                File file = new File(Environment.getExternalStorageDirectory(), img_name + ".jpg");

                FileOutputStream fos = null;
                try {
                    // The drawable is cast to BitmapDrawable, which matches the bitmap set by
                    // setImageBitmap in weixinfunDialog, then written as JPEG at quality 100.
                    fos = new FileOutputStream(file);

                    ((BitmapDrawable) my_image.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, fos);


                    // 其次把文件插入到系统图库
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // Asks the media scanner to index the new file so it appears in the gallery.
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    MyFragment.this.getContext().sendBroadcast(intent);
                    ToastUtil.showToast(MyFragment.this.getActivity(), "保存成功");
                    // On success the parent QR dialog is closed as well as this one.
                    dialog.dismiss();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(MyFragment.this.getActivity(), "保存失败");
                } finally {
                    // The stream is closed whether or not writing succeeded, and a close error is
                    // only logged.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The save dialog closes after both success and failure.
                dialog1.dismiss();
            }
        });

        Window window1 = dialog1.getWindow();
        // Anchored to the bottom and stretched to full width with wrap-content height.
        window1.setGravity(Gravity.BOTTOM);
        window1.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog1.show();
    }

    /**
     * Same pattern as weixinDialog, but it also shows the service id in the dialog text, and the
     * confirm button copies that same id to the clipboard.
     */
    private void kefuDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_commom, null);
        dialog.setContentView(view);
        TextView weixinhao = (TextView) view.findViewById(R.id.title);
        TextView submit = (TextView) view.findViewById(R.id.submit);
        TextView content = (TextView) view.findViewById(R.id.content);
        TextView dialog_commom_text = (TextView) view.findViewById(R.id.dialog_commom_text);
        content.setText("已复制客服微信id，\n请粘贴到微信中搜索关注！");
        weixinhao.setText("微信客服");
        ImageView my_image = (ImageView) view.findViewById(R.id.my_image);
        // The displayed id and the copied id on the confirm button are the same literal, so
        // changing one means changing both.
        dialog_commom_text.setText("demo_service");
        ImageUtils.initImgT(getActivity(), R.mipmap.ic_launcher, my_image);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText("demo_service");
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        //居中显示
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();

    }
}
