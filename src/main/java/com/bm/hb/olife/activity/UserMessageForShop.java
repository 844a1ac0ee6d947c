/*
 * Shows the signed-in user's membership card for one mall and routes taps to the binding,
 * application, points, help, card-bag and unbinding screens. The mall's id, phone and name arrive
 * as intent extras. isBuind posts the user id to the membership endpoint under the GET_MY_VIP_CODE
 * tag. Reponse parses the matching result into myResponse and switches between the have-card and
 * no-card layouts. The lookup is sent from initView, from onResume and after a binding_code_sucess
 * event, so the card state reloads after other screens change it.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.MyCrmVipResponse;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;

public class UserMessageForShop extends BaseActivity {

    private TextView head_title_tv, bt_right_text, cardOther;
    private ImageView qr_code,cardBag;
    private TextView mHuiyan_mail, code_shop_code, mHuiyuan_tel, code_card;
    private Button bt_leftButton;
    private RelativeLayout my_integral_detail, user_unbundle, user_help, user_shop_code,my_integral_shop;
    /**
     * Mall details copied from the launching intent; each is null when its extra is absent.
     */
    private String mallId, mallTel, mallName;
    /**
     * Request tag passed to doPost and compared against EventMsg actions in Reponse to recognise
     * the membership result.
     */
    private String GET_MY_VIP_CODE = "get_my_vip_code_shop";
    /**
     * Last parsed membership result; it stays null until the first successful reply, and the card
     * click handler reads its card code.
     */
    private MyCrmVipResponse myResponse;
    /**
     * have_card_user and no_card_user are toggled as a pair by Reponse, so only one of them is
     * visible after a reply with code 0 or 1.
     */
    private LinearLayout have_card_user, no_card_user, apply_layout, binding_layout;
    /**
     * Loading indicator shown before a membership request is sent and dismissed when its reply
     * reaches Reponse.
     */
    private ProgressDialog mProgressDialog;
    private RelativeLayout my_integral_right;

    @Override
    public void initView(Bundle bundle) {
        // Registers this screen in AppApplication's activity list.
        AppApplication.getInstance().addActivity(this);
        mallId = getIntent().getStringExtra("mallId");
        mallTel = getIntent().getStringExtra("mallTel");
        mallName = getIntent().getStringExtra("mallName");
        cardOther = findViewById(R.id.cardOther);
        // The other-cards entry opens ActivationActivity with only a notice message and no mallId,
        // unlike apply_layout.
        cardOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_call = new Intent();
                intent_call.setClass(UserMessageForShop.this, ActivationActivity.class);
                intent_call.putExtra("message", "目前只开通了星海商业电子会员申请，其他商场敬请期待");
                startActivity(intent_call);
            }
        });
        cardBag = findViewById(R.id.cardBag);
        code_card = findViewById(R.id.code_card);
        user_help = findViewById(R.id.user_help);
        my_integral_shop = findViewById(R.id.my_integral_shop);
        head_title_tv = findViewById(R.id.head_title_tv);
        my_integral_right = findViewById(R.id.my_integral_right);
        bt_leftButton = findViewById(R.id.bt_leftButton);
        have_card_user = findViewById(R.id.have_card_user);
        no_card_user = findViewById(R.id.no_card_user);
        code_shop_code = findViewById(R.id.code_shop_code);
        binding_layout = findViewById(R.id.binding_layout);
        apply_layout = findViewById(R.id.apply_layout);
        user_shop_code = findViewById(R.id.user_shop_code);
        qr_code = findViewById(R.id.qr_code);
        my_integral_detail = findViewById(R.id.my_integral_detail);
        user_unbundle = findViewById(R.id.user_unbundle);
        // Shown before isBuind sends its first request; Reponse dismisses it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();
        bt_leftButton.setVisibility(View.VISIBLE);
        head_title_tv.setText("会员中心");
        bt_right_text = findViewById(R.id.bt_right_text);
        bt_right_text.setText("解绑");
        head_title_tv.setText("会员中心");
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHuiyan_mail = findViewById(R.id.huiyan_mail);
        // Concatenating with an empty string turns a missing extra into the text null rather than
        // passing a null reference to setText.
        mHuiyan_mail.setText(mallName + "");

        mHuiyuan_tel = findViewById(R.id.huiyuan_tel);
        mHuiyuan_tel.setText(mallTel + "");
        mHuiyuan_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the mall number filled in but does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mallTel));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });


        // First membership lookup; both card layouts keep their XML visibility until the reply
        // arrives.
        isBuind();

        binding_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Binding requires a logged-in user; otherwise the login screen opens, and the
                // user must tap again after logging in.
                if (AppApplication.getInstance().isLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(UserMessageForShop.this, UserBinding.class);
                    intent.putExtra("mallId", mallId);
                    intent.putExtra("WHERE", "noMsg");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(UserMessageForShop.this, LoginActivity.class));
                }

            }
        });
        apply_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(UserMessageForShop.this, ActivationActivity.class);
                intent.putExtra("mallId", mallId);
                intent.putExtra("message", "申请激活电子会员，走遍全星海，积分折扣全都有");
                startActivity(intent);
            }
        });


        my_integral_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Logged-in users get their user id appended as a query parameter, so the
                // points-shop page opens for that account; guests get the bare page.
                if (AppApplication.getInstance().isLogin()) {
                    intent.putExtra("URL", "http://www.member-mall.example/hbsy/view/scoreshop/index?userId=" + AppApplication.getInstance().getUserId_2());
                } else {
                    intent.putExtra("URL", "http://www.member-mall.example/hbsy/view/scoreshop/index");
                }
                intent.putExtra("NAME", "积分商城");
                intent.setClass(UserMessageForShop.this, ActivityShow.class);
                startActivity(intent);
            }
        });

        // 积分明细
        my_integral_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(UserMessageForShop.this, newJifenmingxi.class);
                startActivity(intent);
            }
        });

        have_card_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(UserMessageForShop.this, QrCodeActivity.class);
                // Relies on myResponse having been set; Reponse makes this layout visible only
                // after parsing a code 0 reply.
                intent.putExtra("CODE", myResponse.getData().getCardCode());
                startActivity(intent);
            }
        });
        my_integral_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(UserMessageForShop.this, ActivityShow.class);
                intent.putExtra("URL", "http://www.member-mall.example/hbsy/api/MemberInterests/privilege");
                intent.putExtra("NAME", "会员权益");
                startActivity(intent);
            }
        });
        //帮助中心
        user_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(UserMessageForShop.this, ActivityShow.class);
                intent.putExtra("URL", "http://www.member-mall.example/hbsy/view/help/help");
                intent.putExtra("NAME", "帮助中心");
                startActivity(intent);
            }
        });
        //卡包
        cardBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(UserMessageForShop.this, CardBag.class);
                startActivity(intent);
            }
        });
        bt_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unbinding happens on its own screen, and onResume reloads the card state when
                // the user comes back.
                startActivity(new Intent(UserMessageForShop.this, UnbundleCRMActivity.class));
            }
        });

    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(GET_MY_VIP_CODE)) {
            // Dismissed before the outcome is checked, so failed requests also clear the dialog.
            if (null != mProgressDialog) {
                mProgressDialog.dismiss();
            }
            if (msg.isSucess()) {
                myResponse = gson.fromJson(msg.getMsg(), MyCrmVipResponse.class);
                // Code 0 means a card exists: the card layout and unbind button are shown, and the
                // number is written as No. followed by the card code, so a code of 1234 shows
                // No.1234.
                if (myResponse.getCode().equals("0")) {
                    have_card_user.setVisibility(View.VISIBLE);
                    no_card_user.setVisibility(View.GONE);
                    bt_right_text.setVisibility(View.VISIBLE);
                    code_shop_code.setText("No." + myResponse.getData().getCardCode());
                    code_card.setText("No." + myResponse.getData().getCardCode());
                    // The card type name picks the card background; a name that matches none of
                    // the four checks leaves the existing background.
                    if (myResponse.getData().getCardTypeName().equals("电子会员卡")) {
                        user_shop_code.setBackgroundResource(R.mipmap.dianzi_user);
                    }
                    if (myResponse.getData().getCardTypeName().equals("白金卡")) {
                        user_shop_code.setBackgroundResource(R.mipmap.platinum_user);
                    }
                    if (myResponse.getData().getCardTypeName().equals("金卡")) {
                        user_shop_code.setBackgroundResource(R.mipmap.gold_user);
                    }
                    if (myResponse.getData().getCardTypeName().equals("银卡")) {
                        user_shop_code.setBackgroundResource(R.mipmap.silver_user);
                    }

                } else if (myResponse.getCode().equals("1")) {
                    // Code 1 means no card is bound: the no-card layout is shown and unbind is
                    // hidden.
                    have_card_user.setVisibility(View.GONE);
                    no_card_user.setVisibility(View.VISIBLE);
                    bt_right_text.setVisibility(View.GONE);
                } else {
                    // Any other code leaves visibility unchanged and only shows the server's
                    // message.
                    Toast.makeText(this, myResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                // When the request itself fails, the raw message text is shown instead of parsing
                // it.
                Toast.makeText(this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        // A binding success reported elsewhere triggers a fresh lookup with a new loading dialog.
        if (msg.getAction().equals("binding_code_sucess")) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.show();
            isBuind();
        }

    }

    /**
     * Posts the current user id to the membership endpoint; the result is delivered to Reponse
     * under GET_MY_VIP_CODE rather than returned here.
     */
    public void isBuind() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getInstance().getUserId_2());
        model.doPost("http://www.member-mall.example/hbsy/api/crm/getMyCrmVip", params, GET_MY_VIP_CODE, null, this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        isBuind();
    }


    @Override
    public int getLayout() {
        return R.layout.user__shop_message;
    }
}
