/*
 * Runs a two-step password reset. Step one (ll_layout1) takes a phone number and requests a
 * verification code from the server. On Next it compares the typed code with the code the server
 * returned. Step two (ll_layout2) takes the new password twice and posts it with the phone number.
 * Both requests go through UtilsModel.doPost with an action tag, and Reponse tells the replies
 * apart by that tag; isNext records which step is showing.
 */
package com.bm.hb.olife.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.login.BackMsgCodeBean;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.utils.VerifyUtil;
import com.fir.mybase.http.Params;
import com.fir.mybase.utils.StringUtils;

public class ForgetPassWordActivity extends BaseActivity {

    private Button bt_rightButton,bt_leftButton,bt_getPin,bt_next,bt_finish;
    private EditText ed_phone,ed_pw1,ed_pw2,ed_pin;
    private TextView tv_text,tv_getPin;
    private RelativeLayout rl_titleBg;
    private LinearLayout ll_layout1,ll_layout2;
    /**
     * Action tags passed to doPost and matched in Reponse to separate the code-request reply from
     * the reset reply.
     */
    private String ACTIVITV_FORYANZHENG = "FORYAZNZHENG";
    private String FORGETPASSWORD = "FORPWD";
    private BackMsgCodeBean bean;
    /**
     * Code taken from the server's reply; it stays null until a successful reply with code "0"
     * arrives, and each later such reply replaces it.
     */
    private String code;
    /**
     * True while step two is showing; doNextStep sets it and the back button clears it.
     */
    private boolean isNext = false;
    @Override
    public void initView(Bundle savedInstanceState) {
        rl_titleBg = (RelativeLayout) findViewById(R.id.rl_titleBg);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        bt_rightButton = (Button) findViewById(R.id.bt_rightButton);
        tv_text = (TextView) findViewById(R.id.tv_text);
        ll_layout1 = (LinearLayout) findViewById(R.id.ll_layout1);
        ll_layout2 = (LinearLayout) findViewById(R.id.ll_layout2);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        ed_pin = (EditText) findViewById(R.id.ed_pin);
        ed_pw1 = (EditText) findViewById(R.id.ed_pw1);
        ed_pw2 = (EditText) findViewById(R.id.ed_pw2);
        bt_getPin = (Button) findViewById(R.id.bt_getPin);
        tv_getPin = (TextView) findViewById(R.id.tv_getPin_text);
        bt_next = (Button) findViewById(R.id.bt_next);
        bt_finish = (Button) findViewById(R.id.bt_finish);
        // Makes the title bar fully transparent (alpha 00).
        rl_titleBg.setBackgroundColor(Color.parseColor("#00000000"));
        bt_rightButton.setVisibility(View.GONE);
        tv_text.setText("忘记密码");
        initOnClick();

    }

    @Override
    public int getLayout() {
        return R.layout.act_forgetpassword;
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Only successful messages are parsed; a failed code request leaves code at its previous
        // value.
        if (msg.getAction().equals(ACTIVITV_FORYANZHENG) && msg.isSucess()){
            bean = gson.fromJson(msg.getMsg(),BackMsgCodeBean.class);
            if (bean.getCode().equals("0")){
                code = bean.getData().getCode();
            }

        }
        if (msg.getAction().equals(FORGETPASSWORD) && msg.isSucess()){
            BaseRequest bean = gson.fromJson(msg.getMsg(), BaseRequest.class);
            // "0" means the reset succeeded; the toast is shown and the screen closes, while other
            // codes leave the user on step two.
            if (bean.getCode().equals("0")){
                ToastUtil.show(ForgetPassWordActivity.this,"修改密码成功,请重新登录",1000);
                finish();
            }
        }

    }

