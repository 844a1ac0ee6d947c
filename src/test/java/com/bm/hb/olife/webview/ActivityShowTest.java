/*
 * Checks the web-page screen: the URL it loads, the JavaScript bridge it registers as JsInteface,
 * its exchange and favourite buttons, and which links it keeps or hands to a browser. Bridge
 * methods are called directly on the object taken from the shadowed WebView, and their effects are
 * read back as started intents, toasts or requests recorded by the test backend. The signIn helper
 * writes a user to the app database and sets the login fields on AppApplication. Tests that skip
 * it see the signed-out routes.
 */
package com.bm.hb.olife.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.GetCoupon;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.activity.ShopActivity;
import com.bm.hb.olife.activity.StoreevaluationActivity;
import com.bm.hb.olife.bean.login.LoginBackBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class ActivityShowTest extends BackendTest {

    @Test
    public void aWebPageLoadsAndItsBridgeOpensTheMallReviewsAndFillsTheCart() throws Exception {
        signIn();
        ActivityShow page = open(Robolectric.buildActivity(ActivityShow.class, new Intent()
                .putExtra("URL", "http://127.0.0.1/hbsy/view/activity/double12?from=app&userId=u1001")
                .putExtra("NAME", "双十二狂欢节").putExtra("TYPE", 1)));
        // The screen's web view wraps a platform WebView, and that inner view is the one
        // Robolectric shadows.
        android.webkit.WebView web = (android.webkit.WebView) page.webView.getView();
        assertEquals("http://127.0.0.1/hbsy/view/activity/double12?from=app&userId=u1001", shadowOf(web).getLastLoadedUrl());
        JavaScriptObject bridge = (JavaScriptObject) shadowOf(web).getJavascriptInterface("JsInteface");

        assertEquals("u1001", bridge.getUserId());
        // Category COMMENT opens the mall reviews and passes the fourth argument on as the mall
        // id.
        bridge.startActivityForCategory("COMMENT", "", "大店点评", "2", "中央商城", "0451-84600001");
        Intent reviews = shadowOf(page).getNextStartedActivity();
        assertEquals(StoreevaluationActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals("2", reviews.getStringExtra("MALLID"));
        // goStoreevaluation opens the same screen, which requests that mall's comments when it
        // opens.
        bridge.goStoreevaluation("2");
        next(page, StoreevaluationActivity.class);
        assertEquals("2", waitForRequest("/newhome/mallCommentList").params.get("mallId"));

        // In order, the arguments become the shop, goods, count and property id; the last argument
        // is not among the checked params.
        bridge.cartAdd("s21", "g101", "2", "p1011", "0");
        Backend.Request cart = waitForRequest("/oLife/my/cart/add");
        assertEquals("u1001", cart.params.get("userId"));
        assertEquals("s21", cart.params.get("shopId"));
        assertEquals("g101", cart.params.get("goodsId"));
        assertEquals("2", cart.params.get("counts"));
        assertEquals("p1011", cart.params.get("goodsPropertyId"));
    }

    @Test
    public void anEmptyCouponCodeIsNotExchanged() throws Exception {
        signIn();
        ActivityShow page = open(Robolectric.buildActivity(ActivityShow.class, new Intent()
                .putExtra("URL", "http://127.0.0.1/hbsy/api/myCoupon/returnMyCoupon?userId=u1001").putExtra("NAME", "我的优惠券")));
        TextView exchange = page.findViewById(R.id.bt_righttext_one);
        assertEquals("兑换", exchange.getText().toString());
        // With the code field still empty, confirming only shows a toast and sends nothing.
        exchange.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_righttext).performClick();
        assertEquals("请输入优惠券兑换码", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests.isEmpty());

        type(dialog.getWindow().getDecorView(), R.id.dialog_discount_coupon_edit, "YM2026");
        dialog.findViewById(R.id.bt_righttext).performClick();
        assertEquals("YM2026", waitForRequest("/myCoupon/receivePreReleaseCoupons").params.get("checkCode"));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // A successful exchange closes the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void anActivityPageIsKeptAndDroppedFromTheFavourites() throws Exception {
        ActivityShow guest = open(Robolectric.buildActivity(ActivityShow.class, activityPage()));
        click(guest.getWindow().getDecorView(), R.id.bt_rightButton_one);
        // Signed out, the favourite button goes to sign-in and sends no request.
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.requests.isEmpty());

        signIn();
        ActivityShow page = open(Robolectric.buildActivity(ActivityShow.class, activityPage()));
        View root = page.getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.bt_rightButton_one).getVisibility());
        click(root, R.id.bt_rightButton_one);
        String kept = waitForRequest("/keep/addkeep").params.get("param");
        // The favourite goes out as one JSON param holding the activity id, keep type 0 and the
        // user id.
        assertTrue(kept, kept.contains("\"keepid\":\"act201\"") && kept.contains("\"keeptype\":\"0\"") && kept.contains("\"userid\":\"u1001\""));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // A second tap on the same button removes the favourite, so the button toggles.
        click(root, R.id.bt_rightButton_one);
        waitForRequest("/keep/delkeep");
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBridgeRoutesEachMallEntry() throws Exception {
        ActivityShow page = open(Robolectric.buildActivity(ActivityShow.class, new Intent()
                .putExtra("URL", "http://127.0.0.1/hbsy/api/newhome/MallHtml?mallId=2").putExtra("NAME", "中央商城")));
        JavaScriptObject bridge = (JavaScriptObject) shadowOf((android.webkit.WebView) page.webView.getView()).getJavascriptInterface("JsInteface");
        // FIND_SHOP and DISCOUNT open web pages whose URLs end in the mall id.
        bridge.startActivityForCategory("FIND_SHOP", "", "找店铺", "2", "中央商城", "");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("http://www.shop-portal.example/hbsy/api/oshopFind?mallId=2", next.getStringExtra("URL"));
        bridge.startActivityForCategory("DISCOUNT", "", "优惠活动", "2", "中央商城", "");
        assertEquals("http://www.shop-portal.example/hbsy/api/oapidiscountactivity/init?mallId=2", shadowOf(page).getNextStartedActivity().getStringExtra("URL"));
        bridge.startActivityForCategory("COUPONS", "", "领券", "2", "中央商城", "");
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(GetCoupon.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("where"));
        // signed out, the mall's Wi-Fi and membership ask for signing in first
        bridge.startActivityForCategory("WIFI", "", "无线网络", "2", "中央商城", "");
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // An empty category only shows a not-built-yet toast, and navigation does the same.
        bridge.startActivityForCategory("", "", "停车", "2", "中央商城", "");
        assertEquals("该功能还在建设中", ShadowToast.getTextOfLatestToast());
        bridge.goToNavigation("9", "A101");
        assertEquals("该功能正在建设中", ShadowToast.getTextOfLatestToast());
        // After the sign-in screen, none of these routes started a screen or sent a request.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(backend.requests.isEmpty());

        bridge.startActivityForCategory("ACTIVITY", "", "商场活动", "2", "中央商城", "");
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), next.getComponent().getClassName());
        ShopActivity events = open(Robolectric.buildActivity(ShopActivity.class, next));
        // The mall id is sent inside a JSON param.
        assertTrue(waitForRequest("/mallAct/getMallActList").params.get("param").contains("\"mallId\":\"2\""));
        assertEquals("商场活动", ((TextView) events.findViewById(R.id.head_title_tv)).getText().toString());
        RecyclerView list = events.findViewById(R.id.activity_for_shop);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Rows bind after layout, so the test waits for both activities.
        waitFor(() -> list.getChildCount() == 2);
        // The date cell joins the start and end dates with 至.
        assertEquals("2026-12-20至2027-01-20", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content_date)).getText().toString());
    }

    /**
     * The keep status is 0, and the first tap on this page adds a favourite.
     */
    private static Intent activityPage() {
        return new Intent().putExtra("URL", "http://127.0.0.1/hbsy/api/activty/newActivityDetails?activityId=act201")
                .putExtra("NAME", "活动详情").putExtra("WHERE", "activity").putExtra("keepstatus", "0")
                .putExtra("activityId", "act201").putExtra("titile", "圣诞亲子烘焙课");
    }

    /**
     * Marks u1001 as signed in, both in the app database and in the static fields of
     * AppApplication.
     */
    private static void signIn() {
        LoginBackBean user = new LoginBackBean();
        user.setUserId("u1001");
        user.setPhone("13812345678");
        AppApplication.db.save(user);
        AppApplication.isLogin = true;
        AppApplication.userId = "u1001";
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserAwayFromTheBridge() throws Exception {
        ActivityShow page = open(Robolectric.buildActivity(ActivityShow.class, new Intent()
                .putExtra("URL", "https://www.shop.example/hbsy/view/activity/double12").putExtra("NAME", "活动")));
        android.webkit.WebView web = (android.webkit.WebView) page.webView.getView();
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // A link on the page's own host stays in the web view and starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://www.shop.example/hbsy/view/activity/1"));
        assertNull(shadowOf(page).getNextStartedActivity());
        // A link to another host is taken over and handed to a VIEW intent, with the link as its
        // data.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://pages.other.example/win"));
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://pages.other.example/win", browser.getDataString());
    }
}
