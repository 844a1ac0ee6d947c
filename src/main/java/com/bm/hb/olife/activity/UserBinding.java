/*
 * Binds the signed-in user to a mall member card in two stages tracked by bindingText. In stage
 * "0" the button looks up the member by card number or phone, per type. A reply carrying an
 * 11-digit mobile moves to stage "1", locks both fields to the found values and reveals the
 * SMS-code row. In stage "1" the user requests a code and the button verifies it; a passed check
 * calls getBind, which relies on the lookup result kept in myCrmVipResponse. Replies return
 * through Reponse keyed by action string, and a successful bind broadcasts on EventBus and closes
 * the screen.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.login.BackMsgCodeBean;
import com.bm.hb.olife.request.CrmVipCardRequest;
import com.bm.hb.olife.request.RegisterRequest;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.response.UserMessageResponse;
import com.bm.hb.olife.util.CodeDownTimer;
import com.bm.hb.olife.utils.MsgCode;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.fir.mybase.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:会员卡绑定
 */

public class UserBinding extends BaseActivity {


    private ProgressDialog mProgressDialog;
    /**
     * Action tags matched in Reponse; each request uses one, so they must stay distinct.
     */
    private String GET_USER_MESSAGE = "get_user_message_bind";
    private String BINDING="user_binding_code";
    /**
     * Stage flag: "0" makes the button run the member lookup, and "1" makes it verify the SMS code
     * and bind. It is set to "1" only by a lookup that finds a valid mobile and reset to "0" by
     * the top-right button.
     */
    private String bindingText="0";
    private String BINDING_VERIFICATION="binding_get_verification"; // 绑定验证码验证
    private String BINDING_GET_MSG="binding_get_msg"; // 发送验证码

    private Button bt_getPin,bt_leftButton;
    private TextView tv_getPin_text;

    private RelativeLayout user_binding_code;

    private RelativeLayout mMy_layout,user_binding_phone;

    private TextView head_title_tv,bt_rightButton;
    private Button buinding;
    private EditText user_msg_code,user_code,user_phone;

    private LinearLayout user_message_layout;

    private ImageView phone_binding,code_binding;

    /**
     * Lookup mode sent as the query type: 2 searches by card number and 3 by phone. The two toggle
     * images switch it.
     */
    private int type=2;
    private String responseCode="";
    private String code="";

    /**
     * Kept from the last successful lookup; getBind reads its card id.
     */
    private  UserMessageResponse myCrmVipResponse;

    private String phoneNum;
    private String mallId,where;

