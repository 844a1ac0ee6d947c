/*
 * Exercises the video list screens. The home request yields two video types, each type triggers
 * its own type-data request, and each type becomes a pager page whose list shows two videos.
 * typeDataRequests counts those per-type requests in the recorded log so tests can wait until both
 * were sent. The signed-out case checks that liking a video leads to sign-in without changing the
 * like count or calling the backend. The detail screen is checked to start playing the URL it is
 * given.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

import backend.Backend;

public class PlayListActivityTest extends BackendTest {

    /**
     * Counts rather than finds GetTypeData requests, because one is sent per video type and the
     * tests wait until exactly two exist.
     */
    private int typeDataRequests() {
        int n = 0;
        for (Backend.Request r : backend.requests) {
            if (r.path.endsWith("/videolive/GetTypeData")) n++;
        }
        return n;
    }

    @Test
    public void listsTheVideosOfEachTypeAndPlaysOne() throws Exception {
        Users.signIn();
        PlayListActivity videos = open(Robolectric.buildActivity(PlayListActivity.class));
        waitForRequest("/videolive/videoliveHome");
        waitFor(() -> typeDataRequests() == 2);
        ViewPager pager = videos.findViewById(R.id.id_stickynavlayout_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("热门", pager.getAdapter().getPageTitle(0).toString());
        // Picks the type-data request for videoLiveType 1 to check that the signed-in user id is
        // sent with it.
        Backend.Request first = backend.requests.stream().filter(r -> r.path.endsWith("/GetTypeData")
                && "1".equals(r.params.get("videoLiveType"))).findFirst().get();
        assertEquals("u1001", first.params.get("userId"));
        waitFor(() -> ((RecyclerView) videos.findViewById(R.id.id_stickynavlayout_innerscrollview)).getAdapter().getItemCount() == 2);

        // The detail screen is opened directly with a url extra rather than from a list tap, so
        // only its playback setup is checked.
        VideoDetailsAcitivity detail = open(Robolectric.buildActivity(VideoDetailsAcitivity.class,
                new Intent().putExtra("url", "http://127.0.0.1/video/v301.mp4")));
        ShadowVideoView player = shadowOf((VideoView) detail.findViewById(R.id.crivle_details_VideoView));
        assertEquals("http://127.0.0.1/video/v301.mp4", player.getVideoPath());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    @Test
    public void theLiveScreenListsTheVideosOfEachType() throws Exception {
        PlayList live = open(Robolectric.buildActivity(PlayList.class));
        waitFor(() -> typeDataRequests() == 2);
        waitFor(() -> ((RecyclerView) live.findViewById(R.id.id_stickynavlayout_innerscrollview)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void likingAVideoSignedOutAsksToSignIn() throws Exception {
        PlayListActivity videos = open(Robolectric.buildActivity(PlayListActivity.class));
        waitFor(() -> typeDataRequests() == 2);
        RecyclerView list = videos.findViewById(R.id.id_stickynavlayout_innerscrollview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // supportLayout is the like control. Signed out, the tap must start the sign-in screen,
        // leave the count at 128 and send no addSupport request.
        list.getChildAt(0).findViewById(R.id.supportLayout).performClick();
        Intent next = shadowOf(videos).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("128", ((TextView) list.getChildAt(0).findViewById(R.id.topic_release_collection_num)).getText().toString());
        assertNull(backend.last("/videolive/addSupport"));
    }
}
