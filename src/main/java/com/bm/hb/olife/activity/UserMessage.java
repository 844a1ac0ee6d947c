/*
 * Shows the member-center screen. At start it reads the stored login record, wires click handlers
 * that open other screens or web pages, and posts two requests: one for the user's membership card
 * and one for the mall list. Both replies come back through Reponse, which tells them apart by the
 * action tag given to doPost, so the tag fields and the branches in Reponse must stay in step. A
 * card reply shows either the card panel, with its number and card-type background, or the no-card
 * panel, with the stored phone number. The mall reply fills five name and phone rows whose taps
 * open the dialer. The card lookup runs again on every resume and after a binding_code_sucess
 * event.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.bm.hb.olife.bean.UserMessageMallEntity;
import com.bm.hb.olife.bean.login.LoginBackBean;
import com.bm.hb.olife.request.CrmVipCardRequest;
import com.bm.hb.olife.response.MyCrmVipResponse;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * Description: 用户界面
 */
public class UserMessage extends BaseActivity implements View.OnClickListener {
    private TextView head_title_tv;
    private Button bt_leftButton;
    private TextView yuemei_code;
    private TextView code_card;
    private TextView user_message_name;
    private RelativeLayout my_integral_shop;
    private RelativeLayout my_integral_detail;
    private RelativeLayout my_integral_right;
    private RelativeLayout user_help;
    private ImageView go_bag;
    /**
     * Local database opened in initView; this screen only reads LoginBackBean rows from it.
     */
    private FinalDb db;
    private RelativeLayout qr_code_layout;
    /**
     * Login rows read once in initView. The code "1" branch of Reponse reads the first one, so
     * that branch needs at least one stored row.
     */
    private List<LoginBackBean> beans;
    /**
     * Value handed to QrCodeActivity as the CODE extra. It holds the card code after a code "0"
     * reply, the stored phone after a code "1" reply, and null until a card reply arrives.
     */
    private String code_num;
    private RelativeLayout shop_phone1;
    private RelativeLayout shop_phone2;
    private RelativeLayout shop_phone3;
    private RelativeLayout shop_phone4;
    private RelativeLayout shop_phone5;
    private boolean param;
    private TextView cardOther;
    /**
     * Last parsed card reply; it is replaced on each successful GET_MY_VIP_CODE reply.
     */
    private MyCrmVipResponse myResponse;
    /**
     * Shown in initView, and a new one is shown on each binding_code_sucess event. Any incoming
     * message dismisses the current one, whatever its action.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Mall rows kept for the dial handlers in onClick. Those handlers read indexes 0 to 4 in the
     * same order used to fill the text rows.
     */
    private List<UserMessageMallEntity.DataBean> UserMessageMallEntity;
    private LinearLayout no_card_user;
    private LinearLayout have_card_user;
    private LinearLayout binding_layout;
    private LinearLayout apply_layout;
    private TextView huiyan_mail1;
    private TextView huiyan_mail2;
    private TextView huiyan_mail3;
    private TextView huiyan_mail4;
    private TextView huiyan_mail5;
    private TextView huiyuan_tel1;
    private TextView huiyuan_tel2;
    private TextView huiyuan_tel3;
    private TextView huiyuan_tel4;
    private TextView huiyuan_tel5;
    /**
     * Action tags passed to doPost and matched in Reponse to route each reply. A tag changed in
     * one place but not the other leaves that reply unhandled.
     */
    private String GET_USER_MESSAGE = "get_user_message";

    private String GET_MY_VIP_CODE = "get_my_vip_code";
    private String GETMALLLIST = "getMallList";
    private TextView bt_right_text;

    @Override
    public int getLayout() {
        return R.layout.user_message;
    }

