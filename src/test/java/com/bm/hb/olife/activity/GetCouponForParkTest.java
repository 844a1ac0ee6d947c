/*
 * Checks the parking-coupon picker opened from a parking fee. It lists unused coupons by default,
 * greys out used ones on the other tab, and hands a tapped unused coupon back to the caller as its
 * result.
 */
package com.bm.hb.olife.activity;

import static com.bm.hb.olife.activity.AllOrderActivityTest.frame;
import static com.bm.hb.olife.activity.AllOrderActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GetCouponForParkTest extends BackendTest {

    /** Opened from a parking fee (ParkOrder): only an unused coupon can be handed back. */
    @Test
    public void onlyUnusedCouponsPayForParking() throws Exception {
        Users.signIn();
        Intent intent = new Intent(AppApplication.getInstance(), GetCouponForPark.class).putExtra("where", "my_park_time");
        GetCouponForPark a = open(Robolectric.buildActivity(GetCouponForPark.class, intent));
        // Status "0" is the unused list the screen asks for first, and its rows can be tapped.
        assertEquals("0", waitForRequest("/returnmyparkingCoupon").params.get("status"));
        RecyclerView list = a.findViewById(R.id.act_choose_favorable_listView);
        assertTrue(row(list, 0).findViewById(R.id.coupon_item_layout).isEnabled());

        // Clearing the log makes the next wait see only the request this tab click sends.
        backend.requests.clear();
        click(a.getWindow().getDecorView(), R.id.yi);
        // The yi tab asks for status "1", whose rows come back disabled.
        assertEquals("1", waitForRequest("/returnmyparkingCoupon").params.get("status"));
        frame();
        View used = row(list, 0).findViewById(R.id.coupon_item_layout);
        assertFalse(used.isEnabled());

        backend.requests.clear();
        click(a.getWindow().getDecorView(), R.id.wei);
        waitForRequest("/returnmyparkingCoupon");
        click(row(list, 0), R.id.coupon_item_layout);
        // Tapping an unused row returns result code 1 with the coupon id under the conpouId key,
        // then closes the picker.
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals("p-1", shadowOf(a).getResultIntent().getStringExtra("conpouId"));
        assertTrue(a.isFinishing());
    }
}
