// Stand-in for ShareSDK's WeChat handler (not served by any registry), plain: WeChat never calls in,
// so the messages below never arrive.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
