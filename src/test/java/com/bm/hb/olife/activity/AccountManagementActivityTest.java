/*
 * Tests the account screen and the nickname editor against the test backend. A signed-in user's
 * profile fields are shown, and a new nickname is sent to /my/opuser/update. The editor closes and
 * the stored login record changes only when the server accepts the name; a refused name leaves
 * both as they were.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.login.LoginBackBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class AccountManagementActivityTest extends BackendTest {

    @Test
    public void changesTheNickname() throws Exception {
        // Both screens read the signed-in user set up here, so the expected field texts and the
        // user id in the request depend on it.
        Users.signIn();
        AccountManagementActivity account = open(Robolectric.buildActivity(AccountManagementActivity.class));
        View root = account.getWindow().getDecorView();
        assertEquals("小美", text(root, R.id.account_nicheng));
        assertEquals("138****5678", text(root, R.id.account_bound_phone));
        assertEquals("女", text(root, R.id.account_sex));
        assertEquals("未认证", text(root, R.id.is_real_name));

        click(root, R.id.my_account_nicheng);
        // The account screen opens the editor for a result, so this same intent is later fed back
        // through receiveResult.
        ShadowActivity.IntentForResult edit = shadowOf(account).getNextStartedActivityForResult();
        NiChengActivity nick = open(Robolectric.buildActivity(NiChengActivity.class, edit.intent));
        type(nick.getWindow().getDecorView(), R.id.guanni_nicheng, "阿美");
        click(nick.getWindow().getDecorView(), R.id.bt_rightButton);
        // Right after the tap the editor is still open. It closes only once the update's answer
        // has been handled, not when the request is sent.
        assertFalse(nick.isFinishing());

        Backend.Request update = waitForRequest("/my/opuser/update");
        assertEquals("u1001", update.params.get("userId"));
        assertEquals("阿美", update.params.get("nickName"));
        // The update carries the previous nickname along with the new one.
        assertEquals("小美", update.params.get("oldName"));
        assertTrue(nick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        // The editor's result is delivered to the account screen explicitly. Only after that does
        // the nickname field change, and the stored login record holds the new name as well.
        shadowOf(account).receiveResult(edit.intent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("阿美", text(root, R.id.account_nicheng));
        assertEquals("阿美", AppApplication.db.findAll(LoginBackBean.class).get(0).getNickName());
    }

    @Test
    public void aNicknameTheServerRefusesIsNotTaken() throws Exception {
        Users.signIn();
        // Opened without the account screen's intent, so this test checks the editor alone.
        NiChengActivity nick = open(Robolectric.buildActivity(NiChengActivity.class));
        type(nick.getWindow().getDecorView(), R.id.guanni_nicheng, "小红");
        click(nick.getWindow().getDecorView(), R.id.bt_rightButton);
        waitForRequest("/my/opuser/update");
        // A refused name keeps the editor open, shows the refusal toast and leaves the stored
        // nickname unchanged.
        assertFalse(nick.isFinishing());
        assertEquals("昵称已被使用", ShadowToast.getTextOfLatestToast());
        assertEquals("小美", AppApplication.db.findAll(LoginBackBean.class).get(0).getNickName());
    }

}