    @Override
    public int getLayout() {

        return R.layout.user_binding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //取值
        mallId = getIntent().getStringExtra("mallId");
        tv_getPin_text = ((TextView) findViewById(R.id.tv_getPin_text));
        mMy_layout = (RelativeLayout)findViewById(R.id.my_layout);
        user_binding_phone= (RelativeLayout) findViewById(R.id.user_binding_phone);
        bt_getPin = (Button)findViewById(R.id.bt_getPin);         //倒计时
        bt_rightButton = (TextView) findViewById(R.id.bt_rightButton);
        head_title_tv = (TextView) findViewById(R.id.head_title_tv);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        user_msg_code = (EditText) findViewById(R.id.user_msg_code);
        user_code = (EditText) findViewById(R.id.user_code);
        user_phone = (EditText) findViewById(R.id.user_phone);

        phone_binding = (ImageView) findViewById(R.id.phone_binding);         //使用手机号绑定
        code_binding= (ImageView) findViewById(R.id.code_binding);         //使用会员卡号绑定

        user_message_layout =(LinearLayout)findViewById(R.id.user_message_layout);

        user_binding_code = (RelativeLayout) findViewById(R.id.user_binding_code);
        buinding = (Button) findViewById(R.id.binding);

        //数据显示
        bt_leftButton.setVisibility(View.VISIBLE);
        head_title_tv.setText("会员卡绑定");

        Intent intent = getIntent();
        where = intent.getStringExtra("WHERE");
        // Arriving with "haveMsg" prefills the card number and phone from the intent and shows the
        // member-info block; any other value starts with empty fields.
        if(where.equals("haveMsg")){
            user_code.setText(intent.getStringExtra("CODE"));
            user_phone.setText(intent.getStringExtra("PHONE"));
            user_message_layout.setVisibility(View.VISIBLE);
        }
        //点击事件
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        buinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bindingText.equals("0")){
                    String usercode = user_code.getText().toString();
                    String phone = user_phone.getText().toString();
                    // Proceeds only if the field for the chosen mode has text. For example, type 3
                    // with an empty phone falls to the enter-phone toast, while type 2 with an
                    // empty card number gets the enter-card toast.
                    if((type==2&&!usercode.equals(""))||(type==3&&!phone.equals(""))){
                        mProgressDialog = new ProgressDialog(UserBinding.this);
                        mProgressDialog.show();
                        if(type==2){
                            getUserMessage(usercode);
                        }else if(type==3){
                            getUserMessage(phone);
                        }
                    }else{
                        if(type==2&&usercode.equals("")){
                            Toast.makeText(UserBinding.this, "请输入卡号", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(UserBinding.this, "请输入手机号",Toast.LENGTH_SHORT).show();

                        }


                    }

                }else{
                    String s = user_msg_code.getText().toString();
                    if(!s.equals("")){
                        // Verifies against the number in user_phone, which at this stage holds the
                        // looked-up mobile and is disabled. The dialog opened next is dismissed on
                        // failure or after the bind reply.
                        MsgCode.messageVerification(UserBinding.this,user_phone.getText().toString(), "",user_msg_code.getText().toString(),3+"",BINDING_VERIFICATION);
                        mProgressDialog = new ProgressDialog(UserBinding.this);
                        mProgressDialog.show();
                    }else{
                        Toast.makeText(UserBinding.this, "输入的验证码不正确", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });


        // 切换按钮   改变type的值
        phone_binding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=3;
                phone_binding.setBackgroundResource(R.mipmap.pay_checked);
                code_binding.setBackgroundResource(R.mipmap.pay_unchecked);
            }
        });
        code_binding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=2;
                phone_binding.setBackgroundResource(R.mipmap.pay_unchecked);
                code_binding.setBackgroundResource(R.mipmap.pay_checked);
            }
        });


        //右上角
        bt_rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to stage "0": the fields are cleared and editable, the button label goes
                // back to next, and the code row is hidden. myCrmVipResponse is left as is until
                // the next lookup replaces it.
                user_phone.setEnabled(true);
                user_code.setEnabled(true);
                bindingText="0";
                user_phone.setText("");
                user_code.setText("");
                buinding.setText("下一步");
                user_binding_code.setVisibility(View.GONE);
            }
        });

        /**
         * 获取短信验证码
         */
        bt_getPin .setOnClickListener(new View.OnClickListener() {
            public int mCount;

            @Override
            public void onClick(View v) {
                phoneNum = user_phone.getText().toString();

                if (StringUtils.isEmpty(phoneNum)) {
                    ToastUtil.showShort(UserBinding.this, "手机号不能为空");
                    return;
                }
                // The phone must be exactly 11 characters before a code is requested.
                if(phoneNum.length()!=11){
                    ToastUtil.showShort(UserBinding.this, "手机号不正确");
                    return;
                }
                getMsgCode();

            }
        });
    }


    private void getMsgCode() {
        mProgressDialog = new ProgressDialog(UserBinding.this);
        mProgressDialog.show();
        String phone = user_phone.getText().toString();
        // Repeats the click handler's checks. The dialog is dismissed at once when they fail;
        // otherwise it stays until the BINDING_GET_MSG reply.
        if(phone.equals("")||phone.length()!=11){
            Toast.makeText(UserBinding.this, "输入的手机号不正确", Toast.LENGTH_SHORT).show();
            mProgressDialog.dismiss();
        }else{
            MsgCode.sendMessage(UserBinding.this, phone, "", "", "3", BINDING_GET_MSG);
            // A 90-second countdown on the button, ticking each second, starts as soon as the
            // request goes out.
            CodeDownTimer code = new CodeDownTimer(90000 + 3, 1000, bt_getPin, tv_getPin_text, "秒后重置");
            code.start();
        }
    }
    @Override
    public void Reponse(EventMsg msg) {
        if(msg.getAction().equals(GET_USER_MESSAGE)){
            mProgressDialog.dismiss();
            if(msg.isSucess()){
                myCrmVipResponse = gson.fromJson(msg.getMsg(), UserMessageResponse.class);
                if(myCrmVipResponse.getCode().equals("0")){
                    // Requires a non-null 11-digit mobile on the found member, because the SMS
                    // code goes to that number. Otherwise the fields are filled with what was
                    // found but stay editable, and the code row stays hidden.
                    if(myCrmVipResponse.getData().getMobile()!=null &&!myCrmVipResponse.getData().getMobile().equals("")
                    &&myCrmVipResponse.getData().getMobile().length()==11){
                        buinding.setText("绑定");
                        user_message_layout.setVisibility(View.VISIBLE);
                        bindingText="1";
                        user_phone.setEnabled(false);
                        user_code.setEnabled(false);
                        user_phone.setText("" +myCrmVipResponse.getData().getMobile());
                        user_code.setText(myCrmVipResponse.getData().getCardCode());
                        user_binding_code.setVisibility(View.VISIBLE);
                    }else{
                        Toast.makeText(UserBinding.this, "手机号码有误，请联系客服或至贵宾中心进行完善信息",Toast.LENGTH_SHORT).show();
                        user_phone.setText("" +myCrmVipResponse.getData().getMobile());
                        user_code.setText(myCrmVipResponse.getData().getCardCode());
                        user_phone.setEnabled(true);
                        user_code.setEnabled(true);
                        user_binding_code.setVisibility(View.GONE);
                        }
                }else{
                    // This exact server message means a phone lookup matched several cards, so the
                    // user is steered to card-number mode.
                    if(myCrmVipResponse.getMessage().equals("查询出多张会员卡")){
                        Toast.makeText(UserBinding.this, "此手机号对应多张会员卡，请输入卡号进行绑定", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(UserBinding.this, myCrmVipResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }else{
                Toast.makeText(UserBinding.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        // The dialog dismissed here is the one opened for verification, which the success path of
        // BINDING_VERIFICATION leaves showing.
        if(msg.getAction().equals(BINDING)){
            mProgressDialog.dismiss();
            if(msg.isSucess()){
                BaseRequest baseRequest = gson.fromJson(msg.getMsg(), BaseRequest.class);
                if(baseRequest.getCode().equals("0")){

                    EventMsg eventMsg = new EventMsg();
                    eventMsg.setSucess(true);
                    eventMsg.setAction("binding_code_sucess");
                    eventMsg.setMsg("成功");
                    // Tells listening screens that the card is now bound before this one finishes.
                    EventBus.getDefault().post(eventMsg);
                    finish();
                    Toast.makeText(UserBinding.this, "绑定成功", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(UserBinding.this, baseRequest.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }
        }

        if (msg.getAction().equals(BINDING_GET_MSG)) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (msg.isSucess()) {
                BackMsgCodeBean backMsg = gson.fromJson(msg.getMsg(), BackMsgCodeBean.class);
                if(backMsg.getCode().equals("0")){
                    // Keeps the code returned by the server; the check itself is done remotely
                    // through MsgCode.messageVerification with the typed text.
                    code = backMsg.getData().getCode();
                }else {
                    Toast.makeText(UserBinding.this, backMsg.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(UserBinding.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }



        if (msg.getAction().equals(BINDING_VERIFICATION)) {   //效验是否正确
            if (msg.isSucess()) {
                BackMsgCodeBean backMsgCode = gson.fromJson(msg.getMsg(), BackMsgCodeBean.class);
                // Only a "0" code proceeds to binding, and the dialog stays up across getBind
                // until the BINDING reply.
                if(backMsgCode.getCode().equals("0")){
                    getBind();
                }else {
                    Toast.makeText(UserBinding.this, backMsgCode.getMessage(), Toast.LENGTH_SHORT).show();
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                }



            }else{
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(UserBinding.this, "验证码错误", Toast.LENGTH_SHORT).show();
            }
        }

    }


    public void getUserMessage(String str) {

        CrmVipCardRequest request = new CrmVipCardRequest();
        // The query type follows the current toggle, so the value must match it: a card number for
        // 2, a phone for 3.
        request.setQueryType(type);
        request.setQueryValue(str);

        UtilsModel model = new UtilsModel();
        Params params = new Params();
        // The request object travels JSON-encoded in a single "param" field.
        params.put("param", gson.toJson(request));
        model.doPost("http://www.mall.example/hbsy/api/crm/getCrmVip", params, GET_USER_MESSAGE, null, this);
    }

    public void getBind(){
        RegisterRequest request = new RegisterRequest();
        request.setUserId(AppApplication.getInstance().getUserId_2());
        // The card id comes from the lookup reply, and the typed SMS code is sent again with the
        // bind request.
        request.setCardID(myCrmVipResponse.getData().getCardId());
        request.setCode(user_msg_code.getText().toString());
        // mallId from the intent is sent only when non-empty; otherwise the field is left unset.
        if(mallId!=null&&!mallId.equals("")){
            request.setMallId(mallId);
        }


        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("param", gson.toJson(request));
        model.doPost("http://www.mall.example/hbsy/api/crm/registerInfoBind", params, BINDING, null, this);


    }
}
