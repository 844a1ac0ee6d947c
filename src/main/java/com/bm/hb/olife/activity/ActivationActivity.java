/*
 * Collects a shopper's details for a membership card and submits them to a CRM endpoint. On start
 * it prefills the phone from the first LoginBackBean stored in FinalDb and requests the store
 * list. Reponse fills dadianEntity and PLANETS from that reply, and the store wheel later reads
 * both to set the label and mallId. The birthday picker, sex icons and SMS-code button each set a
 * view or field that the next button reads when it builds a CreateCrmRequest. Each reply comes
 * back through Reponse, which branches on the action tag given to doPost. A successful creation
 * posts an EventBus event, saves the name and ID number, and closes the screen.
 */
package com.bm.hb.olife.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.DadianEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.login.BackMsgCodeBean;
import com.bm.hb.olife.bean.login.LoginBackBean;
import com.bm.hb.olife.request.CreateCrmRequest;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.util.CodeDownTimer;
import com.bm.hb.olife.utils.Constant;
import com.bm.hb.olife.utils.MsgCode;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.utils.widget.DateScrollerDialog;
import com.bm.hb.olife.utils.widget.data.Type;
import com.bm.hb.olife.utils.widget.listener.OnDateSetListener;
import com.bm.hb.olife.view.ProgressDialog;
import com.bm.hb.olife.view.WheelView;
import com.fir.mybase.http.Params;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalDb;

import org.greenrobot.eventbus.EventBus;

public class ActivationActivity extends BaseActivity {

