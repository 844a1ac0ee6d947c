package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

import backend.Backend;

public class PlayListActivityTest extends BackendTest {

    @Before
    public void signIn() {
        AppApplication.isLogin = true;
        AppApplication.userId = "u1001";
    }

    private int typeDataRequests() {
        int n = 0;
        for (Backend.Request r : backend.requests) {
            if (r.path.endsWith("/videolive/GetTypeData")) n++;
        }
        return n;
    }

    @Test
    public void listsTheVideosOfEachTypeAndPlaysOne() throws Exception {
        PlayListActivity videos = open(Robolectric.buildActivity(PlayListActivity.class));
        waitForRequest("/videolive/videoliveHome");
        waitFor(() -> typeDataRequests() == 2);
        ViewPager pager = videos.findViewById(R.id.id_stickynavlayout_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("热门", pager.getAdapter().getPageTitle(0).toString());
        Backend.Request first = backend.requests.stream().filter(r -> r.path.endsWith("/GetTypeData")
                && "1".equals(r.params.get("videoLiveType"))).findFirst().get();
        assertEquals("u1001", first.params.get("userId"));
        waitFor(() -> ((RecyclerView) videos.findViewById(R.id.id_stickynavlayout_innerscrollview)).getAdapter().getItemCount() == 2);

        VideoDetailsAcitivity detail = open(Robolectric.buildActivity(VideoDetailsAcitivity.class,
                new Intent().putExtra("url", "http://127.0.0.1/video/v301.mp4")));
        ShadowVideoView player = shadowOf((VideoView) detail.findViewById(R.id.crivle_details_VideoView));
        assertEquals("http://127.0.0.1/video/v301.mp4", player.getVideoPath());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }
}
