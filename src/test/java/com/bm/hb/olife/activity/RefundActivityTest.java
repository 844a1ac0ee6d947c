/*
 * Follows an after-sales request from the refund screen. The order list, loaded with mark 15,
 * shows a store row with its goods. Tapping a goods line asks whether it may be returned and opens
 * the application form, and submitting the form sends the reason with used and unused counts of 1.
 * Switching to the records tab then loads page 1 of the after-sales records and shows a service
 * number with its status.
 */
package com.bm.hb.olife.activity;

import static com.bm.hb.olife.activity.AllOrderActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class RefundActivityTest extends BackendTest {

    /** Opened from the mine tab ("退款/售后"). */
    @Test
    public void appliesForAfterSalesAndListsTheRecords() throws Exception {
        Users.signIn();
        RefundActivity a = open(Robolectric.buildActivity(RefundActivity.class));
        Backend.Request asked = waitForRequest("/apiordercontroller/ordersAll");
        assertEquals("15", asked.params.get("mark"));
        RecyclerView orders = a.findViewById(R.id.refund_list);
        View order = row(orders, 0);
        assertEquals("红博广场旗舰店", text(order, R.id.refundshen_order_name));
        assertEquals("共1件商品 合计:¥399.00", text(order, R.id.refundshen_message));
        // Each order row holds its own nested list of goods. The first goods holder is taken from
        // it, and its button starts the return for goods line og-3.
        View coat = ((RecyclerView) order.findViewById(R.id.refundshen_title_recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        click(coat, R.id.refundshen_text);
        assertEquals("og-3", waitForRequest("/retrun/applyRetrunOrder").params.get("orderId"));
        // The apply screen is started only once the applyRetrunOrder answer is handled, so the
        // test waits until an activity has been started before taking it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);

        Intent apply = shadowOf(a).getNextStartedActivity();
        ApplyRefundActivity form = open(Robolectric.buildActivity(ApplyRefundActivity.class, apply));
        View page = form.getWindow().getDecorView();
        assertEquals("双排扣风衣", text(page, R.id.apply_good_name));
        type(page, R.id.apply_reason, "尺码不合适");
        click(page, R.id.apply_submit);
        JSONObject sent = new JSONObject(waitForRequest("/order/retrun").params.get("param"));
        assertEquals("1", sent.getString("useNum"));
        assertEquals("1", sent.getString("noUseNum"));
        assertEquals("尺码不合适", sent.getString("content"));
        assertEquals("申请成功，等待商家审核", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        click(a.getWindow().getDecorView(), R.id.refund_shou);
        assertEquals("1", waitForRequest("/order/newRetrunList").params.get("pageIndex"));
        View record = row((RecyclerView) a.findViewById(R.id.refund_list1), 0);
        assertEquals("服务单号：R201905200001", text(record, R.id.refund_srcrord_name));
        assertEquals("售后状态：处理中", text(record, R.id.refund_srcrord_type));
    }
}
