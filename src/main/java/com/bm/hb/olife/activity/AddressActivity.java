/*
 * A form for adding or editing a shipping address. initView reads the first stored login record
 * and the "where" extra; any value other than "add" expects a "data" extra holding AddressBean
 * JSON, which pre-fills the form. Province, city and area live only in fields set by that pre-fill
 * or by the CityPicker callback. The other inputs are read when the right header button runs
 * upDateAddaddress. That method validates, then posts with the ADDADDRESS tag. Reponse hands the
 * submitted values back through setResult and finishes only when the reply's code is "0".
 */
package com.bm.hb.olife.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.AddressBean;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.login.LoginBackBean;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.utils.VerifyUtil;
import com.bm.hb.olife.utils.wheelview.CityPicker;
import com.bm.hb.olife.view.ClearEditText;
import com.fir.mybase.http.Params;

import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 增加收货地址
 */
public class AddressActivity extends BaseActivity implements View.OnClickListener {

    private Button bt_leftButton;
    //    获取用户 id
    private List<LoginBackBean> mBeans;
    private LoginBackBean bean;
    private TextView mRight_button;
    //    邮政编码
    private ClearEditText zip_code;
    //    门号
    private String address;
    //    街道
    private ClearEditText mJiedao;
    private String mStreet;
    //    门号
    private ClearEditText mEdittxt_menhao;

    private String mName;
    private ClearEditText mShoujianren;
    private String mPhone1;
    private String mProvince;
    private String mCity;
    private String mArea;

    //    电话号码
    private ClearEditText mPhone;
    private FinalDb db;

    private String ADDADDRESS = "ADDADDRESS";
    //    地址选择
    private TextView mEdittxt_address;
    //    标头
    private TextView mTv_text;
    //    三位省市区
    private CityPicker mCityPicker;
    private AddressBean addbean;
    private String where;

