/*
 * Account and security screen with three rows: one opens ModifyPhoneDiaActivity, one opens
 * LoginoutActivity, and one sends a quit token request. When the reply to that request arrives,
 * Reponse wipes local login state, broadcasts "login_out" on EventBus and closes the screen. The
 * request is tagged with the quitToken string, and the reply is matched on that same tag. The
 * progress dialog is shown on tap and dismissed in Reponse.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.login.LoginBackBean;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.igexin.sdk.PushManager;

import net.tsz.afinal.FinalDb;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号与安全
 */
public class NumberAndSafeActivity extends BaseActivity {

    private RelativeLayout set_activity_bound_phone;
    private RelativeLayout set_activity_cancle;
    private RelativeLayout set_activity_logout_rell;
    /**
     * Serves both as the action tag of the quit request and as the key Reponse matches on.
     */
    private String quitToken = "quitToken";
    private ProgressDialog progressDialog;
    /**
     * Local database handle, used in Reponse to delete stored LoginBackBean rows.
     */
    private FinalDb db;

    @Override
    public void initView(Bundle savedInstanceState) {
        AppApplication.getInstance().addActivity(this);
        set_activity_bound_phone = (RelativeLayout) findViewById(R.id.set_activity_bound_phone);
        set_activity_cancle = (RelativeLayout) findViewById(R.id.set_activity_cancle);
        set_activity_logout_rell = (RelativeLayout) findViewById(R.id.set_activity_logout_rel);

        progressDialog = new ProgressDialog(this);
        db = FinalDb.create(this);
        bindExit();
        setHeadName("账号与安全");
        set_activity_bound_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NumberAndSafeActivity.this,
                        ModifyPhoneDiaActivity.class));
            }
        });

        /**
         *注销
         */
        set_activity_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                UtilsModel utilsModel = new UtilsModel();
                Params params = new Params();
                params.put("userId", AppApplication.getInstance().getUserId_2());
                params.put("mobelUUid", getdeviceId(NumberAndSafeActivity.this));
                params.put("deviceToken", "");
                // The push client id is read from PushManager at tap time and sent with the user
                // id, device id and deviceType "1".
                String cid = PushManager.getInstance().getClientid(NumberAndSafeActivity.this);
                params.put("cid", cid);
                params.put("deviceType", "1");
                utilsModel.doPost("http://www.apphost.example/hbsy/api/oLife/my/quitToken",params,quitToken,null,NumberAndSafeActivity.this);
            }
        });

        set_activity_logout_rell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NumberAndSafeActivity.this,LoginoutActivity.class));
            }
        });
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(quitToken)) {
            // Runs on any reply with this tag without checking isSucess. Local login state is
            // therefore cleared whether or not the request succeeded.
            progressDialog.dismiss();
            // Resets both static login fields on AppApplication, then deletes every stored
            // LoginBackBean row.
            AppApplication.isLogin = false;
            AppApplication.userId = ""; // 重置userId
            db.deleteAll(LoginBackBean.class);
            // 发消息
            EventMsg loginOutEvent = new EventMsg();
            loginOutEvent.setSucess(true);
            loginOutEvent.setAction("login_out");
            EventBus.getDefault().post(loginOutEvent);
            finish();
         }
    }

    @Override
    public int getLayout() {
        return R.layout.act_number_and_safe;
    }
}
