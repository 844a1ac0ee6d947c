/*
 * Runs the phone-and-code login screen. The user types a phone number, requests a code, and
 * submits it with an optional invitation code once the agreement box is ticked. Replies arrive
 * asynchronously in Reponse, routed by action strings. The code check (CODE_LOGIN_VERIFICATION)
 * triggers a second login POST, and that reply (ACTIVITV_LOGIN) records the session in
 * AppApplication, SharedPreferences and a single-row FinalDb table, posts a login_sucess event on
 * EventBus and finishes, optionally opening a passed-in page. One progress dialog spans both steps
 * and is dismissed by whichever reply ends the chain.
 */
package com.bm.hb.olife.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.LoginBaceBeans;
import com.bm.hb.olife.bean.login.BackMsgCodeBean;
import com.bm.hb.olife.bean.login.LoginBackBean;
import com.bm.hb.olife.response.LoginResponse;
import com.bm.hb.olife.response.LoginResponses;
import com.bm.hb.olife.util.CodeDownTimer;
import com.bm.hb.olife.utils.Constant;
import com.bm.hb.olife.utils.MsgCode;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.utils.VerifyUtil;
import com.bm.hb.olife.view.ProgressDialog;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;
import com.igexin.sdk.PushManager;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

import net.tsz.afinal.FinalDb;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    private EditText ed_name;
    private EditText ed_pw,yanzhengma;
    private Button bt_login,bt_getPin;
    private TextView tv_register, tv_forgetPW;
    private RelativeLayout quickLogin;
    private FinalDb db;
    private ProgressDialog mProgressDialog;
    private Button bt_leftButton;
    private TextView tv_text;
    private String URL; // 活动页传入的连接地址
    private String phoneNum,code;
    private String where, mallId;
    /**
     * Action tag used by both login POSTs, so Reponse handles both replies in one branch.
     */
    private String ACTIVITV_LOGIN = "LOGIN";
    private WebView webView;
    private TextView quickLoginCode,quickOrNormal,quickOrNormal_,tv_getPin_text;
    private int type = 1;// 1为快速登录,0为普通登录
    /**
     * Action tags for the send-code request and the code check; Reponse compares msg.getAction()
     * against these strings to route each reply.
     */
    private String SEND_LOGIN_CODE = "send_login_code";
    private String CODE_LOGIN_VERIFICATION = "code_login_verification";

    @Override
    public void initView(Bundle savedInstanceState) {
        boolean isLogin = AppApplication.isLogin();
        // Local database holding the saved LoginBackBean; a successful login overwrites its first
        // row instead of adding rows.
        db = FinalDb.create(this);
        quickLogin = (RelativeLayout) findViewById(R.id.quickLogin);
        quickLoginCode = (TextView) findViewById(R.id.quickLoginCode);
        tv_getPin_text = (TextView) findViewById(R.id.tv_getPin_text);
        bt_getPin = (Button) findViewById(R.id.bt_getPin);
        quickOrNormal = (TextView) findViewById(R.id.quickOrNormal);
        bt_leftButton = (Button)findViewById(R.id.bt_leftButton);
        tv_text = (TextView)findViewById(R.id.head_title_tv);
        ed_name = (EditText) findViewById(R.id.ed_name);
        ed_pw = (EditText) findViewById(R.id.ed_pw);
        bt_login = (Button) findViewById(R.id.bt_login);
        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_forgetPW = (TextView)findViewById(R.id.tv_forgetPW);
        bt_leftButton.setVisibility(View.VISIBLE);
        quickOrNormal_ = (TextView) findViewById(R.id.quickOrNormal_);
        tv_text.setText("登录");
        URL = getIntent().getStringExtra("URL");
        yanzhengma=(EditText)findViewById(R.id.yanzhengma);
        mYao=(TextView)findViewById(R.id.yao);
        mYao_img=(ImageView)findViewById(R.id.yao_img);
        mFeibitian=(TextView)findViewById(R.id.feibtian);
        mLogin_view=findViewById(R.id.login_view);
        login_check=(CheckBox)findViewById(R.id.login_check);
        // Toggles the invitation-code block. While falg is true the block is hidden, so the first
        // tap swaps the checkbox image and shows the code field and its two companion views, and
        // the next tap hides them again. The block is hidden with INVISIBLE rather than GONE, so
        // the layout keeps its space.
        mYao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(falg){
                    mYao_img.setBackgroundResource(R.mipmap.pay_checked);
                    yanzhengma.setVisibility(View.VISIBLE);
                    mFeibitian.setVisibility(View.VISIBLE);
                    mLogin_view.setVisibility(View.VISIBLE);
                    falg=false;
                }else{
                    mYao_img.setBackgroundResource(R.mipmap.pay_unchecked);
                    yanzhengma.setVisibility(View.INVISIBLE);
                    mFeibitian.setVisibility(View.INVISIBLE);
                    mLogin_view.setVisibility(View.INVISIBLE);
                    falg=true;
                }
            }
        });
        initOnClick();
        List<LoginBackBean> mList = db.findAll(LoginBackBean.class);
        // 已保存过账号时回填用户名密码
        if (mList.size() != 0) {
            ed_name.setText(mList.get(0).getUsername());
            ed_pw.setText(mList.get(0).getPassword());
        }
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        where = getIntent().getStringExtra("where");
        mallId = getIntent().getStringExtra("mallId");
        quickOrNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(LoginActivity.this,AgreementActivity.class);
                startActivity(intent);
            }
        });
        quickOrNormal_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(LoginActivity.this, ActivityShow.class);
                i.putExtra("URL", "http://www.service.example/hbsy/view/test/statement.jsp");
                startActivity(i);
            }
        });
        // Empties both input fields, including any account prefilled from the database just above,
        // and shows the code-login area.
        setView(1);
        bt_getPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phonenumb = ed_name.getText().toString(); // 电话
                // Only the length is checked here, so any 11-character text passes. The countdown
                // starts at once whatever the send outcome, which arrives later under
                // SEND_LOGIN_CODE.
                if(phonenumb.length() == 11 ) {
                    MsgCode.sendMessage(LoginActivity.this,phonenumb,"","","4",SEND_LOGIN_CODE);
                    // The timer drives the countdown text on the button and label; it is kept in a
                    // field so onDestroy can cancel it.
                    mCodeDownTimer = new CodeDownTimer(90003, 1000, bt_getPin, tv_getPin_text, "秒后重置");
                    mCodeDownTimer.start();
                }else{
                    Toast.makeText(LoginActivity.this,"请输入正确手机号",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 登录，注册等初始化监听
     */
    private void initOnClick() {
        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login proceeds only with the agreement box ticked; doLogin(true) then validates
                // the phone and code fields.
                if (login_check.isChecked()){
                    doLogin(true);
                }else {
                    ToastUtil.show(LoginActivity.this,"请阅读并勾选下方协议",1);
                }
            }
        });
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.setClass(LoginActivity.this, RegisterActivity.class);
                startActivity(mIntent);
                // Finishing here removes the login screen from the back stack, so leaving
                // registration does not return to it.
                finish();
            }
        });
        tv_forgetPW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(LoginActivity.this, ModifyPasswordActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 是否需要检查
     */
    public void doLogin(boolean flag) {
        // In code login ed_pw holds the verification code, so PASSWORD is the code text. The
        // invitation code is cached in mYanzhengma1 for the second request sent from Reponse.
        final String USERNAME = ed_name.getText().toString();
        final String PASSWORD = ed_pw.getText().toString();
        mYanzhengma1 = yanzhengma.getText().toString();
        if (flag) {// 判断手机号
            // checkPhone returns 0 for valid, 1 for empty and 2 for wrong length. Any other value
            // falls through the switch and validation continues.
            int result = VerifyUtil.checkPhone(USERNAME);
            switch (result) {
                case 0:
                    break;
                case 1:
                    ToastUtil.show(LoginActivity.this, "手机号为空", 0);
                    return;
                case 2:
                    ToastUtil.show(LoginActivity.this, "手机号须为11位", 0);
                    return;
            }
            // 判断密码
            result = VerifyUtil.checkPasswrod(PASSWORD);
            switch (result) {
                case 0:
                    break;
                case 1:
                    ToastUtil.show(LoginActivity.this, "请输入验证码", 0);
                    return;
            }
        }
        if (type == 0) {
            mProgressDialog = new ProgressDialog(LoginActivity.this);
            mProgressDialog.show();
            UtilsModel mModel = new UtilsModel();
            Params mParams = new Params();
            mParams.put("userName", USERNAME);
            mParams.put("passWord", PASSWORD);
            mParams.put("mark", "0");
            mParams.put("cid", Constant.cid);
            Log.d("cid", PushManager.getInstance().getClientid(this));
            mParams.put("deviceType", "1");
            String LOGIN_URL = "https://www.service.example/hbsy/api/oLife/cas/login";
            mModel.doPost(LOGIN_URL, mParams, ACTIVITV_LOGIN, null, LoginActivity.this);
        }
        // Only the code check is sent here. The dialog stays up until Reponse either dismisses it
        // on a failed check or on the second request's reply. phoneNum is captured now so the
        // follow-up request uses the number as submitted.
        if (type == 1) {
            mProgressDialog = new ProgressDialog(LoginActivity.this);
            mProgressDialog.show();
            phoneNum = ed_name.getText().toString();
            MsgCode.messageVerification(this, phoneNum, "", ed_pw.getText().toString(), "4", CODE_LOGIN_VERIFICATION);
        }
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Fields are read when a reply arrives, not when the request was sent, so edits made while
        // waiting change what gets saved.
        final String USERNAME = ed_name.getText().toString();
        final String PASSWORD = ed_pw.getText().toString();
        if (msg.getAction().equals(ACTIVITV_LOGIN)) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (msg.isSucess()) {
                // The same JSON body is parsed into two shapes. LoginResponse supplies the code,
                // message and the bean to store. LoginResponses supplies the full name, ID number
                // and certification flag written to the fullname preferences.
                LoginResponse mResponse = gson.fromJson(msg.getMsg(), LoginResponse.class);
                LoginResponses loginResponses= gson.fromJson(msg.getMsg(),LoginResponses.class);
                if (mResponse.getCode().equals("0")) {// 验证成功
                    LoginBackBean mLbb = mResponse.getData();
                    LoginBaceBeans loginBaceBeans=loginResponses.getData();
                    // Process-wide session state that the rest of the app reads through
                    // AppApplication.
                    AppApplication.isLogin = true;
                    AppApplication.userId = mLbb.getUserId();
                    // 保存数据到Preferences
                    Utils.saveMsg(this, "isLogin", "true");
                    Utils.saveMsg(this, "username", USERNAME);
                    Utils.saveMsg(this, "userId", mLbb.getUserId());
                    // 保存数据到Sqlite
                    List<LoginBackBean> mList = db.findAll(LoginBackBean.class);
                    // Keeps a single saved account. With no row a new one is saved; otherwise the
                    // first row's id is copied onto the new bean so update overwrites that row
                    // instead of inserting a duplicate.
                    if(mList.size() == 0){
                        mLbb.setUsername(USERNAME);
                        mLbb.setPassword(PASSWORD);
                        SharedPreferences sharedPreferences = getSharedPreferences("fullname", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("fullName", loginBaceBeans.getFullName());
                        edit.putString("idNamber", loginBaceBeans.getIdNumber());
                        edit.putString("IsCertified",loginBaceBeans.getIsCertified());
                        // commit writes the preferences synchronously before the database write
                        // that follows.
                        edit.commit();
                        db.save(mLbb);
                    } else {
                        mLbb.setId(mList.get(0).getId());
                        mLbb.setUsername(USERNAME);
                        mLbb.setPassword(PASSWORD);
                        SharedPreferences sharedPreferences = getSharedPreferences("fullname", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("fullName", loginBaceBeans.getFullName());
                        edit.putString("idNamber", loginBaceBeans.getIdNumber());
                        edit.putString("IsCertified",loginBaceBeans.getIsCertified());
                        edit.commit();
                        db.update(mLbb);
                    }
                    // Broadcasts the login to EventBus subscribers, carrying the user id as the
                    // message.
                    EventMsg sucess=new EventMsg();
                    sucess.setSucess(true);
                    sucess.setAction("login_sucess");
                    sucess.setMsg(AppApplication.getUserId_2());
                    EventBus.getDefault().post(sucess);
                    // The caller's where extra picks the result code: "shop" gives 1,
                    // "go_to_login_return" gives 1011, and any other value or none leaves the
                    // default result.
                    if(where != null && !where.equals("") & where.equals("shop")) {
                        setResult(1);
                    }
                    if(where != null && !where.equals("") & where.equals("go_to_login_return")) {
                        setResult(1011);
                    }
                    Toast.makeText(LoginActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();
                    // A page URL handed in by the caller is reopened with the user id appended.
                    // For example, a URL ending in "?id=5" becomes "...?id=5&userId=" followed by
                    // the id.
                    if(URL != null) {
                        Intent i = new Intent();
                        i.setClass(LoginActivity.this, ActivityShow.class);
                        i.putExtra("URL", URL + "&userId=" + AppApplication.getInstance().getUserId_2());
                        i.putExtra("NAME", "活动");
                        startActivity(i);
                    }
                    finish();
                } else {// 验证失败
                    Toast.makeText(LoginActivity.this,
                            mResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(LoginActivity.this,
                        msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        // Reply to the send-code request. The dialog is dismissed if present, and a parse
        // exception or a code other than "0" shows a toast.
        if (msg.getAction().equals(SEND_LOGIN_CODE)) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            try {
                BackMsgCodeBean bean = gson.fromJson(msg.getMsg(), BackMsgCodeBean.class);
                if (bean.getCode().equals("0")) {
                    code = bean.getData().getCode();
                    phoneNum = ed_name.getText().toString();
                } else {
                    Toast.makeText(LoginActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(LoginActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Second step of code login. A successful check with code "0" immediately posts the login
        // request under ACTIVITV_LOGIN and leaves the dialog open. A failed reply or a non-"0"
        // code dismisses the dialog and shows a toast.
        if(msg.getAction().equals(CODE_LOGIN_VERIFICATION)){
            if(msg.isSucess()){
                BackMsgCodeBean backMsgCodeBean = gson.fromJson(msg.getMsg(), BackMsgCodeBean.class);
                if(backMsgCodeBean.getCode().equals("0")){
                    UtilsModel mModel = new UtilsModel();
                    Params mParams = new Params();
                    mParams.put("userName", phoneNum);
                    // The code is read from ed_pw again at reply time, while the phone number
                    // comes from the value captured in doLogin.
                    mParams.put("code", ed_pw.getText().toString());
                    mParams.put("fxsyqm", mYanzhengma1);
                    mParams.put("cid", PushManager.getInstance().getClientid(this));
                    mParams.put("deviceType", "1");
                    mParams.put("deviceToken", AppApplication.deviceTokens);
                    mParams.put("macAddress", VerifyUtil.getMac(this));
                    String LOGIN_URL = "https://www.service.example/hbsy/api/oLife/cas/loginNoPW";
                    mModel.doPost(LOGIN_URL, mParams, ACTIVITV_LOGIN, null, LoginActivity.this);
                }else{
                    Toast.makeText(LoginActivity.this, backMsgCodeBean.getMessage(), Toast.LENGTH_SHORT).show();
                    if (mProgressDialog != null){
                        mProgressDialog.dismiss();
                    }
                }
            }else{
                if (mProgressDialog != null){
                    mProgressDialog.dismiss();
                }
                Toast.makeText(this,"验证码错误",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_login;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates this screen's views once the screen is
        // destroyed.
        if (mCodeDownTimer != null) {
            mCodeDownTimer.cancel();
            mCodeDownTimer = null;
        }
        super.onDestroy();
    }

    public void setView(int type) {
        ed_name.setText("");
        ed_pw.setText("");
        quickLoginCode.setText("验证码");
        quickLogin.setVisibility(View.VISIBLE);
    }
    private View mLogin_view;
    private TextView mYao,mFeibitian;
    private CheckBox login_check;
    private ImageView mYao_img;
    /**
     * Invitation code read in doLogin and sent with the second login request.
     */
    private String mYanzhengma1;
    /**
     * True while the invitation block is hidden; the mYao handler flips it on each tap.
     */
    private boolean falg=true;
    private CodeDownTimer mCodeDownTimer;
}