    @Override
    public int getLayout() {
        return R.layout.act_address;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
//        获取用户id
        db = FinalDb.create(this);
        mBeans = db.findAll(LoginBackBean.class);
        // Requires at least one stored LoginBackBean; with an empty table get(0) throws.
        bean = mBeans.get(0);
        zip_code = (ClearEditText) findViewById(R.id.zip_code);
        mRight_button = (TextView) findViewById(R.id.bt_rightButton);


        mTv_text = (TextView) findViewById(R.id.head_title_tv);
        mShoujianren = (ClearEditText) findViewById(R.id.edittxt_shoujianren);
        mPhone = (ClearEditText) findViewById(R.id.edittxt_phone);
        mJiedao = (ClearEditText) findViewById(R.id.edittxt_xiangxiaddress);
        mEdittxt_menhao = (ClearEditText) findViewById(R.id.edittxt_menhao);

        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("AddressActivity", "onClick");
                finish();
            }
        });


        mTv_text.setText("新增收货地址");

        mEdittxt_address = (TextView) findViewById(R.id.edittxt_address);
        mEdittxt_address.setOnClickListener(this);
        mRight_button.setVisibility(View.VISIBLE);
        mRight_button.setOnClickListener(this);

        Intent intent = getIntent();
        where = intent.getStringExtra("where");
        // The "where" extra must be present, since equals is called on it directly.
        if (!(where.equals("add"))) {
            String data = intent.getStringExtra("data");
            addbean = gson.fromJson(data, AddressBean.class);
            // The phone number is taken from the bean's bak1 field.
            mPhone.setText(addbean.getBak1());
            mShoujianren.setText(addbean.getConsigneeName());
            address = addbean.getAddress();
            mStreet = addbean.getStreet();
            // These three fields are kept so that an edit submitted without reopening the picker
            // still sends the original province, city and area.
            mProvince = addbean.getProvince();
            mCity = addbean.getCity();
            mArea = addbean.getArea();
            mJiedao.setText(addbean.getStreet());
            // The picker field only displays the three parts joined with no separator; the
            // separate values stay in the fields.
            mEdittxt_address.setText(addbean.getProvince() + addbean.getCity() + addbean.getArea());
            mEdittxt_menhao.setText(addbean.getAddress());
        }

    }

    /**
     * Reads and trims the name, phone, door number and street. The zip code is read untrimmed
     * later. A name longer than 5 characters is rejected, so a 6-character name shows a toast, and
     * the phone must pass VerifyUtil. Both add and edit post to the same endpoint; edit also sends
     * the bean's resource id as resourcesId.
     */
    public void upDateAddaddress() {

        mName = mShoujianren.getText().toString().trim();

        mPhone1 = mPhone.getText().toString().trim();
        address = mEdittxt_menhao.getText().toString().trim();
        mStreet = mJiedao.getText().toString().trim();


        if (mName.length() > 5) {
            ToastUtil.show(AddressActivity.this, "请输入正确的姓名", 2000);
        } else if (!VerifyUtil.isPhoneNumber(mPhone1)) {
            ToastUtil.show(AddressActivity.this, "请输入正确的手机号", 2000);
        } else {
            UtilsModel model = new UtilsModel();
            Params params = new Params();
            params.put("userId", AppApplication.getInstance().getUserId_2());
            params.put("name", mName);
            params.put("address", address);
            params.put("street", mStreet);
            params.put("phone", mPhone1);
            params.put("zipCode", zip_code.getText().toString());
            // In add mode these stay unset until the user picks a region in the picker.
            params.put("province", mProvince);
            params.put("city", mCity);
            params.put("area", mArea);


            if (where.equals("add")){
                model.doPost("http://www.shop.example/hbsy/api/oLife/my/shoppingAddress/add", params, ADDADDRESS, null, this);
            }else{
                params.put("resourcesId", addbean.getResourceId());
                model.doPost("http://www.shop.example/hbsy/api/oLife/my/shoppingAddress/add", params, ADDADDRESS, null, this);
            }
        }
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Replies for other actions are ignored here.
        if (msg.getAction().equals(ADDADDRESS)) {
            if (msg.isSucess()) {
                BaseRequest response = gson.fromJson(msg.getMsg(), BaseRequest.class);
                // A transport-level success still needs code "0"; otherwise the server's message
                // is shown and the screen stays open.
                if (response.getCode().equals("0")) {
                    // The result carries the values captured at submit time; the zip code is not
                    // included.
                    Intent intent = new Intent();
                    intent.putExtra("c_name", mName);
                    intent.putExtra("phone1", mPhone1);
                    intent.putExtra("address", address);
                    intent.putExtra("street", mStreet);

                    intent.putExtra("province", mProvince);
                    intent.putExtra("city", mCity);
                    intent.putExtra("area", mArea);

                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.show(AddressActivity.this, response.getMessage(), 2000);
                }
            } else {
                // On a failed request the message text itself is shown as the toast.
                ToastUtil.show(AddressActivity.this, msg.getMsg(), 2000);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // The region field opens the picker and the right header button submits; other ids do
        // nothing.
        switch (view.getId()) {
            case R.id.edittxt_address:
                addressinit();
                break;
            case R.id.bt_rightButton:
                upDateAddaddress();


                break;
        }
    }

    /**
     * Hides the soft keyboard before showing the wheel picker. Only the province wheel scrolls
     * cyclically.
     */
    private void addressinit() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        mCityPicker = new CityPicker.Builder(AddressActivity.this).textSize(20)
                .textColor(Color.parseColor("#000000"))//省市区滚轮的颜色
                .provinceCyclic(true)//省滚轮是否循环滚动
                .cityCyclic(false)//市滚轮是否循环滚动
                .districtCyclic(false)//区滚轮是否循环滚动
                .visibleItemsCount(7)//显示item的数量
                .itemPadding(10)//item的间距
                .build();

        mCityPicker.show();

        // The listener is attached after show() and overwrites all three region fields on each
        // selection, using indexes 0 to 2 as province, city and district.
        mCityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                mProvince = citySelected[0];
                //城市
                mCity = citySelected[1];
                //区县
                mArea = citySelected[2];

                mEdittxt_address.setText(citySelected[0] + citySelected[1] + citySelected[2]);
            }
        });
    }
}
