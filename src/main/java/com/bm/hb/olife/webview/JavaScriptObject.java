/*
 * Lets script in a web page drive the native app. Each method marked with @JavascriptInterface can
 * be called from the page, and most of them build an Intent from their arguments and open an app
 * screen, often checking login first and opening the login screen instead. A few calls post form
 * data through UtilsModel, open share sheets through Utils, launch a WeChat mini program, or push
 * coordinates back into a page by loading a javascript: URL on the UI thread. The constructor
 * registers the object with the default EventBus, so onEventMainThread keeps the latest coupon and
 * address strings for getCouponNewToday and getAddress to return. openOutside is a static helper
 * for a WebView client and sends links on another host to the system browser.
 */
package com.bm.hb.olife.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.activity.ActivityOrder;
import com.bm.hb.olife.activity.ActivityRegistrationList;
import com.bm.hb.olife.activity.AddressListForShopActivity;
import com.bm.hb.olife.activity.CanGoodsConpouActivity;
import com.bm.hb.olife.activity.CommentActivity;
import com.bm.hb.olife.activity.CrivleActivityDetails;
import com.bm.hb.olife.activity.GetCoupon;
import com.bm.hb.olife.activity.GetCouponForShop;
import com.bm.hb.olife.activity.GroupBookingActivity;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.activity.OrderOk;
import com.bm.hb.olife.activity.PhotoBrowse;
import com.bm.hb.olife.activity.RedPacketDetailActivity;
import com.bm.hb.olife.activity.ShopActivity;
import com.bm.hb.olife.activity.ShopCatActivity;
import com.bm.hb.olife.activity.StopBusActivity;
import com.bm.hb.olife.activity.StoreevaluationActivity;
import com.bm.hb.olife.activity.SureOrderActivity;
import com.bm.hb.olife.activity.UserMessageForShop;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.Good;
import com.bm.hb.olife.bean.ShoppingCart;
import com.bm.hb.olife.fragment.BigShopfragmeng;
import com.bm.hb.olife.fragment.GoShoppingFragment;
import com.bm.hb.olife.response.ClothseOrderResponse;
import com.bm.hb.olife.response.GoodBean;
import com.bm.hb.olife.response.OrderBean;
import com.bm.hb.olife.response.OrderOkResponse;
import com.bm.hb.olife.response.VotePayEntity;
import com.bm.hb.olife.utils.HttpUtils;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 这个是webview与js交互的类
 *
 **/
public class JavaScriptObject {
    /**
     * The hosting screen, used where the bridge must finish it or start a screen for a result, so
     * that the result returns to it.
     */
    Activity activity;
    /**
     * Context used for plain screen starts, toasts and the network helpers.
     */
    Context mContxt;

    public JavaScriptObject(Context context, Activity activity) {
        mContxt = context;
        this.activity = activity;
        EventBus.getDefault().register(this);

    }

