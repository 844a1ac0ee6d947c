/*
 * Lets the signed-in user move their account to a new phone number: it shows the stored number
 * masked, asks for an SMS code for the new number, then posts the old number, the code and the new
 * number for the change. The login record is read from the local FinalDb in initView and kept in
 * bean, so initView must run before any click. onClick sends each request with its own action tag,
 * and Reponse, which receives the results as EventMsg, tells them apart by that tag. On a "0" code
 * from the change request it finishes every tracked activity and writes the new number back to the
 * local record.
 */
package com.bm.hb.olife.activity;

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

import java.util.List;

import net.tsz.afinal.FinalDb;

//确认更换手机
public class ConfirmModPhoneActivity extends BaseActivity implements View.OnClickListener {
    private TextView confirm_modify_y_phone;
    private EditText confirm_modify_n_phone;
    private  TextView confirm_modify_next;
    private FinalDb db;
    private LoginBackBean bean;
    private Button bt_getPin;
    /**
     * Action tag for the SMS-code request, passed to MsgCode and matched in Reponse.
     */
    private String SEND_LOGIN_CODE = "send_login_code";
    private ProgressDialog mProgressDialog;
    private TextView tv_getPin_text;
    private EditText modify_y;
    private String CODE_LOGIN_VERIFICATION = "code_login_verification";
    /**
     * Action tag for the number-change post, passed to doPost and matched in Reponse.
     */
    private String CHANGEMOBEL="changeMobel";


    @Override
    public void initView(Bundle mSavedInstanceState) {
        // Registers this screen in the application's activity list, so claseAllActivity finishes
        // it along with the others after a successful change.
        AppApplication.getInstance().addActivity(this);
        confirm_modify_y_phone = (TextView) findViewById(R.id.confirm_modify_y_phone);
        confirm_modify_n_phone =  (EditText) findViewById(R.id.confirm_modify_n_phone);

        confirm_modify_next = (TextView) findViewById(R.id.confirm_modify_next);

        bt_getPin = (Button) findViewById(R.id.bt_getPin);
        tv_getPin_text = (TextView) findViewById(R.id.tv_getPin_text);
        modify_y =  (EditText) findViewById(R.id.modify_y);
        db = FinalDb.create(this);
        // Only the first stored record is used as the current user.
        List<LoginBackBean> list=db.findAll(LoginBackBean.class);


        confirm_modify_next.setOnClickListener(this);
        bt_getPin.setOnClickListener(this);
        //截取手机号(中间四位用*代替)并显示
        if (list.size()>0) {
            bean = list.get(0);
            String qq = bean.getPhone();
            // Keeps the first three characters and everything from index 7 on, e.g. "13812345678"
            // becomes "138****5678".
            qq = qq.substring(0, 3) + "****" + qq.substring(7, qq.length());
            confirm_modify_y_phone.setText(qq);
            // Exit handling and the header title are set only when a stored record was found.
            bindExit();
            setHeadName("更换绑定手机");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_confirm_mod_pho;
    }

    @Override
    public void Reponse(EventMsg msg) {
        // The dialog is created only for the change request, so the null check matters when an
        // SMS-code reply arrives before any change was sent.
        if (null!=mProgressDialog){
            mProgressDialog.dismiss();
        }
        if (msg.getAction().equals(SEND_LOGIN_CODE)) {
            try {
                BackMsgCodeBean backMsgCodeBean = gson.fromJson(msg.getMsg(), BackMsgCodeBean.class);
                // Any code other than "0" counts as a failure and its message is shown; success
                // shows nothing here.
                if (!backMsgCodeBean.getCode().equals("0")) {
                    Toast.makeText(this, backMsgCodeBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }if (msg.getAction().equals(CHANGEMOBEL)){
            if (msg.isSucess()){
                CongfiremModPhoneEntity data= gson.fromJson(msg.getMsg(),CongfiremModPhoneEntity.class);
                ToastUtil.show(this,data.getMessage(),1);
                Log.d("CongfiremModPhoneEntity", data.getMsg());
                String mBack=data.getCode();
                // On "0" the tracked activities are finished first; the local record then takes
                // the text in the new-number field as it reads now.
                if (mBack.equals("0")){
                    claseAllActivity();
                    bean.setPhone(confirm_modify_n_phone.getText().toString());
                    db.update(bean);
                }
            }else {
               Toast.makeText(this,"数据有误！！！",Toast.LENGTH_LONG).show();
            }
        }

    }

    public void claseAllActivity(){
        // Each non-null entry in the shared list is finished, this activity included; the list is
        // cleared afterwards so finished instances are not kept.
        for (int i=0;i<AppApplication.getInstance().mList.size();i++){
            if (AppApplication.getInstance().mList.get(i)!=null){
                AppApplication.getInstance().mList.get(i).finish();
            }
        }
        AppApplication.getInstance().mList.clear();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm_modify_next:
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.show();
                UtilsModel model=new UtilsModel();
                Params params=new Params();
                // The old number comes from the stored record, the code from modify_y and the new
                // number from the edit field.
                params.put("mobel",bean.getPhone());
                params.put("code",modify_y.getText().toString());
                params.put("mobelNew",confirm_modify_n_phone.getText().toString());
                model.doPost("https://www.service.example/hbsy/api/oLife/cas/changeMobel",
                        params,CHANGEMOBEL,null,this);
                break;
            case R.id.bt_getPin:
                String editNum = confirm_modify_n_phone.getText().toString();
                // The only check is length: exactly 11 characters sends the code request, anything
                // else shows a toast.
                if (editNum.length() == 11) {
                    MsgCode.sendMessage(this,editNum,"","","5",SEND_LOGIN_CODE);
                    // A new countdown on the button and its label is started on each accepted
                    // click, right after the request is sent.
                    CodeDownTimer timer = new CodeDownTimer(90003, 1000, bt_getPin, tv_getPin_text, "秒后重置");
                    timer.start();
                } else {
                    Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                }
                break;


        }
    }
}
