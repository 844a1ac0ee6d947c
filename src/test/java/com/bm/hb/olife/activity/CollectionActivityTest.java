/*
 * Walks from the main screen's "my" tab into the favourites screen and checks its three pages:
 * activities, shops and goods. The test waits for each page's first load, then for the shops and
 * goods lists to ask for a second page. It counts the requests of those two paths and reads each
 * page's list. A helper scans the pages for the goods row to read a price.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CollectionActivityTest extends BackendTest {

    @Test
    public void favouritesShowActivitiesShopsAndGoodsAndStopAtAnEmptyPage() throws Exception {
        // Sign-in comes from another test class's static helper.
        StoreevaluationActivityTest.signIn();
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        click(main.getWindow().getDecorView(), R.id.bt_my);
        waitForRequest("/message/isReadMsg");
        // Drains activities started when the tab opened, so the next started activity is the
        // favourites screen from the tap below.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened on its own
        }
        click(main.getWindow().getDecorView(), R.id.my_collection_layout);
        CollectionActivity favourites = open(Robolectric.buildActivity(CollectionActivity.class, shadowOf(main).getNextStartedActivity()));
        ViewPager pages = favourites.findViewById(R.id.my_collection_viewPage);
        assertEquals(3, pages.getAdapter().getCount());
        waitForRequest("/activty/getMyActivityCollection");
        waitForRequest("/oshopFind/gethuodong-zd-more");
        waitForRequest("/otopic/queryUserAttentiono");
        // the shops and goods fit the screen, so each list asks for its second page, which is empty
        waitFor(() -> "2".equals(backend.last("/oshopFind/gethuodong-zd-more").params.get("paindex")));
        waitFor(() -> "2".equals(backend.last("/otopic/queryUserAttentiono").params.get("pageIndex")));
        waitForRequest("/otopic/queryUserAttentiono");
        // Exactly two requests per paged list: page 1 and the empty page 2. The empty page stops
        // further loading.
        assertEquals(4, backend.requests.stream().filter(r -> r.path.endsWith("gethuodong-zd-more") || r.path.endsWith("queryUserAttentiono")).count());

        int[] counts = new int[3];
        for (int i = 0; i < pages.getChildCount(); i++) {
            RecyclerView list = pages.getChildAt(i).findViewById(R.id.id_stickynavlayout_innerscrollview);
            assertEquals(View.VISIBLE, list.getVisibility());
            counts[i] = list.getAdapter().getItemCount();
        }
        // Each page list is visible and holds two items, read in the ViewPager's child order.
        assertEquals("[2, 2, 2]", java.util.Arrays.toString(counts));
        assertEquals("399.50", goodsPrice(pages, 1));
    }

    /**
     * Returns the price text of the given row from the first page whose row at that index has a
     * clothse_money view. Returns null if no page has one, for example when a list holds too few
     * children.
     */
    private static String goodsPrice(ViewPager pages, int row) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            RecyclerView list = pages.getChildAt(i).findViewById(R.id.id_stickynavlayout_innerscrollview);
            View item = list.getChildCount() > row ? list.getChildAt(row) : null;
            if (item != null && item.findViewById(R.id.clothse_money) != null) {
                return ((TextView) item.findViewById(R.id.clothse_money)).getText().toString();
            }
        }
        return null;
    }
}
