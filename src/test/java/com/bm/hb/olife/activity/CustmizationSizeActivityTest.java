/*
 * Covers the body-size list used for custom clothing and the form that adds a size. The list loads
 * for the signed-in user. Its add button starts the form, and the form sends its answers as JSON.
 * A successful add closes the form and makes the list load again. Tapping a row returns the chosen
 * size to the caller. Each test is signed in first.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class CustmizationSizeActivityTest extends BackendTest {

    /**
     * Runs before each test, so every screen here has a user id to send.
     */
    @Before
    public void signIn() {
        Users.signIn();
    }

    /**
     * Counts recorded sizeList loads, so the reload after an add can be awaited as a count of 2.
     */
    private int sizeListRequests() {
        int n = 0;
        for (Backend.Request r : backend.requests) {
            if (r.path.endsWith("/custom/sizeList")) n++;
        }
        return n;
    }

    @Test
    public void addsASizeAndPicksOneFromTheList() throws Exception {
        CustmizationSizeActivity sizes = open(Robolectric.buildActivity(CustmizationSizeActivity.class));
        View root = sizes.getWindow().getDecorView();
        assertEquals("u1001", waitForRequest("/custom/sizeList").params.get("userId"));
        RecyclerView rows = root.findViewById(R.id.custmization_size_rel);
        assertEquals(2, rows.getAdapter().getItemCount());

        click(root, R.id.add_size);
        // The add button starts the form through an intent, and the test opens the form from that
        // intent.
        Intent toAdd = shadowOf(sizes).getNextStartedActivity();
        assertEquals(AddCustmizationSizeActivity.class.getName(), toAdd.getComponent().getClassName());

        AddCustmizationSizeActivity add = open(Robolectric.buildActivity(AddCustmizationSizeActivity.class, toAdd));
        View form = add.getWindow().getDecorView();
        type(form, R.id.add_cust_name, "李女士");
        type(form, R.id.add_cust_age, "28");
        type(form, R.id.add_cust_height, "168");
        type(form, R.id.add_cust_weight, "55");
        // One tap per body question. Each id selects one answer of a question, and the sent JSON
        // below shows its value.
        click(form, R.id.add_xiong_ping);
        click(form, R.id.add_jian_chang);
        click(form, R.id.add_fu_wei);
        click(form, R.id.add_bei_zhi);
        click(form, R.id.add_tui_xi);
        click(form, R.id.uploading);

        // The form posts one JSON string under param. It is parsed here so each field can be
        // checked apart from field order.
        JsonObject sent = JsonParser.parseString(waitForRequest("/custom/addUserSizeforAndroid").params.get("param")).getAsJsonObject();
        assertEquals("李女士", sent.get("userName").getAsString());
        assertEquals("u1001", sent.get("userId").getAsString());
        assertEquals("168", sent.get("userHeight").getAsString());
        // The chosen answers arrive as 1 or 2: chest, shoulder and back as 1, abdomen and leg as
        // 2.
        assertEquals("1", sent.get("userChest").getAsString());
        assertEquals("1", sent.get("userShoulder").getAsString());
        assertEquals("2", sent.get("userAbdominal").getAsString());
        assertEquals("1", sent.get("userBack").getAsString());
        assertEquals("2", sent.get("userLeg").getAsString());
        waitFor(() -> add.isFinishing());
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        // the list hears of the new size and loads again
        waitFor(() -> sizeListRequests() == 2);

        // Tapping the first row picks that size. The list sets result code 102 with the size's id
        // and name, then finishes.
        rows.getChildAt(0).performClick();
        ShadowActivity shadow = shadowOf(sizes);
        assertEquals(102, shadow.getResultCode());
        assertEquals("s2001", shadow.getResultIntent().getStringExtra("userSizeId"));
        assertEquals("张先生", shadow.getResultIntent().getStringExtra("name"));
        assertTrue(sizes.isFinishing());
    }

    @Test
    public void asksForTheMissingAnswerBeforeSending() throws Exception {
        AddCustmizationSizeActivity add = open(Robolectric.buildActivity(AddCustmizationSizeActivity.class));
        View form = add.getWindow().getDecorView();
        type(form, R.id.add_cust_name, "李女士");
        type(form, R.id.add_cust_age, "28");
        type(form, R.id.add_cust_height, "168");
        type(form, R.id.add_cust_weight, "55");
        // Answers every question but the arm one. The upload is refused with a toast naming that
        // question, and nothing is sent.
        click(form, R.id.add_xiong_jirou);
        click(form, R.id.uploading);
        assertEquals("请选择大臂情况", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests.isEmpty());
    }
}
