/*
 * Covers the membership card screens against the test backend. A signed-in member sees the card,
 * the mall list and a QR code. Unbinding takes effect only when the server accepts the code. A new
 * user without a card binds one by phone or applies for one, and a mall page's grid opens the
 * members' centre and the shop finder. The tests use two users from Users: u1001 with a card and
 * u1002 without one.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;
import com.bm.hb.olife.webview.ActivityShow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UserMessageTest extends BackendTest {

    @Test
    public void showsTheMembershipCardAndItsQrCode() throws Exception {
        Users.signIn();
        UserMessage a = open(Robolectric.buildActivity(UserMessage.class));
        // The card lookup is made for the signed-in user's id.
        assertEquals("u1001", waitForRequest("/crm/getMyCrmVip").params.get("userId"));
        waitForRequest("/my/getMallList");
        View root = a.getWindow().getDecorView();
        // The card number is shown with a "NO." prefix; the panels below confirm that the
        // have-card view is shown and the no-card view is hidden.
        assertEquals("NO.8800123456", ((TextView) root.findViewById(R.id.yuemei_code)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.have_card_user).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.no_card_user).getVisibility());
        // The fifth mall entry and its phone are filled from the getMallList answer.
        assertEquals("星河奥莱", ((TextView) root.findViewById(R.id.huiyan_mail5)).getText().toString());
        assertEquals("0451-86001005", ((TextView) root.findViewById(R.id.huiyuan_tel5)).getText().toString());

        // The QR tap passes the bare card number as CODE; the QR screen requests the AES code for
        // it, shows the number and draws an image.
        click(root, R.id.qr_code_layout_);
        Intent code = shadowOf(a).getNextStartedActivity();
        assertEquals("8800123456", code.getStringExtra("CODE"));
        QrCodeActivity qr = open(Robolectric.buildActivity(QrCodeActivity.class, code));
        assertEquals("8800123456", waitForRequest("/crm/getCrmAESCode").params.get("code"));
        assertEquals("8800123456", ((TextView) qr.findViewById(R.id.code_num)).getText().toString());
        assertNotNull(((ImageView) qr.findViewById(R.id.qr_code)).getDrawable());
    }

    /** The card is unbound, and the screens close, only when the server takes the code. */
    @Test
    public void theCardIsUnboundOnlyWhenTheServerTakesTheCode() throws Exception {
        Users.signIn();
        UserMessage a = open(Robolectric.buildActivity(UserMessage.class));
        waitForRequest("/crm/getMyCrmVip");
        click(a.getWindow().getDecorView(), R.id.bt_right_text);
        UnbundleCRMActivity unbind = next(a, UnbundleCRMActivity.class);
        View form = unbind.getWindow().getDecorView();
        // A rejected code still sends the request, but only the error toast follows and the screen
        // stays open; the accepted code closes it.
        type(form, R.id.modify_y, "000000");
        click(form, R.id.confirm_modify_next);
        assertEquals("000000", waitForRequest("/crm/deleteInfoBind").params.get("code"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(unbind.isFinishing());

        type(form, R.id.modify_y, "246810");
        click(form, R.id.confirm_modify_next);
        waitForRequest("/crm/deleteInfoBind");
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertTrue(unbind.isFinishing());
    }

    /** A user without a card is offered binding one and applying for one; both go through. */
    @Test
    public void aUserWithoutACardBindsOneOrAppliesForOne() throws Exception {
        // The new user reaches the members' centre through the main screen's My tab, which also
        // triggers the unread-message check.
        Users.signInNewUser();
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        click(main.getWindow().getDecorView(), R.id.bt_my);
        waitForRequest("/message/isReadMsg");
        click(main.getWindow().getDecorView(), R.id.fg_my_huiyuanzhongxin);
        UserMessage a = next(main, UserMessage.class);
        assertEquals("u1002", waitForRequest("/crm/getMyCrmVip").params.get("userId"));
        View root = a.getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.no_card_user).getVisibility());
        // With no card, the code line shows the user's phone number after the same prefix.
        assertEquals("NO.13987654321", text(root, R.id.yuemei_code));

        click(root, R.id.binding_layout);
        UserBinding binding = next(a, UserBinding.class);
        View form = binding.getWindow().getDecorView();
        // The first press queries by phone with queryType 3 and shows the card found, along with
        // the SMS-code field; the second press, with the code filled in, binds that card to the
        // user.
        click(form, R.id.phone_binding);
        type(form, R.id.user_phone, "13987654321");
        click(form, R.id.binding);
        assertTrue(waitForRequest("/crm/getCrmVip").params.get("param").contains("\"queryType\":3"));
        assertEquals("8800234567", text(form, R.id.user_code));
        assertEquals(View.VISIBLE, form.findViewById(R.id.user_binding_code).getVisibility());
        type(form, R.id.user_msg_code, "135790");
        click(form, R.id.binding);
        String bind = waitForRequest("/crm/registerInfoBind").params.get("param");
        assertTrue(bind, bind.contains("\"userId\":\"u1002\"") && bind.contains("\"cardID\":\"c2002\""));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(binding.isFinishing());

        // Applying loads the market list, fills in the user's phone, needs the agreement dialog
        // confirmed and a name and ID number; createCrmVip carries the user and phone, and the
        // same success toast appears.
        click(root, R.id.apply_layout);
        ActivationActivity apply = next(a, ActivationActivity.class);
        waitForRequest("/crm/getMarketList");
        View sheet = apply.getWindow().getDecorView();
        assertEquals("13987654321", text(sheet, R.id.activation_phone_et));
        click(sheet, R.id.activation_dadain_text);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure).performClick();
        type(sheet, R.id.activation_code_et, "张新");
        type(sheet, R.id.activation_num_et, "230102199001011234");
        click(sheet, R.id.nextBtn);
        String card = waitForRequest("/crm/createCrmVip").params.get("param");
        assertTrue(card, card.contains("\"userId\":\"u1002\"") && card.contains("\"mobile\":\"13987654321\""));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(apply.isFinishing());
    }

    /** The mall page's grid opens the mall's members' centre and, for 寻店, the mall's shop finder page. */
    @Test
    public void theMallPageGridOpensTheMembersCentreAndTheShopFinder() throws Exception {
        Users.signIn();
        Fragment mall = mallPage(1);
        GridView grid = (GridView) ((ViewGroup) mall.getView().findViewById(R.id.orderviewpager)).getChildAt(0);
        assertEquals("会员专享", text(grid.getChildAt(4), R.id.home_gv_item_tv));
        // The fifth grid cell (position 4) is the members-only entry, and the members' page it
        // opens shows the mall's name and phone.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        UserMessageForShop members = next(mall.getActivity(), UserMessageForShop.class);
        assertEquals("u1001", waitForRequest("/crm/getMyCrmVip").params.get("userId"));
        assertEquals("中央商城", text(members, R.id.huiyan_mail));
        assertEquals("0451-84600001", text(members, R.id.huiyuan_tel));
        // This page writes the prefix as "No.", unlike "NO." on the user's own card page.
        assertEquals("No.8800123456", text(members, R.id.code_shop_code));
        assertEquals(View.VISIBLE, members.findViewById(R.id.have_card_user).getVisibility());

        // The sixth cell opens the web activity on the shop-finder page, with the mall id and user
        // id passed as query parameters.
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        ActivityShow finder = next(mall.getActivity(), ActivityShow.class);
        assertEquals("https://api.mall-portal.example/hbsy/api/oshopFind?mallId=2&userId=u1001",
                shadowOf((WebView) finder.webView.getView()).getLastLoadedUrl());
    }
}
