/*
 * Checks, with a signed-in user, that the coin and red-packet history screens send one type filter
 * for each segment tapped and list only matching rows, and that the points screen shows amounts to
 * two decimals with a sign and a colour. Each segment check goes through afterSegment, which
 * clears the recorded requests, clicks a segment child by index and reads one parameter from the
 * next request to that path.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class WalletRulesTest extends BackendTest {

    /**
     * Runs before each test, so every wallet screen here opens with a user already signed in.
     */
    @Before
    public void signIn() {
        Users.signIn();
    }

    private String afterSegment(ViewGroup segments, int index, String path, String param) throws Exception {
        // Clearing first means the request read back can only be the one this tap sent, not the
        // load from opening the screen or from an earlier segment.
        backend.requests.clear();
        segments.getChildAt(index).performClick();
        return waitForRequest(path).params.get(param);
    }

    @Test
    public void eachSegmentAsksForItsOwnType() throws Exception {
        YueMeiBiActivity coins = open(Robolectric.buildActivity(YueMeiBiActivity.class));
        // Waits for the load sent on opening before any segment is tapped.
        waitForRequest("/yueMeiBiDetailed");
        ViewGroup segments = coins.findViewById(R.id.yuemeibi_scv);
        assertEquals("1", afterSegment(segments, 1, "/yueMeiBiDetailed", "ymbType"));
        assertEquals("-1", afterSegment(segments, 2, "/yueMeiBiDetailed", "ymbType"));
        // Index 0 sends an empty type, index 1 sends "1" and index 2 sends "-1", so the order of
        // children in the segment group decides which filter goes out.
        assertEquals("", afterSegment(segments, 0, "/yueMeiBiDetailed", "ymbType"));
        // the list holds only the rows of the chosen type
        assertEquals(3, ((RecyclerView) coins.findViewById(R.id.my_money_yuemeibi_list)).getAdapter().getItemCount());

        RedPacketDetailActivity packets = open(Robolectric.buildActivity(RedPacketDetailActivity.class));
        // Unlike the coin screen, the opening request is checked here: it carries an empty prize
        // type before any segment is chosen.
        assertEquals("", waitForRequest("/redPacketDetailed").params.get("prizeType"));
        segments = packets.findViewById(R.id.scv);
        // Segments 1 to 3 send prize types 0 to 2, one less than their index.
        assertEquals("0", afterSegment(segments, 1, "/redPacketDetailed", "prizeType"));
        assertEquals("1", afterSegment(segments, 2, "/redPacketDetailed", "prizeType"));
        assertEquals("2", afterSegment(segments, 3, "/redPacketDetailed", "prizeType"));
        assertEquals(2, ((RecyclerView) packets.findViewById(R.id.order_qrCode_list)).getAdapter().getItemCount());
    }

    @Test
    public void pointsShowTwoDecimalsWithTheirSign() throws Exception {
        newJifenmingxi points = open(Robolectric.buildActivity(newJifenmingxi.class));
        waitForRequest("/getUserAndVipScoreItemNew");
        assertEquals("3560.00", ((TextView) points.findViewById(R.id.order_qrcode_now)).getText().toString());
        RecyclerView rows = points.findViewById(R.id.order_qrCode_list);
        // Row 0 is a gain and row 1 a spend; colour as well as text tells them apart.
        TextView gained = rows.getChildAt(0).findViewById(R.id.integral_score);
        TextView spent = rows.getChildAt(1).findViewById(R.id.integral_score);
        assertEquals("+56.00", gained.getText().toString());
        assertEquals(Color.BLACK, gained.getCurrentTextColor());
        assertEquals("-1500.00", spent.getText().toString());
        assertEquals(Color.RED, spent.getCurrentTextColor());
    }
}
