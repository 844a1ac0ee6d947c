/*
 * Lets the signed-in user remove their member-card binding after confirming an SMS code. The first
 * locally stored LoginBackBean supplies the phone number, which is shown masked. Clicks either
 * send a code or verify the typed one, and every server reply comes back through Reponse, keyed by
 * its action string. A passed verification immediately posts the unbind request with the same
 * code, and a successful unbind finishes every tracked activity. Clicks do nothing until a stored
 * bean exists.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.login.BackMsgCodeBean;
import com.bm.hb.olife.bean.login.LoginBackBean;
import com.bm.hb.olife.request.BaseResponse;
import com.bm.hb.olife.util.CodeDownTimer;
import com.bm.hb.olife.utils.MsgCode;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class UnbundleCRMActivity extends BaseActivity implements View.OnClickListener {
    private ProgressDialog mProgressDialog;
    private Button bt_getPin;
    private TextView tv_getPin_text,confirm_unbundle_phone;
    private  LoginBackBean bean;
    private FinalDb db;
    private EditText modify_y;
    private TextView confirm_modify_next;

    /**
     * Action tags: each request carries one of these, and Reponse dispatches on the tag of the
     * returning EventMsg, so the strings must stay distinct.
     */
    private String SEND_LOGIN_CODE="send_login_code";  //发送登录验证码
    private String CODE_LOGIN_VERIFICATION="code_login_verification";  //登录验证码验证
    private String DELETEINFOBIND="deleteInfoBind";  //解绑

    @Override
    public int getLayout() {
        return R.layout.act_unbundle_crm;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_getPin_text = ((TextView) findViewById(R.id.tv_getPin_text));
         bt_getPin = (Button)findViewById(R.id.bt_getPin);         //倒计时
        confirm_unbundle_phone = (TextView) findViewById(R.id.confirm_unbundle_phone);         //手机号


        db = FinalDb.create(this);
        // Only the first stored login record is used. With none, bean stays null, the phone and
        // title are left unset, and onClick ignores every tap.
        List<LoginBackBean> bd = db.findAll(LoginBackBean.class);

        modify_y = (EditText) findViewById(R.id.modify_y);         //验证码
        confirm_modify_next = (TextView) findViewById(R.id.confirm_modify_next);         //下一步

        bt_getPin.setOnClickListener(this);
        confirm_modify_next.setOnClickListener(this);

        if(bd.size()>0){
            bean = bd.get(0);



        String s = bean.getPhone();
        // Masks the middle digits, so "12345678901" becomes "123****8901"; the phone needs at
        // least seven characters.
        String s1 = s.substring(0, 3) + "****" + s.substring(7, s.length());
        confirm_unbundle_phone.setText(s1);
        bindExit();

        setHeadName("解除绑定");
        }
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Dismissed first so the dialog opened in onClick closes for whichever reply arrives.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (msg.getAction().equals(SEND_LOGIN_CODE)) {
            try {
                BackMsgCodeBean fromJson = gson.fromJson(msg.getMsg(), BackMsgCodeBean.class);
                // Only a "0" code shows the server message. A nonzero code shows nothing, and a
                // parse failure shows the generic send-failed toast.
                if (fromJson.getCode().equals("0")) {
                    ToastUtil.show(UnbundleCRMActivity.this, fromJson.getMessage(), 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(UnbundleCRMActivity.this, "验证码发送失败", 1);
            }
        }
        if (msg.getAction().equals(CODE_LOGIN_VERIFICATION)) {   //效验是否正确
            if (msg.isSucess()) {
                BackMsgCodeBean fromJson2 = gson.fromJson(msg.getMsg(), BackMsgCodeBean.class);
                // The verified code is reused as the unbind request's code parameter, so the field
                // must keep its text between verification and this post.
                if (fromJson2.getCode().equals("0")) {
                    // 直接解绑
                    UtilsModel utilsModel = new UtilsModel();
                    Params params = new Params();
                    params.put("code", modify_y.getText().toString());
                    utilsModel.doPost("http://www.mall.example/hbsy/api/crm/deleteInfoBind", params, DELETEINFOBIND, null, this);

                } else {
                    Toast.makeText(this, fromJson2.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (msg.getAction().equals(DELETEINFOBIND)) {
            if (msg.isSucess()) {
                BaseResponse baseResponse = gson.fromJson(msg.getMsg(), BaseResponse.class);
ToastUtil.show(UnbundleCRMActivity.this,baseResponse.getMsg(),1);
                // The server message is shown whatever the code; only "0" tears down the activity
                // stack and closes this screen.
                if ("0".equals(baseResponse.getCode())) {
                    claseAllActivity();
                    finish();
                }
            } else {
                ToastUtil.show(UnbundleCRMActivity.this,"解绑失败",1);
            }
        }
    }
    @Override
    public void onClick(View v) {
        if (bean == null) {
            return;
        }
        // A new dialog is opened per click and is dismissed in Reponse when the reply for either
        // action comes back.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();
        switch (v.getId()) {
            case R.id.bt_getPin:   //重发验证码
                MsgCode.sendMessage(this, bean.getPhone(), AppApplication.getInstance().getUserId_2(), "", "6", SEND_LOGIN_CODE);
                // Starts a 90-second countdown on the button with one-second ticks, right after
                // the send request is issued and regardless of its outcome.
                CodeDownTimer code = new CodeDownTimer(90000 + 3, 1000, bt_getPin, tv_getPin_text, "秒后重置");
                code.start();


                break;
            case R.id.confirm_modify_next:   //确定修改

                MsgCode.messageVerification(this, bean.getPhone(), AppApplication.getInstance().getUserId_2(), modify_y.getText().toString(), "6", CODE_LOGIN_VERIFICATION);
                break;
        }

    }
/**
 * Finishes each non-null activity in the application's list, then empties the list. Clearing after
 * the loop keeps the indices stable while iterating.
 */
public  void claseAllActivity(){
    for (int i = 0; i < AppApplication.getInstance().mList.size(); i++) {
        if (null != AppApplication.getInstance().mList.get(i)) {
            AppApplication.getInstance().mList.get(i).finish();
        }
    }
    AppApplication.getInstance().mList.clear();
}
}
