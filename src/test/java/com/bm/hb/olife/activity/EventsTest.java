/*
 * Walks through finding an event, booking tickets for a screening on a chosen day, and reaching
 * the order screen. It then opens the user's events and uses a ticket with a code. Other tests
 * check that booking needs a ticket, that a screening whose date range has ended cannot be booked,
 * and how a booked event shows each order status. The chooseTickets helper opens a ticket type's
 * dialog, confirms a count and waits for the count check request.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Events, screenings and tickets. */
public class EventsTest extends BackendTest {




    /** Picks a number of tickets of the grid's ticket type and confirms it with the backend. */
    private void chooseTickets(ActivityRegistration a, int cell, boolean oneMore) throws Exception {
        // Taps the cell's layout, which opens the count dialog. Adding once more when asked raises
        // the count, and confirming sends the count check.
        GridView grid = a.findViewById(R.id.registration_item_gv);
        grid.getChildAt(cell).findViewById(R.id.gv_item_layout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (oneMore) {
            dialog.findViewById(R.id.num_add).performClick();
        }
        // Cleared before confirming, so the wait below sees this confirmation's count check, not
        // an earlier one.
        backend.requests.clear();
        dialog.findViewById(R.id.num_ok).performClick();
        waitForRequest("/activty/getCastNum");
    }

    @Test
    public void findsAnEventBooksTicketsForAChosenDayAndShowsMyEvents() throws Exception {
        Users.signIn();
        Intent byType = new Intent().putExtra("id", "t1").putExtra("name", "亲子");
        EventClassfiyActivity events = open(Robolectric.buildActivity(EventClassfiyActivity.class, byType));
        // The type id from the intent goes out as activityTypeId, and the list shows three events.
        assertEquals("t1", waitForRequest("/activty/activityPage").params.get("activityTypeId"));
        assertEquals(3, ((RecyclerView) events.findViewById(R.id.event_rey)).getAdapter().getItemCount());

        // The event page (a web page) opens the screenings of its event.
        ActivityRegistrationList screenings = open(Robolectric.buildActivity(ActivityRegistrationList.class,
                new Intent().putExtra("actId", "a1")));
        // The screening request wraps the event id in a JSON string under param.
        assertTrue(waitForRequest("/activty/actgetscreenAndCasts").params.get("param").contains("\"actid\":\"a1\""));
        ListView list = screenings.findViewById(R.id.registration_listView);
        // The first screening must be booked two hours ahead, and tapping it opens its booking
        // screen.
        assertEquals("需提前2小时报名", ((TextView) list.getChildAt(0).findViewById(R.id.regis_limit)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);

        ActivityRegistration booking = next(screenings, ActivityRegistration.class);
        assertEquals("09:30至11:30", text(booking, R.id.registration_item_time));
        chooseTickets(booking, 0, true);
        // One extra tap took the first ticket type to 2 tickets, sent as needNum.
        assertEquals("2", backend.last("/activty/getCastNum").params.get("needNum"));
        // The total shown is 60.0 after two tickets of the first type. One ticket of the second
        // type raises it to 75.5.
        assertEquals("60.0", text(booking, R.id.registration_money));
        chooseTickets(booking, 1, false);
        assertEquals("75.5", text(booking, R.id.registration_money));

        // Opens the day picker, whose grid is read to learn the second day's value before it is
        // tapped.
        booking.findViewById(R.id.more_time_layout).performClick();
        ActivityTimeSelect days = next(booking, ActivityTimeSelect.class);
        GridView dayGrid = days.findViewById(R.id.registration_item_gv);
        String secondDay = (String) dayGrid.getAdapter().getItem(1);
        dayGrid.performItemClick(dayGrid.getChildAt(1), 1, 1);
        assertTrue(days.isFinishing());
        // The result is handed back by hand: the picker's result intent is delivered to the
        // booking screen as if the picker had returned.
        shadowOf(booking).receiveResult(shadowOf(booking).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(days).getResultIntent());
        assertEquals(secondDay, text(booking, R.id.check_date));

        // The next button starts the order screen with the chosen day and screening s11.
        booking.findViewById(R.id.registration_next).performClick();
        Intent order = shadowOf(booking).getNextStartedActivity();
        assertEquals(ActivityOrder.class.getName(), order.getComponent().getClassName());
        assertEquals(secondDay, order.getStringExtra("ORDER_TIME"));
        assertEquals("s11", order.getStringExtra("SCREEN_ID"));

        // The user's events are reached from the home screen, and the list must load for the
        // signed-in user.
        MyActivity mine = next(tap(home(), 1, 3), MyActivity.class);
        assertEquals("u1001", waitForRequest("/activty/myNewActivityList").params.get("userId"));
        RecyclerView myList = mine.findViewById(R.id.my_activity_list);
        assertEquals(2, myList.getAdapter().getItemCount());
        myList.getChildAt(0).findViewById(R.id.travel_item_img).performClick();
        MyActivityDetailActivity detail = next(mine, MyActivityDetailActivity.class);
        waitForRequest("/activty/actmyorderdetials");
        // The first booked event shows its status with the amount, and its ticket line shows the
        // type and count.
        assertEquals("已预订，60.0元", text(detail, R.id.price));
        assertEquals("成人票2张", text(detail, R.id.num));

        detail.findViewById(R.id.my_activity_use).performClick();
        android.app.Dialog useDialog = ShadowDialog.getLatestDialog();
        ((TextView) useDialog.findViewById(R.id.my_detail_edit)).setText("8866");
        // The typed password goes out with the screening id and the event code. Success toasts and
        // closes the detail.
        useDialog.findViewById(R.id.my_detail_sure).performClick();
        Backend.Request use = waitForRequest("/activty/checkreportCodeByPassWord");
        assertEquals("8866", use.params.get("pWord"));
        assertEquals("s11", use.params.get("screenId"));
        assertEquals("A10001", use.params.get("actCode"));
        assertEquals("核销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void asksForTicketsBeforeGoingOn() throws Exception {
        Users.signIn();
        ActivityRegistrationList screenings = open(Robolectric.buildActivity(ActivityRegistrationList.class,
                new Intent().putExtra("actId", "a1")));
        waitForRequest("/activty/actgetscreenAndCasts");
        ListView list = screenings.findViewById(R.id.registration_listView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ActivityRegistration booking = next(screenings, ActivityRegistration.class);
        backend.requests.clear();
        booking.findViewById(R.id.registration_next).performClick();
        // With no tickets chosen, next only toasts: no screen starts and nothing is sent.
        assertEquals("请选择门票", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(booking).getNextStartedActivity());
        assertTrue(backend.requests.isEmpty());
    }

    @Test
    public void pastScreeningsCannotBeBookedAndOrdersShowTheirStatus() throws Exception {
        Users.signIn();
        // A screening whose date range has ended and which has no ticket types, passed straight in
        // as DATA.
        String past = "{\"id\":\"s12\",\"actid\":\"a1\",\"name\":\"春季体验场\",\"intimestart\":\"14:00:00\","
                + "\"intimeend\":\"16:00:00\",\"weekinday\":\"1,2,3,4,5,6,7\",\"startdate\":\"2020-03-01\","
                + "\"enddate\":\"2020-05-31\",\"isUniversal\":\"1\",\"cast\":[]}";
        ActivityRegistration booking = open(Robolectric.buildActivity(ActivityRegistration.class,
                new Intent().putExtra("DATA", past)));
        // An expired screening shows that in place of a date, hides the day picker and starts
        // nothing on next.
        assertEquals("活动已过期", text(booking, R.id.check_date));
        assertEquals(View.INVISIBLE, booking.findViewById(R.id.more_time_layout).getVisibility());
        booking.findViewById(R.id.registration_next).performClick();
        assertNull(shadowOf(booking).getNextStartedActivity());

        // Pairs of order status extra and the price line expected for it. Each status word is
        // followed by the amount of 30 from countcast.
        String[][] cases = {{"0", "未支付，30元"}, {"2", "已使用，30元"}, {"3", "已取消，30元"}, {"7", "已过期，30元"}};
        for (String[] c : cases) {
            // Each case opens a new detail screen. With isUniversal set to 0 the time line shows
            // univerTime, not the booking time.
            Intent order = new Intent().putExtra("statue", c[0]).putExtra("countcast", "30").putExtra("id", "m1")
                    .putExtra("isUniversal", "0").putExtra("univerTime", "2024-06-01至2024-06-30")
                    .putExtra("time", "2024-05-18 09:30:00");
            MyActivityDetailActivity detail = open(Robolectric.buildActivity(MyActivityDetailActivity.class, order));
            assertEquals(c[1], text(detail, R.id.price));
            assertEquals("2024-06-01至2024-06-30", text(detail, R.id.time));
        }
    }
}
