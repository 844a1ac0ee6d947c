/*
 * Checks the order confirmation screen that follows the shopping cart: freight changes when pickup
 * or delivery is chosen, and coupons lower the shop subtotal. openConfirmation selects the whole
 * cart, lets ShopCatActivity start CartSureActivity, and builds the screen from that intent. It
 * then waits for the freight request, because the totals are only right after that answer. Tests
 * read a shop row through shop, which scrolls and idles first, and pass results back from the
 * coupon list with receiveResult.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class CartSureActivityTest extends BackendTest {

    @Before
    public void signIn() {
        Users.signIn();
    }

    /** The whole cart chosen and confirmed, as ShopCatActivity hands it on. */
    private CartSureActivity openConfirmation() throws Exception {
        // The confirmation only works with the intent ShopCatActivity builds after cart/parameter,
        // so the cart is driven through select-all and go-to-pay instead of building the intent by
        // hand.
        ShopCatActivity cart = open(Robolectric.buildActivity(ShopCatActivity.class));
        waitForRequest("/oLife/my/cart/list");
        click(cart.getWindow().getDecorView(), R.id.all_chekbox);
        click(cart.getWindow().getDecorView(), R.id.tv_go_to_pay);
        waitForRequest("/cart/parameter");
        CartSureActivity sure = open(Robolectric.buildActivity(CartSureActivity.class, shadowOf(cart).getNextStartedActivity()));
        waitForRequest("/oLife/my/freight");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return sure;
    }

    /**
     * Scrolls and idles before reading, because a row that has not been laid out has no view
     * holder and the itemView dereference would then throw.
     */
    static View shop(CartSureActivity sure, int position) {
        RecyclerView list = sure.findViewById(R.id.exListView);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickupDropsTheShopsFreightFromTheTotal() throws Exception {
        CartSureActivity sure = openConfirmation();
        View root = sure.getWindow().getDecorView();
        View shop = shop(sure, 0);
        assertEquals("邮寄", text(shop, R.id.ps_type));
        assertEquals("¥10", text(shop, R.id.kuaidifei));
        // Shop 0 starts on postal delivery with 10 freight included in 347.50, while shop 1 is
        // already on pickup.
        assertEquals("¥347.50", text(shop, R.id.xiaoji));
        assertEquals("自提", text(shop(sure, 1), R.id.ps_type));

        click(shop, R.id.medo_distribution);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Submitting without a choice in the dialog switches the shop to pickup and takes its
        // freight off: 347.50 − 10 = 337.50, and the total falls from 515.50 to 505.50.
        click(dialog, R.id.submit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("¥337.50", text(shop(sure, 0), R.id.xiaoji));
        assertEquals("¥505.50", text(root, R.id.tv_total_price));

        click(shop(sure, 0), R.id.medo_distribution);
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Choosing express delivery and submitting puts the 10 freight back on the total.
        click(dialog, R.id.kuaidi);
        click(dialog, R.id.submit);
        assertEquals("¥515.50", text(root, R.id.tv_total_price));

        click(shop(sure, 0), R.id.medo_distribution);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.submit);
        click(root, R.id.tv_go_to_pay);
        // The order carries the pickup choice as deliveryType 0 and expressCostModel 0, and its
        // prices match the screen: 505.50 payable and 337.50 for the shop.
        JSONObject order = new JSONObject(waitForRequest("/orderCar/add").params.get("param"));
        assertEquals("505.50", order.getString("payPrice"));
        JSONObject first = order.getJSONArray("shoppingCart").getJSONObject(0);
        assertEquals("0", first.getString("deliveryType"));
        assertEquals("0", first.getString("expressCostModel"));
        assertEquals("337.50", first.getString("totalPrice"));
    }

    /** Submitting pickup again for a shop already on pickup keeps it on pickup, without freight. */
    @Test
    public void pickupChosenAgainStaysPickup() throws Exception {
        CartSureActivity sure = openConfirmation();
        // Two pickup submits in a row must not take the 10 freight off twice, which would give
        // 327.50.
        for (int i = 0; i < 2; i++) {
            click(shop(sure, 0), R.id.medo_distribution);
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.submit);
        }
        assertEquals("自提", text(shop(sure, 0), R.id.ps_type));
        assertEquals("¥337.50", text(shop(sure, 0), R.id.xiaoji));
        assertEquals("¥505.50", text(sure.getWindow().getDecorView(), R.id.tv_total_price));
    }

    /**
     * Does the same as shop, but for any list passed in.
     */
    private static View coupon(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aCouponForTheShopLowersItsSubtotal() throws Exception {
        CartSureActivity sure = openConfirmation();
        assertEquals("共计4件，", text(sure, R.id.shop_cart_size));
        click(shop(sure, 0), R.id.coupon_type);
        // The coupon list is started for a result with request code 10001, and the request sends
        // the shop, its goods ids and the goods price without freight: 347.50 − 10 = 337.5.
        ShadowActivity.IntentForResult forCoupon = shadowOf(sure).getNextStartedActivityForResult();
        assertEquals(10001, forCoupon.requestCode);
        ActivityCanUseConpou coupons = open(Robolectric.buildActivity(ActivityCanUseConpou.class, forCoupon.intent));
        JSONObject asked = new JSONObject(waitForRequest("/getCouponByShopAndGoodsOrPrice").params.get("param"));
        assertEquals("s-1", asked.getString("shopId"));
        assertEquals("g-101,g-102", asked.getString("goodIds"));
        assertEquals("337.5", asked.getString("price"));

        RecyclerView list = coupons.findViewById(R.id.act_choose_favorable_listView);
        assertEquals("满200打8折", text(coupon(list, 1), R.id.conpouDetail));
        View first = coupon(list, 0);
        assertEquals("满100减20", text(first, R.id.conpouDetail));
        click(first, R.id.conpouId);
        // Choosing a coupon closes the list with result code 10011 and sends back the coupon id
        // and its position.
        assertEquals(10011, shadowOf(coupons).getResultCode());
        Intent chosen = shadowOf(coupons).getResultIntent();
        assertEquals("c101", chosen.getStringExtra("conpouId"));
        assertEquals(0, chosen.getIntExtra("position", -1));

        // The result has to be handed back by hand; the screen then asks returnPrice for the
        // coupon's price and takes 20 off: the subtotal goes from 347.50 to 327.50 and the total
        // from 515.50 to 495.50.
        shadowOf(sure).receiveResult(forCoupon.intent, 10011, chosen);
        JSONObject price = new JSONObject(waitForRequest("/couponNew/returnPrice").params.get("param"));
        assertEquals("c101", price.getString("couponId"));
        assertEquals("337.5", price.getString("price"));
        View shop = shop(sure, 0);
        assertEquals("店铺满减券", text(shop, R.id.coupon_type));
        assertEquals("¥327.50", text(shop, R.id.xiaoji));
        assertEquals("¥495.50", text(sure.getWindow().getDecorView(), R.id.tv_total_price));
        // The item count is unchanged by the coupon.
        assertEquals("共计4件，", text(sure, R.id.shop_cart_size));
    }

    @Test
    public void aSecondCouponForTheShopReplacesTheFirst() throws Exception {
        CartSureActivity sure = openConfirmation();
        // The second pass picks the coupon at position 1; the requests are cleared each time so
        // that each wait matches that pass's own requests.
        for (int pick = 0; pick < 2; pick++) {
            backend.requests.clear();
            click(shop(sure, 0), R.id.coupon_type);
            ShadowActivity.IntentForResult forCoupon = shadowOf(sure).getNextStartedActivityForResult();
            ActivityCanUseConpou coupons = open(Robolectric.buildActivity(ActivityCanUseConpou.class, forCoupon.intent));
            waitForRequest("/getCouponByShopAndGoodsOrPrice");
            click(coupon(coupons.findViewById(R.id.act_choose_favorable_listView), pick), R.id.conpouId);
            shadowOf(sure).receiveResult(forCoupon.intent, 10011, shadowOf(coupons).getResultIntent());
            waitForRequest("/couponNew/returnPrice");
        }
        // The totals match one 20 discount, not 40, so the second coupon replaced the first
        // instead of adding to it.
        assertEquals("¥327.50", text(shop(sure, 0), R.id.xiaoji));
        assertEquals("¥495.50", text(sure.getWindow().getDecorView(), R.id.tv_total_price));
    }
}
