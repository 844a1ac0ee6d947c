/*
 * Tests the shop coupon screen opened with a shop id and a goods id. It loads the shop's coupons
 * from the first page, lists them, and lets a signed-in user take one still available. Taking a
 * coupon sends the coupon and user ids, then flips that row's button to taken and disables it; a
 * row already taken sends nothing.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

public class GetCouponForShopTest extends BackendTest {

    /** Opened from a shop's web page (JavaScriptObject.goCoupon) by a signed-in user. */
    private GetCouponForShop openForShop() throws Exception {
        Users.signIn();
        Intent intent = new Intent(AppApplication.getInstance(), GetCouponForShop.class)
                .putExtra("shopId", "s-9").putExtra("goodId", "g-3");
        GetCouponForShop a = open(Robolectric.buildActivity(GetCouponForShop.class, intent));
        // The query travels as one JSON string in the param field; indexPage "1" is the first
        // page.
        JSONObject param = new JSONObject(waitForRequest("/couponNew/selectByShopIdAll").params.get("param"));
        assertEquals("s-9", param.getString("shopId"));
        assertEquals("1", param.getString("indexPage"));
        return a;
    }

    /** Lets the screen draw a frame (lists lay out their rows on the next frame). */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View row(RecyclerView list, int position) {
        // Without the frame the holder for the position may not exist yet, and the lookup would
        // return null.
        frame();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheShopsCouponsAndGetsOne() throws Exception {
        GetCouponForShop a = openForShop();
        RecyclerView list = a.findViewById(R.id.act_choose_favorable_listView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.emptyView).getVisibility());
        // Two coupons fill the list, so the empty view stays hidden.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView name = row(list, 0).findViewById(R.id.tv_content_name);
        assertEquals("满100减20元现金券", name.getText().toString());
        assertEquals("已领60", ((TextView) row(list, 0).findViewById(R.id.tv_content_date)).getText().toString());

        TextView get = row(list, 0).findViewById(R.id.tv_content_type);
        assertEquals("领取", get.getText().toString());
        get.performClick();
        Backend.Request sent = waitForRequest("/couponNew/getCoupon");
        assertEquals("c-101", sent.params.get("couponId"));
        // u1001 is the user that Users.signIn puts in place.
        assertEquals("u1001", sent.params.get("userId"));
        assertEquals("已领取", get.getText().toString());
        assertFalse(get.isEnabled());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCouponAlreadyTakenCannotBeTakenAgain() throws Exception {
        GetCouponForShop a = openForShop();
        RecyclerView list = a.findViewById(R.id.act_choose_favorable_listView);
        // Scrolling first lets row 1 be bound before its holder is looked up.
        list.scrollToPosition(1);
        TextView taken = row(list, 1).findViewById(R.id.tv_content_type);
        assertEquals("已领取", taken.getText().toString());
        taken.performClick();
        // The pause gives any wrongly sent request time to arrive before the log is checked.
        Thread.sleep(100);
        assertNull(backend.last("/couponNew/getCoupon"));
    }
}
