package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserMessageTest extends BackendTest {

    @Test
    public void showsTheMembershipCardAndItsQrCode() throws Exception {
        Users.signIn();
        UserMessage a = open(Robolectric.buildActivity(UserMessage.class));
        assertEquals("u1001", waitForRequest("/crm/getMyCrmVip").params.get("userId"));
        waitForRequest("/my/getMallList");
        View root = a.getWindow().getDecorView();
        assertEquals("NO.8800123456", ((TextView) root.findViewById(R.id.yuemei_code)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.have_card_user).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.no_card_user).getVisibility());
        assertEquals("星河奥莱", ((TextView) root.findViewById(R.id.huiyan_mail5)).getText().toString());
        assertEquals("0451-86001005", ((TextView) root.findViewById(R.id.huiyuan_tel5)).getText().toString());

        click(root, R.id.qr_code_layout_);
        Intent code = shadowOf(a).getNextStartedActivity();
        assertEquals("8800123456", code.getStringExtra("CODE"));
        QrCodeActivity qr = open(Robolectric.buildActivity(QrCodeActivity.class, code));
        assertEquals("8800123456", waitForRequest("/crm/getCrmAESCode").params.get("code"));
        assertEquals("8800123456", ((TextView) qr.findViewById(R.id.code_num)).getText().toString());
        assertNotNull(((ImageView) qr.findViewById(R.id.qr_code)).getDrawable());
    }
}
