/*
 * Tests the order confirmation screen for a single T-shirt passed in the intent as JSON. No order
 * is placed until a delivery way is chosen. Mailing adds the shop's freight to the goods price
 * while pickup does not, and with a coupon the freight is added once however many times the order
 * is confirmed. openTshirtOrder signs in, opens the screen and waits for its freight request;
 * order presses finish, confirms the dialog and parses the param that the order request carried.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SureOrderActivityTest extends BackendTest {

    /**
     * One item at 89.00 with quantity 1 and a shop freight model of 10; deliveryType is empty, so
     * the user must pick a way before ordering.
     */
    private static final String TSHIRT = "{\"data\":{\"deliveryType\":\"\",\"saleType\":\"1\",\"saleId\":\"sale-101\",\"shoppingCart\":[{\"shopId\":\"s-1\","
            + "\"expressCostModel\":\"10\",\"goods\":[{\"goodsId\":\"g-101\",\"goodsName\":\"纯棉印花T恤\",\"num\":\"1\",\"price\":\"89.00\",\"goodColor\":\"白色\",\"goodsSize\":\"L\"}]}]}}";

    private JSONObject order(View root) throws Exception {
        // Clearing the requests first makes the wait return this confirmation's order request, not
        // the one from an earlier call.
        backend.requests.clear();
        click(root, R.id.bt_finish);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.sure_order_yes);
        return new JSONObject(waitForRequest("/oLife/my/order/add").params.get("param"));
    }

    private SureOrderActivity openTshirtOrder() throws Exception {
        Users.signIn();
        Intent intent = new Intent(AppApplication.getInstance(), SureOrderActivity.class)
                .putExtra("dataStr", TSHIRT).putExtra("saleType", "1").putExtra("saleId", "sale-101");
        SureOrderActivity a = open(Robolectric.buildActivity(SureOrderActivity.class, intent));
        waitForRequest("/oLife/my/freight");
        return a;
    }

    /** Bought from a goods page (JavaScriptObject.goPay): the price is the goods, plus freight when mailed. */
    @Test
    public void mailAddsTheFreightToThePrice() throws Exception {
        SureOrderActivity a = openTshirtOrder();
        View root = a.getWindow().getDecorView();
        assertEquals("收件人：张伟", text(root, R.id.tv_address_name));
        assertEquals("0元", text(root, R.id.tv_express_text));

        click(root, R.id.bt_finish);
        assertEquals("请选择配送方式", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("/oLife/my/order/add"));

        Spinner way = a.findViewById(R.id.spn_goods_go_way);
        // Spinner position 2 is mail; idling for 100 ms lets the selection listener update the
        // freight before the text is read.
        way.setSelection(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("10.00元", text(root, R.id.tv_express_text));
        JSONObject mailed = order(root);
        // 89.00 for the goods plus 10.00 freight gives 99.00, and the cart records deliveryType
        // "1".
        assertEquals("99.00", mailed.getString("payPrice"));
        assertEquals("addr-1", mailed.getString("shoppingAddress"));
        assertEquals("1", mailed.getJSONArray("shoppingCart").getJSONObject(0).getString("deliveryType"));
        assertEquals("order", shadowOf(a).getNextStartedActivity().getStringExtra("where"));

        // Position 1 is pickup, which clears the freight back to 0.
        way.setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("0元", text(root, R.id.tv_express_text));
        JSONObject pickedUp = order(root);
        assertEquals("89.00", pickedUp.getString("payPrice"));
        // For pickup, payPrice and the cart's totalPrice are both just the goods price.
        assertEquals("89.00", pickedUp.getJSONArray("shoppingCart").getJSONObject(0).getString("totalPrice"));
    }

    /** With a coupon, the price is the coupon price plus freight, however often the order is confirmed. */
    @Test
    public void aCouponOrderConfirmedTwiceAddsTheFreightOnce() throws Exception {
        SureOrderActivity a = openTshirtOrder();
        View root = a.getWindow().getDecorView();
        click(root, R.id.tv_coupon_value);
        Intent coupons = shadowOf(a).getNextStartedActivityForResult().intent;
        // The coupon picker's result carries the coupon id and name, and the screen then asks
        // returnPrice for the coupon price.
        shadowOf(a).receiveResult(coupons, Activity.RESULT_OK, new Intent().putExtra("conpouId", "cp-1").putExtra("conpouName", "满减券"));
        waitForRequest("/couponNew/returnPrice");
        ((Spinner) a.findViewById(R.id.spn_goods_go_way)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("327.50", order(root).getString("payPrice"));
        // The second confirmation must give the same total; adding the 10.00 freight again would
        // make 337.50.
        assertEquals("327.50", order(root).getString("payPrice"));
    }
}
