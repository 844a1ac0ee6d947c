/*
 * Collects a phone number, the password twice, an SMS code and an optional invitation code, then
 * registers the account in three server round trips. Tapping get-code checks the number and sends
 * a code request, and Reponse stores the parsed reply and the returned code. Tapping finish
 * validates the form into registryInfo and matches the typed code against the stored one. It then
 * asks the server to verify the code; a successful check triggers the signup post, and a
 * successful signup opens RegisterDetail with the phone and password. Each request carries an
 * action string that Reponse uses to route its reply.
 */
package com.bm.hb.olife.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.login.BackMsgCodeBean;
import com.bm.hb.olife.bean.login.RegistryInfoBean;
import com.bm.hb.olife.response.RegistResponse;
import com.bm.hb.olife.util.CodeDownTimer;
import com.bm.hb.olife.utils.MsgCode;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.utils.VerifyUtil;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.fir.mybase.utils.StringUtils;

public class RegisterActivity extends BaseActivity {

    private Button bt_leftButton;
    private Button bt_getPin, bt_finish;
    private CheckBox cb_agree;
    private EditText ed_phone, ed_pw1, ed_pw2, ed_pin, ed_invitationCode;
    private TextView tv_getpin, tv_agreement, tv_callPhone, tv_text;
    private ProgressDialog mProgressDialog;
    /**
     * Number captured at the last get-code tap; the verification request sends this value, not the
     * field's current text.
     */
    private String phoneNum;
    /**
     * Action tags attached to outgoing requests; Reponse compares each incoming event's action
     * against them to pick the branch that handles the reply.
     */
    private String ACTIVITV_REGISTER = "REGISTER";
    private String ACTIVITV_YANZHENG = "YANZHENG";
    private String RETISTER_VERIFICATION = "retister_verification";
    /**
     * Parsed reply of the last send-code request, null until one succeeds; doRegistry refuses to
     * go on while it is null.
     */
    private BackMsgCodeBean bean;
    /**
     * Code from a send-code reply whose code field was "0"; the typed pin must equal it exactly
     * after trimming.
     */
    private String code;

    @Override
    public int getLayout() {
        return R.layout.act_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        tv_text = (TextView) findViewById(R.id.head_title_tv);
        tv_getpin = (TextView) findViewById(R.id.tv_getPin_text);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        ed_pw1 = (EditText) findViewById(R.id.ed_pw1);
        ed_pw2 = (EditText) findViewById(R.id.ed_pw2);
        ed_pin = (EditText) findViewById(R.id.ed_pin);
        ed_invitationCode = (EditText) findViewById(R.id.ed_invitationCode);
        cb_agree = (CheckBox) findViewById(R.id.cb_agree);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        bt_getPin = (Button) findViewById(R.id.bt_getPin);
        bt_finish = (Button) findViewById(R.id.bt_finish);
        tv_callPhone = (TextView) findViewById(R.id.tv_callPhone);
        bt_leftButton.setVisibility(View.VISIBLE);
        tv_text.setText("注册");
        initOnClick();
    }

