/*
 * Opens a QR scanner and routes what it reads. pickImage checks camera permission, asking for it
 * on API 23 and above, and launches CaptureActivity with request code 1002. A granted permission
 * reply (code 1001) calls pickImage again, and a denied one closes the screen. onActivityResult
 * sends web links to ActivityShow, codes with the YM0009 prefix to a coupon claim request, and
 * anything else to OrderOk. The coupon reply arrives in Reponse, which shows a message and closes
 * the activity either way.
 */
package com.bm.hb.olife.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;
import com.xys.libzxing.zxing.activity.CaptureActivity;

public class ScanAcrivity extends BaseActivity {

    @Override
    public void Reponse(EventMsg msg) {
        // A successful reply shows the server's message whatever its code, while a failed reply
        // with this action shows a fixed failure text. Both paths finish, and this is where the
        // coupon branch closes the screen.
        if(msg.getAction().equals("scanQRCodeGetCoupon")&& msg.isSucess()){
            ToastUtil.show(ScanAcrivity.this,gson.fromJson(msg.getMsg(), BaseRequest.class).getMessage(),1);
            finish();
        }else if(msg.getAction().equals("scanQRCodeGetCoupon")){
            ToastUtil.show(ScanAcrivity.this,"领取失败",1);
            finish();
        }

    }

    @Override
    public int getLayout() {
        return R.layout.scan_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pickImage();
    }

    private void pickImage() {
        // The check uses a fixed package name through PackageManager; below API 23 its result is
        // never consulted.
        int checkCallPhonePermission = ScanAcrivity.this.getPackageManager().checkPermission(Manifest.permission.CAMERA, "com.bm.hb.olife");
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                // 表示有权限
                Intent mIntent = new Intent(ScanAcrivity.this, CaptureActivity.class);
                startActivityForResult(mIntent, 1002);
            } else {
                // Only grantResults[0], the camera entry, decides the outcome in
                // onRequestPermissionsResult, so a refused storage permission does not block the
                // scan.
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1001);
            }
        } else {
            //系统不高于6.0直接执行
            Intent mIntent = new Intent(ScanAcrivity.this, CaptureActivity.class);
            startActivityForResult(mIntent, 1002);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1001:
                // On grant, pickImage runs again, now finds the permission and goes straight to
                // the scanner.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 权限被用户同意
                    pickImage();
                } else {
                    finish();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1002) {
            //处理扫描结果
            Bundle bundle = null;
            // A scan can return no intent or no extras; in either case the screen just finishes.
            if (null != data) {
                bundle = data.getExtras();
            }
            if (bundle != null) {
                String result = bundle.getString("result");
                if(result.startsWith("http")){
                    Intent intent = new Intent();
                    intent.setClass(this, ActivityShow.class);
                    intent.putExtra("URL", result);
                    startActivity(intent);
                    finish();
                }else if(result.startsWith("YM0009")){
                    UtilsModel model = new UtilsModel();
                    Params para = new Params();
                    para.put("userId", AppApplication.getInstance().getUserId_2());
                    // Everything after the six-character prefix is the coupon id, e.g. "YM0009A17"
                    // gives "A17".
                    para.put("couponId",result.substring(6,result.length()));
                    model.doPost("http://www.app-server.example/hbsy/api/couponNew/scanQRCodeGetCoupon",para,"scanQRCodeGetCoupon",null,ScanAcrivity.this);
                }else{
                    Intent intent = new Intent();
                    intent.setClass(this, OrderOk.class);
                    intent.putExtra("where", "scan");
                    intent.putExtra("result", result);
                    startActivity(intent);
                    finish();
                }
            } else {
                finish();
            }
        }
    }
}
