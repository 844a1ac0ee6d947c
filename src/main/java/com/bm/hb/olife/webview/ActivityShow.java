/*
 * Shows a web page from the intent's URL extra in an embedded WebView, under a title bar whose
 * buttons depend on the NAME and WHERE extras: coupon exchange, favourite and share for
 * activities, or share for flash sales. initView finds the views, configures the WebView and its
 * page and chrome clients, loads the page, and sets a userId cookie for the page's host when the
 * user is logged in. Network replies and app-wide events arrive in Reponse, which matches on the
 * action string. Depending on the action it toggles the favourite, joins a shop's Wi-Fi, reloads
 * the page or updates cookies. onActivityResult returns comment data, file-chooser picks and
 * reload requests to the page.
 */
package com.bm.hb.olife.webview;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.OPUserKeep;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.response.WIFIResponse;
import com.bm.hb.olife.util.WifiAdmin;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm;
import com.tencent.smtt.sdk.WebSettings.PluginState;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class ActivityShow extends BaseActivity {

    /**
     * The page host; the title-bar back button, the hardware back key and result handling all go
     * through it, stepping back in its history before leaving the screen.
     */
    public WebView webView;
    private TextView head_title_tv;
    private Button bt_leftButton; // 返回键
    private Button bt_rightButton; // 右边按钮
    private Button bt_rightButton_one;// 右边按钮的右面
    private ProgressBar mProgressDialog;
    /**
     * Coupon-exchange dialog; a new one is built on every tap of the exchange button, and Reponse
     * dismisses it when the exchange reply arrives.
     */
    private Dialog mDialog;    //系统自带的Dialog
    private LinearLayout head_layout;

    /**
     * Pending single-file chooser callback; onActivityResult answers it once and then clears it.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Pending multi-file chooser callback, set by onShowFileChooser; onActivityResult answers it
     * with a one-element array on success or null on cancel, then clears it so it is answered only
     * once.
     */
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Replaced in initView by the NAME extra, which may be null; used as the fallback title and to
     * pick coupon behaviour ("我的优惠券" adds the exchange button, "优惠券" posts a refresh event on
     * back).
     */
    private String titleName = "-10";
    /**
     * Whether the activity is in the user's favourites; picks delkeep or addkeep, and is flipped
     * only after a reply with code "0".
     */
    private boolean isKeep = false;

    /**
     * Holds "userId=<id>" while logged in and the "[delete]" marker after logout.
     */
    private String msgCookie;// 用于接收 cookie

    /**
     * The loaded page; also the base of the share link and the source of the cookie host.
     */
    private String url;
// 分享内容==========================================
    // 活动
    private String titile;
    /**
     * "0" means not kept and anything else means kept; rewritten to "1" or "0" after each
     * successful toggle and sent out with activityId.
     */
    private String keepstatus;
    private String activityId;
    private String message;
    private String picPath;

    // 秒杀 游戏
    private String shareTitle;
    /**
     * Flash-sale share image, read from the intent only when WHERE is "miaosha".
     */
    private String shareHeadImgUrl;
    private String shareDiscription;

    private RelativeLayout layout1;
    /**
     * Holds the fullscreen video view that MyWebChromeClient swaps in for the WebView.
     */
    private FrameLayout videoview; // 全屏时视频加载view
    /**
     * Close button, hidden at start; tapping it finishes the screen.
     */
    private Button delete_web;

    @Override
    public void initView(Bundle savedInstanceState) {
        AppApplication.getInstance();
        // Empties the shared AppApplication.mList before registering this screen with addActivity,
        // so whatever mList held before is dropped here.
        AppApplication.mList.clear();
        AppApplication.getInstance().addActivity(this);

        Intent intentfromFragment = getIntent();
        delete_web = findViewById(R.id.delete_web);
        videoview = findViewById(R.id.flVideoContainer);
        delete_web.setVisibility(View.GONE);
        webView = (WebView) findViewById(R.id.activity_show_webview);
        head_title_tv = (TextView) findViewById(R.id.head_title_tv);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);// 获取返回键按钮
        head_layout = findViewById(R.id.head_layout);
        bt_leftButton.setVisibility(View.VISIBLE);
        mProgressDialog = (ProgressBar) findViewById(R.id.activity_show_pro);
        bt_rightButton = (Button) findViewById(R.id.bt_rightButton);// 获取右边button
        // 分享

        layout1 = (RelativeLayout) findViewById(R.id.layout1);

        titleName = intentfromFragment.getStringExtra("NAME");

        // url is taken only when the URL extra is present; everything below reads it.
        if (intentfromFragment.getStringExtra("URL") != null) {
            url = intentfromFragment.getStringExtra("URL");
        }
        // Pages whose address contains "redPacketRain" hide layout1.
        if (url.contains("redPacketRain")) {
            layout1.setVisibility(View.GONE);
        }

        // WHERE picks the title-bar mode: "activity" gives favourite plus share, "miaosha" gives
        // share only, "newPage" and any other value add nothing.
        final String where = intentfromFragment.getStringExtra("WHERE");

        // //////////////////////////////////////优惠券兑换/////////////////////////////////

        if (titleName != null && titleName.equals("我的优惠券")) {

            // Only the "我的优惠券" page gets the text button "兑换", which opens the code-entry dialog.
            TextView bt_righttext_one = (TextView) findViewById(R.id.bt_righttext_one);// 获取右边button
            bt_righttext_one.setText("兑换");
            bt_righttext_one.setVisibility(View.VISIBLE);
            bt_righttext_one.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The dialog is rebuilt on each tap and pinned to the top of the window; the
                    // mDialog reference is replaced each time.
                    mDialog = new Dialog(ActivityShow.this, R.style.dialogs);
                    final View mView2 = LayoutInflater.from(ActivityShow.this).inflate(R.layout.dialog_discount_coupon,
                            null);
                    mDialog.setContentView(mView2);
                    Window window = mDialog.getWindow();
                    // 设置窗口的对齐方式
                    window.setGravity(Gravity.TOP);
                    final Button dialog_discount_coupon_leftButton = (Button) mView2
                            .findViewById(R.id.dialog_discount_coupon_leftButton);
                    TextView bt_righttext = (TextView) mView2.findViewById(R.id.bt_righttext);
                    final EditText dialog_discount_coupon_edit = (EditText) mView2
                            .findViewById(R.id.dialog_discount_coupon_edit);
                    // 点击 取消
                    dialog_discount_coupon_leftButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            mDialog.dismiss();
                        }
                    });
                    // 点击 确定
                    bt_righttext.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view4) {
                            // An empty code only shows a toast; otherwise the code and user id are
                            // posted, and the reply comes back to Reponse tagged
                            // RECEIVEPRERELEASECOUPONS.
                            if (dialog_discount_coupon_edit.getText().toString().length() != 0) {

                                // 调用网络请求 兑换优惠券
                                UtilsModel model = new UtilsModel();
                                Params params = new Params();

                                params.put("checkCode",
                                        dialog_discount_coupon_edit.getText().toString());
                                params.put("userId", AppApplication.getUserId_2());
                                model.doPost("http://www.app-server.example/hbsy/api/myCoupon/receivePreReleaseCoupons",
                                        params, RECEIVEPRERELEASECOUPONS, null, ActivityShow.this);
                            } else {
                                ToastUtil.show(ActivityShow.this, "请输入优惠券兑换码", Toast.LENGTH_LONG);
                            }
                        }
                    });
                    // 设置窗口的宽度和高度
                    window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    // The dialog was just created, so it is not showing yet and this branch shows
                    // it.
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    } else {
                        mDialog.show();
                    }
                }
            });
        }

        bt_rightButton_one = (Button) findViewById(R.id.bt_rightButton_one);// 获取右边button
        // ==========================================================处理活动
        // 收藏与分享 =======================

        if (where != null && !where.equals("")) {

            if (where.equals("activity")) {

                // The activity's share text and image come from the intent extras, not from the
                // page.
                titile = intentfromFragment.getStringExtra("titile");
                message = intentfromFragment.getStringExtra("message");
                picPath = intentfromFragment.getStringExtra("picPath");

                // 页面右上方 有收藏和 分享按钮
                bt_rightButton_one.setVisibility(View.VISIBLE);
                bt_rightButton.setBackgroundResource(R.mipmap.red_nav_share);

                keepstatus = intentfromFragment.getStringExtra("keepstatus");
                activityId = intentfromFragment.getStringExtra("activityId");

                // Any keepstatus other than "0" counts as kept and shows the filled icon.
                if (!keepstatus.equals("0")) {

                    isKeep = true;

                    bt_rightButton_one.setBackgroundResource(R.mipmap.red_keep);// 图片地址
                } else {
                    isKeep = false;

                    bt_rightButton_one.setBackgroundResource(R.mipmap.red_unkeep);
                }

                bt_rightButton.setVisibility(View.VISIBLE);
                bt_rightButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        // The share link is the page address with "&type=2" appended, so
                        // ".../detail?id=5" is shared as ".../detail?id=5&type=2".
                        Utils.showShare(ActivityShow.this, titile, url + "&type=2", message, picPath);

                    }
                });

            } else if (where.equals("newPage")) {// 跳转到新页面

            }

        }
        // ==========================================================处理秒杀

        if (where != null && !where.equals("")) {

            // Checked apart from the activity block; WHERE holds one value, so at most one of the
            // two branches sets the share listener on bt_rightButton.
            if (where.equals("miaosha")) {

                shareTitle = intentfromFragment.getStringExtra("shareTitle");
                shareHeadImgUrl = intentfromFragment.getStringExtra("shareHeadImgUrl");
                shareDiscription = intentfromFragment.getStringExtra("shareDiscription");

                // 页面右上方 有分享按钮
                // ==========================
                bt_rightButton.setVisibility(View.VISIBLE);
                // 分享
                bt_rightButton.setBackgroundResource(R.mipmap.share_red);

                bt_rightButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        Utils.showShare(ActivityShow.this, shareTitle, url + "&type=2", shareDiscription,
                                shareHeadImgUrl);
                    }
                });

            }

        }

        // ====================收藏按钮点击============================
        bt_rightButton_one.setOnClickListener(new View.OnClickListener() {

            // The listener is attached in every mode, but the button is made visible only for
            // activities. The favourite state is not changed here; it flips only when the server
            // reply is handled in Reponse.
            @Override
            public void onClick(View arg0) {

                // 发送网络请求 之前先判断是否登录
                if (AppApplication.isLogin()) {

                    // --------------------收藏请求网络
                    if (isKeep) {
                        sendMessage("delkeep");

                    } else {

                        sendMessage("addkeep");
                    }

                } else {
                    // 登录
                    Intent intent = new Intent(ActivityShow.this, LoginActivity.class);
                    // A guest is sent to login instead; the favourite is not retried after login.
                    ActivityShow.this.startActivity(intent);

                }

            }
        });
        // 支持webview与javascript交互
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for pages to reach the JsInteface bridge added below.
        webView.getSettings().setJavaScriptEnabled(true);
        // The mixed-content setting exists only from Lollipop onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许混合内容
            webSettings.setMixedContentMode(0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is turned on only when the app's FLAG_DEBUGGABLE
            // bit is set.
            if ((0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        // 加载网络图片
        webView.getSettings().setBlockNetworkImage(false);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // Letting scripts open windows, together with multiple-window support below, is what
        // routes window.open calls to onCreateWindow.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // The app cache size is set to Long.MAX_VALUE, which leaves it with no practical cap.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(PluginState.ON_DEMAND);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Fully transparent background, so the layout behind shows until the page paints.
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // Page scripts must call the bridge by the exact name "JsInteface".
        webView.addJavascriptInterface(new JavaScriptObject(this, this), "JsInteface");

        webView.loadUrl(url);
        webView.requestFocus();

        // 点击返回按钮事件
        bt_leftButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Steps back through the page history first and leaves the screen only when none
                // is left. The coupon refresh event is posted in both cases.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();// 返回
                } else {
                    finish();
                }

                // 刷新优惠券页面
                if (titleName != null && titleName.equals("优惠券")) {
                    EventMsg msg = new EventMsg();
                    msg.setAction("reflash_coupon");
                    EventBus.getDefault().post(msg);
                }
            }

        });

        // Sets the bar's range to 0–100 to match the progress values onProgressChanged reports.
        initProgressBar();

        webView.setWebViewClient(new WebViewClient() {

            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // tel: links go to the system through ACTION_VIEW. Every other link goes to
                // JavaScriptObject.openOutside, whose return value decides whether the WebView
                // loads it itself.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {// 默认
                    return JavaScriptObject.openOutside(ActivityShow.this, webView, url);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The page's own title wins, but titles starting with "maps." become "室内导航"; a
                // null or empty title falls back to the NAME extra.
                Log.e("WebViewURL", "" + view.getTitle());
                String title = view.getTitle();
                if (title != null && !title.equals("")) {
                    if (title.startsWith("maps.")) {
                        title = "室内导航";
                    }
                    head_title_tv.setText(title);
                } else {
                    head_title_tv.setText(titleName);
                }
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {

            // 处理多窗口
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

                // A child WebView is attached and handed back through the WebViewTransport;
                // sendToTarget must come after setWebView so the engine loads the new window into
                // this child.
                WebView childView = new WebView(ActivityShow.this);
                view.addView(childView);
                ((WebView.WebViewTransport) resultMsg.obj).setWebView(childView);
                resultMsg.sendToTarget();
                // The child never shows anything itself: its first navigation opens a new
                // ActivityShow titled "活动" with that address, and returning true stops the child
                // from loading it.
                childView.setWebViewClient(new WebViewClient() {

                    // 子窗口中的链接在新的 ActivityShow 中打开
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        Intent intent = new Intent(ActivityShow.this, ActivityShow.class);
                        intent.putExtra("URL", url);
                        intent.putExtra("NAME", "活动");
                        startActivity(intent);
                        return true;
                    }

                });

                return true;
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                // Alerts are confirmed at once without showing a dialog; returning true tells the
                // engine the alert was handled.
                jsResult.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible while loading and hides once progress reaches 100.
                mProgressDialog.setProgress(newProgress);
                if (mProgressDialog != null && newProgress != 100) {
                    mProgressDialog.setVisibility(View.VISIBLE);
                } else if (mProgressDialog != null) {
                    mProgressDialog.setVisibility(View.GONE);
                }

            }

            // Left empty; the title bar is set in onPageFinished instead.
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }


        });

        delete_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        if (AppApplication.isLogin()) {

            msgCookie = "userId=" + AppApplication.getUserId_2();
            CookieManager cookieManager = CookieManager.getInstance();
            String forUrl = url;
            if (forUrl != null) {
                try {
                    forUrl = forUrl.replace("http://", "");
                    forUrl = forUrl.substring(0, forUrl.indexOf("/"));
                    forUrl = "http://" + forUrl;
                } catch (Exception e) {
                }
            }

            cookieManager.setCookie(forUrl, msgCookie);

        }

        // TYPE 12 replaces the chrome client set above. Those pages lose the new-window, alert and
        // progress handling and gain fullscreen video and file picking.
        int intExtra = intentfromFragment.getIntExtra("TYPE", 0);
        if (intExtra == 12) {
            webView.setWebChromeClient(new MyWebChromeClient());
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_show;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE://切换到横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT://切换到竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * Flips the requested orientation: from portrait to landscape, and from anything else to
     * portrait. It is called on both showing and hiding a custom view, so each call undoes the
     * last.
     */
    private void fullScreen() {
        //横竖屏切换
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //切换到横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Log.i("ToVmp", "横屏");
        } else {
            //切换到竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.i("ToVmp", "竖屏");
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class tears the activity down.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Opens a picker for any openable file type; request code 0 is what onActivityResult matches
     * to answer the upload callbacks.
     */
    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        ActivityShow.this.startActivityForResult(Intent.createChooser(i, "上传文件"), 0);
    }

    // 转义后可安全放入 JS 单引号字符串
    private static String escapeJs(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Result code 1 is handled whatever the request code. The returned comment fields are
        // passed to the page's addNewComment function as three quoted, escaped strings.
        if (resultCode == 1) {
            String content = intent.getStringExtra("content");
            String id = intent.getStringExtra("id");
            String nikeName = intent.getStringExtra("nikeName");
            webView.loadUrl("javascript:addNewComment('" + escapeJs(content) + "','" + escapeJs(id) + "','"
                    + escapeJs(nikeName) + "')");
        }
        // Request 102 answered with 1011 reloads the page and reapplies the progress bar style.
        if (requestCode == 102 && resultCode == 1011) {
            webView.reload();
            initProgressBar();
        }

        // On RESULT_OK both pending callbacks receive the picked Uri, or null when no intent came
        // back; on cancel they receive null. Other result codes leave the callbacks pending.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                if (null != uploadFile) {
                    Uri result = intent == null ? null : intent.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (null != uploadFiles) {
                    Uri result = intent == null ? null : intent.getData();
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            } else if (resultCode == RESULT_CANCELED) {
                if (null != uploadFile) {
                    uploadFile.onReceiveValue(null);
                    uploadFile = null;
                }
                if (null != uploadFiles) {
                    uploadFiles.onReceiveValue(null);
                    uploadFiles = null;
                }
            }
        }
    }

    private void initProgressBar() {

        mProgressDialog.setMax(100);
        mProgressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));

    }

    /**
     * Action tag passed to doPost for the coupon exchange and matched again in Reponse.
     */
    private String RECEIVEPRERELEASECOUPONS = "receivePreReleaseCoupons";
    /**
     * 收到event事件
     **/
    @Override
    public void Reponse(EventMsg msg) {
        // 有推送过来的cookie，判断action是login还是logout

        if (msg.getAction().equals("login_sucess")) {// 登录之后传userid给h5

            // Only a non-empty user id sets the cookie; the host is derived as in initView, but
            // without a try block.
            if (msg.getMsg() != null && !msg.getMsg().equals("")) {
                // 给webview添加cookie
                msgCookie = msg.getMsg() != null && !msg.getMsg().isEmpty() ? "userId=" + msg.getMsg() : null;// 添加userId到cookie中的
                CookieManager cookieManager = CookieManager.getInstance();
                String forUrl = url;
                if (forUrl != null) {
                    forUrl = forUrl.replace("http://", "");
                    forUrl = "http://" + forUrl.substring(0, forUrl.indexOf("/"));

                }

                cookieManager.setCookie(forUrl, msgCookie);
            }
        } else if (msg.getAction().equals("login_out")) {// 在我的页面退出登录

            // 清除缓存的cookie
            msgCookie = "[delete]";
            // Logout clears every cookie in the manager, not only the page host's.
            CookieManager.getInstance().removeAllCookie();
        }

        // ---- 处理收藏

        if (msg.getAction().equals(ACTIVITY_KEEP)) {
            if (msg.isSucess()) {

                // On reply code "0" the favourite flips, the icon and keepstatus follow, the
                // server message is shown, and an activity_refash event carries
                // "keepstatus,activityId", for example "1,88".
                BaseRequest responseBean = gson.fromJson(msg.getMsg(), BaseRequest.class);
                if (responseBean.getCode().equals("0")) {// 请求成功

                    isKeep = !isKeep;

                    if (isKeep) {
                        bt_rightButton_one.setBackgroundResource(R.mipmap.red_keep);// 图片地址
                        keepstatus = "1";
                    } else {
                        bt_rightButton_one.setBackgroundResource(R.mipmap.red_unkeep);
                        keepstatus = "0";
                    }
                    ToastUtil.show(ActivityShow.this, responseBean.getMessage(), Toast.LENGTH_LONG);
                    EventMsg msg1 = new EventMsg();
                    msg1.setSucess(true);
                    msg1.setAction("activity_refash");
                    msg1.setMsg(keepstatus + "," + activityId);

                    EventBus.getDefault().post(msg1);
                }
            } else {
                Toast.makeText(this, "当前网络慢", Toast.LENGTH_SHORT).show();
            }

        }

        // 处理获取wifi密码返回的数据

        if (msg.getAction().equals("get_wifi_data")) {

            if (msg.isSucess()) {

                // The parsed reply is kept in the wifi field because openWifi reads it, possibly
                // later from the permission callback.
                wifi = new WIFIResponse();
                wifi = gson.fromJson(msg.getMsg(), WIFIResponse.class);
                // A reply with no data or no account shows the not-enabled toast before the code
                // is even checked; a non-"0" code shows the server message.
                if (wifi.getData() != null && wifi.getData().getAccount() != null) {
                    if (wifi.getCode().equals("0")) {

                        int permission = ActivityShow.this.getPackageManager().checkPermission(
                                Manifest.permission.CHANGE_WIFI_STATE, "com.bm.hb.olife");
                        // From Marshmallow on, the Wi-Fi permission is checked first. If it is
                        // missing, it is requested with code 10011, and onRequestPermissionsResult
                        // resumes openWifi when it is granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (permission == PERMISSION_GRANTED) {
                                openWifi();
                            } else {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(ActivityShow.this,
                                        Manifest.permission.CHANGE_WIFI_STATE)) {
                                    Toast.makeText(ActivityShow.this, "你曾经拒绝过此权限,需要重新获取", Toast.LENGTH_SHORT).show();
                                }
                                ActivityShow.this.requestPermissions(new String[]{Manifest.permission.CHANGE_WIFI_STATE},
                                        10011);

                            }

                        } else {
                            openWifi();
                        }
                    } else {
                        Toast.makeText(this, wifi.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "该店铺没有开通wifi功能", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }

        // 兑换优惠券返回后刷新页面

        if (msg.getAction().equals(RECEIVEPRERELEASECOUPONS)) {
            try {
                // Parses the reply, shows its message, dismisses the dialog and reloads the page.
                // Any exception in these steps shows the raw reply text instead.
                BaseRequest responseBean = gson.fromJson(msg.getMsg(), BaseRequest.class);
                ToastUtil.show(ActivityShow.this, responseBean.getMessage(), Toast.LENGTH_LONG);

                mDialog.dismiss();

                webView.reload();

            } catch (Exception e) {
                Toast.makeText(this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

        // A vote update from elsewhere reloads the page to show fresh counts.
        if (msg.getAction().equals("update_vote")) {
            webView.reload();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key steps back through the page history before falling back to the
        // default handling. Unlike the title-bar button, it posts no coupon refresh event.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView != null && webView.canGoBack()) {

                webView.goBack(); // goBack()表示返回WebView的上一页面

                return true;
            }

            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Action tag for favourite replies, used by sendMessage and matched in Reponse.
     */
    public String ACTIVITY_KEEP = "activity_keep";


    /**
     * The parameter is the endpoint suffix ("addkeep" or "delkeep") appended to the keep API path,
     * not a page address. The user id, keep type "0" and activityId are sent as JSON under
     * "param".
     */
    public void sendMessage(String url) {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        OPUserKeep keep = new OPUserKeep();
        AppApplication.getInstance();
        keep.setUserid(AppApplication.getUserId_2());
        keep.setKeeptype("0");
        keep.setKeepid(activityId);
        params.put("param", gson.toJson(keep));
        model.doPost("http://www.app-server.example/hbsy/api/keep/" + url, params, ACTIVITY_KEEP, null, ActivityShow.this);

    }

    /**
     * Starts as an empty response and is replaced by each parsed Wi-Fi reply.
     */
    WIFIResponse wifi = new WIFIResponse();

    /**
     * Turns Wi-Fi on, then looks up the shop's network by account name. A non-null result from
     * IsExsits only shows a toast; otherwise a network is built from the account and password and
     * added. Any exception is printed and ignored.
     */
    public void openWifi() {
        try {
            WifiAdmin wifiAdmin = new WifiAdmin(ActivityShow.this);
            wifiAdmin.openWifi();
            if (wifi.getData().getAccount() != null && !wifi.getData().getAccount().equals("")) {
                if (wifiAdmin.IsExsits(wifi.getData().getAccount()) != null) {
                    Toast.makeText(ActivityShow.this, "wifi已经链接或者不在范围内", Toast.LENGTH_LONG).show();
                    boolean wifiEnabled = wifiAdmin.mWifiManager.isWifiEnabled();
                } else {
                    Toast.makeText(ActivityShow.this, "链接中", Toast.LENGTH_SHORT).show();
                    wifiAdmin.addNetwork(wifiAdmin.CreateWifiInfo(wifi.getData().getAccount(),
                            wifi.getData().getPassword(), 3));
                }
            } else {
                Toast.makeText(this, "该店铺没有开放wifi", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 10011) {
            if (grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED) {
                openWifi();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Chrome client used for TYPE 12 pages. It swaps the WebView for the page's fullscreen video
     * view and starts the system file picker for uploads.
     */
    private class MyWebChromeClient extends WebChromeClient {

        /**
         * Keeps the callback passed to the last onShowCustomView.
         */
        IX5WebChromeClient.CustomViewCallback mCallback;

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            Log.i("ToVmp", "onShowCustomView");
            fullScreen();

            webView.setVisibility(View.GONE);
            videoview.setVisibility(View.VISIBLE);
            videoview.addView(view);
            mCallback = callback;
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            Log.i("ToVmp", "onHideCustomView");
            fullScreen();
            webView.setVisibility(View.VISIBLE);
            videoview.setVisibility(View.GONE);
            videoview.removeAllViews();
            super.onHideCustomView();
        }

        // 文件选择回调
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            Log.i("test", "openFileChooser 1");
            openFileChooseProcess();
        }

        // 文件选择回调
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Log.i("test", "openFileChooser 2");
            openFileChooseProcess();
        }

        // 文件选择回调
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            openFileChooseProcess();
        }

        // 多文件选择回调，保存回调以便返回结果
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
            uploadFiles = filePathCallback;
            openFileChooseProcess();
            return true;
        }
    }
}