    private void initOnClick() {
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back moves from step two to step one, and from step one it closes the screen.
                if (isNext){
                    isNext = false;
                    ll_layout1.setVisibility(View.VISIBLE);
                    ll_layout2.setVisibility(View.GONE);
                }else {
                    finish();
                }
            }
        });
        bt_getPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; the number's format is checked later in
                // doNextStep.
                if (!StringUtils.isEmpty(ed_phone.getText().toString())) {
                    getMsgCode();
                }else {
                    ToastUtil.showShort(ForgetPassWordActivity.this,"请输入手机号~~~");
                }
            }
        });
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNextStep();
            }
        });
        bt_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFinish();

            }
        });
    }

    /**
     * 下一步
     */
    private void doNextStep() {
        String phone = ed_phone.getText().toString();
        String pin = ed_pin.getText().toString();
        // Result 1 (empty) and 2 (not 11 digits) stop with a toast; 0 and any other value fall
        // through to isPhoneRight.
        int i = VerifyUtil.checkPhone(phone);
        switch (i){
            case 0:

                break;
            case 1:
                ToastUtil.show(ForgetPassWordActivity.this,"手机号为空",Toast.LENGTH_SHORT);
                return;
            case 2:
                ToastUtil.show(ForgetPassWordActivity.this,"手机号须为11位",Toast.LENGTH_SHORT);
                return;
        }
        // Adds the pattern check; for example "12345678901" passes, while a 10-digit string or an
        // 11-digit one starting with 2 fails.
        if (isPhoneRight(phone)) {
            if (StringUtils.isEmpty(pin)){
                ToastUtil.showShort(ForgetPassWordActivity.this,"请输入验证码~~~");
            }else if (!pin.equals(code)) {
                ToastUtil.showShort(ForgetPassWordActivity.this,"验证码错误");
            }else {
                // Swapping layouts keeps the phone number in ed_phone, which doFinish reads again
                // for the reset request.
                ll_layout1.setVisibility(View.GONE);
                ll_layout2.setVisibility(View.VISIBLE);
                isNext = true;
            }
        }else {
            ToastUtil.showShort(ForgetPassWordActivity.this,"电话号码输入有误");
        }
    }

    /**
     * 验证是否为正确的手机号码
     */
    private boolean isPhoneRight(String s){
        if(!StringUtils.isEmpty(s)){
            if(11 == s.length()){
                boolean isMatch = s.matches("[1]\\d{10}");
                return isMatch;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    private void doFinish() {
        String phone = ed_phone.getText().toString();
        String pw1 = ed_pw1.getText().toString();
        String pw2 = ed_pw2.getText().toString();
        // Both fields are validated before comparing, so each invalid field triggers its own
        // toast.
        boolean b = checkPassword(pw1);
        boolean b1 = checkPassword(pw2);
        if (b&&b1) {
            if (pw1.equals(pw2)) {
                UtilsModel model = new UtilsModel();
                Params params = new Params();
                params.put("phone",phone);
                params.put("newPassWord",pw1);
                model.doPost("https://www.service.example/hbsy/api/oLife/cas/forgotpassword",params,FORGETPASSWORD,null,this);
            } else {
                ToastUtil.show(ForgetPassWordActivity.this,"两次密码不一致",Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Returns false with the matching toast for result 1 (empty) or 2 (not 6–18 characters), and
     * true for 0 or any other value.
     */
    private boolean checkPassword(String pw1) {
        int i = VerifyUtil.checkPasswrod(pw1);
        switch (i){
            case 0:

                break;
            case 1:
                ToastUtil.show(ForgetPassWordActivity.this,"密码为空",Toast.LENGTH_SHORT);
                return false;
            case 2:
                ToastUtil.show(ForgetPassWordActivity.this,"密码为6-18位",Toast.LENGTH_SHORT);
                return  false;
        }
        return true;
    }

    /**
     * Sends the current phone number; the reply, tagged ACTIVITV_FORYANZHENG, supplies the code
     * that doNextStep compares against.
     */
    private void getMsgCode() {
        String phone = ed_phone.getText().toString();
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("phone",phone);
        params.put("appName","O");
        params.put("type","1");
        model.doPost("https://www.service.example/hbsy/api/oLife/my/getIdentifyingCode",params,ACTIVITV_FORYANZHENG,null,this);
    }
}
