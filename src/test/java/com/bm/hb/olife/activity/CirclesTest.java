/*
 * Drives the circle screens through their views as a signed-in user would, checking what each
 * screen shows and the parameters of the backend requests it sends. Each test opens a screen,
 * waits on the requests it makes while loading, taps views, then reads back the recorded request.
 * Private helpers open a post detail screen (from a topic id or from a row of the mall page), post
 * a comment on it and toggle its follow button. Each helper returns the request its step produced,
 * so the caller can check the ids. Tests that prove nothing was sent clear the recorded requests
 * first, so the emptiness check sees only what followed.
 */
package com.bm.hb.olife.activity;

import static com.bm.hb.olife.activity.AllOrderActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;
import com.bm.hb.olife.fragment.CircleFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Circles, posts, comments, likes and rewards. */
public class CirclesTest extends BackendTest {



    /**
     * Opens the detail screen of topic t1 straight from an intent, with type 3 and position 0. It
     * returns once both load requests (the topic detail and its comment list) are recorded, so
     * callers act on a loaded post.
     */
    private CrivleActivityDetails openPost() throws Exception {
        CrivleActivityDetails post = open(Robolectric.buildActivity(CrivleActivityDetails.class,
                new Intent().putExtra("topicId", "t1").putExtra("type", "3").putExtra("pos", 0)));
        waitForRequest("/businessParty/businessPartyTopicDetail");
        waitForRequest("/businessParty/businessPartyTopicCommentList");
        return post;
    }

    @Test
    public void readsACirclePostThenCommentsLikesAndRewardsIt() throws Exception {
        Users.signIn();
        FragmentActivity host = open(Robolectric.buildActivity(FragmentActivity.class));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CircleFragment.getInstance()).commitNow();
        // Adding the fragment to a bare host activity starts its load, and the index request must
        // carry the signed-in user's id.
        assertEquals("u1001", waitForRequest("/businessParty/indexPage").params.get("userId"));
        waitForRequest("/page/HomeMarketDynamicListWaterFlow");
        // The loaded page puts two views in the hot circles strip and three items in the feed, so
        // the first row's button has a post to open.
        assertEquals(2, ((ViewGroup) host.findViewById(R.id.circle_hot_lin)).getChildCount());
        assertEquals("美食探店", text(host, R.id.my_circle_title));
        RecyclerView feed = host.findViewById(R.id.circle_rey);
        assertEquals(3, feed.getAdapter().getItemCount());
        feed.getChildAt(0).findViewById(R.id.market_dynamic_pu).performClick();

        // The tapped row starts the detail screen, and the test waits for its comment list before
        // reading the post text and counts.
        CrivleActivityDetails post = next(host, CrivleActivityDetails.class);
        waitForRequest("/businessParty/businessPartyTopicCommentList");
        assertEquals("江边晨跑打卡，今天10公里", text(post, R.id.crivle_details_user_diss));
        assertEquals("点赞12", text(post, R.id.store_event_deatils_zan_num));
        assertEquals(2, ((RecyclerView) post.findViewById(R.id.crivle_details_rey)).getAdapter().getItemCount());

        post.findViewById(R.id.store_event_deatils_zan).performClick();
        // The tap turns the shown count from 12 into 13 and changes its wording. The test checks
        // this before it reads the addSupport request.
        assertEquals("赞13", text(post, R.id.store_event_deatils_zan_num));
        Backend.Request like = waitForRequest("/businessParty/addSupport");
        assertEquals("t1", like.params.get("keyId"));
        // A like on a topic carries the topic id as keyId with keyType 2.
        assertEquals("2", like.params.get("keyType"));

        // The comment button shows the input bar; the GONE check after the send shows that sending
        // hides it again.
        post.findViewById(R.id.store_event_deatils_ping).performClick();
        assertEquals(View.VISIBLE, post.findViewById(R.id.stopbus_diss_keyboard).getVisibility());
        ((TextView) post.findViewById(R.id.store_event_deatils_ping_edits)).setText("周六一起跑");
        post.findViewById(R.id.store_event_deatils_piend_send).performClick();
        Backend.Request comment = waitForRequest("/businessParty/addBusinessPartyTopicComment");
        assertEquals("周六一起跑", comment.params.get("evaluate"));
        assertEquals("t1", comment.params.get("keyId"));
        assertEquals("u1001", comment.params.get("userId"));
        assertEquals(View.GONE, post.findViewById(R.id.stopbus_diss_keyboard).getVisibility());

