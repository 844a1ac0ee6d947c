/*
 * Exercises the coupon list, opened either for the whole app or for one mall as chosen by the
 * where extra. Each choice in the drop-down filter menu sends a fresh /home/coupon request that
 * keeps the values chosen in the other columns. Rows show the taken count and a member grade when
 * one applies, and a tap opens a detail page built from the user and coupon ids.
 */
package com.bm.hb.olife.activity;

import static com.bm.hb.olife.activity.AllOrderActivityTest.frame;
import static com.bm.hb.olife.activity.AllOrderActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;
import com.jayfang.dropdownmenu.DropDownMenu;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class GetCouponTest extends BackendTest {

    /**
     * Signs in, opens the screen, then waits for the first list answer and one frame so rows exist
     * before a test reads them.
     */
    private GetCoupon openCoupons(String where) throws Exception {
        Users.signIn();
        Intent intent = new Intent(AppApplication.getInstance(), GetCoupon.class).putExtra("where", where);
        GetCoupon a = open(Robolectric.buildActivity(GetCoupon.class, intent));
        waitForRequest("/home/coupon");
        frame();
        return a;
    }

    /** Chooses a row of a column of the filter menu. */
    private Backend.Request filter(GetCoupon a, int column, int row) throws Exception {
        DropDownMenu menu = a.findViewById(R.id.menu);
        // Menu tabs are tagged with their column index; clicking one opens that column's rows.
        menu.findViewWithTag(column).performClick();
        // The log is cleared after the column opens and before the choice, so the wait below
        // returns the request the choice sends.
        backend.requests.clear();
        // The menu's second child is taken as the ListView of the open column.
        ListView rows = (ListView) menu.getChildAt(1);
        rows.performItemClick(null, row, row);
        return waitForRequest("/home/coupon");
    }

    @Test
    public void showsHowManyWereTakenAndWhoMayTakeThem() throws Exception {
        GetCoupon a = openCoupons("all");
        Backend.Request asked = backend.last("/home/coupon");
        // With where "all", the mall id sent is -999, on page 1.
        assertEquals("-999", asked.params.get("maillId"));
        assertEquals("1", asked.params.get("page"));
        RecyclerView list = a.findViewById(R.id.act_choose_favorable_listView);
        View hotpot = row(list, 0);
        assertEquals("50元火锅代金券", text(hotpot, R.id.tv_content_name));
        assertEquals("已领120", text(hotpot, R.id.tv_content_date));
        // A coupon with no grade hides the grade label; row 2 shows sold out in place of a count.
        assertEquals(View.GONE, hotpot.findViewById(R.id.tv_content_grade).getVisibility());
        View gold = row(list, 1);
        assertEquals("金卡会员", text(gold, R.id.tv_content_grade));
        assertEquals(View.VISIBLE, gold.findViewById(R.id.tv_content_grade).getVisibility());
        assertEquals("已领0", text(gold, R.id.tv_content_date));
        assertEquals("已领光", text(row(list, 2), R.id.tv_content_date));

        click(row(list, 0), R.id.coupon_item_layout);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("http://www.shop.example/hbsy/api/couponNew/coupondetail?userId=u1001&couponId=c-201", detail.getStringExtra("URL"));

        assertEquals("0", filter(a, 2, 1).params.get("discountType"));
        // Choosing mall 2 in column 0 keeps the discountType 0 set by the previous choice.
        Backend.Request byMall = filter(a, 0, 2);
        assertEquals("2", byMall.params.get("maillId"));
        assertEquals("0", byMall.params.get("discountType"));
    }

    /** A mall's coupons (OrderShopfragmeng) filter by shop kind and coupon kind as the menu shows them. */
    @Test
    public void aMallsMenuFiltersByWhatItShows() throws Exception {
        GetCoupon a = openCoupons("2");
        assertEquals("2", backend.last("/home/coupon").params.get("maillId"));
        Backend.Request food = filter(a, 0, 1);
        // Within a mall, column 0 sets the shop kind while discountType stays -99 until column 1
        // is chosen. Column 1 is the coupon kind here, where it was column 2 for all malls.
        assertEquals("0", food.params.get("shopType"));
        assertEquals("-99", food.params.get("discountType"));
        Backend.Request cash = filter(a, 1, 1);
        assertEquals("0", cash.params.get("discountType"));
        assertEquals("0", cash.params.get("shopType"));
    }
}
