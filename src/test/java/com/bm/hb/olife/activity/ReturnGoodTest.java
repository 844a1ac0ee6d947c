/*
 * Opens the return screen for goods line og-11 of order o-77 with a given delivery type and checks
 * the return request it builds. openReturn signs in, starts the screen and checks the goods-info
 * request, and tap presses a control several times. For type 0 the screen shows separate used and
 * unused counters capped at the shown quantities, 2 and 1. For type 1 it hides the used counter
 * and caps the one applied count at 2.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ReturnGoodTest extends BackendTest {

    /** Opened from an order item's "退款" button (DetailErAdapter) with the item's delivery type. */
    private ReturnGood openReturn(String deliveryType) throws Exception {
        Users.signIn();
        Intent intent = new Intent(AppApplication.getInstance(), ReturnGood.class)
                .putExtra("deliveryType", deliveryType).putExtra("orderId", "o-77").putExtra("orderGoodId", "og-11");
        ReturnGood a = open(Robolectric.buildActivity(ReturnGood.class, intent));
        assertEquals("og-11", waitForRequest("/returnOrderGoodsInfo").params.get("orderGoodId"));
        return a;
    }


    /**
     * Repeats click so that a counter can be pushed past its cap.
     */
    private static void tap(View root, int id, int times) {
        for (int i = 0; i < times; i++) {
            click(root, id);
        }
    }

    @Test
    public void asksForARefundOfUsedAndUnusedCodes() throws Exception {
        ReturnGood a = openReturn("0");
        View root = a.getWindow().getDecorView();
        assertEquals("红博双人自助晚餐券", text(root, R.id.clothse_name));
        assertEquals("价格：￥198.00元", text(root, R.id.clothse_price));
        // One press on each adder gives 1 used and 1 unused, the values the request must carry as
        // useNum and noUseNum.
        tap(root, R.id.num_add, 1);
        tap(root, R.id.num_add_, 1);
        type(root, R.id.return_reason, "行程有变");
        click(root, R.id.nextBtn);

        JSONObject param = new JSONObject(waitForRequest("/order/retrun").params.get("param"));
        assertEquals("o-77", param.getString("orderId"));
        assertEquals("og-11", param.getString("orderGoodsId"));
        assertEquals("1", param.getString("useNum"));
        assertEquals("1", param.getString("noUseNum"));
        assertEquals("行程有变", param.getString("content"));
        assertEquals("申请成功，等待商家审核", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void countsStopAtWhatTheOrderHas() throws Exception {
        View root = openReturn("0").getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.return_num_layout).getVisibility());
        assertEquals("使用数量(2)", text(root, R.id.use_num));
        assertEquals("未使用数量(1)", text(root, R.id.no_use_num));
        // Three presses on each adder go past both caps, so the counters stop at 2 used and 1
        // unused. Two presses of the unused minus then stop at 0.
        tap(root, R.id.num_add, 3);
        tap(root, R.id.num_add_, 3);
        assertEquals("2", text(root, R.id.num_count));
        assertEquals("1", text(root, R.id.num_count_));
        tap(root, R.id.num_subtraction_, 2);
        assertEquals("0", text(root, R.id.num_count_));

        // Delivery type 1 hides the used row and labels the remaining counter as the applied
        // count.
        root = openReturn("1").getWindow().getDecorView();
        assertEquals(View.GONE, root.findViewById(R.id.return_num_layout).getVisibility());
        assertEquals("申请数量(2)", text(root, R.id.no_use_num));
        tap(root, R.id.num_add_, 3);
        assertEquals("2", text(root, R.id.num_count_));
    }
}
