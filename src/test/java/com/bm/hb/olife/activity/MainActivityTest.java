/*
 * Walks from the guide pages into the main screen and through its tabs against the test backend,
 * each tab loading its own lists when shown. Other tests check several rules. Fetched mall tabs
 * replace a copy cached on storage. The cart and favourites send a signed-out user to
 * LoginActivity without a request. The spec dialog caps the count at the stock. EventBus actions
 * and other screens switch the selected tab and mall.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.utils.SaveJson;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class MainActivityTest extends BackendTest {

    @Test
    public void guideOpensTheMainScreenWhoseFiveTabsShowTheirItems() throws Exception {
        ExampleGuideActivity guide = open(Robolectric.buildActivity(ExampleGuideActivity.class));
        ViewPager pages = guide.findViewById(R.id.guide_container);
        // The guide has four pages, and the entry button is looked up only after moving to the
        // last one, index 3.
        assertEquals(4, pages.getAdapter().getCount());
        pages.setCurrentItem(3);
        waitFor(() -> guide.findViewById(R.id.img_entry) != null);
        click(guide.getWindow().getDecorView(), R.id.img_entry);
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Entering starts MainActivity and finishes the guide.
        assertTrue(guide.isFinishing());

        // The started intent is reused to open the main screen as the guide would.
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class, next));
        View root = main.getWindow().getDecorView();
        waitForRequest("/page/mallNavigation");
        TabLayout malls = root.findViewById(R.id.id_stickynavlayout_indicator);
        // There are three mall tabs, and tab 1 is 中央商城.
        assertEquals(3, malls.getTabCount());
        assertEquals("中央商城", ((TextView) malls.getTabAt(1).getCustomView().findViewById(R.id.text)).getText().toString());

        click(root, R.id.bt_live);
        waitForRequest("/wxMiniAppLive/queryLivingRoomsForApp");
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.lives_recy)).getAdapter().getItemCount());

        click(root, R.id.bt_go_shopping);
        // a first page of 3 (under the page size 4) brings the recommendations below it
        waitFor(() -> backend.requests.stream().filter(r -> r.path.endsWith("/activty/activityPage")).count() == 2);
        assertEquals("5", waitForRequest("/activty/activityPage").params.get("paSize"));
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.event_rey)).getAdapter().getItemCount());
        // The recommendation block shows, with its own three rows.
        assertEquals(View.VISIBLE, root.findViewById(R.id.event_tui).getVisibility());
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.event_tui_rey)).getAdapter().getItemCount());

        click(root, R.id.bt_shopping);
        // The shopping tab asks for the second-level classes of first class 11, then shows three
        // classes and three goods.
        assertEquals("11", waitForRequest("/goodsClassify/getSecondClassify").params.get("firstClassify"));
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.cate)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.goods)).getAdapter().getItemCount());

        click(root, R.id.bt_my);
        waitForRequest("/message/isReadMsg");
        // Signed out, the my tab shows the sign-in prompt, and the unread dot shows after
        // /message/isReadMsg.
        assertEquals("请点击登陆", ((TextView) root.findViewById(R.id.my_fragment_login)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.mine_not_read_iv).getVisibility());
    }

    @Test
    public void theMallTabsKeptFromAnEarlierStartGiveWayToTheAnswer() throws Exception {
        // External storage is marked mounted before a one-mall navigation answer is saved as the
        // cached copy.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SaveJson.saveToSDCard(RuntimeEnvironment.getApplication(), "mallNavigation",
                "{\"code\":\"0\",\"data\":[{\"mallId\":9,\"mallName\":\"北方商城\"}]}");
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        waitForRequest("/page/mallNavigation");
        TabLayout malls = main.findViewById(R.id.id_stickynavlayout_indicator);
        // After the network answer, the tabs and the pager pages both number three and tab 1 is
        // 中央商城, so the cached 北方商城 is not kept.
        assertEquals(3, malls.getTabCount());
        assertEquals("中央商城", ((TextView) malls.getTabAt(1).getCustomView().findViewById(R.id.text)).getText().toString());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.id_stickynavlayout_viewpager)).getAdapter().getCount());
    }

    @Test
    public void aSignedOutUserIsSentToSignInFromTheCartAndTheFavourites() throws Exception {
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        View root = main.getWindow().getDecorView();
        click(root, R.id.bt_shopping);
        waitForRequest("/goodsClassify/getSecondClassify");
        // getNextStartedActivity takes started screens off the queue one at a time, so draining it
        // leaves only what the cart tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened on its own
        }
        // The request count taken before the tap shows the cart sends nothing for a signed-out
        // user.
        int requests = backend.requests.size();
        click(root, R.id.cart);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(requests, backend.requests.size());
        click(root, R.id.bt_my);
        waitForRequest("/message/isReadMsg");
        requests = backend.requests.size();
        // The favourites row behaves the same, once the my tab has made its own request.
        click(root, R.id.my_collection_layout);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(requests, backend.requests.size());
    }

    @Test
    public void theSpecDialogLetsTheWholeStockBeChosen() throws Exception {
        Users.signIn();
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        click(main.getWindow().getDecorView(), R.id.bt_shopping);
        waitForRequest("/goodsClassify/getSecondClassify");
        // 羊毛呢大衣 opens on 驼色 M, of which 8 are in stock
        click(((RecyclerView) main.findViewById(R.id.goods)).getChildAt(0), R.id.add);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Nine presses would pass 8 from any starting count, so a count stopping at 8 shows the
        // stock cap.
        for (int i = 0; i < 9; i++) click(dialog, R.id.tv_add);
        assertEquals("8", text(dialog, R.id.tv_num));
        click(dialog, R.id.add_cart);
        // The cart edit sends the capped count.
        assertEquals("8", waitForRequest("/goodsClassify/editShopingCart").params.get("counts"));
    }

    @Test
    public void otherScreensSwitchTheMainTabsAndTheMallShown() throws Exception {
        MainActivity main = home();
        View root = main.getWindow().getDecorView();
        // the circles channel of the home grid
        tap(main, 1, 6);
        waitFor(() -> true);
        // The circles channel switches the main tabs to the one under bt_go_shopping, which then
        // loads its activities.
        assertTrue(((android.widget.RadioButton) root.findViewById(R.id.bt_go_shopping)).isChecked());
        waitForRequest("/activty/indexOfActivity");
        assertEquals(View.VISIBLE, root.findViewById(R.id.event_rey).getVisibility());

        waitForRequest("/page/mallNavigation");
        TabLayout malls = root.findViewById(R.id.id_stickynavlayout_indicator);
        // the malls answer 中央商城 (mall 2, "center") then 东方商城 (mall 4, "east"); tab 0 is 发现
        post("east");
        assertEquals(2, malls.getSelectedTabPosition());
        post("center");
        assertEquals(1, malls.getSelectedTabPosition());
        // north matches no mall the screen received, so the selection stays on tab 1.
        post("north");
        assertEquals(1, malls.getSelectedTabPosition());
    }

    /**
     * Posts an EventMsg with the given action on the default EventBus, as another screen would,
     * then calls waitFor before the caller checks the tab.
     */
    private void post(String action) throws InterruptedException {
        EventMsg msg = new EventMsg();
        msg.setAction(action);
        EventBus.getDefault().post(msg);
        waitFor(() -> true);
    }
}
