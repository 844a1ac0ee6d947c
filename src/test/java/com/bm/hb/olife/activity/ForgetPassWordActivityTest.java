/*
 * Drives the forgotten-password screen against the recording test backend. A phone number asks for
 * an SMS code, the accepted code opens the new-password section, and the two matching passwords
 * are posted for a reset. The phone-length, password-match and password-length checks all run on
 * the screen before anything is sent.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class ForgetPassWordActivityTest extends BackendTest {

    @Test
    public void resetsThePasswordWithTheSmsCode() throws Exception {
        ForgetPassWordActivity a = open(Robolectric.buildActivity(ForgetPassWordActivity.class));
        View root = a.getWindow().getDecorView();
        type(root, R.id.ed_phone, "13812345678");
        click(root, R.id.bt_getPin);
        // The code request carries the phone and type "1"; 246810, typed next, is the code this
        // backend's flow accepts, as the last test also shows.
        Backend.Request code = waitForRequest("/my/getIdentifyingCode");
        assertEquals("13812345678", code.params.get("phone"));
        assertEquals("1", code.params.get("type"));

        type(root, R.id.ed_pin, "246810");
        click(root, R.id.bt_next);
        // ll_layout2 is the new-password section, shown only once the code is accepted.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_layout2).getVisibility());
        type(root, R.id.ed_pw1, "secret99");
        type(root, R.id.ed_pw2, "secret99");
        click(root, R.id.bt_finish);

        Backend.Request reset = waitForRequest("/cas/forgotpassword");
        assertEquals("13812345678", reset.params.get("phone"));
        assertEquals("secret99", reset.params.get("newPassWord"));
        // A successful reset toasts and closes the screen so the user signs in again.
        assertEquals("修改密码成功,请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void checksThePhoneAndPasswordsBeforeAnyRequest() throws Exception {
        ForgetPassWordActivity a = open(Robolectric.buildActivity(ForgetPassWordActivity.class));
        View root = a.getWindow().getDecorView();
        click(root, R.id.bt_next);
        assertEquals("手机号为空", ShadowToast.getTextOfLatestToast());
        // 1381234 has 7 digits, short of the 11 the screen demands.
        type(root, R.id.ed_phone, "1381234");
        click(root, R.id.bt_next);
        assertEquals("手机号须为11位", ShadowToast.getTextOfLatestToast());

        type(root, R.id.ed_phone, "13812345678");
        type(root, R.id.ed_pin, "1");
        click(root, R.id.bt_next);
        type(root, R.id.ed_pw1, "secret99");
        type(root, R.id.ed_pw2, "secret98");
        click(root, R.id.bt_finish);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // With 123 the two entries still differ, yet the latest toast is the length rule of 6 to
        // 18 characters.
        type(root, R.id.ed_pw1, "123");
        click(root, R.id.bt_finish);
        assertEquals("密码为6-18位", ShadowToast.getTextOfLatestToast());
        // The get-code button is never pressed here and no step got as far as a reset, so the
        // backend recorded no request.
        assertTrue(backend.requests.isEmpty());
    }

    @Test
    public void onlyTheSmsCodeSentOpensTheNewPassword() throws Exception {
        ForgetPassWordActivity a = open(Robolectric.buildActivity(ForgetPassWordActivity.class));
        View root = a.getWindow().getDecorView();
        type(root, R.id.ed_phone, "17712345678");
        click(root, R.id.bt_getPin);
        waitForRequest("/my/getIdentifyingCode");
        type(root, R.id.ed_pin, "111111");
        click(root, R.id.bt_next);
        // 111111 is not the code issued for this phone, so the screen refuses it and the
        // new-password section stays GONE.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, root.findViewById(R.id.ll_layout2).getVisibility());
        type(root, R.id.ed_pin, "246810");
        click(root, R.id.bt_next);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_layout2).getVisibility());
    }
}
