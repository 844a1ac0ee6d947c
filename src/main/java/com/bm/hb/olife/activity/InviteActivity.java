/*
 * Shows the user's invitation count, reward count and own invite code, and lets a logged-in user
 * share an invite link. initView binds the views and calls getMessage, which shows the progress
 * dialog and posts the user id. Reponse dismisses the dialog and fills the three fields. Clicks
 * open either the invitation record screen or the share sheet.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.InviteResopnse;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

/**
 * Description:  邀请界面
 */
public class InviteActivity extends BaseActivity implements View.OnClickListener {

    private TextView invite_friend_num, invite_award_num, invite_me_text;
    private Button invite_friend_btn;
    private RelativeLayout invite_record;
    /**
     * Action tag that routes the invitation answer; it starts with a space, and matching still
     * works because the same field is used for the request and for the check.
     */
    private String INVITATION = " invitation";
    private ProgressDialog mProgressDialog;


    @Override
    public int getLayout() {
        return R.layout.act_invite;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        invite_friend_num = (TextView) findViewById(R.id.invite_friend_num);
        invite_award_num = (TextView) findViewById(R.id.invite_award_num);
        invite_me_text = (TextView) findViewById(R.id.invite_me_text);
        invite_friend_btn = (Button) findViewById(R.id.invite_friend_btn);
        invite_record = (RelativeLayout) findViewById(R.id.invite_record);

        invite_friend_btn.setOnClickListener(this);
        invite_record.setOnClickListener(this);

        bindExit();

        setHeadName("邀请好友");
        mProgressDialog = new ProgressDialog(this);
        getMessage();
    }

    public void getMessage() {

        mProgressDialog.show();
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        utilsModel.doPost("http://www.shop-host.example/hbsy/api/Invitation/getIinvitInfo", params, INVITATION, null, this);
    }


    @Override
    public void Reponse(EventMsg eventMsg) {
        // The dialog is dismissed on every event, before the action check, so any response closes
        // it.
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
        }
        if (eventMsg.getAction().equals(INVITATION)) {
            // Any exception from parsing or filling the views is caught and only logged, and the
            // fields keep their previous text.
            try {
                Log.d(INVITATION, eventMsg.getMsg());
                InviteResopnse inviteResopnse = gson.fromJson(eventMsg.getMsg(), InviteResopnse.class);
                if (inviteResopnse.getCode().equals("0")) {
                    invite_friend_num.setText(inviteResopnse.getData().getInvitAmount());
                    invite_me_text.setText(inviteResopnse.getData().getFxsyqm());

                    // A null reward count is shown as "0".
                    if (inviteResopnse.getData().getRewardCount() == null){
                        invite_award_num.setText("0");
                    }else{
                        invite_award_num.setText(inviteResopnse.getData().getRewardCount());
                    }


                } else {
                    Toast.makeText(InviteActivity.this, inviteResopnse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_record://邀请记录
                Intent intent = new Intent(this, InviteRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.invite_friend_btn://邀请好友

                if (AppApplication.getInstance().isLogin()) {
                    // Share title, subtitle, link and image come from a private preferences file,
                    // each falling back to a built-in default when the key is absent; the user id
                    // is added to the link as a userId query parameter.
                    SharedPreferences yuemei_share = getSharedPreferences("yuemei_share", MODE_PRIVATE);
                    String title = yuemei_share.getString("title", "我正在约美上限时秒杀美食");
                    String subtitle = yuemei_share.getString("subtitle", "点击下载约美App限时享秒杀");
                    String address = yuemei_share.getString("address", "http://www.shop-host.example/hbsy/api/Invitation/returnInvitation");
                    String pic = yuemei_share.getString("pic", "http://img.shop-host.example/img/ic_launcher.png");
                    Utils.showShare(InviteActivity.this, title, address + "?userId=" + AppApplication.getUserId_2(), subtitle, pic);
                } else {
                    // A user who is not logged in is sent to the login screen instead of sharing.
                    Intent intent_login = new Intent(this, LoginActivity.class);
                    startActivity(intent_login);
                }
                break;
        }
    }


}
