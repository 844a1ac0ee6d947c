/*
 * Lets the user submit a real name and ID number for verification, and shows the saved result
 * masked. State lives in the private "fullname" preferences: initView reads fullName, idNamber and
 * IsCertified, and when the flag is "0" it locks both fields, masks them and hides the save
 * button. Tapping save validates the input and posts it with the user id. Reponse shows the server
 * message and, on status "0", writes the returned values back to the same keys and applies the
 * same lock and mask.
 */
package com.bm.hb.olife.activity;

import android.content.SharedPreferences;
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
import com.bm.hb.olife.bean.UserCertificationInfoEntity;
import com.bm.hb.olife.bean.login.LoginBackBean;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.utils.VerifyUtil;
import com.fir.mybase.http.Params;

import net.tsz.afinal.FinalDb;

/**
 * 实名认证
 */
public class RealNameActivity extends BaseActivity implements View.OnClickListener {
    private EditText real_name;
    private EditText real_id_number;
    private TextView name;
    private Button left;
    private TextView right;
    private FinalDb db;
    private LoginBackBean bean;
    private String USERCERTIFICATIONINFO = "UserCertificationInfo";
    /**
     * Holds the asterisk run for the name mask, built by prepending one "*" per name character
     * after the first; starts empty.
     */
    private String x= "";
    @Override
    public void initView(Bundle savedInstanceState) {
        real_name = (EditText) findViewById(R.id.real_name);
        real_id_number = (EditText) findViewById(R.id.real_id_number);
        name = (TextView) findViewById(R.id.money_head_title_tv);
        left = (Button) findViewById(R.id.money_bt_leftButton);
        right = (TextView) findViewById(R.id.money_head_righttextview);

        name.setText("实名认证");
        left.setOnClickListener(this);
        right.setText("保存");
        right.setOnClickListener(this);
        right.setVisibility(View.VISIBLE);
        // Mode 0 is MODE_PRIVATE, and this is the same file Reponse writes to; missing keys read
        // as empty strings.
        SharedPreferences shared = getSharedPreferences("fullname",0);
        String name1 = shared.getString("fullName","");
        String idNumber =shared.getString("idNamber","");
        String IsNameCertified = shared.getString("IsCertified", "");
        // Only the exact string "0" triggers the locked view; an empty or different flag leaves
        // the form editable with save shown.
        if (IsNameCertified.equals("0")) {
            real_name.setCursorVisible(false);
            real_name.setFocusable(false);
            real_id_number.setCursorVisible(false);
            real_id_number.setFocusable(false);
            // For a 3-character name "ABC", starting from an empty x, the loop runs twice, x
            // becomes "**" and the shown name is "A**".
            for(int i=0;i<name1.length()-1;i++){
                x = "*"+x;
            }
             String a = name1.substring(0,1)+x;
            // Keeps the first 3 characters and everything from index 14 on; an 18-character ID
            // shows 3 characters, 11 asterisks and 4 characters, 18 in all.
            String b = idNumber.substring(0,3)+"***********"+idNumber.substring(14,idNumber.length());
            real_id_number.setText(b);
            real_name.setText(a);
            right.setVisibility(View.GONE);
        }else {
            right.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(USERCERTIFICATIONINFO)) {
            UserCertificationInfoEntity bean;
            // Replies that can't be parsed, or parse to null, are dropped without feedback.
            try {
                bean = gson.fromJson(msg.getMsg(), UserCertificationInfoEntity.class);
            } catch (Exception e) {
                return;
            }
            if (bean == null) {
                return;
            }
            // The server message is shown for every parsed reply, whether or not it succeeded.
            ToastUtil.show(RealNameActivity.this,bean.getMessage(),Toast.LENGTH_LONG);
            // Only status "0" with data counts as saved; anything else leaves the form editable.
            if ("0".equals(bean.getStatus()) && bean.getData() != null) {
                //提交成功 将数据保存本地同时更改当前的是否认证字段
                SharedPreferences shared = getSharedPreferences("fullname", MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                editor.putString("fullName", bean.getData().getFullName());
                editor.putString("idNamber", bean.getData().getIdNumber());
                editor.putString("IsCertified",bean.getData().getIsCertified());
                // commit writes synchronously; when the stored flag is "0", initView opens in the
                // locked, masked view next time.
                editor.commit();
                real_name.setText(bean.getData().getFullName());
                real_id_number.setText(bean.getData().getIdNumber());
                real_name.setCursorVisible(false);
                real_name.setFocusable(false);
                real_id_number.setCursorVisible(false);
                real_id_number.setFocusable(false);
                // Same masking as in initView, applied to the values the server returned.
                for(int i=0;i<bean.getData().getFullName().length()-1;i++){
                    x = "*"+x;
                }
                String a = bean.getData().getFullName().substring(0,1)+x;
                String b = bean.getData().getIdNumber().substring(0,3)+"***********"+bean.getData().getIdNumber().substring(14,bean.getData().getIdNumber().length());
                real_id_number.setText(b);
                real_name.setText(a);
                right.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_real_name;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.money_bt_leftButton:
                finish();
                break;
            case R.id.money_head_righttextview:
                // The name must be non-empty and the ID must pass the 18-character check before
                // anything is sent; each failure shows a long toast (duration 1 is LENGTH_LONG)
                // and stops.
                if (real_name.getText().toString().isEmpty()){
                    ToastUtil.show(RealNameActivity.this,"请输入姓名",1);
                    return;
                }else if (!VerifyUtil.is18ByteIdCardComplex(real_id_number.getText().toString())) {
                    ToastUtil.show(RealNameActivity.this, "请输入正确的身份证号码",1);
                    return;
                }else {
                    UtilsModel utilsModel = new UtilsModel();
                    Params params = new Params();
                    params.put("fullName", real_name.getText().toString());
                    params.put("idNumber", real_id_number.getText().toString());
                    AppApplication.getInstance();
                    params.put("userId", AppApplication.getUserId_2());
                    // The reply arrives in Reponse under USERCERTIFICATIONINFO.
                    utilsModel.doPost("http://www.olife.example/hbsy/api/certification/saveUserCertificationInfo", params,
                            USERCERTIFICATIONINFO, null, this);
                }
                break;
        }
    }
}
