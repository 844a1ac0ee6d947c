/*
 * Walks the sign-up path from phone number to signed-in account. A code is requested for the
 * phone, and the completed form sends the signup request and moves to the confirmation screen.
 * Signing in from there stores one login row and sets the login state before the account screen is
 * opened with where set to regist. The second test feeds the form one fault at a time and reads
 * the toast each one raises, showing the order of the checks and that none of them sends a
 * request.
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

public class RegisterActivityTest extends BackendTest {

    @Test
    public void registersThenSignsInWithThePassword() throws Exception {
        RegisterActivity a = open(Robolectric.buildActivity(RegisterActivity.class));
        View root = a.getWindow().getDecorView();
        type(root, R.id.ed_phone, "13987654321");
        click(root, R.id.bt_getPin);
        Backend.Request code = waitForRequest("/my/seedMsg");
        // The code request is one JSON string in param, so its phone field and its type 1 field
        // are checked by substring.
        assertTrue(code.params.get("param").contains("\"phone\":\"13987654321\""));
        assertTrue(code.params.get("param").contains("\"type\":\"1\""));

        type(root, R.id.ed_pin, "246810");
        type(root, R.id.ed_pw1, "secret99");
        type(root, R.id.ed_pw2, "secret99");
        // The agreement box must be ticked or finish is refused, as the second test shows.
        click(root, R.id.cb_agree);
        click(root, R.id.bt_finish);
        Backend.Request signup = waitForRequest("/cas/signup");
        assertEquals("13987654321", signup.params.get("phone"));
        assertEquals("secret99", signup.params.get("passWord"));
        assertEquals("246810", signup.params.get("pin"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RegisterDetail.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());

        RegisterDetail detail = open(Robolectric.buildActivity(RegisterDetail.class, next));
        click(detail.getWindow().getDecorView(), R.id.regist_go_login);
        Backend.Request login = waitForRequest("/cas/login");
        assertEquals("13987654321", login.params.get("userName"));
        assertEquals("secret99", login.params.get("passWord"));
        List<LoginBackBean> users = AppApplication.db.findAll(LoginBackBean.class);
        // One stored row holding the new user's id u1002 and the phone as username shows that the
        // login answer was saved.
        assertEquals(1, users.size());
        assertEquals("u1002", users.get(0).getUserId());
        assertEquals("13987654321", users.get(0).getUsername());
        assertTrue(AppApplication.isLogin);
        assertEquals("u1002", AppApplication.userId);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        Intent account = shadowOf(detail).getNextStartedActivity();
        assertEquals(AccountManagementActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("regist", account.getStringExtra("where"));
    }

    @Test
    public void checksTheFormBeforeAnyRequest() throws Exception {
        RegisterActivity a = open(Robolectric.buildActivity(RegisterActivity.class));
        View root = a.getWindow().getDecorView();
        click(root, R.id.bt_finish);
        assertEquals("手机号为空", ShadowToast.getTextOfLatestToast());
        // A number starting with 12 is refused, and the code button and the finish button give
        // different toasts for the same bad number.
        type(root, R.id.ed_phone, "12987654321");
        click(root, R.id.bt_getPin);
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        click(root, R.id.bt_finish);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        type(root, R.id.ed_phone, "13987654321");
        type(root, R.id.ed_pw1, "secret99");
        type(root, R.id.ed_pw2, "secret98");
        // From here every field is filled and each later press fixes one fault, so each toast
        // names the next fault in turn: mismatched passwords, then the unread agreement, then the
        // code, which is refused with no request sent.
        type(root, R.id.ed_pin, "246810");
        click(root, R.id.bt_finish);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(root, R.id.ed_pw2, "secret99");
        click(root, R.id.bt_finish);
        assertEquals("请先查看协议", ShadowToast.getTextOfLatestToast());
        click(root, R.id.cb_agree);
        click(root, R.id.bt_finish);
        assertEquals("验证码错误~~~", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests.isEmpty());
    }
}
