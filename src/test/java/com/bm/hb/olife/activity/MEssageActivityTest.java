package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MEssageActivityTest extends BackendTest {

    @Before
    public void signIn() {
        AppApplication.isLogin = true;
        AppApplication.userId = "u1001";
    }

    private RecyclerView openList() throws Exception {
        MEssageActivity messages = open(Robolectric.buildActivity(MEssageActivity.class));
        waitForRequest("/cas/pageMsg");
        return messages.findViewById(R.id.act_choose_favorable_listView);
    }

    @Test
    public void aMessageWithoutALinkOpensNothing() throws Exception {
        RecyclerView list = openList();
        list.getChildAt(0).findViewById(R.id.jem).performClick();
        assertNull(shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity());
    }

    @Test
    public void theUserIdJoinsTheLinkAsItsFirstOrNextParameter() throws Exception {
        RecyclerView list = openList();
        assertEquals(View.VISIBLE, list.getVisibility());
        android.app.Activity screen = (android.app.Activity) list.getContext();
        list.getChildAt(1).findViewById(R.id.jem).performClick();
        assertEquals("http://127.0.0.1/hbsy/view/activity/food.html?id=31&userId=u1001",
                shadowOf(screen).getNextStartedActivity().getStringExtra("URL"));
        list.getChildAt(2).findViewById(R.id.jem).performClick();
        assertEquals("http://127.0.0.1/hbsy/view/notice/park.html?userId=u1001",
                shadowOf(screen).getNextStartedActivity().getStringExtra("URL"));
    }
}
