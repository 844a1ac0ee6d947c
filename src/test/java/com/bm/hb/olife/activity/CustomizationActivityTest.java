/*
 * Tests the shirt customisation screen, which is opened with an order's extras. Its section views
 * hold the choices for collar, sleeve, pocket, embroidery position, embroidery colour and fit, and
 * the sure button checks them in turn. A valid set is posted as JSON, then the order confirmation
 * screen starts with the saved custom id and the sale id. Helpers tap a choice, type embroidery
 * and submit, returning the latest toast.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CustomizationActivityTest extends BackendTest {
    /**
     * Order data with one shop holding one shirt at 299.00, given to the screen as dataStr.
     */
    private static final String SHIRT = "{\"code\":\"0\",\"channel\":\"app\",\"data\":{\"shoppingCart\":[{\"shopId\":\"s-1\","
            + "\"goods\":[{\"goodsId\":\"g9001\",\"goodsName\":\"定制衬衫\",\"num\":\"1\",\"price\":\"299.00\"}]}]}}";

    private CustomizationActivity screen;
    private ViewGroup sections;

    @Before
    public void openTheShirt() throws Exception {
        Users.signIn();
        // with the extras JavaScriptObject.goPay puts on an order (dataStr, saleType, saleId)
        screen = open(Robolectric.buildActivity(CustomizationActivity.class, new Intent()
                .putExtra("dataStr", SHIRT).putExtra("saleType", "1").putExtra("saleId", "g9001")));
        // The screen loads the choice list and the user's default size before any section can be
        // tapped.
        waitForRequest("/custom/customList");
        waitForRequest("/custom/defaultSize");
        sections = screen.findViewById(R.id.customzation_llin);
    }

    /** Taps the item-th choice of a section. */
    private void choose(int section, int item) {
        ((ViewGroup) sections.getChildAt(section).findViewById(R.id.item_custonzation_lin)).getChildAt(item).performClick();
    }

    /**
     * The embroidery text box sits in section 3, the embroidery position section.
     */
    private void embroider(String text) {
        ((TextView) sections.getChildAt(3).findViewById(R.id.custonzation_content_edit)).setText(text);
    }

    /**
     * Taps sure and returns the latest toast. This is the check's message when a choice is
     * missing, and stays whatever toast came last when the check passes.
     */
    private String submit() {
        screen.findViewById(R.id.sure).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendsTheChosenShirtWithTheDefaultSize() throws Exception {
        // Six sections, the first titled 领型; the default size's name is already shown.
        assertEquals(6, sections.getChildCount());
        assertEquals("领型", ((TextView) sections.getChildAt(0).findViewById(R.id.item_custonzation_name)).getText().toString());
        assertEquals("张先生", ((TextView) screen.findViewById(R.id.size)).getText().toString());
        choose(0, 0);
        choose(1, 1);
        choose(2, 1);
        choose(3, 1);
        // Choosing an embroidery position (choice 1 of section 3) shows that section's text box.
        assertEquals(View.VISIBLE, sections.getChildAt(3).findViewById(R.id.custonzation_content_lin).getVisibility());
        embroider("张");
        choose(4, 0);
        choose(5, 0);
        submit();

        JsonObject sent = JsonParser.parseString(waitForRequest("/custom/addCustom").params.get("param")).getAsJsonObject();
        // Each sent code is the section number and the choice number, both counted from 1. Section
        // 0 choice 0 gives 11, section 1 choice 1 gives 22, and section 5 choice 0 gives 61.
        assertEquals("11", sent.get("collarType").getAsString());
        assertEquals("22", sent.get("sleeveType").getAsString());
        assertEquals("32", sent.get("pocket").getAsString());
        assertEquals("42", sent.get("embroideredPosition").getAsString());
        assertEquals("51", sent.get("embroideredColor").getAsString());
        assertEquals("61", sent.get("format").getAsString());
        assertEquals("张", sent.get("embroideredContent").getAsString());
        assertEquals("s2001", sent.get("userSizeId").getAsString());
        // Saving starts the order screen with the new custom id c3001 and the sale id from the
        // extras, and closes this screen.
        Intent toOrder = shadowOf(screen).getNextStartedActivity();
        assertEquals(SureOrderActivity.class.getName(), toOrder.getComponent().getClassName());
        assertEquals("c3001", toOrder.getStringExtra("userCustomId"));
        assertEquals("g9001", toOrder.getStringExtra("saleId"));
        assertTrue(screen.isFinishing());

        // The order screen loads the saved custom by its id and shows the embroidery position and
        // fit as labelled lines.
        SureOrderActivity order = open(Robolectric.buildActivity(SureOrderActivity.class, toOrder));
        assertEquals("c3001", waitForRequest("/custom/queryUserCustomInfo").params.get("customId"));
        assertEquals("绣字位置:袖口", text(order, R.id.sure_order_text4));
        assertEquals("版型:修身", text(order, R.id.sure_order_text5));
    }

    @Test
    public void eachChoiceIsAskedForInTurnAndEmbroideryNeedsAShortText() throws Exception {
        // Each submit reports only the first missing choice, in section order, so the test fills
        // them one by one.
        assertEquals("请选择领型", submit());
        choose(0, 1);
        assertEquals("请选择袖型", submit());
        choose(1, 0);
        assertEquals("请选择口袋", submit());
        choose(2, 0);
        assertEquals("请选择绣字位置", submit());
        choose(3, 1);
        choose(5, 1);
        assertEquals("请输入绣字内容", submit());
        embroider("冰城哈尔滨");
        // Five Chinese characters exceed the limit of four. HAPPY, five Latin letters, passes the
        // length check and reaches the colour check.
        assertEquals("绣字内容多于4个汉字", submit());
        embroider("HAPPY");
        assertEquals("请选择绣字颜色", submit());
        embroider("冰城");
        assertEquals("请选择绣字颜色", submit());
        // None of the refused submits sent anything.
        assertNull(backend.last("/custom/addCustom"));

        // no embroidery: neither a text nor a colour is needed
        choose(3, 0);
        // Choice 0 of section 3 means no embroidery. It hides the colour section, so the text and
        // colour checks are skipped.
        assertEquals(View.GONE, sections.getChildAt(4).findViewById(R.id.item_custonzation_all).getVisibility());
        submit();
        JsonObject sent = JsonParser.parseString(waitForRequest("/custom/addCustom").params.get("param")).getAsJsonObject();
        // The codes follow the same rule: no embroidery is 41, and the earlier collar choice 1 is
        // 12.
        assertEquals("41", sent.get("embroideredPosition").getAsString());
        assertEquals("12", sent.get("collarType").getAsString());
    }
}
