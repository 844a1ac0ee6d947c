/*
 * Drives the order screens through the app's own UI and checks both the requests sent to the
 * backend and the texts shown from its answers. Each test starts from openOrders, which reaches
 * AllOrderActivity from the home page and asserts the first-page request. It then walks into
 * OrderDetailActivity, ViewLogisticsActivity, EvaluateActivity or OrderOk. Robolectric only
 * records started activities, so each next screen is built from the intent the previous one
 * recorded. The static helpers frame, row and press advance the main looper so that posted layout
 * and answer handling have run before any view is read.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;

public class AllOrderActivityTest extends BackendTest {

    @Before
    public void signIn() {
        // Runs before every test, because openOrders asserts the userId of its first request.
        Users.signIn();
    }

    /**
     * Advances the paused main looper by 100 ms so queued callbacks, such as a backend answer
     * being applied or a RecyclerView layout pass, run before the next assertion reads a view.
     */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Scrolls first and then lets a frame pass, because findViewHolderForAdapterPosition returns
     * null for a position that has not been laid out yet, and the itemView dereference would then
     * throw.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        frame();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The button of the shown dialog (utils.AlertDialog) with this text. */
    static void press(String label) {
        // Searches the latest dialog's whole view tree, so the label must match a TextView's text
        // exactly; when nothing matches, find returns null and the click throws.
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        button.performClick();
        frame();
    }

    /**
     * Depth-first search that returns the first view, in child order, whose text equals the label;
     * it returns null when no TextView in the tree matches.
     */
    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opened from the home channel "我的订单"; the all-orders page shows first. */
    private AllOrderActivity openOrders() throws Exception {
        // Every test begins on the first page, so the request must carry pageIndex 1 for the
        // signed-in user; the frame afterwards lets the answer fill the list.
        AllOrderActivity a = next(tap(home(), 1, 4), AllOrderActivity.class);
        Backend.Request asked = waitForRequest("/apiordercontroller/ordersAll");
        assertEquals("u1001", asked.params.get("userId"));
        assertEquals("1", asked.params.get("pageIndex"));
        frame();
        return a;
    }

    @Test
    public void followsAShippedOrderToItsLogistics() throws Exception {
        AllOrderActivity orders = openOrders();
        RecyclerView list = orders.findViewById(R.id.fg_orderall_recyclerview);
        // Row 1 is read before row 0, so row has to scroll back to the top; this also checks that
        // recycled holders are rebound correctly.
        View unpaid = row(list, 1);
        assertEquals("红博广场旗舰店", text(unpaid, R.id.all_order_name));
        assertEquals("共3件商品 合计:￥347.50(含运费￥10.00)", text(unpaid, R.id.detail_message));
        View shipped = row(list, 0);
        assertEquals("已发货", text(shipped, R.id.order_yi_state));
        RecyclerView goods = shipped.findViewById(R.id.fg_orderall_title_recyclerview);
        View coat = goods.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("双排扣风衣", text(coat, R.id.all_order_title));
        // Tapping a goods line inside an order row, rather than the row itself, is what opens the
        // order detail.
        click(coat, R.id.rl_view_one);

        // The detail screen is built from the recorded intent, so its extras are the only way the
        // order id and goods type reach it.
        Intent detailIntent = shadowOf(orders).getNextStartedActivity();
        OrderDetailActivity detail = open(Robolectric.buildActivity(OrderDetailActivity.class, detailIntent));
        Backend.Request asked = waitForRequest("/apiordercontroller/orderDetail");
        assertEquals("o-1002", asked.params.get("orderId"));
        // goodType 3 belongs to this shipped goods order; the detail request must pass it on
        // unchanged.
        assertEquals("3", asked.params.get("goodType"));
        View page = detail.getWindow().getDecorView();
        assertEquals("已发货", text(page, R.id.order_detail_Status));
        assertEquals("张伟", text(page, R.id.order_detail_reason_name));
        assertEquals("¥399.00", text(page, R.id.order_detail_sum_money));
        assertEquals("物流名称：顺丰速运", text(page, R.id.order_detail_reason_logisticsInformation));
        assertEquals("确认收货", text(page, R.id.order_detail_order_text1));
        assertEquals("查看物流", text(page, R.id.order_detail_order_text2));
        // The second button of a shipped order opens logistics, while the first button confirms
        // receipt.
        click(page, R.id.order_detail_order_text2);

        Intent logisticsIntent = shadowOf(detail).getNextStartedActivity();
        ViewLogisticsActivity logistics = open(Robolectric.buildActivity(ViewLogisticsActivity.class, logisticsIntent));
        // The tracking number must reach the express query taken from the order detail.
        assertEquals("SF1029384756", waitForRequest("/KDniaoAPiMessage").params.get("expressNo"));
        frame();
        View track = logistics.getWindow().getDecorView();
        assertEquals("顺丰速运", text(track, R.id.view_logistics_name));
        RecyclerView steps = logistics.findViewById(R.id.view_logistics_rey);
        // The answer holds three tracking steps; the first row is checked for its text, and the
        // separate R.id.text view is expected to stay hidden.
        assertEquals(3, steps.getAdapter().getItemCount());
        assertEquals("【哈尔滨市】快递员正在派件，电话13612345678", text(row(steps, 0), R.id.view_logistics_text1));
        assertEquals(View.GONE, track.findViewById(R.id.text).getVisibility());
        click(track, R.id.copy);
        // Copying the tracking number confirms with a toast, so the latest toast text is the only
        // visible result.
        assertEquals("单号已保存系统剪贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGoodsOrdersShopRowOpensTheShop() throws Exception {
        AllOrderActivity orders = openOrders();
        click(row(orders.findViewById(R.id.fg_orderall_recyclerview), 0), R.id.order_name_rl);
        Intent shop = shadowOf(orders).getNextStartedActivity();
        assertEquals("http://127.0.0.1/shop/s-1", shop.getStringExtra("URL"));
    }

    @Test
    public void aGoodsRowTotalsItsQuantity() throws Exception {
        AllOrderActivity orders = openOrders();
        RecyclerView goods = row(orders.findViewById(R.id.fg_orderall_recyclerview), 1).findViewById(R.id.fg_orderall_title_recyclerview);
        // two T-shirts at 89.00 and the shipping of 10.00
        assertEquals("共2件商品 合计:¥188.0(含运费¥10.00)", text(goods.findViewHolderForAdapterPosition(0).itemView, R.id.detail_message));
    }

    /**
     * A button that is not VISIBLE counts as null, so passing null asserts that the button is
     * hidden; er is the left button and yi is the right one.
     */
    private static void buttons(View order, String er, String yi) {
        TextView left = order.findViewById(R.id.order_er_shifucount);
        TextView right = order.findViewById(R.id.order_yi_shifucount);
        assertEquals(er, left.getVisibility() == View.VISIBLE ? left.getText().toString() : null);
        assertEquals(yi, right.getVisibility() == View.VISIBLE ? right.getText().toString() : null);
    }

    @Test
    public void theOrderStatusDecidesWhatCanBeDone() throws Exception {
        AllOrderActivity orders = openOrders();
        RecyclerView list = orders.findViewById(R.id.fg_orderall_recyclerview);
        // Each row's status picks its buttons: shipped shows confirm receipt and logistics, unpaid
        // shows cancel and pay, row 2 shows none, and row 3 shows only review.
        buttons(row(list, 0), "确认收货", "查看物流");
        buttons(row(list, 1), "取消订单", "付款");
        buttons(row(list, 2), null, null);
        View review = row(list, 3);
        buttons(review, null, "评价");
        click(review, R.id.order_yi_shifucount);
        Intent evaluate = shadowOf(orders).getNextStartedActivity();
        // Review starts EvaluateActivity with the order-goods id og-5 and TYPE 2, not the order
        // id.
        assertEquals(EvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals("og-5", evaluate.getStringExtra("ORDERID"));
        assertEquals("2", evaluate.getStringExtra("TYPE"));

        // Paying first reports the payment to updatePay and then opens OrderOk with where=order;
        // OrderOk shows 347.50, the same total as the list row.
        click(row(list, 1), R.id.order_yi_shifucount);
        assertEquals("o-1001", waitForRequest("/oLife/my/order/updatePay").params.get("orderId"));
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals("order", pay.getStringExtra("where"));
        OrderOk ok = open(Robolectric.buildActivity(OrderOk.class, pay));
        assertEquals("347.50", text(ok.getWindow().getDecorView(), R.id.order_money));
        click(ok.getWindow().getDecorView(), R.id.bt_finish);
        // Confirming inside the pay dialog sends the order's pay number; the answer's balance
        // message is then shown as a toast.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.pic_order_sure);
        assertEquals("P201905210001", waitForRequest("/oLife/my/order/payOrder").params.get("orderPayNo"));
        assertEquals("约美币余额不足", ShadowToast.getTextOfLatestToast());

        click(row(list, 1).findViewById(R.id.fg_orderall_title_recyclerview), R.id.rl_view_one);
        OrderDetailActivity detail = open(Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity()));
        assertEquals("o-1001", waitForRequest("/apiordercontroller/orderDetail").params.get("orderId"));
        View page = detail.getWindow().getDecorView();
        assertEquals("付款", text(page, R.id.order_detail_order_text1));
        assertEquals("取消订单", text(page, R.id.order_detail_order_text2));
        // The detail shows the list total less the discount: 347.50 − 20.00 = 327.50.
        assertEquals("- ¥20.00", text(page, R.id.order_detail_discounts_money));
        assertEquals("¥327.50", text(page, R.id.order_detail_sum_money));
        // The pay-within countdown must already be running; the pattern accepts 29:40 through
        // 29:59, so a few seconds of idling cannot make the test fail.
        assertTrue(text(page, R.id.order_detail_countdown).matches("剩余 29:[45][0-9]"));

        // Cancelling asks for confirmation first; after updateType the cancelled order drops out,
        // the count falls from 4 to 3, and the former row 2 moves up to row 1.
        click(row(list, 1), R.id.order_er_shifucount);
        press("确定");
        assertEquals("o-1001", waitForRequest("/oLife/my/orders/updateType").params.get("orderId"));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("已发货", text(row(list, 0), R.id.order_yi_state));
        assertEquals("待使用", text(row(list, 1), R.id.order_yi_state));
    }

    /** The kinds of the title's spinner and their status tabs ask for their own orders. */
    @Test
    public void eachTabAsksForItsKindAndStatus() throws Exception {
        AllOrderActivity orders = openOrders();
        // Kind 1 has four status tabs (0, 1, 2, 4), while kind 3 has five (0 to 4); every tab
        // requests its own first page.
        assertEquals("1,0 1,1 1,2 1,4", tabsAfterChoosing(orders, 1, 4));
        assertEquals("3,0 3,1 3,2 3,3 3,4", tabsAfterChoosing(orders, 3, 5));
    }

    private String tabsAfterChoosing(AllOrderActivity orders, int kind, int tabs) throws Exception {
        // Clearing first leaves only the requests set off by this choice in the list that the loop
        // below reads.
        backend.requests.clear();
        click(orders.getWindow().getDecorView(), R.id.iosspinner);
        // The kind chooser is a popup whose content is a ListView, and clicking position kind
        // there selects that kind.
        ListView kinds = (ListView) shadowOf(orders.getApplication()).getLatestPopupWindow().getContentView();
        kinds.performItemClick(null, kind, kind);
        // Waits until the expected number of tab requests has gone out; waiting for at least that
        // many means one extra request would be ignored here.
        waitFor(() -> backend.requests.size() >= tabs);
        frame();
        List<String> asked = new ArrayList<>();
        for (Backend.Request r : backend.requests) {
            assertEquals("1", r.params.get("pageIndex"));
            asked.add(r.params.get("type") + "," + r.params.get("orderStatus"));
        }
        // Tabs may send their requests in any order, so the type,status pairs are sorted before
        // they are compared as one string.
        Collections.sort(asked);
        return String.join(" ", asked);
    }
}
