/*
 * Runs the parking-fee screens end to end against the test backend. A plate typed without its
 * prefix is bound and then queried for its fee. The fee screen leads through an ad dialog to the
 * order form, which sends the discounted price, and paying with the in-app coins is then refused.
 * Other tests cover the no-fee countdown, a rejected short plate and the day/hour/minute
 * arithmetic of dateDiff, and every test starts signed in through the before-hook.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class StopBusActivityTest extends BackendTest {

    /**
     * Runs before every test, so each screen opens with a stored user and the login flag set; the
     * order form later shows that user's phone from this stored record.
     */
    @Before
    public void signIn() {
        Users.signIn();
    }


    @Test
    public void queriesThePlateAndOrdersItsParkingFee() throws Exception {
        StopBusActivity bus = open(Robolectric.buildActivity(StopBusActivity.class));
        View root = bus.getWindow().getDecorView();
        waitForRequest("/newhome/getADetail");
        type(root, R.id.plat_num, "A12345");
        click(root, R.id.add_plate);
        // The plate is sent with a prefix the user never typed: "A12345" in the field becomes
        // "黑A12345" in the bind request, and the fee query uses the same prefixed plate.
        assertEquals("黑A12345", waitForRequest("/BoundPlate/add").params.get("plate"));

        Backend.Request fee = waitForRequest("/parkingNewManagement/temporaryParkingFeeNew");
        assertEquals("黑A12345", fee.params.get("plate"));
        assertEquals("-1", fee.params.get("mallId"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_my_car).getVisibility());
        // The fee (15.00) and the duration (0 days, 2 hours, 30 minutes) are shown from the fee
        // query's answer, inside the car panel that this answer makes visible.
        assertEquals("停车费用：15.00元", text(root, R.id.price_stop));
        assertEquals("停车时间：0天2小时30分钟", text(root, R.id.stop_time));

        click(root, R.id.go_to_pay);
        // Pressing pay first shows a dialog; the order screen is started by that dialog's close
        // control, not by the pay button itself.
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.delete_activity).performClick();
        Intent toOrder = shadowOf(bus).getNextStartedActivity();
        assertEquals(ParkOrder.class.getName(), toOrder.getComponent().getClassName());

        ParkOrder order = open(Robolectric.buildActivity(ParkOrder.class, toOrder));
        View form = order.getWindow().getDecorView();
        Backend.Request discount = waitForRequest("/getDiscountInfoData");
        // The discount query carries the fee from the previous screen, 15.00; the form shows that
        // fee and the discounted 10.00, and 10.00 is what generateOrder later sends as paid, a
        // discount of 5.00.
        assertEquals("15.00", discount.params.get("price"));
        assertEquals("249", discount.params.get("parking"));
        assertEquals("13812345678", text(form, R.id.activity_order_phone_tv));
        assertEquals("15.00元", text(form, R.id.activity_order_park_money));
        assertEquals("10.00元", text(form, R.id.activity_order_park_j_money));

        click(form, R.id.bt_finish);
        Backend.Request placed = waitForRequest("/parkingNewManagement/generateOrder");
        assertEquals("10.00", placed.params.get("paid"));
        assertEquals("B20240518092000", placed.params.get("billID"));
        Intent toPay = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderOk.class.getName(), toPay.getComponent().getClassName());
        assertEquals("park", toPay.getStringExtra("where"));
        // The payment screen receives the whole order as a JSON string in the "detail" extra, so
        // the order id and pay price are read out of it by parsing.
        JsonObject detail = JsonParser.parseString(toPay.getStringExtra("detail")).getAsJsonObject();
        assertEquals("P20240518115012", detail.get("orderID").getAsString());
        assertEquals("10.00", detail.get("payPrice").getAsString());

        OrderOk pay = open(Robolectric.buildActivity(OrderOk.class, toPay));
        click(pay.getWindow().getDecorView(), R.id.bt_finish);
        // Confirming in the pay dialog sends payMent with the order id and the YueMei pay type;
        // the backend's answer for it is shown as the insufficient-balance toast.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.pic_order_sure);
        String paid = waitForRequest("/parkingNewManagement/payMent").params.get("param");
        assertTrue(paid, paid.contains("\"orderID\":\"P20240518115012\"") && paid.contains("\"payType\":\"YueMei\""));
        assertEquals("约美币余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCountdownSaysWhenThereIsNothingToPay() throws Exception {
        // No plate is typed here: pressing pay opens a countdown dialog, which closes once the
        // no-fee toast appears; the test polls for that toast instead of waiting a fixed time.
        StopBusActivity bus = open(Robolectric.buildActivity(StopBusActivity.class));
        waitForRequest("/newhome/getADetail");
        click(bus.getWindow().getDecorView(), R.id.go_to_pay);
        Dialog countdown = ShadowDialog.getLatestDialog();
        waitFor(() -> "不需要缴费".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(countdown.isShowing());
    }

    @Test
    public void aWrongPlateIsNotQueried() throws Exception {
        StopBusActivity bus = open(Robolectric.buildActivity(StopBusActivity.class));
        View root = bus.getWindow().getDecorView();
        // "A123" fails the plate check while "A12345" passes, so neither the bind nor the fee
        // request goes out; the ad request is awaited first so the null checks run after the
        // screen's start-up traffic.
        type(root, R.id.plat_num, "A123");
        click(root, R.id.add_plate);
        assertEquals("请先输入正确车牌号", ShadowToast.getTextOfLatestToast());
        waitForRequest("/otopic/selectParkAD");
        assertNull(backend.last("/BoundPlate/add"));
        assertNull(backend.last("/temporaryParkingFeeNew"));
    }

    @Test
    public void parkingTimeCountsDaysHoursAndMinutes() throws Exception {
        StopBusActivity bus = open(Robolectric.buildActivity(StopBusActivity.class));
        String format = "yyyy-MM-dd HH:mm:ss";
        // This span crosses midnight and more than a day: it counts 1 day, 1 hour and 15 minutes.
        assertEquals("1天1小时15分钟", bus.dateDiff("2024-05-18 23:50:00", "2024-05-20 01:05:00", format));
        // 59 minutes and 59 seconds report as 59 minutes, so leftover seconds are dropped, not
        // rounded up.
        assertEquals("0天0小时59分钟", bus.dateDiff("2024-05-18 10:00:00", "2024-05-18 10:59:59", format));
        // Equal start and end give zero in every unit, not an empty string.
        assertEquals("0天0小时0分钟", bus.dateDiff("2024-05-18 10:00:00", "2024-05-18 10:00:00", format));
    }
}
