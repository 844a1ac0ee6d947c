/*
 * Changes the account password through an SMS-code check, using a phone number the user types in.
 * getMsgCode stores the number in phoneNum and requests a code. upDatePassWord checks the new
 * password and its confirmation, then asks the server to verify the typed code for that stored
 * number. A verified code triggers a POST of the phone and new password tagged PASSWORD, and a "0"
 * reply closes the screen. Reponse drives this chain by action tag, and the progress dialog stays
 * up from verification until the POST reply arrives.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.login.BackMsgCodeBean;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.util.CodeDownTimer;
import com.bm.hb.olife.utils.MsgCode;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.utils.VerifyUtil;
import com.bm.hb.olife.view.ClearEditText;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

//修改密码
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

    private Button mBt_leftButton,mRight_button;// 返回
    private ClearEditText mEdittxt_newpsd;
    private ClearEditText mEdittxt_againpsd;
    private ClearEditText mEdittxt_yuanmima;
    private ClearEditText mEdittxt_code;
    private TextView mTv_text;
    private String mPassword,phoneNum;
    private TextView mEdittxt_yes;
    /**
     * Action tags for the three requests; Reponse matches them to run the password update in
     * order: code sent, code verified, password posted.
     */
    private String PASSWORD = "PASSWORD";
    private String MODIFY_GET_VERIFICATION = "modify_get_verification";
    private String MODIFY_GET_CODE = "modify_get_code";
    private ProgressDialog mProgressDialog;
    private Button bt_getPin;
    private TextView tv_getPin_text;// 获取验证码文本
    /**
     * Set from a successful send-code reply.
     */
    private String code;//验证码返回值

    @Override
    public void initView(Bundle savedInstanceState) {
        mRight_button = (Button) findViewById(R.id.bt_rightButton);
        mTv_text = (TextView) findViewById(R.id.head_title_tv);
        mBt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        mEdittxt_newpsd = (ClearEditText) findViewById(R.id.edittxt_newpsd);
        mEdittxt_againpsd = (ClearEditText) findViewById(R.id.edittxt_againpsd);
        mEdittxt_yuanmima = (ClearEditText) findViewById(R.id.edittxt_yuanmima);
        mEdittxt_code = (ClearEditText) findViewById(R.id.edittxt_code);
        mBt_leftButton.setOnClickListener(this);
        mTv_text.setText("修改密码");
        mEdittxt_yes = (TextView) findViewById(R.id.edittxt_yes);
        mEdittxt_yes.setOnClickListener(this);
        mRight_button.setVisibility(View.GONE);
        bt_getPin = (Button) findViewById(R.id.bt_getPin);
        tv_getPin_text = (TextView) findViewById(R.id.tv_getPin_text);
        bt_getPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMsgCode();//获取验证码
            }
        });
    }
    /**
     * Runs when the confirm button is tapped; it stops at the first failed local check, and only
     * when all pass does it start the server-side chain.
     */
    public void upDatePassWord() {
        String newPsd = mEdittxt_newpsd.getText().toString();
        if (!checkPassword(newPsd)) {
            return;
        }
        if (!newPsd.equals(mEdittxt_againpsd.getText().toString())) {
            ToastUtil.show(this, "两次输入的密码不一致", 0);
            return;
        }
        // The dialog is created only here, so before the first submit mProgressDialog is null,
        // which is why every branch in Reponse checks it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();
        // Uses phoneNum from the last getMsgCode call, so the code is checked against the number
        // it was sent to; before any code request phoneNum is still null.
        MsgCode.messageVerification(ModifyPasswordActivity.this, phoneNum, "", mEdittxt_code.getText().toString(), "2", MODIFY_GET_VERIFICATION);
    }


    @Override
    public void Reponse(EventMsg msg) {
        // Final step of the chain: server code "0" shows success and finishes; a successful call
        // with any other code closes the dialog without a message.
        if (msg.getAction().equals(PASSWORD)) {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
            if (msg.isSucess()) {
                BaseRequest data = gson.fromJson(msg.getMsg(), BaseRequest.class);
                if (data.getCode().equals("0")) {
                    ToastUtil.show(this, "修改成功", 2000);
                    finish();
                }
            } else {
                ToastUtil.show(this, msg.getMsg(), 2000);
            }
        }
        if (msg.getAction().equals(MODIFY_GET_CODE)) {
            if (mProgressDialog!= null)
                mProgressDialog.dismiss();
            // A failed transport returns early, so the reply body is parsed only after a
            // successful call.
            if (!msg.isSucess()) {
                Toast.makeText(this, "网络不可用", 0).show();
                return;
            }
            BackMsgCodeBean backMsgCodeBean = gson.fromJson(msg.getMsg(), BackMsgCodeBean.class);
            if (backMsgCodeBean.getCode().equals("0")) {//短信发送
                code = backMsgCodeBean.getData().getCode();
            } else {/*提示错误信息*/
                Toast.makeText(this, backMsgCodeBean.getMessage(), 0).show();
            }
        }
        if (msg.getAction().equals(MODIFY_GET_VERIFICATION)) {
            if (msg.isSucess()) {
                BackMsgCodeBean backMsgCodeBean = gson.fromJson(msg.getMsg(), BackMsgCodeBean.class);
                // On success the dialog is left open to cover the following password POST; it is
                // closed here only on a rejected code or a failed call.
                if (backMsgCodeBean.getCode().equals("0")) {/*验证成功*/
                    UtilsModel model = new UtilsModel();
                    Params params = new Params();
                    params.put("phone", phoneNum);
                    // Sends the confirmation field's text, which upDatePassWord already found
                    // equal to the new password field.
                    params.put("newPassWord", mEdittxt_againpsd.getText().toString());
                    model.doPost("https://www.service.example/hbsy/api/oLife/cas/forgotpassword", params, PASSWORD, null, ModifyPasswordActivity.this);
                } else {
                    Toast.makeText(this, backMsgCodeBean.getMessage(), 0).show();
                    if (mProgressDialog != null)
                        mProgressDialog.dismiss();
                }
            } else {
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                Toast.makeText(this, "网络不可用", 0).show();
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_leftButton:
                finish();
                break;
            case R.id.edittxt_yes://这的值传网络就可以了
                upDatePassWord();
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_my_modify_password;
    }

    /**
     * 检查密码合法性
     */
    private boolean checkPassword(String pwd) {

        // VerifyUtil result 1 gives the empty-password toast and 2 the 6–18 length toast; any
        // other value counts as valid.
        int checkPasswrod = VerifyUtil.checkPasswrod(pwd);
        switch (checkPasswrod) {
            case 1:
                ToastUtil.show(this, "密码为空", 0);
                return false;
            case 2:
                ToastUtil.show(this, "密码为6-18位", 0);
                return false;
        }
        return true;
    }
    //获取验证码
    private void getMsgCode() {
        // The phone number comes from the edittxt_yuanmima field and is stored for the later
        // verification and password POST.
        phoneNum = mEdittxt_yuanmima.getText().toString();
        if (!phoneNum.equals("")&&phoneNum.length()==11) {
            // Empty user id and extra arguments; only the phone and type "2" identify this
            // request.
            MsgCode.sendMessage(ModifyPasswordActivity.this, phoneNum,"","", "2", MODIFY_GET_CODE);
            // The countdown starts right after sending, before the reply, and locks bt_getPin with
            // tv_getPin_text counting down.
            CodeDownTimer timer = new CodeDownTimer(90003, 1000, bt_getPin,tv_getPin_text,"秒后重置");
            timer.start();
        } else {
            Toast.makeText(this, "输入的手机号不正确", 0).show();
        }
    }
}
