/*
 * Checks the two message callbacks of the WeChat entry screen. Showing a message toasts the
 * extInfo of an app-extend object, and a message without one adds no toast. Getting a message
 * opens the guide screen unless the request is null.
 */
package com.bm.hb.olife.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.activity.ExampleGuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

public class WXEntryActivityTest extends BackendTest {

    @Test
    public void aWeChatMessageOpensTheAppOrShowsWhatItCarries() throws Exception {
        WXEntryActivity entry = open(Robolectric.buildActivity(WXEntryActivity.class));
        WXMediaMessage message = new WXMediaMessage();
        WXAppExtendObject app = new WXAppExtendObject();
        app.extInfo = "shopId=s21";
        message.mediaObject = app;
        entry.onShowMessageFromWXReq(message);
        assertEquals("shopId=s21", ShadowToast.getTextOfLatestToast());
        entry.onShowMessageFromWXReq(new WXMediaMessage());
        // The empty message added no toast; the only one shown is the extInfo toast.
        assertEquals(1, ShadowToast.shownToastCount());

        entry.onGetMessageFromWXReq(null);
        assertNull(shadowOf(entry).getNextStartedActivity());
        // The same message object is reused here, and this time it opens the guide screen.
        entry.onGetMessageFromWXReq(message);
        assertEquals(ExampleGuideActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }
}
