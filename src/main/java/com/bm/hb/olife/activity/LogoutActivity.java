/*
 * Runs account cancellation as a chain of server calls, each driven by the action tag on the
 * EventMsg that reaches Reponse. initView reads the stored login record from FinalDb and shows its
 * masked phone. The pin button asks for an SMS code, and the next button sends the typed code for
 * checking. A passed check triggers a status update request; its success triggers a quitToken
 * request, and only that last success clears login state, deletes the stored login rows, posts a
 * login_out event and finishes every tracked activity. Each step starts only from the previous
 * step's response, so the order is fixed.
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
import com.bm.hb.olife.bean.CongfiremModPhoneEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.login.BackMsgCodeBean;
import com.bm.hb.olife.bean.login.LoginBackBean;
import com.bm.hb.olife.util.CodeDownTimer;
import com.bm.hb.olife.utils.MsgCode;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.igexin.sdk.PushManager;

import java.util.List;

import net.tsz.afinal.FinalDb;

import org.greenrobot.eventbus.EventBus;

public class LogoutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * First stored login record. onClick reads its phone, so both buttons need initView to have
     * found at least one LoginBackBean row.
     */
    private LoginBackBean bean;
    private Button bt_getPin;
    private TextView logout_phone;
    /**
     * Holds the code field returned by the send-code response. Verification itself is done by the
     * server through MsgCode.messageVerification.
     */
    private String code;
    private TextView tv_getPin_text;
    private EditText modify_y;
    private TextView modify_next;
    private ProgressDialog mProgressDialog;
    /**
     * Action tags are passed with each request and matched against EventMsg.getAction() in Reponse
     * to tell which step a response belongs to.
     */
    private String SEND_LOGIN_CODE="send_login_code";
    private String CODE_LOGIN_VERIFICATION="code_login_verification";
    private ProgressDialog progressDialog;
    private FinalDb db;
    private String STATUSUPDATE="statusupdate";
    private String quitToken="quitToken";

    @Override
    public int getLayout() {
        return R.layout.act_logout_code;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        logout_phone = (TextView) findViewById(R.id.logout_phone);
        bt_getPin = (Button) findViewById(R.id.bt_getPin);
        tv_getPin_text = (TextView) findViewById(R.id.tv_getPin_text);
        modify_y = (EditText) findViewById(R.id.modify_y);
        modify_next = (TextView) findViewById(R.id.modify_next);
        progressDialog=new ProgressDialog(this);
        db= FinalDb.create(this);
        bt_getPin.setOnClickListener(this);
        modify_next.setOnClickListener(this);
        bindExit();
        setHeadName("注销账号");
        List<LoginBackBean> all = db.findAll(LoginBackBean.class);
        if (all.size()>0){
            bean = all.get(0);
            String phone = bean.getPhone();
            // Keeps the first three characters and everything from index 7 on, hiding indices 3 to
            // 6; e.g. 12345678901 becomes 123****8901. The phone needs at least seven characters
            // for the substring calls.
            String s=  phone.substring(0,3)+"****"+phone.substring(7,phone.length());
            logout_phone.setText("注销账号需验证您的手机号"+s);
        }
    }

    @Override
    public void Reponse(EventMsg eventMsg) {
        if (eventMsg.getAction().equals(SEND_LOGIN_CODE)){
            if (mProgressDialog!=null){
                mProgressDialog.dismiss();
            }
            if (mProgressDialog!=null){
                mProgressDialog.dismiss();
            }


            //验证码
            try {
                // Parse failures are caught and only logged, which leaves code unchanged.
                BackMsgCodeBean backMsgCodeBean = gson.fromJson(eventMsg.getMsg(), BackMsgCodeBean.class);
                if (backMsgCodeBean.getCode().equals("0")){
                    code = backMsgCodeBean.getData().getCode();
                }else {
                    Toast.makeText(LogoutActivity.this,backMsgCodeBean.getMessage(),Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        //验证验证码
        if (eventMsg.getAction().equals(CODE_LOGIN_VERIFICATION)){

            if (mProgressDialog!=null){
                mProgressDialog.dismiss();
            }
            // A failed request shows a generic error toast; a delivered response with a non-zero
            // code shows the server message instead.
            if (eventMsg.isSucess()){
                BackMsgCodeBean codeBean = gson.fromJson(eventMsg.getMsg(), BackMsgCodeBean.class);
                if (codeBean.getCode().equals("0")){
                    progressDialog.show();
                    UtilsModel utilsModel=new UtilsModel();
                    Params params=new Params();
                    // Starts the second step; its response arrives under STATUSUPDATE.
                    utilsModel.doPost("http://www.server.example/hbsy/api/oLife/cas/status/update?head_deviceType=1",params,STATUSUPDATE,null,this);
                }else {
                    Toast.makeText(LogoutActivity.this,codeBean.getMessage(),Toast.LENGTH_SHORT).show();
                }

            }else {
                Toast.makeText(LogoutActivity.this,"验证码错误",Toast.LENGTH_SHORT).show();
            }
        }
        //注销成功
        if (eventMsg.getAction().equals(STATUSUPDATE)){
            if (eventMsg.isSucess()){

                CongfiremModPhoneEntity congfiremModPhoneEntity = gson.fromJson(eventMsg.getMsg(), CongfiremModPhoneEntity.class);
                ToastUtil.show(this,congfiremModPhoneEntity.getMessage(),1);
                // Clears the cached user id, then reuses the progress dialog for the token release
                // request, which identifies the device by its id and the push client id.
                AppApplication.userId="";
                progressDialog.show();
                UtilsModel utilsModel=new UtilsModel();
                Params params=new Params();
                AppApplication.getInstance();
                params.put("userId", AppApplication.getUserId_2());
                params.put("mobelUUid",getdeviceId(this));
                params.put("deviceToken","");
                params.put("cid", PushManager.getInstance().getClientid(this));
                params.put("deviceType","1");
                utilsModel.doPost("http://www.server.example/hbsy/api/oLife/my/quitToken?head_deviceType=1",params,quitToken,null,this);
            }else {
                progressDialog.dismiss();
                Toast.makeText(this,"数据有误！！！",Toast.LENGTH_LONG).show();
            }
        }
        if (eventMsg.getAction().equals(quitToken)){
            if (eventMsg.isSucess()){
                CongfiremModPhoneEntity congfiremModPhoneEntity = gson.fromJson(eventMsg.getMsg(), CongfiremModPhoneEntity.class);
                ToastUtil.show(this,congfiremModPhoneEntity.getMessage(),1);
                progressDialog.dismiss();
                // Local logout happens only here, after both server steps succeed: the flag and id
                // are reset, and every LoginBackBean row is deleted so initView finds no stored
                // login next time.
                AppApplication.isLogin=false;
                AppApplication.userId="";
                db.deleteAll(LoginBackBean.class);
                EventMsg eventMsg1=new EventMsg();
                eventMsg1.setSucess(true);
                eventMsg1.setAction("login_out");
                // Broadcasts login_out so other EventBus subscribers can react before this
                // activity and the tracked activities close.
                EventBus.getDefault().post(eventMsg1);
                finish();
                claseAllActivity();

            }else {
                progressDialog.dismiss();
                ToastUtil.show(this,"请求失败",1);
            }
        }
    }

    @Override
    public void onClick(View v) {
switch (v.getId()){
    case R.id.bt_getPin:
        String s = logout_phone.getText().toString();
        String phone = bean.getPhone();
        AppApplication.getInstance();
        MsgCode.sendMessage(this,phone, AppApplication.getUserId_2(),"","7",SEND_LOGIN_CODE);
        //90s等待操作
        new CodeDownTimer(90*1000+3, 1000, bt_getPin, tv_getPin_text, "秒后重置").start();
        break;
    case R.id.modify_next:

        //校验验证码
        String phone1 = bean.getPhone();
        AppApplication.getInstance();
        // Sends the typed code with the same phone, user id and type value as the send request;
        // the result comes back under CODE_LOGIN_VERIFICATION.
        MsgCode.messageVerification(this,phone1, AppApplication.getUserId_2(),modify_y.getText().toString(),"7",CODE_LOGIN_VERIFICATION);
        break;
}
    }
    //结束所有activity
    public void claseAllActivity() {

        AppApplication.getInstance();
        // Finishes each non-null activity held in AppApplication.mList and skips null slots.
        for (int i = 0; i < AppApplication.mList.size(); i++) {
            AppApplication.getInstance();
            if (null!= AppApplication.mList.get(i)){
                AppApplication.getInstance();
                AppApplication.mList.get(i).finish();

            }

        }
    }
}
