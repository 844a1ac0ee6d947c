/*
 * Checks the real-name certification form. A valid name and 18-digit id number are sent with the
 * user id, then shown masked and stored in the fullname preferences. A missing name, or an id
 * number that fails the form's check, is refused by a toast before any request.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class RealNameActivityTest extends BackendTest {

    @Test
    public void certifiesTheNameAndShowsItMasked() throws Exception {
        Users.signIn();
        RealNameActivity a = open(Robolectric.buildActivity(RealNameActivity.class));
        View root = a.getWindow().getDecorView();
        type(root, R.id.real_name, "张美丽");
        type(root, R.id.real_id_number, "230102199003071237");
        click(root, R.id.money_head_righttextview);

        Backend.Request save = waitForRequest("/certification/saveUserCertificationInfo");
        assertEquals("张美丽", save.params.get("fullName"));
        assertEquals("230102199003071237", save.params.get("idNumber"));
        assertEquals("u1001", save.params.get("userId"));
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // Masking keeps the first character of the name and the first three and last four digits
        // of the id. So 张美丽 becomes 张**, and the 18-digit number keeps 230 and 1237 around eleven
        // stars.
        assertEquals("张**", ((TextView) root.findViewById(R.id.real_name)).getText().toString());
        assertEquals("230***********1237", ((TextView) root.findViewById(R.id.real_id_number)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.money_head_righttextview).getVisibility());
        SharedPreferences stored = a.getSharedPreferences("fullname", 0);
        // IsCertified is expected to be stored as the string 0 after a successful save, and the id
        // number is read back in full under the idNamber key.
        assertEquals("0", stored.getString("IsCertified", ""));
        assertEquals("230102199003071237", stored.getString("idNamber", ""));
    }

    @Test
    public void refusesAMissingNameOrAWrongIdNumber() throws Exception {
        RealNameActivity a = open(Robolectric.buildActivity(RealNameActivity.class));
        View root = a.getWindow().getDecorView();
        click(root, R.id.money_head_righttextview);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(root, R.id.real_name, "张美丽");
        // This number differs from the accepted one only in its last digit, so the form rejects it
        // on its content and not on its length.
        type(root, R.id.real_id_number, "230102199003071238");
        click(root, R.id.money_head_righttextview);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests.isEmpty());
    }
}
