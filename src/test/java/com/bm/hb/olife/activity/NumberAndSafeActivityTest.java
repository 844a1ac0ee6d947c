/*
 * Presses the sign-out control on the account and security screen and checks that it sends the
 * quit-token request for the signed-in user with deviceType 1. It then checks that the stored
 * login rows, the login flag and the user id are cleared and that the screen is finishing.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.login.LoginBackBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class NumberAndSafeActivityTest extends BackendTest {

    @Test
    public void signingOutForgetsTheStoredUser() throws Exception {
        Users.signIn();
        NumberAndSafeActivity a = open(Robolectric.buildActivity(NumberAndSafeActivity.class));
        click(a.getWindow().getDecorView(), R.id.set_activity_cancle);
        Backend.Request quit = waitForRequest("/my/quitToken");
        assertEquals("u1001", quit.params.get("userId"));
        assertEquals("1", quit.params.get("deviceType"));
        // These checks run only after the quit request has been seen, so the local sign-out state
        // is expected to be cleared by then.
        assertTrue(AppApplication.db.findAll(LoginBackBean.class).isEmpty());
        assertFalse(AppApplication.isLogin);
        assertEquals("", AppApplication.userId);
        assertTrue(a.isFinishing());
    }
}
