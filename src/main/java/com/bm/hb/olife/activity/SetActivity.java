/*
 * Settings screen that shows and clears the app cache size, logs the user out, and opens the
 * agreement, statement and phone-binding pages. onClick dispatches every row by view id. Logging
 * out takes two steps: the cancel row shows progressDialog and posts the quitToken request, then
 * Reponse, on that reply, drops the in-memory and stored login, broadcasts a login_out EventMsg
 * over EventBus and closes the screen. initView also fills in the cache size and the version name.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.login.LoginBackBean;
import com.bm.hb.olife.utils.DataCleanManager;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;
import com.igexin.sdk.PushManager;

import net.tsz.afinal.FinalDb;

import org.greenrobot.eventbus.EventBus;

public class SetActivity extends BaseActivity implements View.OnClickListener {


    /** 左边按钮 */
    private Button bt_leftButton;
    /** 标题 */
    private TextView head_title_tv;

    private RelativeLayout set_activity_clear, set_activity_cancle, set_activity_bound_phone,yinis,xieyi;

    private TextView dataTv;
private TextView mBanben;
    /**
     * Action tag shared by the logout request and the check in Reponse.
     */
    private String quitToken = "quitToken";

    private FinalDb db;

private ProgressDialog progressDialog;
    @Override
    public void Reponse(EventMsg msg) {
        // Runs on any quitToken reply, successful or not, so the local login is cleared even when
        // the server call fails.
        if (msg.getAction().equals(quitToken)) {
            FinalDb db = FinalDb.create(SetActivity.this);
            progressDialog.dismiss();
                AppApplication.getInstance().isLogin=false;
                AppApplication.getInstance().userId="";
                // Every stored LoginBackBean row is deleted along with the in-memory login flag
                // and user id.
                db.deleteAll(LoginBackBean.class);
            EventMsg eventMsg = new EventMsg();
            eventMsg.setSucess(true);
            eventMsg.setAction("login_out");
            // Subscribers on the default EventBus receive the login_out action with sucess set to
            // true.
            EventBus.getDefault().post(eventMsg);
            finish();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.set_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AppApplication.getInstance().addActivity(this);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        head_title_tv = (TextView) findViewById(R.id.head_title_tv);
        set_activity_clear = (RelativeLayout) findViewById(R.id.set_activity_clear);
        set_activity_cancle = (RelativeLayout) findViewById(R.id.set_activity_cancle);
        dataTv = (TextView) findViewById(R.id.dataTv);
        set_activity_bound_phone = (RelativeLayout) findViewById(R.id.set_activity_bound_phone);
        mBanben = (TextView) findViewById(R.id.banben);
        progressDialog = new ProgressDialog(SetActivity.this);
        head_title_tv.setText("设置");
        bt_leftButton.setVisibility(View.VISIBLE);
        yinis = (RelativeLayout) findViewById(R.id.yinis);
        xieyi = (RelativeLayout) findViewById(R.id.xieyi);
        bt_leftButton.setOnClickListener(this);
        set_activity_cancle.setOnClickListener(this);
        set_activity_clear.setOnClickListener(this);
        set_activity_bound_phone.setOnClickListener(this);
        yinis.setOnClickListener(this);
        xieyi.setOnClickListener(this);
        /** 计算缓存大小 */
        try {
            // If reading the cache size throws, the label falls back to 0.00MB instead of staying
            // empty.
            String cacheSize = DataCleanManager.getTotalCacheSize(SetActivity.this);
            dataTv.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
            dataTv.setText("0.00MB");
        }
        getVersion();
    }

    /**
     * 获取apk软件版本名称
     *
     * @return 返回当前程序版本名称
     */
    public String getVersion() {
        try {
            PackageManager packageManager = getPackageManager();
            // Flag 0 requests no extra package data, since only versionName is read; on failure
            // the label is left unset and the fallback string resource is returned.
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String version = packInfo.versionName;
            mBanben.setText(version);
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return getString(R.string.can_not_find_version_name);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_leftButton:
                finish();
                break;
            case R.id.set_activity_clear:
                try {
                    // After clearing, the size is measured again rather than set to zero, so
                    // whatever remains is shown.
                    DataCleanManager.clearAllCache(SetActivity.this);
                    String cacheSize = DataCleanManager.getTotalCacheSize(this);
                    dataTv.setText(cacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                    dataTv.setText("0.00MB");
                }

                break;
            case R.id.set_activity_cancle:
                progressDialog.show();
                UtilsModel utils = new UtilsModel();
                Params params = new Params();
                Params para = new Params();
                para.put("userId", AppApplication.getInstance().getUserId_2());
                // The logout request carries the device id, the push client id and deviceType 1,
                // with an empty deviceToken.
                para.put("mobelUUid", getdeviceId(SetActivity.this));
                para.put("deviceToken","");
                para.put("cid", PushManager.getInstance().getClientid(SetActivity.this));
                para.put("deviceType","1");
                utils.doPost("http://www.app-server.example/hbsy/api/oLife/my/quitToken",para, quitToken,  null,SetActivity.this);
                break;
            case R.id.xieyi:
                Intent intent = new Intent();
                intent.setClass(this, AgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.yinis:
            	Intent intent1 = new Intent();
				intent1.setClass(this, ActivityShow.class);
				intent1.putExtra("URL", "http://www.app-server.example/hbsy/view/test/statement.jsp");
				startActivity(intent1);
				break;
            case R.id.set_activity_bound_phone:
                Intent intent_bound = new Intent(SetActivity.this, NumberAndSafeActivity.class);
                startActivity(intent_bound);
                break;
        }
    }
}
