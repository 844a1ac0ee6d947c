/*
 * Changes the bound phone number in two screens. The first screen shows the old number masked,
 * sends a code to it and checks the typed code, then starts the confirm screen. The confirm screen
 * sends a code to the new number and posts the change with old number, new number and code. The
 * test then reads the stored login record to see the new number, and checks that both screens
 * close.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.login.LoginBackBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class ConfirmModPhoneActivityTest extends BackendTest {

    @Test
    public void changesTheBoundPhoneAfterCheckingBothNumbers() throws Exception {
        Users.signIn();
        ModificationPhoneActiviry old = open(Robolectric.buildActivity(ModificationPhoneActiviry.class));
        View root = old.getWindow().getDecorView();
        // The old number 13812345678 is shown with its middle four digits masked.
        assertEquals("138****5678", ((android.widget.TextView) root.findViewById(R.id.modify_y_phone)).getText().toString());
        click(root, R.id.bt_getPin);
        // The code request wraps the number in a JSON string under param, hence the substring
        // check.
        assertTrue(waitForRequest("/my/seedMsg").params.get("param").contains("\"phone\":\"13812345678\""));
        type(root, R.id.modify_y, "246810");
        click(root, R.id.modify_next);
        Backend.Request check = waitForRequest("/my/checkCode");
        assertTrue(check.params.get("param").contains("\"code\":\"246810\""));
        // A correct code starts the confirm screen, which is opened from that same intent so its
        // extras carry over.
        Intent next = shadowOf(old).getNextStartedActivity();
        assertEquals(ConfirmModPhoneActivity.class.getName(), next.getComponent().getClassName());

        ConfirmModPhoneActivity confirm = open(Robolectric.buildActivity(ConfirmModPhoneActivity.class, next));
        root = confirm.getWindow().getDecorView();
        type(root, R.id.confirm_modify_n_phone, "13700001111");
        click(root, R.id.bt_getPin);
        // Three requests by now: the first code send, the code check and this second code send to
        // the new number.
        waitFor(() -> backend.requests.size() == 3);
        assertTrue(backend.last("/my/seedMsg").params.get("param").contains("\"phone\":\"13700001111\""));
        type(root, R.id.modify_y, "135790");
        click(root, R.id.confirm_modify_next);
        Backend.Request change = waitForRequest("/cas/changeMobel");
        assertEquals("13812345678", change.params.get("mobel"));
        assertEquals("13700001111", change.params.get("mobelNew"));
        assertEquals("135790", change.params.get("code"));
        // A successful change also updates the stored login record, not just the server.
        assertEquals("13700001111", AppApplication.db.findAll(LoginBackBean.class).get(0).getPhone());
        assertTrue(old.isFinishing());
        assertTrue(confirm.isFinishing());
    }
}
