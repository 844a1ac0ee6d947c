/*
 * Opens the write-off code screen with an order built from the ORDER JSON and exercises batch
 * write-off of its codes. openCodes sends the intent, checks the code-list request and idles the
 * main looper briefly so the response is rendered. Both tests then open the batch dialog, and its
 * maximum-count request must be answered before the count and passphrase fields are filled. The
 * first test covers a full write-off and the refresh of the codes that follows it. The second
 * covers the input checks that stop any write-off request.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.OrderDetailEntity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

public class OrderDtailsCodeActivityTest extends BackendTest {

    /**
     * One order with one goods line of 3 units, shown as the name and num texts. Its two ids,
     * og-11 for the line and o-77 for the order, let openCodes tell which one the request used.
     */
    private static final String ORDER = "{\"orderId\":\"o-77\",\"orderStatus\":\"待使用\",\"orderGoodList\":["
            + "{\"id\":\"og-11\",\"goodsId\":\"g-301\",\"goodName\":\"红博双人自助晚餐券\",\"goodNum\":\"3\",\"salePrice\":\"198.00\"}]}";

    /** Opened from an order's goods row ("核销码") as OrderDetailsAdapter does. */
    private OrderDtailsCodeActivity openCodes(String goodTypel) throws Exception {
        Intent intent = new Intent(AppApplication.getInstance(), OrderDtailsCodeActivity.class)
                .putExtra("goodTypel", goodTypel).putExtra("pos", 0).putExtra("goodsId", "g-301")
                .putExtra("data", new Gson().fromJson(ORDER, OrderDetailEntity.DataBean.class));
        OrderDtailsCodeActivity a = open(Robolectric.buildActivity(OrderDtailsCodeActivity.class, intent));
        Backend.Request codes = waitForRequest("/apiordercontroller/orderMPDetail");
        assertEquals("1", codes.params.get("flag"));
        // For goodTypel 3 the code request is keyed by the goods line id og-11; for any other type
        // it is keyed by the order id o-77.
        assertEquals("3".equals(goodTypel) ? "og-11" : "o-77", codes.params.get("orderId"));
        // Idles 100 ms of main-looper time so the code list response is bound before callers read
        // the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }


    @Test
    public void showsTheCodesAndWritesOffABatch() throws Exception {
        OrderDtailsCodeActivity a = openCodes("3");
        assertEquals("红博双人自助晚餐券", text(a.getWindow().getDecorView(), R.id.name));
        assertEquals("3", text(a.getWindow().getDecorView(), R.id.num));
        RecyclerView list = a.findViewById(R.id.order_qrCode_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("YM00038801230001", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.qr_code_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.all_hexiao).getVisibility());

        a.findViewById(R.id.all_hexiao).performClick();
        assertEquals("og-11", waitForRequest("/getTheMaximumEffectiveQuantity").params.get("orderId"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Typing 5, above the maximum of 3, raises a toast and resets the field to 3. Pressing jia
        // then leaves it at 3, and jian lowers it to 2, which is the count the write-off request
        // carries.
        type(dialog, R.id.all_hexiao_num, "5");
        assertEquals("已超过最大核销数量", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(dialog, R.id.all_hexiao_num));
        click(dialog, R.id.jia);
        assertEquals("3", text(dialog, R.id.all_hexiao_num));
        click(dialog, R.id.jian);
        type(dialog, R.id.hexiao_kouling, "hb2019");
        // Clears the recorded requests so the later waits match only requests made after
        // confirming, including the second code-list request.
        backend.requests.clear();
        click(dialog, R.id.confirm);

        Backend.Request off = waitForRequest("/clientBatchWriteOff");
        assertEquals("YM00038801230001", off.params.get("code"));
        assertEquals("2", off.params.get("count"));
        assertEquals("hb2019", off.params.get("password"));
        assertEquals("g-301", off.params.get("goodsId"));
        assertEquals("核销成功", ShadowToast.getTextOfLatestToast());
        // A second code-list request after a successful write-off shows that the list is reloaded.
        assertEquals("1", waitForRequest("/orderMPDetail").params.get("flag"));
    }

    @Test
    public void aBatchNeedsACountAndThePassphrase() throws Exception {
        OrderDtailsCodeActivity a = openCodes("2");
        assertEquals("YM00028801230001", text(((RecyclerView) a.findViewById(R.id.order_qrCode_list))
                .findViewHolderForAdapterPosition(0).itemView, R.id.qr_code_tv));
        a.findViewById(R.id.all_hexiao).performClick();
        waitForRequest("/getTheMaximumEffectiveQuantity");
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Emptying the count field and pressing jian yields 1, so decrementing from an empty field
        // lands on 1.
        type(root, R.id.all_hexiao_num, "");
        click(root, R.id.jian);
        assertEquals("1", text(root, R.id.all_hexiao_num));
        // With a count of 1 but no passphrase, confirm gives the passphrase toast. A count of 0
        // with a passphrase then gives the count toast.
        click(root, R.id.confirm);
        assertEquals("请输入核销口令", ShadowToast.getTextOfLatestToast());
        type(root, R.id.all_hexiao_num, "0");
        type(root, R.id.hexiao_kouling, "hb2019");
        click(root, R.id.confirm);
        assertEquals("请输入有效核销数量", ShadowToast.getTextOfLatestToast());
        // Sleeps 100 ms so that a write-off request sent in the background would have time to be
        // recorded before asserting that there is none.
        Thread.sleep(100);
        assertNull(backend.last("/clientBatchWriteOff"));
    }
}
