/*
 * Opens the message list from the home screen for a signed-in user and checks paging and the links
 * rows open. A row's link gets the user id appended with ? or &, depending on whether the link
 * already has a query.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;

import org.junit.Before;
import org.junit.Test;

public class MEssageActivityTest extends BackendTest {
    private MEssageActivity messages;
    private RecyclerView list;

    @Before
    public void openTheMessages() throws Exception {
        Users.signIn();
        messages = next(tap(home(), 1, 2), MEssageActivity.class);
        waitForRequest("/cas/pageMsg");
        list = messages.findViewById(R.id.act_choose_favorable_listView);
    }

    /**
     * Taps the row's jem view and returns the URL extra of the screen it started.
     */
    private String linkOpenedFrom(int row) {
        list.getChildAt(row).findViewById(R.id.jem).performClick();
        return shadowOf(messages).getNextStartedActivity().getStringExtra("URL");
    }

    @Test
    public void aMessageWithoutALinkOpensNothing() {
        list.getChildAt(0).findViewById(R.id.jem).performClick();
        // Row 0 has no link, so tapping it starts no screen.
        assertNull(shadowOf(messages).getNextStartedActivity());
    }

    @Test
    public void eachMessageShowsOnce() throws Exception {
        waitFor(() -> backend.last("/cas/pageMsg").params.get("param").contains("\"pageIndex\":\"2\""));
        waitForRequest("/cas/pageMsg");
        // Three rows remain after page 2 is requested and answered, so paging does not list a
        // message twice.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void theUserIdJoinsTheLinkAsItsFirstOrNextParameter() {
        assertEquals(View.GONE, messages.findViewById(R.id.emptyView).getVisibility());
        // Row 1's link already has ?id=31, so userId joins with &; row 2's has none and gets ?.
        assertEquals("http://127.0.0.1/hbsy/view/activity/food.html?id=31&userId=u1001", linkOpenedFrom(1));
        assertEquals("http://127.0.0.1/hbsy/view/notice/park.html?userId=u1001", linkOpenedFrom(2));
    }
}