        post.findViewById(R.id.store_event_deatils_dashang).performClick();
        RewardActivity reward = next(post, RewardActivity.class);
        ((TextView) reward.findViewById(R.id.num_count)).setText("5");
        reward.findViewById(R.id.num_ok).performClick();
        Backend.Request money = waitForRequest("/businessParty/rewardMoney");
        // The reward request carries the typed amount, the post's author u200 as toUserId (not the
        // signed-in u1001) and the topic. Success toasts and closes the reward screen.
        assertEquals("5", money.params.get("money"));
        assertEquals("u200", money.params.get("toUserId"));
        assertEquals("t1", money.params.get("topicId"));
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reward.isFinishing());
    }

    @Test
    public void thePopularShopsPageListsTheShopsNearTheDevice() throws Exception {
        // The longitude given here must reach getPopShops unchanged, as the string 126.6429.
        locateDevice(45.7561, 126.6429);
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        waitForRequest("/page/getTop3PopShop");
        // Drains the activities the main screen started on its own, so the next started activity
        // is the one from the tap below.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened on its own
        }
        click(main.getWindow().getDecorView(), R.id.cricle_more);
        MoreCircleActivity shops = next(main, MoreCircleActivity.class);
        assertEquals("126.6429", waitForRequest("/page/getPopShops").params.get("longitude"));
        assertEquals("远大购物中心", text(shops, R.id.more_cicle_name));
        assertEquals(2, ((RecyclerView) shops.findViewById(R.id.mor_cicle_meishi)).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        Users.signIn();
        CrivleActivityDetails post = openPost();
        // Cleared after the post has loaded, so the final emptiness check only covers what the
        // empty send produced.
        backend.requests.clear();
        post.findViewById(R.id.store_event_deatils_ping).performClick();
        post.findViewById(R.id.store_event_deatils_piend_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // The empty input stops at the toast and no request of any path is recorded.
        assertTrue(backend.requests.isEmpty());
    }

    @Test
    public void rewardsNeedAnAmountAndRepliesGoToOthers() throws Exception {
        Users.signIn();
        RewardActivity reward = open(Robolectric.buildActivity(RewardActivity.class,
                new Intent().putExtra("toUserId", "u200").putExtra("topicId", "t1").putExtra("location", "0")));
        ((TextView) reward.findViewById(R.id.num_count)).setText("0");
        reward.findViewById(R.id.num_ok).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());

        // Extras for a reply thread: comment cc1 of topic t1 in business party bp1. The same id is
        // passed as Dialogue, and the reply later sends it back as dialogue.
        Intent thread = new Intent().putExtra("ID", "cc1").putExtra("topid", "t1").putExtra("Dialogue", "cc1")
                .putExtra("businessPartyId", "bp1");
        CircleHuifuActivity replies = open(Robolectric.buildActivity(CircleHuifuActivity.class, thread));
        waitForRequest("/businessParty/replayDetailed");
        ListView list = replies.findViewById(R.id.commentList);
        // The second row shows a reply to another user as 回复, then the replied name and a colon
        // before the text.
        assertEquals("回复李四:好啊，七点江边见",
                ((TextView) list.getChildAt(1).findViewById(R.id.item_look_say_contents)).getText().toString());
        ((TextView) replies.findViewById(R.id.et_public_comment)).setText("算我一个");
        replies.findViewById(R.id.btn_public_comment).performClick();
        Backend.Request reply = waitForRequest("/businessParty/addCommentTop");
        // The reply goes out with typeId 1, the thread's dialogue id and the typed text as
        // contents.
        assertEquals("1", reply.params.get("typeId"));
        assertEquals("cc1", reply.params.get("dialogue"));
        assertEquals("算我一个", reply.params.get("contents"));

        // Sending a reply makes the thread load again. The test waits until two replayDetailed
        // requests exist, then on that load, before switching users.
        waitFor(() -> backend.requests.stream().filter(r -> r.path.endsWith("/replayDetailed")).count() == 2);
        waitForRequest("/businessParty/replayDetailed");

        // The thread's first reply is the user's own: no reply to oneself.
        AppApplication.userId = "u300";
        // Cleared after the switch, so the final emptiness check covers only the two refused
        // attempts: the send button and a tap on the user's own reply row.
        backend.requests.clear();
        ((TextView) replies.findViewById(R.id.et_public_comment)).setText("再说一句");
        replies.findViewById(R.id.btn_public_comment).performClick();
        assertEquals("不能回复自己哦", ShadowToast.getTextOfLatestToast());
        list.getChildAt(0).findViewById(R.id.comment_item_lin).performClick();
        assertEquals("不能回复自己哦", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests.isEmpty());
    }

    @Test
    public void aReplyWhoseRepliedNameIsMissingShowsItsText() throws Exception {
        // Opened with only a reply id and no sign-in. The row must show exactly its text, with no
        // reply prefix, when the replied name is missing.
        LookFroSayActivity replies = open(Robolectric.buildActivity(LookFroSayActivity.class, new Intent().putExtra("ID", "lc9")));
        waitForRequest("/otopic/new/replayDetailed");
        ListView list = replies.findViewById(R.id.commentList);
        // Rows appear only once the response is handled, so the test waits until the list holds
        // exactly one child.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("同感", text(list.getChildAt(0), R.id.item_look_say_contents));
    }

    /** A user's post (type 1) and a mall's post (type 2) from the mall page: read, commented on, their shop or mall followed and unfollowed. */
    @Test
    public void theMallPagePostsOfAUserAndOfAMall() throws Exception {
        Users.signIn();
        // The list is expected to hold at least three posts, since rows 0 and 2 are opened below.
        Fragment mall = mallPage(1);
        RecyclerView posts = mall.getView().findViewById(R.id.order_frament_rey);

        // Row 0 is a user's topic. It loads through the topic detail and comment paths, posts
        // comments to addTopicComment and follows the shop s-1.
        CrivleActivityDetails topic = mallPost(mall, posts, 0, "/otopic/new/casTopicVideoDetailCustomer", "/otopic/new/casTopicCommentList");
        assertEquals("红博广场新开的甜品店，芒果班戟超好吃", text(topic, R.id.crivle_details_user_diss));
        assertEquals("红博广场旗舰店", text(topic, R.id.crivle_details_user_tuijian_name));
        assertEquals("芒果班戟", text(topic, R.id.store_event_deatils_tuijian_goods));
        assertEquals("看着就好吃，周末去试试", text(row(topic.findViewById(R.id.crivle_details_rey), 0), R.id.store_event_deatils_diss));
        assertEquals("t-501", comment(topic, "/otopic/new/addTopicComment").params.get("keyId"));
        // The same button follows and unfollows. The first tap sends addConcern and the next sends
        // delConcern, both with shop s-1, and the screen shows 87 between them.
        assertEquals("s-1", follow(topic, "/oShopping/addConcern").params.get("shopId"));
        assertEquals("87", text(topic, R.id.crivle_details_tuijian_number));
        assertEquals("s-1", follow(topic, "/oShopping/delConcern").params.get("shopId"));

        // Row 2 is a mall's post and uses the living paths. Its button subscribes to mall 2, and
        // the second tap sends updateSubscribe instead of a delete.
        CrivleActivityDetails live = mallPost(mall, posts, 2, "/otopic/new/casLivingVideoDetailCustomer", "/otopic/new/casLivingCommentList");
        assertEquals("中央商城周末亲子嘉年华，一楼中庭等你来", text(live, R.id.crivle_details_user_diss));
        assertEquals("中央商城", text(live, R.id.crivle_details_user_tuijian_name));
        assertEquals("带孩子去过了，很热闹", text(row(live.findViewById(R.id.crivle_details_rey), 0), R.id.store_event_deatils_diss));
        assertEquals("t-503", comment(live, "/otopic/new/addLivingComment").params.get("keyId"));
        assertEquals("2", follow(live, "/mallHandle/addSubscribe").params.get("mallId"));
        assertEquals("1287", text(live, R.id.crivle_details_tuijian_number));
        assertEquals("2", follow(live, "/mallHandle/updateSubscribe").params.get("mallId"));
    }

    /** Taps the post of the mall page's list and opens it; waits for the post and its comments. */
    private CrivleActivityDetails mallPost(Fragment mall, RecyclerView posts, int position, String detail, String comments) throws Exception {
        // Taps the row's button and takes the detail screen started from the mall page's activity.
        // The detail request must carry the signed-in user's id before the comment list is
        // awaited.
        row(posts, position).findViewById(R.id.market_dynamic_pu).performClick();
        CrivleActivityDetails post = next(mall.getActivity(), CrivleActivityDetails.class);
        assertEquals("u1001", waitForRequest(detail).params.get("userId"));
        waitForRequest(comments);
        return post;
    }

    /**
     * Opens the input, types a fixed text and sends it. The caller passes the path because topics
     * and mall posts post comments to different endpoints. Checks the sent text and the success
     * toast, then returns the request for the caller's id check.
     */
    private Backend.Request comment(CrivleActivityDetails post, String path) throws Exception {
        post.findViewById(R.id.store_event_deatils_ping).performClick();
        ((TextView) post.findViewById(R.id.store_event_deatils_ping_edits)).setText("周末见");
        post.findViewById(R.id.store_event_deatils_piend_send).performClick();
        Backend.Request comment = waitForRequest(path);
        assertEquals("周末见", comment.params.get("evaluate"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        return comment;
    }

    /**
     * Taps the follow button once and returns the request sent to the given path. Whether that is
     * a follow or an unfollow depends on the button's current state, so callers alternate the
     * paths.
     */
    private Backend.Request follow(CrivleActivityDetails post, String path) throws Exception {
        post.findViewById(R.id.shop_collectioned).performClick();
        Backend.Request follow = waitForRequest(path);
        assertEquals("u1001", follow.params.get("userId"));
        return follow;
    }
}