    @Override
    public void initView(Bundle bundle) {
        AppApplication.getInstance().addActivity(this);
        db = FinalDb.create(this);
        yuemei_code = (TextView) findViewById(R.id.yuemei_code);
        cardOther = (TextView) findViewById(R.id.cardOther);

        code_card = (TextView) findViewById(R.id.code_card);
        user_message_name = (TextView) findViewById(R.id.user_message_name);
        // Opens ActivationActivity with only a message extra, unlike apply_layout, which also
        // sends an empty mallId.
        cardOther.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("message", "目前只开通了星河商业电子会员申请，其他商场敬请期待");
                intent.setClass(UserMessage.this, ActivationActivity.class);
                startActivity(intent);
            }
        });
        UserMessageMallEntity = new ArrayList<UserMessageMallEntity.DataBean>();
        go_bag = (ImageView) findViewById(R.id.go_bag);
        user_help = (RelativeLayout) findViewById(R.id.user_help);
        my_integral_right = (RelativeLayout) findViewById(R.id.my_integral_right);

        // Read before any request is sent, so the card reply can fall back to the stored phone.
        beans = db.findAll(LoginBackBean.class);
        head_title_tv = (TextView) findViewById(R.id.head_title_tv);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        qr_code_layout = (RelativeLayout) findViewById(R.id.qr_code_layout_);
        my_integral_shop = (RelativeLayout) findViewById(R.id.my_integral_shop);
        my_integral_detail = (RelativeLayout) findViewById(R.id.my_integral_detail);
        bt_leftButton.setVisibility(View.VISIBLE);
        no_card_user = (LinearLayout) findViewById(R.id.no_card_user);
        have_card_user = (LinearLayout) findViewById(R.id.have_card_user);
        binding_layout = (LinearLayout) findViewById(R.id.binding_layout);
        apply_layout = (LinearLayout) findViewById(R.id.apply_layout);
        huiyan_mail1 = (TextView) findViewById(R.id.huiyan_mail1);
        huiyan_mail2 = (TextView) findViewById(R.id.huiyan_mail2);
        huiyan_mail3 = (TextView) findViewById(R.id.huiyan_mail3);
        huiyan_mail4 = (TextView) findViewById(R.id.huiyan_mail4);
        huiyan_mail5 = (TextView) findViewById(R.id.huiyan_mail5);
        huiyuan_tel1 = (TextView) findViewById(R.id.huiyuan_tel1);
        huiyuan_tel2 = (TextView) findViewById(R.id.huiyuan_tel2);
        huiyuan_tel3 = (TextView) findViewById(R.id.huiyuan_tel3);
        huiyuan_tel4 = (TextView) findViewById(R.id.huiyuan_tel4);
        huiyuan_tel5 = (TextView) findViewById(R.id.huiyuan_tel5);
        bt_right_text = (TextView) findViewById(R.id.bt_right_text);
        shop_phone1 = (RelativeLayout) findViewById(R.id.shop_phone1);
        shop_phone2 = (RelativeLayout) findViewById(R.id.shop_phone2);
        shop_phone3 = (RelativeLayout) findViewById(R.id.shop_phone3);
        shop_phone4 = (RelativeLayout) findViewById(R.id.shop_phone4);
        shop_phone5 = (RelativeLayout) findViewById(R.id.shop_phone5);

        // The unbind button gets its label here, but only the card reply sets its visibility:
        // shown for code "0" and hidden for code "1".
        bt_right_text.setText("解绑");

        head_title_tv.setText("会员中心");
        bt_leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        qr_code_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(UserMessage.this, QrCodeActivity.class);
                // code_num is read at tap time, so a tap before the card reply arrives sends null.
                intent.putExtra("CODE", code_num);
                startActivity(intent);

            }
        });
        // The dialog is shown before both requests. The first reply of either kind dismisses it,
        // so it may close while the other request is still pending.
        mProgressDialog = new ProgressDialog(UserMessage.this);
        mProgressDialog.show();
        // onResume also calls isBuind, so the card lookup repeats each time the screen returns to
        // the front.
        isBuind();
        getMall();
        my_integral_shop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The user id is appended only when logged in; otherwise the score shop page opens
                // without one.
                if (AppApplication.getInstance().isLogin()) {
                    intent.putExtra("URL", "http://www.mall-service.example/hbsy/view/scoreshop/index?userId=" + AppApplication.getInstance().getUserId_2());
                } else {
                    intent.putExtra("URL", "http://www.mall-service.example/hbsy/view/scoreshop/index");
                }
                intent.putExtra("NAME", "积分商城");
                intent.setClass(UserMessage.this, ActivityShow.class);
                startActivity(intent);
            }
        });
        my_integral_detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(UserMessage.this, newJifenmingxi.class);
                startActivity(intent);
            }
        });
        go_bag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(UserMessage.this, CardBag.class);
                // Passes whatever the name view shows at tap time: "约美会员" after a code "1" card
                // reply, otherwise whatever it held before.
                intent.putExtra("name", user_message_name.getText().toString());
                startActivity(intent);


            }
        });
        my_integral_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(UserMessage.this, ActivityShow.class);

                intent.putExtra("URL", "http://www.mall-service.example/hbsy/api/MemberInterests/privilege");

                intent.putExtra("NAME", "会员权益");
                startActivity(intent);
            }
        });
        user_help.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(UserMessage.this, ActivityShow.class);
                intent.putExtra("URL", "http://www.mall-service.example/hbsy/view/help/help");
                intent.putExtra("NAME", "帮助中心");
                startActivity(intent);
            }
        });
        binding_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in goes to LoginActivity instead of the binding screen.
                // For the binding screen, mallId goes as an empty string and WHERE as noMsg.
                if (AppApplication.getInstance().isLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(UserMessage.this, UserBinding.class);

                    intent.putExtra("mallId", "");
                    intent.putExtra("WHERE", "noMsg");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(UserMessage.this, LoginActivity.class));
                }


            }
        });
        apply_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(UserMessage.this, ActivationActivity.class);
                intent.putExtra("mallId", "");
                intent.putExtra("message", "申请激活电子会员，走遍全星河，积分折扣全都有");
                startActivity(intent);
            }
        });
        bt_right_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the unbind screen. On return, onResume re-runs the card lookup, so the
                // panels reflect the new binding state.
                Intent intent = new Intent(UserMessage.this, UnbundleCRMActivity.class);
                startActivity(intent);

            }
        });

    }


    /**
     * Single callback for every posted request and for other events such as binding_code_sucess.
     * The branches are separate ifs on the action string, and since the tags all differ, a message
     * takes at most one of them.
     */
    @Override
    public void Reponse(EventMsg msg) {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        if (msg.getAction().equals(GET_MY_VIP_CODE)) {
            if (msg.isSucess()) {
                // Only the code field decides the layout. "0" shows the card panel, "1" shows the
                // no-card panel, and any other code leaves the views as they were.
                myResponse = gson.fromJson(msg.getMsg(), MyCrmVipResponse.class);
                if (myResponse.getCode().equals("0")) {
                    // The card code feeds both number views and the QR extra. For example, card
                    // code C shows as "NO.C" in both places.
                    code_num = myResponse.getData().getCardCode();
                    yuemei_code.setText("NO." + myResponse.getData().getCardCode());//卡号
                    code_card.setText("NO." + myResponse.getData().getCardCode());//卡号
                    have_card_user.setVisibility(View.VISIBLE);
                    no_card_user.setVisibility(View.GONE);
                    bt_right_text.setVisibility(View.VISIBLE);
                    // Each of the four card type names picks its own background; a name outside
                    // the four keeps the current background. For example, 金卡 selects gold_user.
                    if (myResponse.getData().getCardTypeName().equals("电子会员卡")) {
                        qr_code_layout.setBackgroundResource(R.mipmap.dianzi_user1);
                    }
                    if (myResponse.getData().getCardTypeName().equals("白金卡")) {
                        qr_code_layout.setBackgroundResource(R.mipmap.platinum_user);
                    }
                    if (myResponse.getData().getCardTypeName().equals("金卡")) {
                        qr_code_layout.setBackgroundResource(R.mipmap.gold_user);
                    }
                    if (myResponse.getData().getCardTypeName().equals("银卡")) {
                        qr_code_layout.setBackgroundResource(R.mipmap.silver_user);
                    }

                } else {
                    if (myResponse.getCode().equals("1")) {
                        // With no card, the first stored login row's phone becomes the displayed
                        // number and the QR value. For example, phone P shows as "NO.P", and the
                        // unbind button is hidden.
                        code_num = beans.get(0).getPhone();
                        yuemei_code.setText("NO." + beans.get(0).getPhone());//卡号

                        code_card.setText("NO." + beans.get(0).getPhone());//卡号

                        user_message_name.setText("约美会员");
                        no_card_user.setVisibility(View.VISIBLE);
                        have_card_user.setVisibility(View.GONE);
                        bt_right_text.setVisibility(View.GONE);
                    }
                }

            } else {
                // On a failed request the message text is shown as a toast and the panels stay as
                // they were.
                Toast.makeText(this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        // Re-queries the card after a binding, with a fresh dialog that the reply will dismiss.
        if (msg.getAction().equals("binding_code_sucess")) {
            mProgressDialog = new ProgressDialog(UserMessage.this);
            mProgressDialog.show();
            isBuind();
        }
        if (msg.getAction().equals(GETMALLLIST)) {
            if (msg.isSucess()) {
                UserMessageMallEntity entity;
                try {
                    entity = gson.fromJson(msg.getMsg(), UserMessageMallEntity.class);
                    // The rows are stored before the views are filled, so onClick can index them.
                    // If fewer than five rows arrive, get throws and the catch ends the block:
                    // views filled so far keep their text and no dial listener is attached.
                    UserMessageMallEntity.addAll(entity.getData());
                    huiyan_mail1.setText(entity.getData().get(0).getMallName());
                    huiyan_mail2.setText(entity.getData().get(1).getMallName());
                    huiyan_mail3.setText(entity.getData().get(2).getMallName());
                    huiyan_mail4.setText(entity.getData().get(3).getMallName());
                    huiyan_mail5.setText(entity.getData().get(4).getMallName());
                    huiyuan_tel1.setText(entity.getData().get(0).getMallTel());
                    huiyuan_tel2.setText(entity.getData().get(1).getMallTel());
                    huiyuan_tel3.setText(entity.getData().get(2).getMallTel());
                    huiyuan_tel4.setText(entity.getData().get(3).getMallTel());
                    huiyuan_tel5.setText(entity.getData().get(4).getMallTel());
                    // Listeners are attached only after all five rows have been read, so the dial
                    // taps only become active once the list holds at least five entries.
                    shop_phone1.setOnClickListener(this);
                    shop_phone2.setOnClickListener(this);
                    shop_phone3.setOnClickListener(this);
                    shop_phone4.setOnClickListener(this);
                    shop_phone5.setOnClickListener(this);
                } catch (Exception e) {

                }


            }
        }
    }

    /**
     * 判断用户是否绑定
     */
    public void isBuind() {
        // Posts the current user id to the card lookup; the reply arrives in Reponse under
        // GET_MY_VIP_CODE. It shows no dialog of its own, so callers decide whether one is
        // visible.
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getInstance().getUserId_2());
        model.doPost("http://www.mall-service.example/hbsy/api/crm/getMyCrmVip", params, GET_MY_VIP_CODE, null, this);
    }

    /**
     * 用户信息查询
     */
    public void getUserMessage() {
        // Reads the login rows afresh and builds a query of type 3 from the first row's phone, so
        // it needs at least one stored row. The post itself sends an empty Params, and the reply
        // comes back tagged GET_USER_MESSAGE.
        List<LoginBackBean> beans = db.findAll(LoginBackBean.class);
        CrmVipCardRequest crmVipCardRequest = new CrmVipCardRequest();
        crmVipCardRequest.setQueryType(3);
        crmVipCardRequest.setQueryValue(beans.get(0).getPhone());

        UtilsModel model = new UtilsModel();
        Params params = new Params();
        model.doPost("http://www.mall-service.example/hbsy/api/crm/getCrmVip", params, GET_USER_MESSAGE, null, this);

    }

    public void getMall() {
        // Posts with empty params. The reply fills the five mall rows and stores them for dialing
        // in the GETMALLLIST branch of Reponse.
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        model.doPost("http://www.mall-service.example/hbsy/api/oLife/my/getMallList", params, GETMALLLIST, null, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the card state on every return, for example after UserBinding or
        // UnbundleCRMActivity finish, without showing a new progress dialog.
        isBuind();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Uri data = null;
        switch (v.getId()) {
            case R.id.shop_phone1:
                data = Uri.parse("tel:" + UserMessageMallEntity.get(0).getMallTel());
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. The tel: URI is built from the stored phone string as it is.
                intent = new Intent(Intent.ACTION_DIAL, data);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                break;
            case R.id.shop_phone2:
                data = Uri.parse("tel:" + UserMessageMallEntity.get(1).getMallTel());
                intent = new Intent(Intent.ACTION_DIAL, data);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                break;
            case R.id.shop_phone3:
                data = Uri.parse("tel:" + UserMessageMallEntity.get(2).getMallTel());
                intent = new Intent(Intent.ACTION_DIAL, data);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                break;
            case R.id.shop_phone4:
                data = Uri.parse("tel:" + UserMessageMallEntity.get(3).getMallTel());
                intent = new Intent(Intent.ACTION_DIAL, data);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                break;
            case R.id.shop_phone5:
                data = Uri.parse("tel:" + UserMessageMallEntity.get(4).getMallTel());
                intent = new Intent(Intent.ACTION_DIAL, data);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                break;

        }
    }
}