    private void initOnClick() {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call and no call permission is needed.
        tv_callPhone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + "4000000000"));
                startActivity(callIntent);
            }
        });
        bt_getPin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                phoneNum = ed_phone.getText().toString();
                // Empty and malformed numbers are rejected here before getMsgCode, which repeats
                // its own length check.
                if (StringUtils.isEmpty(phoneNum)) {
                    ToastUtil.showShort(RegisterActivity.this, "手机号不能为空");
                } else {
                    if (VerifyUtil.isPhoneNumber(phoneNum) == false) {
                        ToastUtil.showShort(RegisterActivity.this, "手机号不正确");

                    } else {
                        getMsgCode();
                    }
                }


            }
        });
        bt_leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_agreement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent agr_Intent = new Intent();
                agr_Intent.setClass(RegisterActivity.this,
                        AgreementActivity.class);
                startActivity(agr_Intent);
            }
        });
        bt_finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                doRegistry();
            }
        });
    }

    /**
     * Rebuilt on every finish tap and read again when the verification reply arrives, so the
     * signup post sends the values validated at that tap.
     */
    RegistryInfoBean registryInfo;

    /**
     * Local checks run in order: form fields, then a send-code reply must exist, then the trimmed
     * pin must match the stored code; any failure shows a toast and sends nothing.
     */
    private void doRegistry() {
        registryInfo = new RegistryInfoBean();
        if (!checkRegistryInfo(registryInfo)) {
            return;
        }
        String s = ed_pin.getText().toString().trim();
        if (bean == null) {
            ToastUtil.showShort(RegisterActivity.this, "验证码错误~~~");
            return;
        }
        // A null code means no send-code reply has been accepted yet; typed " 1234 " trims to
        // "1234" and passes only if code is "1234".
        if (code == null || !code.equals(s)) {
            ToastUtil.showShort(RegisterActivity.this, "验证码错误~~~");
            return;
        }
        // The dialog opened here is dismissed only by a verification failure path or by the signup
        // reply.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();
        // The reply returns to Reponse under RETISTER_VERIFICATION; the "1" argument matches the
        // one sent with the code request.
        MsgCode.messageVerification(this, phoneNum, "", s, "1", RETISTER_VERIFICATION);
    }

    //设置Text文字大小
    public static void characterNoContent(String str1, String str2, int strFontSize1, int strFontSize2, int TextColor1, int TextColor2, TextView change_color, Activity activity) {
        // Builds one styled string from two parts: str1 gets TextColor1 and strFontSize1, str2
        // gets TextColor2 and strFontSize2, sizes in dp because the span's dip flag is true.
        // Colors are resource ids resolved through the activity; for str1 "ab" and str2 "cde" the
        // first spans cover 0 to 2 and the second 2 to 5.
        String str = str1 + str2;
        SpannableStringBuilder style = new SpannableStringBuilder(str1 + str2);
        int color1 = activity.getResources().getColor(TextColor1);
        int color2 = activity.getResources().getColor(TextColor2);
        ForegroundColorSpan red = new ForegroundColorSpan(color1);
        ForegroundColorSpan blue = new ForegroundColorSpan(color2);
        style.setSpan(red, 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(blue, str1.length(), style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan bigSpan = new AbsoluteSizeSpan(strFontSize1, true);// 设置字体大小
        AbsoluteSizeSpan smallSpan = new AbsoluteSizeSpan(strFontSize2,
                true);// 设置字体大小

        style.setSpan(bigSpan, 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(smallSpan, str1.length(), str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        change_color.setText(style);
    }

    /**
     * 判断注册信息是否填写完整
     */
    private boolean checkRegistryInfo(RegistryInfoBean bean) {
        // Checks stop at the first failure with a toast, filling the bean as each field passes;
        // the invitation code is never checked and may be empty.
        if (bean == null) {
            return false;
        }
        String string = ed_phone.getText().toString();
        // Results 1 and 2 reject at once; any other value falls through to the format check below.
        switch (VerifyUtil.checkPhone(string)) {
            case 1://为空
                ToastUtil.show(this, "手机号为空", Toast.LENGTH_SHORT);
                return false;
            case 2://不为11位
                ToastUtil.show(this, "手机号须为11位", Toast.LENGTH_SHORT);
                return false;
        }
        if (!VerifyUtil.isPhoneNumber(string)) {
            ToastUtil.show(this, "手机号格式不正确", Toast.LENGTH_SHORT);
            return false;
        }
        bean.setPhone(string);
        string = ed_pw1.getText().toString();
        if (string.isEmpty()) {
            ToastUtil.show(this, "密码为空", Toast.LENGTH_SHORT);
            return false;
        }
        bean.setPassword(string);
        String pw2 = ed_pw2.getText().toString();
        if (pw2.isEmpty()) {
            ToastUtil.show(this, "密码为空", Toast.LENGTH_SHORT);
            return false;
        }
        String pw1 = string;
        string = ed_pin.getText().toString();
        if (string.isEmpty()) {
            ToastUtil.show(this, "验证码为空", Toast.LENGTH_SHORT);
            return false;
        }
        bean.setVerifyCode(string);
        // The mismatch is reported only after the pin is known to be non-empty, so an empty pin is
        // reported first.
        if (!pw1.equals(pw2)) {
            ToastUtil.show(this, "两次密码输入不一致", Toast.LENGTH_SHORT);
            return false;
        }
        bean.setInviteCode(ed_invitationCode.getText().toString());
        // The agreement box is checked last, so every other field error shows before this one.
        if (!cb_agree.isChecked()) {
            ToastUtil.show(this, "请先查看协议", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    private void getMsgCode() {
        String phone = ed_phone.getText().toString();
        // Same 11-character rule as the checkPhone path, applied to the raw text without trimming.
        if (phone.equals("") || phone.length() != 11) {
            Toast.makeText(RegisterActivity.this, "输入的手机号不正确", Toast.LENGTH_SHORT)
                    .show();
        } else {
            MsgCode.sendMessage(RegisterActivity.this, phone, "", "", "1", ACTIVITV_YANZHENG);
            // The countdown starts as soon as the request is sent, whether or not the server
            // accepts it, ticking once per second on the get-code button and its label.
            new CodeDownTimer(90003L, 1000L, bt_getPin, tv_getpin, "秒后重置").start();//倒计时约90秒
        }
    }

    @Override
    public void Reponse(EventMsg eventMsg) {
        /**获取验证码*/
        if (eventMsg.getAction().equals(ACTIVITV_YANZHENG)) {
            // No dialog is opened for a send-code request, so this only closes one left open by an
            // earlier step.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            // A failed request clears bean, which blocks doRegistry until a new code is fetched; a
            // reply with a non-"0" code keeps bean set and leaves code at its earlier value.
            bean = eventMsg.isSucess() ? gson.fromJson(eventMsg.getMsg(), BackMsgCodeBean.class) : null;
            if (bean == null) {
                ToastUtil.showShort(RegisterActivity.this, "验证码获取失败");
            } else if ("0".equals(bean.getCode())) {
                code = bean.getData().getCode();


            } else {
                Toast.makeText(RegisterActivity.this, bean.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }
        /**注册*/
        if (eventMsg.getAction().equals(ACTIVITV_REGISTER)) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            // A failed signup request only closes the dialog and shows no message.
            if (eventMsg.isSucess() == true) {
                RegistResponse response = gson.fromJson(eventMsg.getMsg(), RegistResponse.class);
                if (response.getCode().equals("0")) {
                    // Phone and password are read from the fields again here, not from
                    // registryInfo.
                    Intent intent = new Intent();
                    intent.setClass(RegisterActivity.this, RegisterDetail.class);
                    intent.putExtra("userName", ed_phone.getText().toString());
                    intent.putExtra("psd", ed_pw1.getText().toString());
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(RegisterActivity.this, response.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            }

        }
        /**验证码验证*/
        if (eventMsg.getAction().equals(RETISTER_VERIFICATION)) {
            if (eventMsg.isSucess() == true) {
                // This local bean shadows the field, so the stored send-code reply and code stay
                // as they were.
                BackMsgCodeBean bean = gson.fromJson(eventMsg.getMsg(), BackMsgCodeBean.class);
                if (bean.getCode().equals("0")) {
                    // The dialog stays open across this post; the REGISTER branch closes it when
                    // signup answers.
                    UtilsModel model = new UtilsModel();
                    Params params = new Params();
                    params.put("mark", "0");
                    params.put("phone", registryInfo.getPhone());
                    params.put("passWord", registryInfo.getPassword());
                    params.put("pin", registryInfo.getVerifyCode());
                    params.put("invitationCode", registryInfo.getInviteCode());
                    model.doPost("https://www.app-host.example/hbsy/api/oLife/cas/signup", params, ACTIVITV_REGISTER, null, this);
                } else {
                    Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                }
            } else {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
