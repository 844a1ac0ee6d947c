package com.bm.hb.olife.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.LinkedHashSet;
import java.util.Set;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Static helpers: strings saved in one shared-preferences file, number and location text, pixel
 * sizes, view heights, the clipboard, and sharing through ShareSDK or a WeChat mini program card.
 * The methods share no state apart from that preferences file.
 */
public class Utils {
    /**
     * Name of the single preferences file that saveMsg writes and getMsg reads.
     */
    private static final String PREFS = "olife";

    public static void saveMsg(Context context, String key, String value) {
        // apply() writes to disk in the background, but getMsg sees the new value at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getMsg(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A key that was never saved gives "" rather than null.
        return sp.getString(key, "");
    }

    /** Formats a number given as text with a DecimalFormat pattern such as "0.00". */
    public static String doubleDf(String number, String pattern) {
        // The text must parse as a double; for example "3.456" with "0.00" gives "3.46".
        return new DecimalFormat(pattern).format(Double.parseDouble(number));
    }

    /** The location as one line of text for the log. */
    public static String getLocationStr(AMapLocation location) {
        // An error code of 0 means the fix succeeded; any other code is reported with the
        // library's error text.
        if (location.getErrorCode() != 0) {
            return "定位失败 " + location.getErrorCode() + ": " + location.getErrorInfo();
        }
        return location.getLatitude() + "," + location.getLongitude() + " " + location.getAddress();
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setRelViewHeight(View view, int height) {
        // Both height setters do the same thing, since plain LayoutParams.height works under any
        // parent layout.
        setViewHeight(view, height);
    }

    public static void setLinViewHeight(View view, int height) {
        setViewHeight(view, height);
    }

    private static void setViewHeight(View view, int height) {
        // The view must already have layout params, for example from being inflated inside a
        // parent, or there is nothing to change.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /** Each character once, in the order it first appears: "1121" gives "12". */
    public static String removeRepeatChar(String s) {
        // A LinkedHashSet drops repeated characters and keeps the order in which each first
        // appeared.
        Set<Character> chars = new LinkedHashSet<>();
        for (char c : s.toCharArray()) {
            chars.add(c);
        }
        StringBuilder sb = new StringBuilder();
        for (char c : chars) {
            sb.append(c);
        }
        return sb.toString();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Copies the text to the clipboard under the label. */
    public static void vopyJ(Context context, String label, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(label, text));
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }

    public static void showShare(Context context, String title, String url, String text, String imageUrl) {
        // The SDK is initialised on every call, before the share panel is built.
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(text);
        oks.setImageUrl(imageUrl);
        // The same url serves as the title link and as the shared page.
        oks.setUrl(url);
        oks.show(context);
    }

    /** Shares a shop's goods poster. */
    public static void showHShare(Context context, String url, String storeNickname, String storeAddress, String storeLogo,
                                  String storeQrimg, String commodityImg, String commodityName, String commodityDes, String commodityPrice) {
        // The goods name is the title, the shop, address, description and price are joined with
        // spaces as the text, and the goods image is the picture.
        showShare(context, commodityName, url, storeNickname + " " + storeAddress + " " + commodityDes + " " + commodityPrice, commodityImg);
    }

    /** Shares a shop's prize poster. */
    public static void showOrderShare(Context context, String url, String storeName, String storeAddress, String storeLogo,
                                      String storeAward, String storeQrimg, String storeThumb, String storeSub) {
        // The shop name is the title, the address, prize and subtitle form the text, and the
        // thumbnail is the picture.
        showShare(context, storeName, url, storeAddress + " " + storeAward + " " + storeSub, storeThumb);
    }

    /** Shares a WeChat mini program page. */
    public static void ShareMini(Context context, String imageUrl, String title, String description, String path) {
        WXMiniProgramObject mini = new WXMiniProgramObject();
        mini.webpageUrl = path;
        mini.path = path;
        WXMediaMessage message = new WXMediaMessage(mini);
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        // The session scene sends the card to a chat chosen in WeChat rather than to the moments
        // feed.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID").sendReq(req);
    }
}
