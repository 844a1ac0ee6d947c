package com.bm.hb.olife.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.bm.hb.olife.response.WechatResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/** Hands an order to the payment apps. */
public class PayUtils {

    /** The server's name of a pay type: 1 YueMei (the app's own coins), 2 Wechat, 3 Alipay, 4 Unionpay. */
    public static String getPayType(int type) {
        switch (type) {
            case 1:
                return "YueMei";
            case 2:
                return "Wechat";
            case 3:
                return "Alipay";
            default:
                return "Unionpay";
        }
    }

    /**
     * Alipay's SDK is not part of this build: the handler is told at once that the payment was
     * cancelled (resultStatus 6001), the answer Alipay gives when nothing was paid.
     */
    public static void Alpay(Activity activity, String orderInfo, Handler handler) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付宝不可用");
        Message msg = handler.obtainMessage(1, result);
        handler.sendMessage(msg);
    }

    /** Opens WeChat Pay for the prepay order; WXPayEntryActivity receives the outcome. */
    public static void WechatPay(Activity activity, WechatResponse response) {
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.prepayId = response.getData().getPrepayid();
        req.packageValue = "Sign=WXPay";
        WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID").sendReq(req);
    }
}