    /** A link to another site than the page shown opens in the browser, where this bridge can't be reached. */
    public static boolean openOutside(Context context, WebView view, String url) {
        // Opaque links such as javascript: or mailto: have no host, so this gives null and the
        // WebView keeps handling them.
        String host = Uri.parse(url).getHost();
        // Returning false lets the WebView load the link itself. That happens for host-less links,
        // for a view with no current page, and for an exact, case-sensitive host match. For
        // example, a link to host B from a page on host A falls through to the browser.
        if (host == null || view.getUrl() == null || host.equals(Uri.parse(view.getUrl()).getHost())) {
            return false;
        }
        // ACTION_VIEW lets the system pick an app for the link, and returning true tells the
        // caller that loading has been taken over.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }


    /**
     * Closes the hosting screen, then shows a long toast through the stored context.
     */
    @JavascriptInterface
    public void backHome() {
        activity.finish();
        Toast.makeText(mContxt, "MyTest", Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the string sent by the script, after a fixed label, in a short toast.
     */
    @JavascriptInterface
    public void fun2(final String str) {
        Toast.makeText(mContxt, "调用fun2:" + str, Toast.LENGTH_SHORT).show();
    }

    //            actId	活动ID
    @JavascriptInterface
    public void goReport(String actId, String type) {
        // Only actId travels to the registration list, under the key "actId".
        Intent intent = new Intent();
        intent.setClass(mContxt, ActivityRegistrationList.class);
        intent.putExtra("actId", actId);
        mContxt.startActivity(intent);
    }

    //    活动 咨询
    @JavascriptInterface
    public void addcommentask(String id, String URL) {
        // The four comment and consult bridges share CommentForShow and differ only in the label
        // sent under NAME. URL and ID pass through unchanged.
        Intent intent = new Intent();
        intent.setClass(mContxt, CommentForShow.class);
        intent.putExtra("URL", URL);
        intent.putExtra("ID", id);
        intent.putExtra("NAME", "咨询");
        mContxt.startActivity(intent);
    }

    @JavascriptInterface
    public void addcomment(String id, String URL) {
        Log.e("goCommentMore", "goCommentMore");
        Intent intent = new Intent();
        intent.setClass(mContxt, CommentForShow.class);
        intent.putExtra("URL", URL);
        intent.putExtra("ID", id);
        intent.putExtra("NAME", "评论");
        mContxt.startActivity(intent);
    }

    @JavascriptInterface
    public void goPayActivity(String json, String orderName) {
        // The JSON arrives as text and is forwarded without parsing, so a malformed payload is not
        // caught in this method.
        Intent intent = new Intent();
        intent.setClass(mContxt, ActivityOrder.class);
        intent.putExtra("DATA", json);
        intent.putExtra("orderName", orderName);
        mContxt.startActivity(intent);
    }

    @JavascriptInterface
    public void goToRedPacketDetail() {
        Intent intent = new Intent();
        intent.setClass(mContxt, RedPacketDetailActivity.class);
        mContxt.startActivity(intent);
        // The web screen is finished after the detail screen starts, so going back from the detail
        // skips this page.
        activity.finish();
    }

    //    活动 评论
    @JavascriptInterface
    public void goCommentMore(String id, String URL) {
        Intent intent = new Intent();
        intent.setClass(mContxt, CommentForShow.class);
        intent.putExtra("URL", URL);
        intent.putExtra("ID", id);
        intent.putExtra("NAME", "评论");
        mContxt.startActivity(intent);
    }

    //    地图定位
    @JavascriptInterface
    public void getCallback(String value) {
        // The coordinates come from static getters on the fragment, not from the script's
        // argument, and are read on the bridge thread before posting.
        final String lng = GoShoppingFragment.getLng();
        final String lat = GoShoppingFragment.getLat();
        Log.d("lng+lat", lng + lat);
        // Bridge calls run off the main thread, but WebView methods must run on it, so the script
        // call is posted to the UI thread.
        HttpUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Builds a script call with both values in single quotes. For example, lng 120.1
                // and lat 30.2 give javascript:coordinates('120.1','30.2').
                GoShoppingFragment.getWebView().loadUrl("javascript:coordinates('" + lng + "','" + lat + "')");
            }
        });

    }


