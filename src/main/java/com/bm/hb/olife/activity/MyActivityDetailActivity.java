/*
 * Shows one activity sign-up: name, time, place, status with price, and a QR image, all taken from
 * intent extras. initView then posts a detail request using the id extra. Its reply fills the
 * ticket count, stores the screening id, and shows the use button only for status "1". The use
 * button opens a dialog for a redemption password, which is sent with the screening id and the
 * code. A reply with code "0" closes the dialog and the screen. Redemption can only be sent after
 * the detail reply has set screenid.
 */
package com.bm.hb.olife.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.response.MyOrderDetislsEntity;
import com.bm.hb.olife.util.CodeUtils;
import com.bm.hb.olife.util.DensityUtil;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

import java.util.HashMap;
import java.util.Map;

public class MyActivityDetailActivity extends BaseActivity {
    private String ACTMYORDERDETIALS = "actmyorderdetials";
    private RelativeLayout more_about_activity;
    private ImageView my_activity_qr;
    private TextView activity_name;
    private Button my_activity_use;
    private TextView timeTv;
    private TextView screenings;
    private TextView priceTv;
    private TextView numTv;
    private TextView addressTv;
    /**
     * Ticket code from the intent. It feeds both the QR content and the actCode of the redemption
     * request.
     */
    private String code;
    private String name;
    private String address;
    private String price;
    private String num;
    private String statue;
    /**
     * Screening id from the first detail row. It stays null until the detail reply arrives, and
     * the confirm button refuses to send while it is null.
     */
    private String screenid;
    private TextView head_title_tv;
    private Button bt_leftButton;
    private String isUniversal;
    private String univerTime;
    private String ordertime;
    private String CHECKREPORTCODEBYPASSWORD = "checkreportcodebypassword";
    private String id;
    /**
     * Kept so Reponse can close the password dialog after a successful redemption. It holds the
     * most recently opened dialog.
     */
    private Dialog useDialog;


