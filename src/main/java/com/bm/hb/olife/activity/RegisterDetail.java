/*
 * Finishes registration by logging the new account in. RegisterActivity supplies the phone and
 * password as the userName and psd extras, and tapping the login button posts them under the
 * REGIST_LOGIN action for Reponse to handle. On a "0" result the screen marks the app as logged in
 * and stores the returned user record with the credentials in the local FinalDb table. It then
 * broadcasts a login_sucess event on EventBus and moves to AccountManagementActivity, flagged as
 * coming from registration.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.login.LoginBackBean;
import com.bm.hb.olife.response.LoginResponse;
import com.bm.hb.olife.utils.Constant;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.util.List;

import net.tsz.afinal.FinalDb;

import org.greenrobot.eventbus.EventBus;

public class RegisterDetail extends BaseActivity {

    private Button bt_leftButton;
    private TextView tv_text;
    private FinalDb db;
    private String ACTIVITV_LOGIN = "REGIST_LOGIN";
    private String userName, psd;
    private Button regist_go_login;
    private ProgressDialog mProgressDialog;

    @Override
    public int getLayout() {
        return R.layout.register_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The database handle is opened once here and used only when a login reply succeeds.
        db = FinalDb.create(this);
        Intent intent = getIntent();
        // Both extras are null if the activity starts without them, and they are then posted as
        // null.
        userName = intent.getStringExtra("userName");
        psd = intent.getStringExtra("psd");

        regist_go_login = (Button) findViewById(R.id.regist_go_login);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        tv_text = (TextView) findViewById(R.id.head_title_tv);
        tv_text.setText("注册");
        bt_leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        regist_go_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new dialog is made on each tap; Reponse dismisses whichever one was made last.
                mProgressDialog = new ProgressDialog(RegisterDetail.this);
                mProgressDialog.show();
                UtilsModel model = new UtilsModel();
                Params params = new Params();
                params.put("userName", userName);
                params.put("passWord", psd);
                params.put("mark", "0");
                params.put("cid", Constant.cid);
                model.doPost("http://www.app-host.example/hbsy/api/oLife/cas/login", params, ACTIVITV_LOGIN, null,
                        RegisterDetail.this);
            }
        });
    }

    @Override
    public void Reponse(EventMsg eventMsg) {
        // Dismissed for every incoming event, before the action is checked.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        String className = eventMsg.getAction();
        LoginResponse response;
        if (className.equals(ACTIVITV_LOGIN)) {
            if (eventMsg.isSucess()) {
                response = gson.fromJson(eventMsg.getMsg(), LoginResponse.class);
                if (response.getCode().equals("0")) {
                    LoginBackBean bean = response.getData();
                    AppApplication.isLogin = true;
                    AppApplication.userId = bean.getUserId();
                    // With no stored row the bean is inserted; otherwise it takes the first row's
                    // id, so update overwrites that row instead of adding another.
                    List<LoginBackBean> findAll = db.findAll(LoginBackBean.class);
                    if (findAll.size() == 0) {
                        bean.setUsername(userName);
                        bean.setPassword(psd);
                        db.save(bean);
                    } else {
                        bean.setId(findAll.get(0).getId());
                        bean.setUsername(userName);
                        bean.setPassword(psd);
                        db.update(bean);
                    }
                    // Other screens listening on the default EventBus learn of the login through
                    // this action string.
                    EventMsg msg = new EventMsg();
                    msg.setSucess(true);
                    msg.setAction("login_sucess");
                    EventBus.getDefault().post(msg);
                    // finish only schedules the close, so the next activity still starts and the
                    // toast still shows.
                    finish();
                    Intent intent = new Intent();
                    intent.setClass(RegisterDetail.this,
                            AccountManagementActivity.class);
                    intent.putExtra("where", "regist");
                    startActivity(intent);
                    Toast.makeText(this, "登陆成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RegisterDetail.this, response.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                // On a failed request the event's raw message text is shown.
                Toast.makeText(RegisterDetail.this, eventMsg.getMsg(),
                        Toast.LENGTH_SHORT).show();
            }
        }

    }
}
