/*
 * Lets the user start changing the bound phone number by getting an SMS code for the number
 * already stored on the device and then checking the code they type. initView loads the first
 * stored LoginBackBean from FinalDb into bean and shows its phone masked. The two click paths send
 * requests through MsgCode, each tagged with an action string. Reponse routes the replies by that
 * tag, and a verified code opens ConfirmModPhoneActivity. Both click paths read bean, which is set
 * only when the local database held at least one row.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.bm.hb.olife.util.CodeDownTimer;
import com.bm.hb.olife.utils.MsgCode;
import com.bm.hb.olife.view.ProgressDialog;

import java.util.List;

import net.tsz.afinal.FinalDb;

//修改绑定手机（发验证码）
public class ModificationPhoneActiviry extends BaseActivity implements View.OnClickListener {
    private TextView modify_y_phone,modify_next;
    private EditText modify_y;
    private LoginBackBean bean;
    private FinalDb db;
    private Button bt_getPin;
    private TextView tv_getPin_text;// 获取验证码文本
    /**
     * Filled from the send-code reply when the server returns code "0"; it keeps the last value
     * received.
     */
    private String code;//验证码返回值
    private ProgressDialog mProgressDialog;
    /**
     * Action tags passed as the last MsgCode argument and compared in Reponse, so each reply
     * reaches the branch for the request that produced it.
     */
    private String SEND_LOGIN_CODE = "send_login_code";
    private String CODE_LOGIN_VERIFICATION = "code_login_verification";

    @Override
    public void initView(Bundle savedInstanceState) {
        AppApplication.getInstance().addActivity(this);
        modify_y_phone = (TextView) findViewById(R.id.modify_y_phone);
        modify_next = (TextView) findViewById(R.id.modify_next);
        bt_getPin = (Button) findViewById(R.id.bt_getPin);
        tv_getPin_text = (TextView) findViewById(R.id.tv_getPin_text);
        modify_y = (EditText) findViewById(R.id.modify_y);
        db = FinalDb.create(this);
        mProgressDialog = new ProgressDialog(this);
        // Only the first stored login row is used; with an empty table bean stays null and the
        // phone label and header are left unset.
        List<LoginBackBean> all = db.findAll(LoginBackBean.class);
        if (all.size() > 0) {
            bean = all.get(0);
            String m = bean.getPhone();
            // Masks digits 4–7, e.g. "13812345678" becomes "138" + "****" + "5678" =
            // "138****5678", which keeps the original length.
            String s = m.substring(0, 3) + "****" + m.substring(7, m.length());
            modify_y_phone.setText(s);
            bindExit();
            setHeadName("更换绑定手机");
        }
        modify_next.setOnClickListener(this);
        bt_getPin.setOnClickListener(this);
    }

    @Override
    public void Reponse(EventMsg msg) {
        //获取验证码
        if (msg.getAction().equals(SEND_LOGIN_CODE)) {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
            try {
                BackMsgCodeBean backMsgCodeBean = gson.fromJson(msg.getMsg(), BackMsgCodeBean.class);
                if (backMsgCodeBean.getCode().equals("0")) {//短信发送
                    code = backMsgCodeBean.getData().getCode();
                    Log.e("message", "verification code received");
                } else {/*提示错误信息*/
                    Toast.makeText(this, backMsgCodeBean.getMessage(), 0).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "验证码发送失败", 0).show();
            }
        }
        //验证验证码
        if (msg.getAction().equals(CODE_LOGIN_VERIFICATION)) {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
            // Only a successful transport with server code "0" moves on to the confirm screen;
            // this activity stays on the back stack beneath it.
            if (msg.isSucess()) {
                BackMsgCodeBean backMsgCodeBean = gson.fromJson(msg.getMsg(), BackMsgCodeBean.class);
                if (backMsgCodeBean.getCode().equals("0")) {//验证成功
                    Toast.makeText(this,backMsgCodeBean.getMessage(),0).show();
                    startActivity(new Intent(ModificationPhoneActiviry.this,ConfirmModPhoneActivity.class));
                } else {
                    Toast.makeText(this,backMsgCodeBean.getMessage(),0).show();
                }
            }else{
                Toast.makeText(this, "验证码错误", 0).show();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_getPin://获取验证码
                // Checks the masked label rather than the raw number; masking keeps the length, so
                // an 11-character stored phone gives 3 + 4 + 4 = 11 and passes.
                if (modify_y_phone.getText().toString().length()==11){
                    String phone = bean.getPhone();
                    mProgressDialog.show();
                    MsgCode.sendMessage(ModificationPhoneActiviry.this, phone, AppApplication.getUserId_2(), "", "4", SEND_LOGIN_CODE);
                    // The countdown starts as soon as the request is sent, without waiting for the
                    // reply, so the button is locked even if sending fails.
                    CodeDownTimer timer = new CodeDownTimer(90003,1000, bt_getPin, tv_getPin_text,"秒后重置");
                    timer.start();
                }else {
                    Toast.makeText(this, "请输入正确手机号", 0).show();
                }
                break;
            case R.id.modify_next://验证验证码
                String phone = bean.getPhone();
                mProgressDialog.show();
                // The typed code is sent as is, with no local length or empty check; the server
                // reply decides whether it is accepted.
                MsgCode.messageVerification(ModificationPhoneActiviry.this, phone, AppApplication.getUserId_2(), modify_y.getText().toString(),"4", CODE_LOGIN_VERIFICATION);
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_modify_phone;
    }
}