    @Override
    public void initView(Bundle savedInstanceState) {
        Intent mIntent = getIntent();
        code = mIntent.getStringExtra("code");
        name = mIntent.getStringExtra("name");
        address = mIntent.getStringExtra("address");
        price = mIntent.getStringExtra("countcast");
        num = mIntent.getStringExtra("soldNum");
        statue = mIntent.getStringExtra("statue");
        isUniversal = mIntent.getStringExtra("isUniversal");
        univerTime = mIntent.getStringExtra("univerTime");
        ordertime = mIntent.getStringExtra("ordertime");

        head_title_tv = (TextView) findViewById(R.id.head_title_tv);
        screenings = (TextView) findViewById(R.id.screenings);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        more_about_activity = (RelativeLayout) findViewById(R.id.more_about_activity);
        my_activity_qr = (ImageView) findViewById(R.id.my_activity_qr);
        activity_name = (TextView) findViewById(R.id.activity_name);
        timeTv = (TextView) findViewById(R.id.time);
        priceTv = (TextView) findViewById(R.id.price);
        numTv = (TextView) findViewById(R.id.num);
        addressTv = (TextView) findViewById(R.id.address);
        my_activity_use = (Button) findViewById(R.id.my_activity_use);
        // The intent must carry isUniversal and statue, since equals is called on them directly.
        // With isUniversal "0", the univerTime extra is shown, or nothing when it is null or
        // empty; any other value shows the time extra.
        if (isUniversal.equals("0")) {
            if (univerTime != null && !univerTime.equals("")) {
                timeTv.setText(univerTime);
            } else {
                timeTv.setText("");
            }

        } else {
            timeTv.setText(mIntent.getStringExtra("time"));
        }

        // Each status value picks a label placed before the price: "0" unpaid, "1" booked, "2"
        // used, "3" cancelled, "4" expired. Any other value also reads expired. Example: status
        // "1" with price "30" shows the booked label followed by 30 yuan.
        if (statue.equals("0")) {
            priceTv.setText("未支付，" + price + "元");
        } else if (statue.equals("1")) {
            priceTv.setText("已预订，" + price + "元");
        } else if (statue.equals("2")) {
            priceTv.setText("已使用，" + price + "元");
        } else if (statue.equals("3")) {
            priceTv.setText("已取消，" + price + "元");
        } else if (statue.equals("4")) {
            priceTv.setText("已过期，" + price + "元");
        } else {
            priceTv.setText("已过期，" + price + "元");
        }
        head_title_tv.setText("报名详细");
        screenings.setText("场次," + mIntent.getStringExtra("screenings"));
        addressTv.setText(address);
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activity_name.setText(name);
        // The QR content is a fixed prefix followed by the code, drawn 200 dp square after
        // conversion to pixels for this screen.
        my_activity_qr.setImageBitmap(CodeUtils.createQRImage("YM0008" + code, DensityUtil.dip2px(this, 200), DensityUtil.dip2px(this, 200)));
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        Map<String, String> map = new HashMap<>();
        map.put("userid", AppApplication.getInstance().getUserId_2());
        map.put("mscid", getIntent().getStringExtra("id"));
        // The detail endpoint takes one param field holding the user id and order id as a JSON
        // object. The redemption call below sends plain fields instead.
        params.put("param", gson.toJson(map));
        utilsModel.doPost("http://www.app-server.example/hbsy/api/activty/actmyorderdetials", params, ACTMYORDERDETIALS, null, this);
        my_activity_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(MyActivityDetailActivity.this, R.style.dialog);
                View inflate = LayoutInflater.from(MyActivityDetailActivity.this).inflate(R.layout.dialog_my_detail, null);
                dialog.setContentView(inflate);
                final TextView my_detail_edit = inflate.findViewById(R.id.my_detail_edit);
                TextView my_detail_sure = inflate.findViewById(R.id.my_detail_sure);
                TextView my_detail_cancel = inflate.findViewById(R.id.my_detail_cancel);
                my_detail_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends only when both the screening id and a non-empty password are
                        // present; otherwise a toast asks for the password.
                        if (screenid != null && !my_detail_edit.getText().toString().equals("")) {
                            UtilsModel utilsModel = new UtilsModel();
                            Params params = new Params();
                            params.put("userId", AppApplication.getInstance().getUserId_2());
                            params.put("mscId", MyActivityDetailActivity.this.getIntent().getStringExtra("id"));
                            params.put("pWord", my_detail_edit.getText().toString());
                            params.put("screenId", screenid);
                            params.put("actCode", code);
                            utilsModel.doPost("https://www.app-server.example/hbsy/api/activty/checkreportCodeByPassWord", params, CHECKREPORTCODEBYPASSWORD, null, MyActivityDetailActivity.this);
                        } else {
                            ToastUtil.show(MyActivityDetailActivity.this, "请输入核销口令", 1);
                        }
                    }
                });
                my_detail_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                // Side padding of 50 px on the decor view keeps the centred dialog off the screen
                // edges.
                dialogWindow.getDecorView().setPadding(50, 0, 50, 0);
                useDialog = dialog;
                dialog.show();
            }
        });
    }


    @Override
    public int getLayout() {
        return R.layout.my_activity_detail;
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(ACTMYORDERDETIALS)) {
            MyOrderDetislsEntity entity = gson.fromJson(msg.getMsg(), MyOrderDetislsEntity.class);
            // Reads only the first data row, so the reply must carry at least one. The count text
            // is the cast name followed by the number and a ticket unit.
            numTv.setText(entity.getData().get(0).getCastname() + entity.getData().get(0).getNum() + "张");
            screenid = entity.getData().get(0).getScreenid();
            // The status here comes from datab, not from the intent, and only "1" makes the use
            // button visible.
            if (entity.getDatab().getStatus().equals("1")) {
                my_activity_use.setVisibility(View.VISIBLE);
            } else {
                my_activity_use.setVisibility(View.GONE);
            }
        }
        if (msg.getAction().equals(CHECKREPORTCODEBYPASSWORD)) {
            BaseRequest baseRequest = gson.fromJson(msg.getMsg(), BaseRequest.class);
            // On code "0" the dialog is closed and the screen finishes. The server message is
            // shown as a toast in every case, success or not.
            if (baseRequest.getCode().equals("0")) {
                if (useDialog != null && useDialog.isShowing()) {
                    useDialog.dismiss();
                }
                finish();
            }
            ToastUtil.show(this, baseRequest.getMessage(), 1);
        }
    }
}
