/*
 * Displays a member code as text, as a barcode drawn on the device and as a QR image built from a
 * string the server returns. initView reads the code from the "CODE" extra, shows it, starts the
 * request in initDate and draws the barcode straight away. The QR image is drawn later in Reponse
 * from the server's data. codeStr must be set before initDate runs, because that is what puts the
 * code into the request.
 */
package com.bm.hb.olife.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.QRCodeResponse;
import com.bm.hb.olife.util.CodeUtils;
import com.bm.hb.olife.util.DensityUtil;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

/**
 * 会员码二维码
 */
public class QrCodeActivity extends BaseActivity {
    private String GETCRMAESCODE = "getCrmAESCode";
    private String codeStr;
    private TextView head_title_tv;
    private ImageView bar_code;
    private ImageView qrCode;
    private TextView code_num;
    private Button bt_leftButton;

    @Override
    public void initView(Bundle savedInstanceState) {

        head_title_tv = (TextView) findViewById(R.id.head_title_tv);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);

        bar_code = (ImageView) findViewById(R.id.bar_code);
        qrCode = (ImageView) findViewById(R.id.qr_code);
        code_num = (TextView) findViewById(R.id.code_num);
        ///显示左侧按钮
        bt_leftButton.setVisibility(View.VISIBLE);
        codeStr = getIntent().getStringExtra("CODE");
        code_num.setText(codeStr);
        head_title_tv.setText("会员码");
        initDate();
        // The barcode is 600 by 150 pixels and needs no server reply.
        bar_code.setImageBitmap(CodeUtils.creatBarcode(this, codeStr, 600, 150, false));

        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends the member code to the server; the reply comes back in Reponse under GETCRMAESCODE.
     */
    private void initDate() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("code", codeStr);
        utilsModel.doPost("http://www.olife.example/hbsy/api/crm/getCrmAESCode", params, GETCRMAESCODE, null, QrCodeActivity.this);

    }

    @Override
    public void Reponse(EventMsg msg) {
        try {
            if (msg.getAction().equals(GETCRMAESCODE)) {
                if (msg.isSucess()) {
                    QRCodeResponse response = gson.fromJson(msg.getMsg(), QRCodeResponse.class);
                    // Square QR of 200 dp per side, converted to pixels for the screen, e.g. 600
                    // px at density 3.
                    Bitmap mBitmap = CodeUtils.createQRImage(response.getData(), DensityUtil.dip2px(this, 200), DensityUtil.dip2px(this, 200));
                    qrCode.setImageBitmap(mBitmap);
                } else {
                    ToastUtil.show(QrCodeActivity.this, msg.getMsg(), Toast.LENGTH_LONG);
                }
            }
        } catch (Exception e) {
            // Any exception while parsing or drawing falls back to showing the raw reply text as a
            // long toast.
            ToastUtil.show(QrCodeActivity.this, msg.getMsg(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.qr_code;
    }
}
