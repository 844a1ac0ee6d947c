/*
 * Covers sign-in by SMS code and the forgotten-password path reached from the sign-in screen.
 * Sign-in needs the agreement box ticked. On success the code is checked, the user is written to
 * the local database and the application state, certification is saved to preferences, and the
 * screen closes.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

public class LoginActivityTest extends BackendTest {

    @Test
    public void signsInWithTheSmsCodeAndStoresTheUser() throws Exception {
        LoginActivity a = open(Robolectric.buildActivity(LoginActivity.class));
        View root = a.getWindow().getDecorView();
        type(root, R.id.ed_name, "13812345678");
        click(root, R.id.bt_getPin);
        // The SMS request's JSON param carries type "4" for this sign-in code.
        assertTrue(waitForRequest("/my/seedMsg").params.get("param").contains("\"type\":\"4\""));

        type(root, R.id.ed_pw, "246810");
        click(root, R.id.bt_login);
        // The agreement box must be ticked before sign-in goes ahead.
        assertEquals("请阅读并勾选下方协议", ShadowToast.getTextOfLatestToast());
        click(root, R.id.login_check);
        click(root, R.id.bt_login);
        Backend.Request login = waitForRequest("/cas/loginNoPW");
        assertEquals("13812345678", login.params.get("userName"));
        assertEquals("246810", login.params.get("code"));
        // The typed code is also sent to /my/checkCode inside its JSON param.
        assertTrue(backend.last("/my/checkCode").params.get("param").contains("\"code\":\"246810\""));

        List<LoginBackBean> users = AppApplication.db.findAll(LoginBackBean.class);
        // Exactly one user row is stored, holding the id from the answer and the phone as
        // username.
        assertEquals(1, users.size());
        assertEquals("u1001", users.get(0).getUserId());
        assertEquals("13812345678", users.get(0).getUsername());
        assertTrue(AppApplication.isLogin);
        assertEquals("u1001", AppApplication.userId);
        assertEquals("1", a.getSharedPreferences("fullname", 0).getString("IsCertified", ""));
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void theForgottenPasswordIsCheckedWithTheCodeTheUserTyped() throws Exception {
        LoginActivity login = open(Robolectric.buildActivity(LoginActivity.class));
        click(login.getWindow().getDecorView(), R.id.tv_forgetPW);
        // next returns the ModifyPasswordActivity that the forgot link started.
        View root = next(login, ModifyPasswordActivity.class).getWindow().getDecorView();
        type(root, R.id.edittxt_yuanmima, "13812345678");
        click(root, R.id.bt_getPin);
        waitForRequest("/my/seedMsg");
        type(root, R.id.edittxt_code, "135790");
        type(root, R.id.edittxt_newpsd, "secret99");
        type(root, R.id.edittxt_againpsd, "secret99");
        click(root, R.id.edittxt_yes);
        // The code checked is the one typed, 135790, and the reset carries the new password.
        assertTrue(waitForRequest("/my/checkCode").params.get("param").contains("\"code\":\"135790\""));
        assertEquals("secret99", waitForRequest("/cas/forgotpassword").params.get("newPassWord"));
    }
}
