/*
 * Exercises the home page and search through the main screen. The device is given a location, the
 * home feed's requests are awaited, and each section's item count is checked against what the
 * backend returns. Channel taps are read back as started intents. Searches save their words in the
 * app database, which the next search screen lists, and the clear button empties it. The
 * pull-to-refresh test reaches the refresh listener through a private field of the layout and
 * checks that the middle section is rebuilt rather than added to.
 */
package com.bm.hb.olife.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.GetCoupon;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.activity.MainActivity;
import com.bm.hb.olife.activity.MallActivity;
import com.bm.hb.olife.activity.MovieActivity;
import com.bm.hb.olife.activity.PlayListActivity;
import com.bm.hb.olife.activity.SearchActivity;
import com.bm.hb.olife.bean.SearchBean;
import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.webview.ActivityShow;
import com.bm.hb.olife.webview.SearchShow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class DiscoverfragmengTest extends BackendTest {

    @Test
    public void homeFeedShowsItsSectionsAndASearchIsKeptInTheHistory() throws Exception {
        // The request for popular shops sends these coordinates as latitude and longitude, and the
        // food channel's URL carries them too.
        locateDevice(45.7561, 126.6429);
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        View root = main.getWindow().getDecorView();
        Backend.Request popular = waitForRequest("/page/getTop3PopShop");
        assertEquals("126.6429", popular.params.get("longitude"));
        assertEquals("45.7561", popular.params.get("latitude"));
        assertEquals("华梅西餐厅", text(root, R.id.pop_shop_text2));
        waitForRequest("/page/goodsList");
        waitForRequest("/page/getSeckill");
        // The carousel has two pages and the flash-sale strip has three items, as returned for
        // these paths.
        assertEquals(2, ((ViewPager) root.findViewById(R.id.myviewpager)).getAdapter().getCount());
        assertEquals(3, ((LinearLayout) root.findViewById(R.id.new_fragment_seckilling_Lin)).getChildCount());
        assertEquals("距结束", text(root, R.id.isNEnd));
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.event_jingxuan_rey)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.home_goodlist_rey)).getAdapter().getItemCount());
        // This tab loads the waterfall posts with its own request, separate from the home load.
        click(root, R.id.discover_most1);
        waitForRequest("/page/HomeMarketDynamicListWaterFlow");
        RecyclerView posts = root.findViewById(R.id.event_frameng_rey);
        assertEquals(3, posts.getAdapter().getItemCount());
        assertEquals("王小二", text(posts.getChildAt(0), R.id.market_dynamic_pu_name));

        click(root, R.id.tv_title);
        Intent search = shadowOf(main).getNextStartedActivity();
        // The main screen may start other screens first, so intents are skipped until the search
        // screen's intent turns up.
        while (!SearchActivity.class.getName().equals(search.getComponent().getClassName())) {
            search = shadowOf(main).getNextStartedActivity();
        }
        SearchActivity searching = open(Robolectric.buildActivity(SearchActivity.class, search));
        View page = searching.getWindow().getDecorView();
        type(page, R.id.search_et, "羊绒");
        click(page, R.id.search_tv);
        // The word is saved to the database before the results open; index 0 is its only row.
        assertEquals("羊绒", AppApplication.db.findAll(SearchBean.class).get(0).getValue());
        Intent results = shadowOf(searching).getNextStartedActivity();
        assertEquals(SearchShow.class.getName(), results.getComponent().getClassName());
        // The raw word goes into the results URL here; the results screen then loads a URL with
        // the word percent-encoded twice.
        assertTrue(results.getStringExtra("URL").contains("/hbsy/view/search/?key=羊绒&"));
        SearchShow shown = open(Robolectric.buildActivity(SearchShow.class, results));
        assertEquals("羊绒", text(shown.getWindow().getDecorView(), R.id.search_et));
        com.tencent.smtt.sdk.WebView resultsView = shown.findViewById(R.id.activity_show_webview);
        assertTrue(shadowOf((WebView) resultsView.getView()).getLastLoadedUrl().startsWith("https://www.shop-portal.example/hbsy/view/search/v2/?key=%25E7%25BE%258A%25E7%25BB%2592&"));

        SearchActivity again = open(Robolectric.buildActivity(SearchActivity.class));
        RecyclerView history = again.findViewById(R.id.history2);
        // The history list fills after opening, so the test waits for its one row.
        waitFor(() -> history.getChildCount() == 1);
        assertEquals("羊绒", text(history.getChildAt(0), R.id.search_grid_item_tv));
    }

    @Test
    public void anEmptySearchIsRefused() throws Exception {
        SearchActivity searching = open(Robolectric.buildActivity(SearchActivity.class));
        click(searching.getWindow().getDecorView(), R.id.search_tv);
        assertEquals("请输入搜索内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // With an empty field, no screen starts and nothing is saved.
        assertEquals(null, shadowOf(searching).getNextStartedActivity());
        assertTrue(AppApplication.db.findAll(SearchBean.class).isEmpty());
    }

    @Test
    public void theChannelsOpenTheirScreensOnEitherPage() throws Exception {
        locateDevice(45.7561, 126.6429);
        MainActivity main = home();
        waitForRequest("/page/getTop3PopShop");
        Intent opened = shadowOf(tap(main, 0, 0)).getNextStartedActivity();
        assertEquals(MallActivity.class.getName(), opened.getComponent().getClassName());
        opened = shadowOf(tap(main, 0, 1)).getNextStartedActivity();
        assertEquals(GetCoupon.class.getName(), opened.getComponent().getClassName());
        assertEquals("all", opened.getStringExtra("where"));
        opened = shadowOf(tap(main, 0, 2)).getNextStartedActivity();
        assertEquals(ActivityShow.class.getName(), opened.getComponent().getClassName());
        assertEquals("美食", opened.getStringExtra("NAME"));
        // The food URL carries the longitude as currentLog and the latitude as currentLat, both
        // taken from the located device.
        assertEquals("http://127.0.0.1/hbsy/view/food/initOFoodIndex?osType=android&currentLog=126.6429&currentLat=45.7561&actionId=f01",
                opened.getStringExtra("URL"));
        // parking needs a signed-in user
        assertEquals(LoginActivity.class.getName(), shadowOf(tap(main, 0, 4)).getNextStartedActivity().getComponent().getClassName());
        // the first channel of the second page is the ninth
        assertEquals(PlayListActivity.class.getName(), shadowOf(tap(main, 1, 0)).getNextStartedActivity().getComponent().getClassName());
        MovieActivity movie = next(tap(main, 1, 1), MovieActivity.class);
        // The movie screen built from that tap loads a fixed address in its web view.
        assertEquals("http://m.wepiao.com/", shadowOf((WebView) movie.findViewById(R.id.moview_web)).getLastLoadedUrl());
    }

    @Test
    public void theGoodsTabsAskForTheirKindFromTheFirstPage() throws Exception {
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        View root = main.getWindow().getDecorView();
        waitForRequest("/page/goodsList");
        int[] tabs = {R.id.home_mei, R.id.home_play, R.id.home_order, R.id.home_life, R.id.home_all2};
        // Matched by index to the tabs above: each tab sends its own goods type.
        String[] kinds = {"1", "2", "0", "6", "-99"};
        for (int i = 0; i < tabs.length; i++) {
            int before = backend.requests.size();
            click(root, tabs[i]);
            // Waiting for the count to rise means the request read next is this tab's, not the
            // earlier load.
            waitFor(() -> backend.requests.size() > before);
            assertEquals(kinds[i], waitForRequest("/page/goodsList").params.get("goodsType"));
            // Every tab switch restarts at page 1.
            assertEquals("1", backend.last("/page/goodsList").params.get("pageIndex"));
        }
        // After the last tab, the marker of the all tab shows and the marker of the life tab is
        // hidden.
        assertEquals(View.VISIBLE, root.findViewById(R.id.home_all1).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.home_life1).getVisibility());
    }

    @Test
    public void theSearchHistoryKeepsEachWordOnceNewestFirstUntilCleared() throws Exception {
        // The repeated word checks that duplicates collapse: three searches leave two rows, newest
        // first.
        for (String word : new String[]{"红肠", "大衣", "红肠"}) {
            SearchActivity searching = open(Robolectric.buildActivity(SearchActivity.class));
            type(searching.getWindow().getDecorView(), R.id.search_et, word);
            click(searching.getWindow().getDecorView(), R.id.search_tv);
        }
        SearchActivity searching = open(Robolectric.buildActivity(SearchActivity.class));
        RecyclerView history = searching.findViewById(R.id.history2);
        waitFor(() -> history.getChildCount() == 2);
        assertEquals("大衣", text(history.getChildAt(0), R.id.search_grid_item_tv));
        assertEquals("红肠", text(history.getChildAt(1), R.id.search_grid_item_tv));
        // The delete icon clears both the shown list and the saved rows.
        click(searching.getWindow().getDecorView(), R.id.search_detale_img);
        waitFor(() -> history.getChildCount() == 0);
        assertTrue(AppApplication.db.findAll(SearchBean.class).isEmpty());
    }

    @Test
    public void pullingTheHomePageDownShowsItsMiddleSectionOnce() throws Exception {
        MainActivity main = home();
        waitForRequest("/layout/layOutObj");
        LinearLayout middle = main.findViewById(R.id.my_layout);
        int shown = middle.getChildCount();
        assertTrue(shown > 0);
        // Cleared so that the request awaited after the pull is the refresh's own.
        backend.requests.clear();
        // the pull itself: the page's own refresh listener, as the layout calls it
        SmartRefreshLayout swipe = main.findViewById(R.id.home_swipeLayout);
        // SmartRefreshLayout keeps its listener in a private field; calling it directly runs the
        // same code a drag would, without touch events.
        Field pulled = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        pulled.setAccessible(true);
        ((OnRefreshListener) pulled.get(swipe)).onRefresh(swipe);
        waitForRequest("/layout/layOutObj");
        // Equal counts show that the refresh replaced the section's views instead of adding a
        // second copy.
        assertEquals(shown, middle.getChildCount());
    }

}