    private Context mContext;
    /**
     * Action tag for the card-creation request; Reponse compares msg.getAction() against it, so it
     * must stay equal to the tag passed to doPost.
     */
    private String CREATEACTION = "create_action";
    private Button nextBtn;
    private EditText activation_code_et, activation_num_et, user_msg_code;
    private AlertDialog dialog;
    private String mallId;
    private TextView activation_phone_et, activation_birthday_et;
    private TextView head_title_tv;
    private Button bt_leftButton;
    private String phoneNum;
    private LoginBackBean bean;
    /**
     * 0 while the first sex icon is checked and 1 for the second; it starts at 0 and is sent as
     * the string "0" or "1".
     */
    private int sexType = 0;
    private ImageView sex_man, sex_woman;
    private FinalDb db;
    private Button bt_getPin;
    private TextView tv_getPin_text;
    private String code;
    /**
     * Tag for the SMS-code request, shared by MsgCode.sendMessage and the matching branch in
     * Reponse.
     */
    private String SEND_GET_CODE_FOR_ACTI = "send_get_code_for_acti";
    private TextView activation_dadain_text;
    /**
     * Tag checked in Reponse for a code-verification reply, whose success path sends the same
     * creation request as the next button.
     */
    private String CODE_LOGIN_VERIFICATION = "code_login_verification__";
    /**
     * Formats birthdays as yyyy-MM-dd, so a pick on 1 May 1990 becomes "1990-05-01"; the English
     * locale keeps the digits ASCII whatever the device language.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private ProgressDialog progressDialog;
    private ProgressDialog mProgressDialog;
    private String mText;
    /**
     * 100 × 365 days in milliseconds, 3 153 600 000 000; the leading 100L makes the product a
     * long, since it is far beyond the int limit of about 2.1 billion. Leap days are not counted,
     * so the picker's lower bound falls some 24 or 25 days short of a full 100 calendar years.
     */
    private static final long HUNDRED_YEARS = 100L * 365 * 1000 * 60 * 60 * 24L;
    /**
     * Starts at the current time and is replaced by each picked date, so the picker reopens on the
     * last choice.
     */
    private long mLastTime = System.currentTimeMillis();
    private String getMarketList = "getMarketList";
    /**
     * Collects the stores from the list replies; PLANETS holds their names in the same order, so a
     * wheel index maps back to a mallId here.
     */
    private List<DadianEntity.DataBean> dadianEntity = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activation_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {


        // Store id from the caller; it is sent unchanged unless the user confirms a store on the
        // wheel.
        mallId = getIntent().getStringExtra("mallId");
        String message = getIntent().getStringExtra("message");
        TextView titleTv = (TextView) findViewById(R.id.titleTv);
        titleTv.setText(message);
        mContext = this;
        tv_getPin_text = (TextView) findViewById(R.id.tv_getPin_text);
        bt_getPin = (Button) findViewById(R.id.bt_getPin);
        head_title_tv = (TextView) findViewById(R.id.head_title_tv);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        activation_code_et = (EditText) findViewById(R.id.activation_code_et);
        user_msg_code = (EditText) findViewById(R.id.user_msg_code);
        activation_num_et = (EditText) findViewById(R.id.activation_num_et);
        activation_birthday_et = (TextView) findViewById(R.id.activation_birthday_et);
        activation_phone_et = (TextView) findViewById(R.id.activation_phone_et);
        sex_man = (ImageView) findViewById(R.id.sex_man);
        sex_woman = (ImageView) findViewById(R.id.sex_woman);
        bt_leftButton.setVisibility(View.VISIBLE);
        nextBtn = (Button) findViewById(R.id.nextBtn);
        head_title_tv.setText("会员卡申请");
        activation_dadain_text = (TextView) findViewById(R.id.activation_dadain_text);
        // Created here and dismissed when the store list reply arrives.
        progressDialog = new ProgressDialog(mContext);
        db = FinalDb.create(this);

        // Only the first stored login is used; with none, the phone view keeps its layout text.
        List<LoginBackBean> list = db.findAll(LoginBackBean.class);
        if (list.size() > 0) {
            bean = list.get(0);
            String phone = bean.getPhone();
            activation_phone_et.setText(phone);

        }


        // Starts the store list request; its reply is handled by the getMarketList branch of
        // Reponse.
        initMess();
        activation_dadain_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PLANETS stays null until a successful store list reply, so the picker cannot
                // open before then or after a failed request.
                if (PLANETS == null) {
                    return;
                }
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.wheel_view, null);
                WheelView wheelViewWv = (WheelView) inflate.findViewById(R.id.wheel_view_wv);
                // With an offset of 1 the listener's index is treated as shifted by one, so index
                // 1 maps to entry 0 of dadianEntity, hence the minus one below.
                wheelViewWv.setOffset(1);
                wheelViewWv.setItems(Arrays.asList(PLANETS));
                wheelViewWv.setSeletion(0);
                wheelViewWv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        // The store is held aside while the wheel moves; mallId and the label
                        // change together on confirm.
                        Dadian = item;
                        pendingMallId = dadianEntity.get(selectedIndex - 1).getMallId();
                    }
                });

                // Kept in a field so the confirm and cancel buttons inside the inflated view can
                // dismiss it.
                dialog = new AlertDialog.Builder(mContext)
                        .setTitle("请选择")
                        .setView(inflate)
                        .show();


                TextView txt_sure = (TextView) inflate.findViewById(R.id.txt_sure);
                TextView txt_cancel = (TextView) inflate.findViewById(R.id.txt_cancel);
                txt_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming without moving the wheel shows whatever Dadian already holds,
                        // the default label or an earlier pick; mallId changes only if onSelected
                        // has stored a pendingMallId.
                        activation_dadain_text.setText(Dadian);
                        if (pendingMallId != null) {
                            mallId = pendingMallId;
                        }
                        dialog.dismiss();
                    }
                });
                txt_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }
        });
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // s is the name, s1 the phone, num the ID number and dadainT the store label.
                String s = activation_code_et.getText().toString();
                String s1 = activation_phone_et.getText().toString();
                String num = activation_num_et.getText().toString();
                String dadainT = activation_dadain_text.getText().toString();
                boolean idCard = isIDCard(num);
                String s2 = activation_birthday_et.getText().toString();


                // Only the name, phone and store label are checked for emptiness; an empty ID
                // number fails isIDCard below instead.
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s1) || TextUtils.isEmpty(dadainT)) {
                    Toast.makeText(ActivationActivity.this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                } else {
                    if (isIDCard(num)) {
                        String fullName = activation_code_et.getText().toString();
                        String getPhone = activation_phone_et.getText().toString();
                        String msgCode = user_msg_code.getText().toString();
                        String getTNumber = activation_num_et.getText().toString();
                        String birthdayDay = activation_birthday_et.getText().toString();


                        CreateCrmRequest createCrmRequest = new CreateCrmRequest();
                        createCrmRequest.setUserId(AppApplication.getInstance().getUserId_2());
                        createCrmRequest.setMobile(getPhone);
                        createCrmRequest.setIdNumber(getTNumber);
                        createCrmRequest.setCode(msgCode);
                        createCrmRequest.setVipName(fullName);
                        createCrmRequest.setMallId(mallId);
                        // Sex goes as a string, so sexType 1 becomes "1".
                        createCrmRequest.setSex("" + sexType);
                        createCrmRequest.setBirthDay(birthdayDay);
                        UtilsModel utilsModel = new UtilsModel();
                        Params params = new Params();
                        // The whole request is serialized to JSON and sent as a single "param"
                        // field; the reply comes back to Reponse under CREATEACTION.
                        params.put("param", gson.toJson(createCrmRequest));
                        String crm_add_create = "https://api.shop.example/hbsy/api/crm/createCrmVip";
                        utilsModel.doPost(crm_add_create, params, CREATEACTION, null, ActivationActivity.this);
                    } else {
                        Toast.makeText(ActivationActivity.this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                    }

                }


            }
        });
        sex_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two icons act as a radio pair: each click sets sexType and swaps the checked
                // and unchecked images.
                sexType = 0;
                sex_man.setBackgroundResource(R.mipmap.pay_checked);

                sex_woman.setBackgroundResource(R.mipmap.pay_unchecked);
            }
        });
        sex_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexType = 1;
                sex_man.setBackgroundResource(R.mipmap.pay_unchecked);

                sex_woman.setBackgroundResource(R.mipmap.pay_checked);
            }
        });

        activation_birthday_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Birthday();
            }
        });


        bt_getPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String s = activation_phone_et.getText().toString();
                // Only the length is checked, so any text of exactly 11 characters is sent.
                if (s.length() == 11) {
                    MsgCode.sendMessage(ActivationActivity.this, s, "", "", "3", SEND_GET_CODE_FOR_ACTI);
                    // 90 003 ms in 1 000 ms ticks runs for roughly 90 seconds on the button and
                    // label; it starts as soon as the request is sent, not when the reply
                    // succeeds.
                    CodeDownTimer mCodeDownTimer = new CodeDownTimer(90 * 1000 + 3, 1000, bt_getPin, tv_getPin_text, "秒后重置");
                    mCodeDownTimer.start();
                } else {
                    Toast.makeText(ActivationActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    /**
     * Store names for the wheel; null until the first successful store list reply.
     */
    private String[] PLANETS;
    /**
     * Label shown on confirm when the wheel has not reported a selection.
     */
    private String Dadian = "西城红场";
    /**
     * Store id from the last wheel movement, held until confirm copies it into mallId.
     */
    private String pendingMallId;

    /**
     * Posts with empty params; the reply arrives in Reponse under the getMarketList tag.
     */
    private void initMess() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        String getMarketListURl = "https://api.shop.example/hbsy/api/crm/getMarketList";
        utilsModel.doPost(getMarketListURl, params, getMarketList, null, mContext);
    }

    //获取生日
    private void Birthday() {
        // Offers dates from 100 years ago up to now, opens on mLastTime, and reports the pick to
        // mOnDateSetListener.
        DateScrollerDialog dialog = new DateScrollerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("请选择出生日期")
                .setMinMilliseconds(System.currentTimeMillis() - HUNDRED_YEARS)
                .setMaxMilliseconds(System.currentTimeMillis())
                .setCurMilliseconds(mLastTime)
                .setCallback(mOnDateSetListener)
                .build();
        if (null != dialog && !dialog.isAdded()) {//保证多次点击动态添加时会出现重影的现象
            dialog.show(getSupportFragmentManager(), "year_month_day");
        }
    }

    private OnDateSetListener mOnDateSetListener = new OnDateSetListener() {
        @Override
        public void onDateSet(DateScrollerDialog dialog, long milliseconds) {
            // Besides showing the date, it is kept for the next opening and copied into
            // Constant.birthday.
            mLastTime = milliseconds;
            mText = getDateToString(milliseconds);
            activation_birthday_et.setText(mText);
            Constant.birthday = mText;
        }
    };


    /**
     * Converts epoch milliseconds to yyyy-MM-dd in the device's default time zone via sf.
     */
    public String getDateToString(long mill) {
        Date date = new Date(mill);
        String strs = sf.format(date);
        return strs;
    }


    @Override
    public void Reponse(EventMsg msg) {
        // The branches are separate ifs keyed on the action tag; since the four tags differ, a
        // message matches at most one.
        if (msg.getAction().equals(CREATEACTION)) {
            if (msg.isSucess()) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                BaseRequest bean = gson.fromJson(msg.getMsg(), BaseRequest.class);
                // Server code "0" means success; any other code shows the server's message and
                // leaves the screen open.
                if (bean.getCode().equals("0")) {
                    EventMsg eventMsg = new EventMsg();
                    eventMsg.setSucess(true);
                    eventMsg.setAction("binding_code_sucess");
                    eventMsg.setMsg("成功");
                    EventBus.getDefault().post(eventMsg);
                    // finish only schedules the close, so the preference writes and toast below
                    // still run.
                    finish();

                    // The name and ID number are read from the fields at this point and saved with
                    // IsCertified "0" in the "fullname" preferences; commit writes synchronously.
                    SharedPreferences.Editor edit = getSharedPreferences("fullname", MODE_PRIVATE).edit();
                    edit.putString("fullName", activation_code_et.getText().toString());
                    edit.putString("idNamber", activation_num_et.getText().toString());
                    edit.putString("IsCertified", "0");
                    //提交
                    edit.commit();

                    Toast.makeText(ActivationActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();


                } else {
                    Toast.makeText(ActivationActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ActivationActivity.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        if (msg.getAction().equals(SEND_GET_CODE_FOR_ACTI)) {
            // This branch keeps the code returned by the server.
            if (msg.isSucess()) {
                BackMsgCodeBean bean = gson.fromJson(msg.getMsg(), BackMsgCodeBean.class);
                if (bean.getCode().equals("0")) {
                    code = bean.getData().getCode();
                    phoneNum = user_msg_code.getText().toString();

                } else {
                    Toast.makeText(ActivationActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ActivationActivity.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        if (msg.getAction().equals(CODE_LOGIN_VERIFICATION)) {
            if (msg.isSucess()) {
                BackMsgCodeBean bean = gson.fromJson(msg.getMsg(), BackMsgCodeBean.class);
                // A passing check sends the same creation request the next button builds, from the
                // form's current values; a failing one shows the server message.
                if (bean.getCode().equals("0")) {
                    String fullName = activation_code_et.getText().toString();
                    String getPhone = activation_phone_et.getText().toString();
                    String msgCode = user_msg_code.getText().toString();
                    String getTNumber = activation_num_et.getText().toString();
                    String birthdayDay = activation_birthday_et.getText().toString();
                    CreateCrmRequest createCrmRequest = new CreateCrmRequest();
                    createCrmRequest.setUserId(AppApplication.getInstance().getUserId_2());
                    createCrmRequest.setMobile(getPhone);
                    createCrmRequest.setIdNumber(getTNumber);
                    createCrmRequest.setCode(msgCode);
                    createCrmRequest.setVipName(fullName);
                    createCrmRequest.setMallId(mallId);
                    createCrmRequest.setSex("" + sexType);
                    createCrmRequest.setBirthDay(birthdayDay);
                    UtilsModel utilsModel = new UtilsModel();
                    Params params = new Params();
                    params.put("param", gson.toJson(createCrmRequest));
                    String crm_add_create = "https://api.shop.example/hbsy/api/crm/createCrmVip";
                    utilsModel.doPost(crm_add_create, params, CREATEACTION, null, ActivationActivity.this);

                } else {
                    Toast.makeText(ActivationActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }

                }
            } else {
                // A transport failure here shows a fixed wrong-code message rather than the
                // failure text.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(ActivationActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
            }

        }
        if (msg.getAction().equals(getMarketList)) {
            // Dismissed on every list reply, success or not.
            progressDialog.dismiss();
            if (!msg.isSucess()) {
                Toast.makeText(ActivationActivity.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
            DadianEntity entity = gson.fromJson(msg.getMsg(), DadianEntity.class);
            // Appends rather than replaces, so dadianEntity grows with each reply.
            dadianEntity.addAll(entity.getData());
            // On the first reply the stored list equals this reply's data, so every slot is filled
            // and PLANETS[i] names dadianEntity.get(i).
            PLANETS = new String[dadianEntity.size()];
            for (int i = 0; i < entity.getData().size(); i++) {
                PLANETS[i] = entity.getData().get(i).getMallName();

            }
        }
    }


    /**
     * Matches 15 digits, 18 digits, or 17 digits followed by a digit or an uppercase X; a
     * lowercase x fails.
     */
    public static final String REGEX_ID_CARD = "(^\\d{15}$|^\\d{18}$)|(^\\d{17}([0-9]|X)$)";

    /**
     * 验证身份证号码
     *
     * @param idCard 居民身份证号码15位或18位，最后一位可能是数字或字母
     * @return 验证成功返回true，验证失败返回false
     */
    public static boolean isIDCard(String idCard) {
        // Pattern.matches needs the whole string to match, so leading or trailing spaces fail; 17
        // digits plus "X" passes, 16 digits fails.
        return Pattern.matches(REGEX_ID_CARD, idCard);
    }
}
