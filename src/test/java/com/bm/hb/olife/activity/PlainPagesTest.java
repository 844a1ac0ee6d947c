/*
 * Checks that two screens with no data of their own, the test activity and the error fragment
 * hosted in a bare FragmentActivity, show their views without sending any backend request.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.fragment.ErrorFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PlainPagesTest extends BackendTest {

    @Test
    public void thePlainPagesOpen() throws Exception {
        MyTestActivity test = open(Robolectric.buildActivity(MyTestActivity.class));
        assertTrue(test.findViewById(android.R.id.content).isShown());

        FragmentActivity host = open(Robolectric.buildActivity(FragmentActivity.class));
        ErrorFragment error = new ErrorFragment();
        // commitNow attaches the fragment synchronously, so getView is already set when the next
        // line reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, error).commitNow();
        assertTrue(error.getView().isShown());
        assertTrue(backend.requests.isEmpty());
    }
}
