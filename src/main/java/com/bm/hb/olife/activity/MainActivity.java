/*
 * Hosts the app's main screen: a bottom RadioGroup of five tabs switches between fragments kept in
 * the support FragmentManager under tags equal to their tab ids. onCreate opens any screen carried
 * in a push launch bundle, builds the tabs, and starts the push SDK, first asking for permissions
 * when needed. It also fires version, promotion and share requests through UtilsModel. Their
 * replies come back as EventMsg objects on EventBus and are sorted by action string in
 * onEventMainThread, which also takes tab-switch events. The activity registers on EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.bm.hb.olife.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.fragment.CateFragment;
import com.bm.hb.olife.fragment.ErHomeFragment;
import com.bm.hb.olife.fragment.EventFragment;
import com.bm.hb.olife.fragment.LivesFragment;
import com.bm.hb.olife.fragment.MyFragment;
import com.bm.hb.olife.getui.DemoIntentService;
import com.bm.hb.olife.getui.DemoPushService;
import com.bm.hb.olife.getui.PushContent;
import com.bm.hb.olife.request.UpdateTokenEntity;
import com.bm.hb.olife.response.ActivityForLogin;
import com.bm.hb.olife.response.GoShareResponse;
import com.bm.hb.olife.response.VersionResponse;
import com.bm.hb.olife.utils.HttpUtils;
import com.bm.hb.olife.utils.UpdateApp;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.dialog.ColorDialog;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends CheckPermissionsActivity {

    /**
     * Time of the last back press that armed the two-second exit window in doubleExit; it starts
     * at 0, so the first press only arms it.
     */
    private long mExitTime;
    private RadioGroup tabRadioGroup;
    /**
     * Static so other classes can reach the same manager; changeFragment and the event handler
     * return early while it is still null.
     */
    public static FragmentManager fragmentManager;
    /**
     * Tab ids in the order changeFragment maps them to fragments: index 0 home, 1 live, 2
     * go-shopping, 3 shopping, 4 my. Their string values double as fragment tags.
     */
    private static final int[] FRAGMENTS_RESID = new int[]{
            R.id.bt_home, R.id.bt_live,R.id.bt_go_shopping, R.id.bt_shopping,  R.id.bt_my
    };
    private int layoutResId;//资源布局id
    /**
     * Written both by the check listener and by changeFragment when it first creates a fragment.
     */
    private int selectResId;//选中的底部导航资源id
    private Gson gson;
    /**
     * Action keys passed to doPost and matched against EventMsg.getAction() to route each reply.
     */
    private String GET_VERSION_ACTION = "get_version_action";
    private String GET_ACTIVITY_ACTION_FOR_LOGIN = "get_activity_action_for_login";
    private String GET_ACTIVITY_ACTION_FOR_LOGIN_SHARE = "get_activity_action_for_share_";
    private static final int INSTALL_APK_REQUESTCODE = 0x0001;
    //定义userPushService 成员变量
    private Class userPushService = DemoPushService.class;
    /**
     * Request code that onRequestPermissionsResult checks; other codes go to the superclass.
     */
    private static final int REQUEST_PERMISSION = 0;
    public TelephonyManager tm;


    /**
     * Message 1, sent by RequestThread, moves the user to the go-shopping tab on the thread that
     * created this handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Clearing first makes the following setChecked count as a change, so the listener
                // runs changeFragment. clearCheck itself reports id -1, which matches no tab and
                // commits nothing.
                tabRadioGroup.clearCheck();
                ((RadioButton) findViewById(R.id.bt_go_shopping)).setChecked(true);
                selectResId = R.id.bt_go_shopping;
                changeFragment(R.id.bt_go_shopping);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during this setup relaunches the app through the catch block below.
        try {
            getShare();
            /*
              Messages from push
             */
            Bundle bundle=getIntent().getBundleExtra("launchBundle");
            // A push notification opens the app with a "launchBundle" whose "data" string is
            // PushContent JSON; the matching screen is started on top of this one.
            if (bundle!=null){
                String data=bundle.getString("data");
                Gson gson=new Gson();
                PushContent pushContent = gson.fromJson(data, PushContent.class);

                Intent intent;
                // A URL counts only when it is non-null, non-empty and not the literal text
                // "null". Then it opens in ActivityShow; otherwise the message list opens.
                if (pushContent.getUrl()!=null&&!pushContent.getUrl().equals("")&&!pushContent.getUrl().equals("null")){
                    intent=new Intent(this,ActivityShow.class);
                    intent.putExtra("URL",pushContent.getUrl());
                }else {
                    intent=new Intent(this, com.bm.hb.olife.activity.MEssageActivity.class);
                }
                startActivity(intent);
            }
            // Registration lets onEventMainThread receive the HTTP replies and tab events;
            // onDestroy undoes it.
            EventBus.getDefault().register(MainActivity.this);
            setContentView(R.layout.activity_main);
            layoutResId = R.layout.activity_main;
            gson = new Gson();
            fragmentManager = getSupportFragmentManager();
            tabRadioGroup = (RadioGroup) findViewById(R.id.tab_buttons);
            tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    selectResId = checkedId;
                    changeFragment(checkedId);
                }
            });
            // Home is shown directly rather than through a radio check event.
            selectResId = R.id.bt_home;
            changeFragment(R.id.bt_home);
            PackageManager pkgManager = getPackageManager();
            boolean sdCardWritePermission =
                    pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;

            boolean phoneSatePermission = pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED;

            // request the permissions if missing, otherwise initialize push right away
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !sdCardWritePermission || !phoneSatePermission) {
                requestPermission();
            } else {
                PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
            }
            // The version reply is handled in onEventMainThread under GET_VERSION_ACTION.
            getVersion();
            // Registers the intent service that receives push messages, whether or not push was
            // initialized just above.
            PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
            StringBuilder payloadData = AppApplication.payloadData;
            // Only logs whether the push extension native library is present in the app's native
            // library directory.
            Log.e("libgetuiext2", "libgetuiext2.so exist = " + new File(getApplicationInfo().nativeLibraryDir + File.separator + "libgetuiext2.so").exists());
        } catch (Exception e) {
            //当发生崩溃错误时，重启应用程序
            Intent intent = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            e.printStackTrace();
            // Returning here skips the token upload and the notification check below.
            finish();
            return;
        }
        // The token is uploaded only for a logged-in user.
        if (AppApplication.getInstance().isLogin()) {
            upToken();
        }

        NotificationManagerCompat manager = NotificationManagerCompat.from(MainActivity.this);
        boolean isOpened = manager.areNotificationsEnabled();
        if (!isOpened) {
            // Math.random()*5 truncates to 0..4, so num is 1 about one time in five; for example
            // 0.27*5 = 1.35 gives 1. That time the notification-permission screen opens instead of
            // the promotion request.
            int num = (int) (Math.random() * 5);
            if (num == 1) {
                Intent intent1 = new Intent();
                intent1.setClass(MainActivity.this, NotifyauthorityActivity.class);
                startActivity(intent1);
            } else {
                getActivityForActivity();
            }
        } else {
            getActivityForActivity();
        }
    }




    /**
     * Hides every visible tab fragment except the target, then in the same transaction adds the
     * target on first use or shows it if hidden. The transaction is committed only in those two
     * cases, so nothing is committed when the target is already visible. An id not in
     * FRAGMENTS_RESID, such as -1 from clearCheck, creates and commits nothing.
     */
    public void changeFragment(int resid) {
        if (fragmentManager == null)
            return;
        FragmentTransaction transaction = fragmentManager
                .beginTransaction();
        for (int i = 0; i < FRAGMENTS_RESID.length; i++) {
            if (FRAGMENTS_RESID[i] != resid) {
                Fragment fragment2Hide = fragmentManager
                        .findFragmentByTag(String.valueOf(FRAGMENTS_RESID[i]));
                if (fragment2Hide != null && fragment2Hide.isVisible())
                    transaction.hide(fragment2Hide);
            }
        }
        String tag = String.valueOf(resid);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // On first visit the fragment is chosen by the tab's position in FRAGMENTS_RESID and built
        // with its getInstance factory.
        if (fragment == null) {
            if (FRAGMENTS_RESID[0] == resid) {
                selectResId = R.id.bt_home;
                fragment = ErHomeFragment.getInstance();
            } else if (FRAGMENTS_RESID[1] == resid) {
                selectResId = R.id.bt_live;
                fragment = LivesFragment.getInstance();
            } else if (FRAGMENTS_RESID[2] == resid) {
                selectResId = R.id.bt_go_shopping;
                fragment = EventFragment.getInstance();
            } else if (FRAGMENTS_RESID[3] == resid) {
                selectResId = R.id.bt_shopping;
                fragment = CateFragment.getInstance();
            } else if (FRAGMENTS_RESID[4] == resid) {
                selectResId = R.id.bt_my;
                fragment = MyFragment.getInstance();
            }
            // The isAdded check keeps the same instance from being added twice.
            if (fragment != null && !fragment.isAdded()) {
                transaction.add(R.id.frame_content, fragment, tag);
                transaction.commit();
            }
        } else if (!fragment.isVisible()) {
            transaction.show(fragment);
            transaction.commit();
        }
    }

    /**
     * Asks the server for the latest version with type "1"; the reply arrives with action
     * GET_VERSION_ACTION.
     */
    public void getVersion() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("type", "1");
        utilsModel.doPost("https://www.shopping-app.example/hbsy/api/oLife/my/appVersion", params, GET_VERSION_ACTION, null, MainActivity.this);
    }

    /**
     * Asks for the promotion tied to login, sending type "0", versions "isRedPacket" and the user
     * id. A reply with code "0" opens LoginForActivity.
     */
    public void getActivityForActivity() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("type", "0");
        params.put("versions","isRedPacket");
        params.put("userId", AppApplication.getUserId_2());
        utilsModel.doPost("http://www.shopping-app.example/hbsy/api/oLife/my/tempInter", params, GET_ACTIVITY_ACTION_FOR_LOGIN, null, MainActivity.this);
    }
    /**
     * Fetches share text and image for the "yuemei_share" preferences; it is called first in
     * onCreate.
     */
    public void getShare() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("type", "0");
        utilsModel.doPost("http://www.shopping-app.example/hbsy/api/oLife/sign/oShare", params, GET_ACTIVITY_ACTION_FOR_LOGIN_SHARE, null, MainActivity.this);
    }

    /**
     * Posts message 1 to handler, which hands the tab switch to the handler's thread.
     */
    private class RequestThread extends Thread {

        public RequestThread() {
        }

        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }
    /**
     * Reached for every EventMsg posted on EventBus. HTTP replies are handled inside runOnUIThread
     * because they touch views and dialogs. The tab events below run on the posting thread,
     * EventBus's default mode.
     */
    @Subscribe
    public void onEventMainThread(final EventMsg event) {
        HttpUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Replies are handled only when successful, except the share reply, which falls
                // back to defaults on failure.
                if (event.getAction().equals(GET_VERSION_ACTION) && event.isSucess()) {
                    try {
                        final VersionResponse versionResponse = gson.fromJson(event.getMsg(), VersionResponse.class);
                        final UpdateApp uApp = new UpdateApp(versionResponse.getUrl(), MainActivity.this);
                        int cv = versionResponse.getCodeNo();
                        final int lv = uApp.getVersionCode();
                        final String getUpdateFlag = versionResponse.getUpdateFlag();   //0：重要版本，一定要让用户进行更新
                        // The dialog appears only when the installed version code is below the
                        // server's. Local 12 and server 13 shows it; 13 and 13 does not.
                        if (lv < cv) {
                            final ColorDialog dialog = new ColorDialog(MainActivity.this);
                            dialog.setColor("#8ECB54");
                            dialog.setAnimationEnable(true);
                            dialog.setTitle("检测到有新版本");
                            // Update flag "0" marks a required update.
                            if (getUpdateFlag.equals("0")) {
                                dialog.setContentText("该版本是重要版本，不更新导致应用不可用");
                            } else {
                                dialog.setContentText("有新版本是否更新");
                            }
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                                @Override
                                public void onClick(ColorDialog dialog) {
                                    dialog.dismiss();
                                    // Declining a required update finishes the activity and ends
                                    // the process.
                                    if (getUpdateFlag.equals("0")) {
                                        finish();
                                        System.exit(0);
                                    }
                                }
                            }).setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                                @Override
                                public void onClick(ColorDialog dialog) {
                                    dialog.dismiss();
                                    Intent intent_update = new Intent();
                                    intent_update.setClass(MainActivity.this, BasicDownloadActivity.class);
                                    intent_update.putExtra("url", versionResponse.getUrl());
                                    intent_update.putExtra("name", versionResponse.getName());
                                    // The download screen gets the package URL and name; its
                                    // result comes back under request code 200.
                                    startActivityForResult(intent_update, 200);
                                }
                            }).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (event.getAction().equals(GET_ACTIVITY_ACTION_FOR_LOGIN) && event.isSucess()) {
                    try {
                        ActivityForLogin activityForLogin = gson.fromJson(event.getMsg(), ActivityForLogin.class);
                        // Code "0" means there is a promotion to show; its picture path and link
                        // go to LoginForActivity.
                        if (activityForLogin.getCode().equals("0")) {
                            Intent intent = new Intent();
                            intent.setClass(MainActivity.this, LoginForActivity.class);
                            intent.putExtra("picPath", activityForLogin.getData().getPicPath());
                            intent.putExtra("aLink", activityForLogin.getData().getUrl());
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (event.getAction().equals(GET_ACTIVITY_ACTION_FOR_LOGIN_SHARE)) {
                    // Keeps title, subtitle, address and pic, taken from the first item of the
                    // reply.
                    SharedPreferences sp = getSharedPreferences("yuemei_share", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    if (event.isSucess()) {
                        try {
                            // Any parse failure, including an empty data list, falls to the catch,
                            // which writes the same fixed defaults as a failed request.
                            GoShareResponse data = gson.fromJson(event.getMsg(), GoShareResponse.class);
                            editor.putString("title", data.getData().get(0).getZhubiaoti());
                            editor.putString("subtitle", data.getData().get(0).getFubiaoti());
                            editor.putString("address", data.getData().get(0).getDizhi());
                            editor.putString("pic", data.getData().get(0).getTupiandizhi());
                            editor.commit();
                            Log.e("getMsg", event.getMsg());
                        } catch (Exception e) {
                            editor.putString("title", "我正在约美上限时秒杀美食");
                            editor.putString("subtitle", "点击下载约美App限时秒杀");
                            editor.putString("address", "http://www.shopping-app.example/hbsy/api/Invitation/returnInvitation");
                            editor.putString("pic", "http://img.shopping-app.example/img/ic_launcher.png");

                            editor.commit();
                            e.printStackTrace();
                        }
                    } else {
                        editor.putString("title", "我正在约美上限时秒杀美食");
                        editor.putString("subtitle", "点击下载约美App限时秒杀");
                        editor.putString("address", "http://www.shopping-app.example/hbsy/api/Invitation/returnInvitation");
                        editor.putString("pic", "http://img.shopping-app.example/img/ic_launcher.png");
                        editor.commit();

                    }
                }

            }
        });
        // An "activity" event switches to the go-shopping tab through RequestThread and the
        // handler.
        if (event.getAction().equals("activity")) {
            new RequestThread().start();
        }
        // Hides visible fragments in a new transaction, then checks the go-shopping tab. The check
        // listener runs changeFragment, which performs the visible switch.
        if (event.getAction().equals("showSocial")) {
            if (this.fragmentManager == null) {
                return;
            }
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < FRAGMENTS_RESID.length; i++) {
                final Fragment fragment2Hide = fragmentManager.findFragmentByTag(String.valueOf(FRAGMENTS_RESID[i]));
                if (fragment2Hide != null && fragment2Hide.isVisible()) {
                    transaction.hide(fragment2Hide);
                }
            }
            tabRadioGroup.clearCheck();
            ((RadioButton) findViewById(R.id.bt_go_shopping)).setChecked(true);
        }
        // Same as showSocial, but for the shopping tab.
        if (event.getAction().equals("showBuy")) {
            if (this.fragmentManager == null) {
                return;
            }
            final FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            for (int i = 0; i < FRAGMENTS_RESID.length; i++) {
                final Fragment fragment2Hide = fragmentManager.findFragmentByTag(String.valueOf(FRAGMENTS_RESID[i]));
                if (fragment2Hide != null && fragment2Hide.isVisible()) {
                    transaction.hide(fragment2Hide);
                }
            }
            tabRadioGroup.clearCheck();
            ((RadioButton) findViewById(R.id.bt_shopping)).setChecked(true);
        }
        // An empty action carries a token-update payload, which is parsed and logged.
        if (event.getAction().equals("")) {
            final UpdateTokenEntity updateTokenEntity = gson.fromJson(event.getMsg(), UpdateTokenEntity.class);
            Log.i("updateToken", event.getMsg());
        }
    }
    /**
     * Asks for storage write and phone state together; the answer arrives in
     * onRequestPermissionsResult under REQUEST_PERMISSION.
     */
    private void requestPermission() {
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
        ActivityCompat.requestPermissions(
                this,
                PERMISSIONS_STORAGE,
                REQUEST_PERMISSION
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            // Push is initialized whether or not both permissions were granted; a denial only adds
            // a log line.
            if (grantResults.length == 2
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // 在成功获取读写和电话权限的时候再去初始化个推相关操作
                PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
            } else {
                Log.e("recommend", "We highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some " +
                        "functions will not work");
                PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //按返回键返回桌面

    /**
     * 返回键处理方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task to the background instead of destroying the activity, then
        // doubleExit decides whether to finish. Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                this.doubleExit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page session start to the analytics agent; onPause closes it.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus stops holding this activity.
        EventBus.getDefault().unregister(MainActivity.this);
    }

    /**
     * 双击返回退出主程序
     */
    private void doubleExit() {
        // Two presses within 2000 ms finish the activity. A press at 10000 ms arms the window, one
        // at 11500 ms finishes, and one at 12500 ms would only re-arm it.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            mExitTime = System.currentTimeMillis();
        } else {
            this.finish();
        }
    }
    private void upToken() {
        // The TelephonyManager is needed only for the device id, which is sent when phone-state
        // permission is granted.
        tm = (TelephonyManager) MainActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        // Sends the user id, stored device token, device type "1" and push client id.
        params.put("userId", AppApplication.getUserId_2());
        params.put("deviceToken", AppApplication.deviceTokens);
        params.put("deviceType", "1");
        params.put("cid", PushManager.getInstance().getClientid(this));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            params.put("mobelUUid", tm.getDeviceId());
        }
        // The reply is posted with action "updateToken".
        utilsModel.doPost("http://www.shopping-app.example/hbsy/api/oLife/my/updateToken", params, "updateToken", null, this);
    }
}
