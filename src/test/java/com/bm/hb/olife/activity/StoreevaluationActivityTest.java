/*
 * Checks the mall review screens against the test backend: the review list and its header for a
 * mall id passed in the intent, writing a review with four star ratings, the score bars, filter
 * tabs and likes, a single review with its replies, and the address link to a map app. Most tests
 * sign in through this file's own signIn helper, which stores a user in the app database and sets
 * the static login fields; the map test and the guest test skip it. The rate helper turns a star
 * count into a touch position on a rating bar.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.login.LoginBackBean;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class StoreevaluationActivityTest extends BackendTest {

    @Test
    public void aMallsReviewsShowAndANewReviewReachesTheBackend() throws Exception {
        signIn();
        StoreevaluationActivity reviews = open(Robolectric.buildActivity(StoreevaluationActivity.class,
                new Intent().putExtra("MALLID", "2")));
        View root = reviews.getWindow().getDecorView();
        Backend.Request list = waitForRequest("/newhome/mallCommentList");
        // The first list load asks for mall 2 with comment type 1; the filter tabs tested below
        // use types 2 to 4.
        assertEquals("2", list.params.get("mallId"));
        assertEquals("1", list.params.get("commentType"));
        waitForRequest("/newhome/mallCommentTitle");
        assertEquals("中央商城", text(root, R.id.store_evaluation_name));
        // The review count is shown wrapped in parentheses.
        assertEquals("(356)", text(root, R.id.store_evaluation_grade_shop_number));
        RecyclerView rows = root.findViewById(R.id.store_evaluation_recycle);
        assertEquals(2, rows.getAdapter().getItemCount());

        click(root, R.id.store_evaluation_grade_shop_write);
        Intent write = shadowOf(reviews).getNextStartedActivity();
        assertEquals(WriteCommentaryActivity.class.getName(), write.getComponent().getClassName());
        // The writing screen gets the mall name from the list screen and shows it as its title.
        WriteCommentaryActivity writing = open(Robolectric.buildActivity(WriteCommentaryActivity.class, write));
        View page = writing.getWindow().getDecorView();
        assertEquals("中央商城", text(page, R.id.money_head_title_tv));
        // The four bars map to generalComment, facilities, environmental and service in this
        // order, as the asserted values 5, 4, 5 and 3 show.
        rate(page, R.id.ratingBar, 5);
        rate(page, R.id.ratingBar_s, 4);
        rate(page, R.id.ratingBar_h, 5);
        rate(page, R.id.ratingBar_f, 3);
        type(page, R.id.wriete_commentary_cevaluate, "商场干净明亮，品牌很多，停车方便，服务台热情。");
        type(page, R.id.wriete_commentary_consumption, "260");
        click(page, R.id.money_head_righttextview);

        // The path ends in a slash, and the match is made against it as written.
        Backend.Request posted = waitForRequest("/newhome/addMallCommentForAndroid/");
        assertEquals("2", posted.params.get("mallid"));
        // The userId comes from the user stored by signIn, not from anything typed on the form.
        assertEquals("u1001", posted.params.get("userId"));
        assertEquals("5", posted.params.get("generalComment"));
        assertEquals("4", posted.params.get("facilities"));
        assertEquals("5", posted.params.get("environmental"));
        assertEquals("3", posted.params.get("service"));
        assertEquals("260", posted.params.get("consumption"));
        assertEquals("商场干净明亮，品牌很多，停车方便，服务台热情。", posted.params.get("evaluate"));
        assertEquals("点评发表成功", ShadowToast.getTextOfLatestToast());
        // On success the writing screen shows its toast and closes itself.
        assertTrue(writing.isFinishing());
    }

    @Test
    public void aReviewWithoutScoresOrWithTooFewWordsIsNotSent() throws Exception {
        signIn();
        WriteCommentaryActivity writing = open(Robolectric.buildActivity(WriteCommentaryActivity.class,
                new Intent().putExtra("mallid", "2").putExtra("mallName", "中央商城")));
        View page = writing.getWindow().getDecorView();
        // With no rating chosen, the first check to fail is the overall score, so no request is
        // sent.
        click(page, R.id.money_head_righttextview);
        assertEquals("请选择总评分数", ShadowToast.getTextOfLatestToast());
        for (int bar : new int[]{R.id.ratingBar, R.id.ratingBar_s, R.id.ratingBar_h, R.id.ratingBar_f}) {
            rate(page, bar, 4);
        }
        type(page, R.id.wriete_commentary_cevaluate, "还不错");
        // The counter counts down to the 15-character minimum: "还不错" has 3 characters, and 15 − 3
        // = 12 remain.
        assertEquals("加油！还差12个字，一篇体验就诞生了～", text(page, R.id.wriete_commentary_text));
        click(page, R.id.money_head_righttextview);
        assertEquals("评论内容字数不可少于15", ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt reaches the backend, and an empty request list confirms it.
        assertTrue(backend.requests.isEmpty());
    }

    @Test
    public void scoreBarsShowTenthsOfPointsFiltersReloadFromPageOneAndLikesFlip() throws Exception {
        signIn();
        StoreevaluationActivity reviews = open(Robolectric.buildActivity(StoreevaluationActivity.class,
                new Intent().putExtra("MALLID", "2")));
        View root = reviews.getWindow().getDecorView();
        waitForRequest("/newhome/mallCommentTitle");
        // facilities 4.5, environment 4.8, service 3.9: ten per point, tenths included
        assertEquals(45, ((ProgressBar) root.findViewById(R.id.store_evaluation_s_pr)).getProgress());
        assertEquals(48, ((ProgressBar) root.findViewById(R.id.store_evaluation_h_pr)).getProgress());
        assertEquals(39, ((ProgressBar) root.findViewById(R.id.store_evaluation_f_pr)).getProgress());

        // The new, good and bad tabs send comment types 2, 3 and 4 (i + 2), and each one restarts
        // from page 1.
        int[] filters = {R.id.store_evaluation_grade_shop_new, R.id.store_evaluation_grade_shop_good, R.id.store_evaluation_grade_shop_bad};
        for (int i = 0; i < filters.length; i++) {
            // The count is taken before the click so the wait sees a request sent by this tab, not
            // the list request made on start-up.
            int before = backend.requests.size();
            click(root, filters[i]);
            waitFor(() -> backend.requests.size() > before);
            Backend.Request list = waitForRequest("/newhome/mallCommentList");
            assertEquals(String.valueOf(i + 2), list.params.get("commentType"));
            assertEquals("1", list.params.get("pageIndex"));
        }

        RecyclerView rows = root.findViewById(R.id.store_evaluation_recycle);
        // The rows are awaited until both are laid out, since tapping a child needs the view to
        // exist.
        waitFor(() -> rows.getChildCount() == 2);
        click(rows.getChildAt(0), R.id.item_store_zan);
        // Tapping the first row raises its count to 13 and sends supportAdd; the second row's tap
        // lowers it to 3 and sends supportDelete, so a tap flips the row's liked state.
        assertEquals("赞13", text(rows.getChildAt(0), R.id.item_store_zan_num));
        assertEquals("mc501", waitForRequest("/newhome/supportAdd").params.get("mcId"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> rows.getChildCount() == 2);
        click(rows.getChildAt(1), R.id.item_store_zan);
        assertEquals("赞3", text(rows.getChildAt(1), R.id.item_store_zan_num));
        assertEquals("mc502", waitForRequest("/newhome/supportDelete").params.get("mcId"));
    }

    @Test
    public void aReviewOpensWithItsRepliesAndTakesAReply() throws Exception {
        signIn();
        StoreevaluationActivity reviews = open(Robolectric.buildActivity(StoreevaluationActivity.class,
                new Intent().putExtra("MALLID", "2")));
        waitForRequest("/newhome/mallCommentList");
        RecyclerView rows = reviews.findViewById(R.id.store_evaluation_recycle);
        waitFor(() -> rows.getChildCount() == 2);
        // A row's comment button opens the detail screen for that row's review, mc501, together
        // with mall 2.
        click(rows.getChildAt(0), R.id.item_store_comment);
        Intent detail = shadowOf(reviews).getNextStartedActivity();
        assertEquals(StoreEvaluatDetailsActivity.class.getName(), detail.getComponent().getClassName());

        StoreEvaluatDetailsActivity review = open(Robolectric.buildActivity(StoreEvaluatDetailsActivity.class, detail));
        View page = review.getWindow().getDecorView();
        Backend.Request asked = waitForRequest("/newhome/mallCommentDetail");
        assertEquals("2", asked.params.get("mallId"));
        assertEquals("mc501", asked.params.get("mcId"));
        assertEquals("冰城小雪", text(page, R.id.store_event_deatils_title));
        assertEquals("设施满意", text(page, R.id.store_event_deatils_s_text));
        assertEquals("服务满意", text(page, R.id.store_event_deatils_f_text));
        // The one-item reply list comes from the detail answer, before any reply is typed.
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.store_event_deatils_rey)).getAdapter().getItemCount());

        // The reply button shows the input panel; an empty send is refused with a toast, and after
        // a sent reply the panel is hidden again.
        click(page, R.id.store_event_deatils_ping);
        assertEquals(View.VISIBLE, page.findViewById(R.id.stopbus_diss_keyboard).getVisibility());
        click(page, R.id.store_event_deatils_piend_send);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        type(page, R.id.store_event_deatils_ping_edits, "谢谢推荐，周末去试试");
        click(page, R.id.store_event_deatils_piend_send);
        Backend.Request reply = waitForRequest("/newhome/addMallCommentReply");
        assertEquals("mc501", reply.params.get("mcid"));
        assertEquals("谢谢推荐，周末去试试", reply.params.get("evaluate"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.stopbus_diss_keyboard).getVisibility());
    }

    /** The address opens the route in Baidu's map app once it is installed, else on its web map. */
    @Test
    public void theAddressOpensTheRouteInTheInstalledMapApp() throws Exception {
        StoreevaluationActivity reviews = open(Robolectric.buildActivity(StoreevaluationActivity.class,
                new Intent().putExtra("MALLID", "2")));
        waitForRequest("/newhome/mallCommentTitle");
        View root = reviews.getWindow().getDecorView();
        click(root, R.id.store_evaluation_grade_shop_address);
        // With no map app installed, the click opens a web direction page.
        assertTrue(shadowOf(reviews).getNextStartedActivity().getDataString().startsWith("http://api.map.baidu.com/direction"));
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Registering the package with the shadow package manager makes the same click target that
        // app's package instead.
        shadowOf(reviews.getPackageManager()).installPackage(baidu);
        click(root, R.id.store_evaluation_grade_shop_address);
        assertEquals("com.baidu.BaiduMap", shadowOf(reviews).getNextStartedActivity().getPackage());
    }

    @Test
    public void aGuestOpensAReview() throws Exception {
        StoreEvaluatDetailsActivity review = open(Robolectric.buildActivity(StoreEvaluatDetailsActivity.class,
                new Intent().putExtra("mcId", "2").putExtra("id", "mc501")));
        waitForRequest("/newhome/mallCommentDetail");
        assertEquals("冰城小雪", text(review.getWindow().getDecorView(), R.id.store_event_deatils_title));
    }

    /**
     * Stores the same user as Users.signIn but without sex or birthday, then sets the static login
     * flag and userId that the screens read.
     */
    static void signIn() {
        LoginBackBean user = new LoginBackBean();
        user.setUserId("u1001");
        user.setPhone("13812345678");
        user.setNickName("小美");
        AppApplication.db.save(user);
        AppApplication.isLogin = true;
        AppApplication.userId = "u1001";
    }

    /** Taps the n-th star of a rating bar. */
    static void rate(View root, int id, int stars) {
        // Idling the main looper first lets the bar be laid out, so getWidth is nonzero; otherwise
        // every tap would land at x = 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View bar = root.findViewById(id);
        // Aims at the middle of the nth of five equal stars: for a bar 500 wide and 4 stars, x =
        // 500 / 5 × 3.5 = 350.
        float x = bar.getWidth() / 5f * (stars - 0.5f);
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and point, which reads as a single tap at that star; y = 5
        // keeps the touch inside the bar's top edge.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

}
