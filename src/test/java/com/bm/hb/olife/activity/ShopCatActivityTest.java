/*
 * Exercises the shopping cart and its checkout chain while signed in before each test. openCart
 * waits for the cart list request, and goods builds a child row straight from the expandable list
 * adapter, so rows can be read without scrolling. The first test selects all goods, goes through
 * the confirmation screen and the order request to the pay screen, and tries each pay type in
 * turn. The others check that the total and the settle count follow selection, stock and quantity
 * changes, and that nothing is ordered when no goods are chosen.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ShopCatActivityTest extends BackendTest {

    @Before
    public void signIn() {
        Users.signIn();
    }


    private ShopCatActivity openCart() throws Exception {
        ShopCatActivity cart = open(Robolectric.buildActivity(ShopCatActivity.class));
        assertEquals("u1001", waitForRequest("/oLife/my/cart/list").params.get("userId"));
        return cart;
    }

    /** The goods row of the cart list as the list shows it. */
    static View goods(ShopCatActivity cart, int group, int child) {
        ExpandableListView list = cart.findViewById(R.id.exListView);
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    /**
     * Confirms payment in the latest dialog, the one the pay screen's bt_finish button opens.
     */
    private void payInTheDialog() {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog, R.id.pic_order_sure);
    }

    @Test
    public void buysTheCartAndMeetsTheUnpaidAnswer() throws Exception {
        ShopCatActivity cart = openCart();
        View root = cart.getWindow().getDecorView();
        assertEquals("7", text(root, R.id.text_number));
        assertEquals("纯棉印花T恤", text(goods(cart, 0, 0), R.id.tv_intro));
        // Selecting all gives 4 items at ¥505.50 across 3 cart lines, with c-1 holding 2 units.
        // The header count of 7 is larger than the 4 items settled.
        click(root, R.id.all_chekbox);
        assertEquals("￥505.50", text(root, R.id.tv_total_price));
        assertEquals("结算(4)", text(root, R.id.tv_go_to_pay));
        click(root, R.id.tv_go_to_pay);
        JSONArray carts = new JSONObject(waitForRequest("/cart/parameter").params.get("param")).getJSONArray("oCart");
        assertEquals(3, carts.length());
        assertEquals("c-1", carts.getJSONObject(0).getString("id"));
        assertEquals("2", carts.getJSONObject(0).getString("counts"));

        Intent next = shadowOf(cart).getNextStartedActivity();
        CartSureActivity sure = open(Robolectric.buildActivity(CartSureActivity.class, next));
        JSONObject freight = new JSONObject(waitForRequest("/oLife/my/freight").params.get("param"));
        assertEquals("addr-1", freight.getJSONObject("data").getString("shoppingAddress"));
        View page = sure.getWindow().getDecorView();
        assertEquals("收件人：张伟", text(page, R.id.tv_address_name));
        assertEquals("共计4件，", text(page, R.id.shop_cart_size));
        // The confirmation total of ¥515.50 is the ¥505.50 goods total plus the ¥10.00 freight
        // that the first shop entry carries.
        assertEquals("¥515.50", text(page, R.id.tv_total_price));
        click(page, R.id.tv_go_to_pay);
        JSONObject order = new JSONObject(waitForRequest("/orderCar/add").params.get("param"));
        assertEquals("addr-1", order.getString("shoppingAddress"));
        assertEquals("515.50", order.getString("payPrice"));
        // The first shop entry carries its freight of 10.00, its own total of 347.50 and two goods
        // lines.
        JSONObject shop = order.getJSONArray("shoppingCart").getJSONObject(0);
        assertEquals("10.00", shop.getString("expressCostModel"));
        assertEquals("347.50", shop.getString("totalPrice"));
        assertEquals(2, shop.getJSONArray("goods").length());

        Intent pay = shadowOf(sure).getNextStartedActivity();
        assertEquals("cart", pay.getStringExtra("where"));
        OrderOkForClothse ok = open(Robolectric.buildActivity(OrderOkForClothse.class, pay));
        View payPage = ok.getWindow().getDecorView();
        assertEquals("515.50", text(payPage, R.id.order_money));
        click(payPage, R.id.bt_finish);
        assertEquals("支付金额:515.50 约美币", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.pic_order_pay));
        payInTheDialog();
        // The first confirm uses YueMei. It and Wechat both get the low-balance toast and start no
        // new screen, while Alipay gets the payment-failed toast and leads to the order list.
        assertTrue(waitForRequest("/orderCart/goPay").params.get("param").contains("\"payType\":\"YueMei\""));
        assertEquals("约美币余额不足", ShadowToast.getTextOfLatestToast());

        click(payPage, R.id.we_pay);
        click(payPage, R.id.bt_finish);
        // Cleared before each further confirm so that the wait matches the new goPay request and
        // not the earlier one.
        backend.requests.clear();
        payInTheDialog();
        assertTrue(waitForRequest("/orderCart/goPay").params.get("param").contains("\"payType\":\"Wechat\""));
        assertEquals("约美币余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ok).getNextStartedActivity());

        click(payPage, R.id.ai_pay);
        click(payPage, R.id.bt_finish);
        backend.requests.clear();
        payInTheDialog();
        assertTrue(waitForRequest("/orderCart/goPay").params.get("param").contains("\"payType\":\"Alipay\""));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(AllOrderActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nothingChosenIsNotOrdered() throws Exception {
        ShopCatActivity cart = openCart();
        backend.requests.clear();
        click(cart.getWindow().getDecorView(), R.id.tv_go_to_pay);
        assertEquals("请选择要支付的商品", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(backend.requests.isEmpty());
    }

    @Test
    public void theTotalCountsChosenGoodsInStock() throws Exception {
        ShopCatActivity cart = openCart();
        View root = cart.getWindow().getDecorView();
        ExpandableListView list = cart.findViewById(R.id.exListView);
        // Ticking the second shop's box selects one item at ¥168.00. Ticking that shop's second
        // goods afterwards is refused with the stock toast and leaves the settle count at 1.
        list.getExpandableListAdapter().getGroupView(1, true, null, list).findViewById(R.id.determine_chekbox).performClick();
        assertEquals("￥168.00", text(root, R.id.tv_total_price));
        assertEquals("结算(1)", text(root, R.id.tv_go_to_pay));
        goods(cart, 1, 1).findViewById(R.id.check_box).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("结算(1)", text(root, R.id.tv_go_to_pay));

        // Adding a unit to the chosen goods sends counts 1 and doubles its line to ¥336.00. The
        // settle count goes from 1 to 2 and the header count from 7 to 8.
        goods(cart, 1, 0).findViewById(R.id.tv_add).performClick();
        assertEquals("1", waitForRequest("/oLife/my/cart/add").params.get("counts"));
        assertEquals("￥336.00", text(root, R.id.tv_total_price));
        assertEquals("结算(2)", text(root, R.id.tv_go_to_pay));
        assertEquals("8", text(root, R.id.text_number));

        backend.requests.clear();
        View pants = goods(cart, 0, 1);
        // The minus press on goods row 0,1 sends no request and leaves its count unchanged. The
        // later select-all shows this: ¥673.50 is the earlier ¥505.50 plus the extra ¥168.00 unit,
        // across five items.
        pants.findViewById(R.id.tv_reduce).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(backend.requests.isEmpty());
        click(root, R.id.all_chekbox);
        assertEquals("￥673.50", text(root, R.id.tv_total_price));
        assertEquals("结算(5)", text(root, R.id.tv_go_to_pay));
    }

    @Test
    public void editingClearsTheChoiceAndNothingIsOrdered() throws Exception {
        ShopCatActivity cart = openCart();
        View root = cart.getWindow().getDecorView();
        click(root, R.id.all_chekbox);
        // Entering and leaving edit mode clears the selection, so the total drops to ¥0.00 and
        // settling is refused without a request.
        click(root, R.id.tv_edit);
        click(root, R.id.tv_edit);
        assertEquals("￥0.00", text(root, R.id.tv_total_price));
        backend.requests.clear();
        click(root, R.id.tv_go_to_pay);
        assertEquals("请选择要支付的商品", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(backend.requests.isEmpty());
    }
}
