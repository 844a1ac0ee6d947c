/*
 * Lets the user edit their nickname. initView loads the locally stored login record. The header's
 * right button sends the user id, the new trimmed nickname and the old one to the server. Reponse
 * stores the new name in the local record and returns it to the caller as "nick_name" with
 * RESULT_OK before closing.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.login.LoginBackBean;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

import net.tsz.afinal.FinalDb;

public class NiChengActivity extends BaseActivity implements View.OnClickListener {

    private Button bt_leftButton;
    private TextView mRight_button;
    private TextView mTv_text;
    /**
     * The first LoginBackBean stored in the local FinalDb; initView needs at least one stored
     * record, or get(0) throws.
     */
    private LoginBackBean bean;
    private FinalDb db;
    private EditText mGuanni_nicheng;
    private Button mBt_leftButton;
    private String ACTIVITV_NICKNAME = "NICKNAME";
    private String mMNickName;

    @Override
    public int getLayout() {
        return R.layout.act_nicheng;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        db = FinalDb.create(this);
        bean = db.findAll(LoginBackBean.class).get(0);
        mRight_button = findViewById(R.id.bt_rightButton);
        mTv_text = findViewById(R.id.head_title_tv);
        mBt_leftButton = findViewById(R.id.bt_leftButton);
        mGuanni_nicheng = findViewById(R.id.guanni_nicheng);
        bt_leftButton = findViewById(R.id.bt_leftButton);
        mRight_button.setOnClickListener(this);
        mBt_leftButton.setOnClickListener(this);
        bt_leftButton.setOnClickListener(this);
        mTv_text.setText("编辑昵称");
        mRight_button.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the trimmed text in mMNickName before posting, and sends the stored nickname as
     * oldName; the reply is handled in Reponse under the ACTIVITV_NICKNAME tag.
     */
    public void upDateNicheng() {
        mMNickName = mGuanni_nicheng.getText().toString().trim();
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("userId", bean.getUserId());
        params.put("nickName", mMNickName);
        params.put("oldName", bean.getNickName());
        model.doPost("http://www.app.example/hbsy/api/oLife/my/opuser/update", params, ACTIVITV_NICKNAME, null, this);
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Read when the reply arrives, so the local record takes the field text at that moment,
        // while the result extra carries mMNickName captured when the request was sent.
        String nicheng = mGuanni_nicheng.getText().toString().trim();
        if (msg.getAction().equals(ACTIVITV_NICKNAME)) {
            if (msg.isSucess()) {
                BaseRequest req = gson.fromJson(msg.getMsg(), BaseRequest.class);
                // Code "0" means the update was accepted; any other code shows the server message
                // and keeps the screen open.
                if (req.getCode().equals("0")) {
                    bean.setNickName(nicheng);
                    db.update(bean);
                    Intent intent = new Intent();
                    intent.putExtra("nick_name", mMNickName);
                    setResult(RESULT_OK, intent);
                    finish();
                } else
                    ToastUtil.show(this, req.getMessage(), 2000);
            } else {
                ToastUtil.show(this, msg.getMsg(), 2000);
            }
        } else
            ToastUtil.show(this, msg.getMsg(), 2000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_leftButton:
                finish();
                break;
            case R.id.bt_rightButton:
                upDateNicheng();
                break;
            case R.id.guanni_nicheng:
                finish();
                break;

        }

    }
}