    //    地图定位
    @JavascriptInterface
    public void getCallBackTwo() {
        HttpUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Same pattern as getCallback, but it calls coordinates() with no arguments in the
                // other fragment's WebView.
                BigShopfragmeng.getWebView().loadUrl("javascript:coordinates()");
            }
        });

    }

    //    咨询 更多
    @JavascriptInterface
    public void goCommentZXMore(String id, String URL) {
        Intent intent = new Intent();
        intent.setClass(mContxt, CommentForShow.class);
        intent.putExtra("URL", URL);
        intent.putExtra("ID", id);
        intent.putExtra("NAME", "咨询");
        mContxt.startActivity(intent);
    }

    //    - URL:活动详情
    @JavascriptInterface
    public void showPhappyDetail(String id, String isShare) {
        // The detail URL is built here from the id and isShare flag rather than taken from the
        // page. For example, id 7 and isShare 1 give ...?p_happy_id=7&isShare=1.
        String url = "http://www.shop-portal.example/hbsy/api/phappy/showPhappyDetail?p_happy_id=" + id + "&isShare=" + isShare;
        // A logged-in user also gets &userId=<id> appended. Unlike the other comment screens, no
        // ID extra is sent.
        if (AppApplication.isLogin()) {
            url += ("&userId=" + AppApplication.getInstance().getUserId_2());

        }
        Intent intent = new Intent();
        intent.setClass(mContxt, CommentForShow.class);
        intent.putExtra("URL", url);
        intent.putExtra("NAME", "评论");
        mContxt.startActivity(intent);
    }

    //   - URL:更多报名
    @JavascriptInterface
    public void viewReport(String id, String URL) {
        Intent intent = new Intent();
        intent.setClass(mContxt, CommentForShow.class);
        intent.putExtra("URL", URL);
        intent.putExtra("ID", id);
        intent.putExtra("NAME", "更多报名");
        mContxt.startActivity(intent);
    }

    //    - PROJECT : 圈子活动,约练模块跳转详情带参数
    @JavascriptInterface
    public void jumpDetail(String id, String title, String ph) {
        // The third argument goes out under "type" and the first under "topicId".
        Intent intent = new Intent(mContxt, CrivleActivityDetails.class);
        intent.putExtra("topicId", id);
        intent.putExtra("type", ph);
        mContxt.startActivity(intent);
    }

    //    - PROJECT : 跳转登录页面
    @JavascriptInterface
    public void goLogin() {
        Intent intent = new Intent();
        intent.setClass(mContxt, LoginActivity.class);
        intent.putExtra("where", "go_to_login_return");
        // The result returns to the hosting activity's onActivityResult with request code 102, the
        // same code moreComment uses. The "where" tag tells the login screen which flow started
        // it.
        activity.startActivityForResult(intent, 102);
    }

    //    - PROJECT : 领取全场优惠券
    @JavascriptInterface
    public void jumpToAPPCoupon() {
        Intent intent = new Intent();
        intent.setClass(mContxt, GetCoupon.class);
        intent.putExtra("where", "all");
        activity.startActivity(intent);
        // Finishes the web screen once the all-coupon screen is up.
        activity.finish();

    }

    //    - PROJECT : 跳转登录页面再跳回到店铺
    @JavascriptInterface
    public void goLoginForShop(String id) {
        Intent intent = new Intent();
        intent.setClass(mContxt, LoginActivity.class);
        intent.putExtra("where", "shop");
        intent.putExtra("mallId", id);
        // Request code 10002 and the mallId extra let the caller's result handler return to the
        // same shop after login.
        activity.startActivityForResult(intent, 10002);
    }

    //    - oshopFind: 店铺详情
    @JavascriptInterface
    public void goFindShop(String id, String url) {
        Intent intent = new Intent();
        intent.setClass(mContxt, ActivityShow.class);
        // The page supplies the path and the id is appended directly. For example, url
        // "oshopFind?mallId=" and id "9" give the API base followed by oshopFind?mallId=9.
        intent.putExtra("URL", "http://www.shop-portal.example/hbsy/api/" + url + id);
        intent.putExtra("NAME", "店铺详情");
        intent.putExtra("SHOPID", id);
        mContxt.startActivity(intent);

    }

    //     * 提交订单
    @JavascriptInterface
    public void orderFoodSubmit(String orderCart, String url) {
        // Only a logged-in user reaches the order page. Otherwise the login screen opens and the
        // web screen stays.
        if (AppApplication.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.setClass(mContxt, ActivityShow.class);
            if (AppApplication.getInstance().isLogin()) {
                // Builds U?orderCart=C&userId=<id> from the page URL U and cart text C, with both
                // values inserted as given.
                intent.putExtra("URL", url + "?" + "orderCart=" + orderCart + "&userId=" + AppApplication.getInstance().getUserId_2());
            } else {
                intent.putExtra("URL", url + "?" + "orderCart=" + orderCart);

            }
            intent.putExtra("NAME", "提交 订单");
            activity.startActivity(intent);

        } else {

            Intent intent = new Intent();
            intent.setClass(mContxt, LoginActivity.class);
            activity.startActivity(intent);
        }

    }

    //    外卖下单直接付款
    @JavascriptInterface
    public void goPayFoods(String jsonData, String statusUrl, String resId, String resType) {

        // Logged-out callers go to login and the web screen is finished.
        if (AppApplication.getInstance().isLogin()) {
            com.google.gson.Gson gson = new Gson();
            OrderOkResponse data;
            // A parse failure is caught and the call returns with nothing opened. Gson returns
            // null for empty input, so the set calls then throw inside this try and end the same
            // way.
            try {
                data = gson.fromJson(jsonData, OrderOkResponse.class);
                // Stamps the sale id and type into the parsed order, so the re-serialized JSON
                // sent to OrderOk carries them.
                data.setSaleId(resId);
                data.setSaleType(resType);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            Intent intent = new Intent();
            intent.setClass(mContxt, OrderOk.class);
            intent.putExtra("orderData", gson.toJson(data));
            intent.putExtra("aLink", statusUrl);
            intent.putExtra("where", "food");
            intent.putExtra("saleId", resId);
            intent.putExtra("saleType", resType);
            // Group and team ids come from the first cart entry and its first good. These reads
            // sit outside the try, so an empty or missing list throws here, before the screen
            // starts.
            OrderBean orderBean = data.getShoppingCart().get(0);
            GoodBean good = orderBean.getGoods().get(0);
            String teamId = orderBean.getTeamId();
            intent.putExtra("groupId", good.getGroupId());
            intent.putExtra("teamId", teamId);
            mContxt.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(mContxt, LoginActivity.class);
            mContxt.startActivity(intent);
            activity.finish();
        }

    }


    //    投票购买
    @JavascriptInterface
    public void goVotePay(String json) {
        // A logged-in user gets the vote order screen, and anyone else gets login with the web
        // screen finished.
        if (AppApplication.getInstance().isLogin()) {
            Intent intent = new Intent();

            if (AppApplication.getInstance().isLogin()) {
                com.google.gson.Gson gson = new Gson();
                VotePayEntity data;
                // If parsing throws, nothing opens. An empty string parses to null, which
                // re-serializes as the text "null".
                try {
                    data = gson.fromJson(json, VotePayEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                intent.setClass(mContxt, OrderOk.class);
                // The order is passed on as re-serialized JSON under "orderPay", with where set to
                // "VotePay" to select that flow in OrderOk.
                intent.putExtra("orderPay", gson.toJson(data));
                intent.putExtra("where", "VotePay");
                mContxt.startActivity(intent);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(mContxt, LoginActivity.class);
            mContxt.startActivity(intent);
            activity.finish();
        }

    }

    //    分享
    @JavascriptInterface
    public void goShare(String url, String content_h, String content_v, String path) {
        // "&type=2" is appended to the URL before sharing, so U?id=5 becomes U?id=5&type=2. The
        // helper takes content_v first, then the URL, path and content_h.
        Utils.showShare(mContxt, content_v, url + "&type=2", path, content_h);

    }


    @JavascriptInterface
    public void noticeRefresh() {
        // Posts an "updateCart" action on the default EventBus for other subscribers. This
        // object's own handler receives it too but only reacts to two other actions.
        EventMsg eventMsg = new EventMsg();
        eventMsg.setAction("updateCart");
        EventBus.getDefault().post(eventMsg);
    }


    //    分享小程序
    @JavascriptInterface
    public void goMiniShare(String webUrl, String programId, String imgUrl, String desc) {
        // Forwards to the mini-program share helper in a different order: programId, image,
        // description, then the web URL.
        Utils.ShareMini(mContxt, programId, imgUrl, desc, webUrl);
    }

    //    分享
    @JavascriptInterface
    public void goGenerateShareImage(String platformNo, String storeNickname, String storeAddress,
                                     String storeLogo, String storeQrimg, String commodityImg, String commodityName, String commodityDes, String commodityPrice
    ) {
        // platformNo gets "&type=2" appended, as in goShare, before the poster share opens.
        Utils.showHShare(mContxt, platformNo + "&type=2", storeNickname, storeAddress, storeLogo, storeQrimg, commodityImg, commodityName, commodityDes, commodityPrice);

    }

    //    分享 成功海报
    @JavascriptInterface
    public String goShareGeneratePicture(String platformNo, String storeName, String storeAddress,
                                         String storeLogo, String storeAward, String storeQrimg, String storeThumb, String storeSub) {
        // Starts the order poster share, then returns the fixed text "new" to the script at once.
        Utils.showOrderShare(mContxt, platformNo + "&type=2", storeName, storeAddress, storeLogo,
                storeAward, storeQrimg, storeThumb, storeSub);
        return "new";
    }


    //    分享
    @JavascriptInterface
    public void goShare1(String url, String content_h, String content_v, String path, String id) {
        // Same helper as goShare, but the URL with "&type=2" goes first, followed by content_h,
        // content_v and path.
        Utils.showShare(mContxt, url + "&type=2", content_h, content_v, path);
    }

    /**
     * Text of the latest "getCouponsss" event. It starts empty, stays until the next such event,
     * and is never cleared by reads.
     */
    private String dad = "";
    /**
     * Text of the latest "goAddress" event, returned by getAddress and kept until replaced.
     */
    private String address = "";

    @Subscribe
    public void onEventMainThread(final EventMsg msg) {
        HttpUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Both checks run for each event, and any other action leaves both fields
                // unchanged.
                if (msg.getAction().equals("getCouponsss")) {
                    dad = msg.getMsg();
                }
                if (msg.getAction().equals("goAddress")) {
                    address = msg.getMsg();
                }
            }
        });
    }

    //获取优惠券
    @JavascriptInterface
    public String getCouponNewToday() {
        // Returns the stored coupon text as it stands, or the empty string if no coupon event has
        // arrived since construction.
        return dad;
    }

    @JavascriptInterface
    public void showMoreComment(String url) {
        // Logged-out callers get the login screen and the web screen is finished.
        if (AppApplication.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.setClass(mContxt, ActivityShow.class);
            // The user id is added after "?&", so the page URL U becomes U?&userId=<id>.
            intent.putExtra("URL", url + "?" + "&userId=" + AppApplication.getInstance().getUserId_2());
            intent.putExtra("NAME", "更多评论");
            mContxt.startActivity(intent);

        } else {
            Intent intent = new Intent();
            intent.setClass(mContxt, LoginActivity.class);
            mContxt.startActivity(intent);
            activity.finish();
        }

    }

    @JavascriptInterface

    public void goClick(String value) {
        // Hands the raw value to a static setter on the fragment, so the flag is not tied to this
        // bridge instance.
        BigShopfragmeng.setIschick(value);
    }

    @JavascriptInterface

    public void goClick2(String value) {
        // Same as goClick, for the other shopping fragment's static setter.
        GoShoppingFragment.setIs(value);
    }

    //    按分类启动指定页面
    @JavascriptInterface
    public void startActivityForCategory(String url, String where, String name, String id, String shopName, String mallTel) {
        // url holds either a command keyword or a page address. The keywords PARK, WIFI, MEMBER,
        // FIND_SHOP, DISCOUNT, COUPONS, ACTIVITY and COMMENT are checked first, then the empty
        // string, then anything else is opened as a page.
        Intent intent = new Intent();
        // Only the PARK branch reads this saved text, and it must equal "true". The other branches
        // ask AppApplication.
        String isLogin = Utils.getMsg(mContxt, "isLogin");
        if (url.equals("PARK")) {
            if (isLogin.equals("true")) {
                intent.setClass(mContxt, StopBusActivity.class);
                mContxt.startActivity(intent);
            } else {   //登录
                LoginUtils.doLogin(mContxt);
            }
        } else {
            // For WIFI, a logged-in user triggers a network request, and no screen is opened here.
            if (url.equals("WIFI")) {
                if (AppApplication.getInstance().isLogin()) {
                    //获取wifi信息
                    getWIFI(id);
                } else {   //登录
                    LoginUtils.doLogin(mContxt);
                }
            } else {
                if (url.equals("MEMBER")) {
                    // The member screen gets the mall id, name and phone under mall-prefixed keys.
                    if (AppApplication.getInstance().isLogin()) {
                        intent.setClass(mContxt, UserMessageForShop.class);
                        intent.putExtra("mallId", id);
                        intent.putExtra("mallName", shopName);
                        intent.putExtra("mallTel", mallTel);

                        mContxt.startActivity(intent);
                    } else {
                        LoginUtils.doLogin(mContxt);
                    }
                } else {
                    if (url.equals("FIND_SHOP")) {
                        // For example, id 9 gives the API base plus oshopFind?mallId=9, and a
                        // logged-in user also gets &userId=<id> appended. No login is needed to
                        // open it.
                        String shopUrl = "http://www.shop-portal.example/hbsy/api/" + "oshopFind?mallId=" + id;
                        if (AppApplication.getInstance().isLogin()) {
                            shopUrl += ("&userId=" + AppApplication.getInstance().getUserId_2());
                        }
                        intent.setClass(mContxt, ActivityShow.class);
                        intent.putExtra("URL", shopUrl);
                        intent.putExtra("NAME", name);
                        mContxt.startActivity(intent);
                    } else if (url.equals("DISCOUNT")) {
                        intent.setClass(mContxt, ActivityShow.class);
                        // The discount page URL carries only the mall id and never a user id.
                        intent.putExtra("URL", "http://www.shop-portal.example/hbsy/api/" + "oapidiscountactivity/init?mallId=" + id);
                        intent.putExtra("NAME", name);
                        mContxt.startActivity(intent);
                    } else if (url.equals("COUPONS")) {
                        Intent intent1 = new Intent();
                        intent1.setClass(mContxt, GetCoupon.class);
                        // The mall id is sent as the "where" value, where jumpToAPPCoupon sends
                        // "all". "" + id turns a null id into the text "null".
                        intent1.putExtra("where", "" + id);
                        mContxt.startActivity(intent1);
                    } else if (url.equals("ACTIVITY")) {
                        Intent intent1 = new Intent();
                        intent1.setClass(mContxt, ShopActivity.class);
                        // The activity and comment screens both take the mall id under "MALLID".
                        intent1.putExtra("MALLID", "" + id);
                        mContxt.startActivity(intent1);

                    } else if (url.equals("COMMENT")) {
                        Intent intent1 = new Intent();
                        intent1.setClass(mContxt, StoreevaluationActivity.class);
                        intent1.putExtra("MALLID", "" + id);
                        mContxt.startActivity(intent1);

                    } else if (url.equals("")) {
                        // An empty url starts nothing and only shows the toast.
                        Toast.makeText(mContxt, "该功能还在建设中", Toast.LENGTH_SHORT).show();
                    } else if (url.startsWith("http://maps")) {
                        // Any other url is loaded as a page in ActivityShow, titled with name.
                        intent.setClass(mContxt, ActivityShow.class);
                        intent.putExtra("URL", url);
                        intent.putExtra("NAME", name);
                        mContxt.startActivity(intent);
                    } else {
                        intent.setClass(mContxt, ActivityShow.class);
                        intent.putExtra("URL", url);
                        intent.putExtra("NAME", name);
                        mContxt.startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Tag sent with the WIFI request so that the reply can be told apart from other posts.
     */
    private String GET_WIFI = "get_wifi_data";

    /**
     * Posts the mall id through UtilsModel with a null fourth argument and returns nothing to the
     * script.
     */
    public void getWIFI(String mallId) {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("mallId", mallId);
        model.doPost("http://www.shop-portal.example/hbsy/api/setManagement/findWifiManagementByID", params, GET_WIFI, null, mContxt);
    }

    //  登录用户ID，未登录时为空
    @JavascriptInterface
    public String getUserId() {
        // A logged-out caller gets the empty string from this branch, not null.
        if (AppApplication.getInstance().isLogin()) {
            return AppApplication.getInstance().getUserId_2();

        } else {
            return "";
        }

    }

    @JavascriptInterface
    public void goCart() {
        Intent intent = new Intent();
        intent.setClass(mContxt, ShopCatActivity.class);
        // Opens the cart through the hosting activity and leaves the web screen open.
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void moreComment(String where, String id) {
        Intent intent = new Intent();
        intent.setClass(mContxt, CommentActivity.class);
        intent.putExtra("WHERE", where);
        intent.putExtra("ID", id);
        // Uses request code 102, the same code as goLogin, so the host's result handler sees both
        // under that code.
        activity.startActivityForResult(intent, 102);
    }

    //打开活动详情新页面
    @JavascriptInterface
    public void goToNewPage(String url) {
        Intent intent = new Intent();
        intent.setClass(mContxt, ActivityShow.class);
        intent.putExtra("URL", url);
        // These three bridges all load the given URL in ActivityShow and differ only in the title
        // sent under NAME.
        intent.putExtra("NAME", "活动详情");
        mContxt.startActivity(intent);
    }

    //    跳转店铺详情
    @JavascriptInterface
    public void goToShop(String url) {
        Intent intent = new Intent();
        intent.setClass(mContxt, ActivityShow.class);
        intent.putExtra("URL", url);
        intent.putExtra("NAME", "店铺详情");
        mContxt.startActivity(intent);
    }

    @JavascriptInterface
    public void openNewPage(String url, String title) {
        Intent intent = new Intent();
        intent.setClass(mContxt, ActivityShow.class);
        intent.putExtra("URL", url);
        intent.putExtra("NAME", title);
        mContxt.startActivity(intent);
    }

    //跳转拼团页面
    @JavascriptInterface
    public void goHomeByGroup() {
        Intent intent = new Intent();
        intent.setClass(mContxt, GroupBookingActivity.class);
        mContxt.startActivity(intent);
        // The web screen is finished after the group-buying screen starts.
        activity.finish();
    }

    @JavascriptInterface
    public void goSubscribe(String id, String type) {


    }

    @JavascriptInterface
    public void returnWorksDetail(String worksId) {
    }

    @JavascriptInterface
    public void transitInteractive(String title, String content) {

    }

    @JavascriptInterface
    public void goUrl(String mallId, String activityId, String url, String type) {
        // Logged in, the URL opens in ActivityShow with the type text as its title. Otherwise
        // login opens and the web screen stays.
        if (AppApplication.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.setClass(mContxt, ActivityShow.class);
            if (AppApplication.getInstance().isLogin()) {
                intent.putExtra("URL", url);
            } else {
                intent.putExtra("URL", url);

            }
            intent.putExtra("NAME", type);
            mContxt.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(mContxt, LoginActivity.class);
            mContxt.startActivity(intent);
        }

    }

    //园区 吐司
    @JavascriptInterface
    public void jspToast(String title) {
        // Shows the page's text as-is in a short toast.
        Toast.makeText(mContxt, title, Toast.LENGTH_SHORT).show();
    }

    //园区跳转至导航页面
    @JavascriptInterface
    public void goToNavigation(String url, String title) {
        // First shows the selector and title joined, so "2" and "Lobby" give "2Lobby".
        Toast.makeText(mContxt, url + title, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.setClass(mContxt, ActivityShow.class);
        intent.putExtra("NAME", "室内导航");
        // url is a building selector. "2", "3" and "4" each open a fixed indoor-map page with
        // title appended as endpoint_name, and any other value shows only the construction toast.
        if (url.equals("2")) {
            intent.putExtra("URL", "http://maps.rtmap.com:8080/latest/?key=YOUR_RTMAP_KEY_A&buildid=860200010020300015&endpoint_name=" + title);
            mContxt.startActivity(intent);

        } else if (url.equals("3")) {
            intent.putExtra("URL", "http://maps.rtmap.com:8080/latest/?key=YOUR_RTMAP_KEY_B&buildid=860200010020300023&endpoint_name=" + title);
            mContxt.startActivity(intent);

        } else if (url.equals("4")) {
            intent.putExtra("URL", "http://maps.rtmap.com:8080/latest/?key=YOUR_RTMAP_KEY_C&buildid=860200010020300002&endpoint_name=" + title);
            mContxt.startActivity(intent);

        } else {
            Toast.makeText(mContxt, "该功能正在建设中", Toast.LENGTH_SHORT).show();

        }
    }

    //    成衣底部下单操作
    @JavascriptInterface
    public void goPay(String json, String saleType, String saleId) {
        Gson gson = new Gson();
        // Logged-out callers go to login and the web screen stays open.
        if (AppApplication.getInstance().isLogin()) {
            ClothseOrderResponse dataObj;
            // A parse failure, or a payload without a data object, is caught and the call returns
            // with nothing opened.
            try {
                dataObj = gson.fromJson(json, ClothseOrderResponse.class);
                dataObj.getData().setSaleType(saleType);
                dataObj.getData().setSaleId(saleId);

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            Intent intent = new Intent();
            intent.setClass(mContxt, SureOrderActivity.class);
            intent.putExtra("dataStr", "" + gson.toJson(dataObj));
            // "" + turns a null saleType or saleId into the text "null".
            intent.putExtra("saleType", "" + saleType);

            intent.putExtra("saleId", "" + saleId);
            // Group and team ids come from the first cart entry's first good. This runs outside
            // the try, so an empty list throws before the screen starts.
            ShoppingCart child = dataObj.getData().getShoppingCart().get(0);
            Good good = child.getGoods().get(0);
            String teamId = child.getTeamId();
            intent.putExtra("groupId", good.getGroupId());
            intent.putExtra("teamId", teamId);
            mContxt.startActivity(intent);

        } else {
            Intent intent = new Intent(mContxt, LoginActivity.class);
            mContxt.startActivity(intent);
        }

    }

    //领取优惠券
    @JavascriptInterface
    public void goCoupon(String url, String id) {
        if (AppApplication.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.setClass(mContxt, GetCouponForShop.class);
            // The first argument goes out as "shopId" and id as "goodId".
            intent.putExtra("shopId", url);
            intent.putExtra("goodId", id);
            mContxt.startActivity(intent);

        } else {
            Intent intent = new Intent(mContxt, LoginActivity.class);
            mContxt.startActivity(intent);
        }

    }

    //    可用优惠券列表
    @JavascriptInterface
    public void enableCoupon(String shopId, String goodsId, String maxPrice, String price) {
        // Only the shop id, goods id and price are forwarded, and "" + price turns null into
        // "null".
        if (AppApplication.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.setClass(mContxt, CanGoodsConpouActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("goodId", goodsId);
            intent.putExtra("price", "" + price);
            mContxt.startActivity(intent);
        }

    }

    //    店铺评论,成衣详情
    @JavascriptInterface
    public void goStoreevaluation(String shopId) {
        // Logged in, the store evaluation screen opens with the shop id under "MALLID". Otherwise
        // login opens.
        if (AppApplication.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.setClass(mContxt, StoreevaluationActivity.class);
            intent.putExtra("MALLID", shopId);
            mContxt.startActivity(intent);

        } else {
            Intent intent = new Intent(mContxt, LoginActivity.class);
            mContxt.startActivity(intent);
        }


    }

    //    点击列表预览大图
    @JavascriptInterface
    public void PicdischargeBig(String jsonData, String picId) {
        Log.e("LookHere", "PicdischargeBig");
        Gson gson = new Gson();
        // A TypeToken keeps the list's element type, which a plain class literal cannot carry
        // through generics.
        List<PicDetail> list = gson.fromJson(jsonData, new TypeToken<List<PicDetail>>() {
        }.getType());
        List<String> list1 = new ArrayList<>();//相册图片的url集合
        int pos = 0;
        // Each address is the image base plus picPath plus saveFileName. pos ends at the last
        // entry whose id equals picId, or stays 0 with no match. For example, ids a, b, c with
        // picId b give pos 1. An empty jsonData parses to null and list.size() throws.
        for (int i = 0; i < list.size(); i++) {
            list1.add("http://img.shop-portal.example/img" + list.get(i).getPicPath() + list.get(i).getSaveFileName());
            Log.e("imagePath", "http://img.shop-portal.example/img" + list.get(i).getPicPath() + list.get(i).getSaveFileName());
            if (list.get(i).getId().equals(picId)) {
                pos = i;
            }

        }

        Intent intent = new Intent();
        intent.setClass(mContxt, PhotoBrowse.class);
        // The URL list goes out as JSON text and the start index as a string.
        intent.putExtra("SHOW_PIC", new Gson().toJson(list1));
        intent.putExtra("LOCATION", "" + pos);
        mContxt.startActivity(intent);

    }

    //    加入购物车
    @JavascriptInterface
    public void cartAdd(String mallId, String goodsId, String count, String shopMajorGoodsProperty, String goodsType) {
        // Logged-in users have the item posted to the cart service under the tag "cartadd", with
        // nothing returned to the page. Others get the login screen.
        if (AppApplication.getInstance().isLogin()) {
            UtilsModel model = new UtilsModel();
            Params params = new Params();
            params.put("userId", AppApplication.getInstance().getUserId_2());
            params.put("shopId", mallId);
            params.put("goodsId", goodsId);
            // The count is sent under the key "counts" and the property id under
            // "goodsPropertyId".
            params.put("counts", count);
            params.put("goodsPropertyId", shopMajorGoodsProperty);
            params.put("goodsType", goodsType);
            model.doPost("http://www.shop-portal.example/hbsy/api/oLife/my/cart/add", params, "cartadd", null, mContxt);


        } else {
            Intent intent = new Intent(mContxt, LoginActivity.class);
            mContxt.startActivity(intent);
        }

    }


    //    进入约美
    @JavascriptInterface
    public void goYueMeiLiteLiveList(String userName, String path) {
        // A new WeChat API handle is created on each call. userName is the mini program's id in
        // the WeChat SDK, and path is the page opened inside it.
        IWXAPI mWeChat = WXAPIFactory.createWXAPI(mContxt, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        mWeChat.sendReq(req);
    }

    //    选择收货地址
    @JavascriptInterface
    public void goAddress(String value) {
        // Opens the address list without waiting for a result. A chosen address reaches this
        // object only through a "goAddress" EventMsg, which onEventMainThread stores for
        // getAddress.
        Intent intent = new Intent();
        intent.setClass(mContxt, AddressListForShopActivity.class);
        mContxt.startActivity(intent);
    }

    @JavascriptInterface
    public String getAddress() {
        // Returns the stored address text, or the empty string before any "goAddress" event.
        return address;
    }

    /**
     * Holds one picture object from PicdischargeBig's JSON. Gson fills the three fields by name,
     * and the id is matched against picId to choose the start position.
     */
    public class PicDetail {
        private String id;
        private String picPath;
        private String saveFileName;

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSaveFileName() {
            return saveFileName;
        }

        public void setSaveFileName(String saveFileName) {
            this.saveFileName = saveFileName;
        }
    }
}
