/*
 * Drives the message list screen after signing in, then checks the request for page 1 of the
 * user's messages, the two rendered rows and what tapping the first, unread row does. The tap must
 * open the message's web page, send a read request for that message and hide the row's unread
 * marker. The started activity is taken before the read request is awaited, and the marker is
 * checked last.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;
import com.bm.hb.olife.webview.ActivityShow;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import backend.Backend;

public class NewMessageActivityTest extends BackendTest {

    /**
     * Runs before each test because the later checks expect userId u1001 in the request, so
     * sign-in has to come before the activity is opened.
     */
    @Before
    public void signIn() {
        Users.signIn();
    }

    @Test
    public void listsMyMessagesAndOpensAnUnreadOne() throws Exception {
        NewMessageActivity messages = open(Robolectric.buildActivity(NewMessageActivity.class));
        // the list refreshes itself once its pull-down animation has run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The query arrives as one JSON string in the param field, so it is parsed before its
        // userId and pageIndex fields are compared; pageIndex 1 is the first page.
        JsonObject asked = JsonParser.parseString(waitForRequest("/message/getMyMsgNew").params.get("param")).getAsJsonObject();
        assertEquals("u1001", asked.get("userId").getAsString());
        assertEquals("1", asked.get("pageIndex").getAsString());

        RecyclerView list = messages.findViewById(R.id.act_choose_favorable_listView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 0 is the first laid-out row. The expected texts show that the title is bound to
        // the integral_time view and the date to integral_name.
        View unread = list.getChildAt(0);
        assertEquals("周末美食节开始报名啦", ((TextView) unread.findViewById(R.id.integral_time)).getText().toString());
        assertEquals("2024-05-17 18:05", ((TextView) unread.findViewById(R.id.integral_name)).getText().toString());
        assertEquals(View.VISIBLE, unread.findViewById(R.id.mine_item_not_read).getVisibility());

        unread.findViewById(R.id.jem).performClick();
        Intent page = shadowOf(messages).getNextStartedActivity();
        assertEquals(ActivityShow.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/hbsy/view/activity/food.html?id=31&userId=u1001", page.getStringExtra("URL"));
        Backend.Request read = waitForRequest("/message/readMsg");
        assertEquals("m1001", read.params.get("msgId"));
        // Child 0 is read from the list again so the check sees whatever view the list shows after
        // the read request.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.mine_item_not_read).getVisibility());
    }
}
