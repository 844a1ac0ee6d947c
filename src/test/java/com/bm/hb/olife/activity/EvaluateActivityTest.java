/*
 * Tests the review screen that an order's review button opens. A review sends the order and goods
 * ids, a whole star level, the text and the type. A photo that cannot be decoded makes the send
 * fail with a toast and closes the progress dialog. A cancelled permission result leaves this
 * screen, and the mall review screen, open. An empty review is refused before any request.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import backend.Backend;

public class EvaluateActivityTest extends BackendTest {

    /** Opened from an order's "评价" button with the order's first goods. */
    private EvaluateActivity openReview() {
        Users.signIn();
        Intent intent = new Intent(AppApplication.getInstance(), EvaluateActivity.class)
                .putExtra("ORDERID", "og-11").putExtra("GOODID", "g-301").putExtra("TYPE", "3");
        // Order og-11, goods g-301 and type 3, all of which come back in the sent review.
        return open(Robolectric.buildActivity(EvaluateActivity.class, intent));
    }

    @Test
    public void postsTheReviewWithWholeStars() throws Exception {
        EvaluateActivity a = openReview();
        View root = a.getWindow().getDecorView();
        ((RatingBar) a.findViewById(R.id.ratingBar)).setRating(3.5f);
        type(root, R.id.content, "菜品新鲜，服务热情");
        click(root, R.id.activity_selectimg_send);

        Backend.Request sent = waitForRequest("/opcomment/addFPGComment");
        assertEquals("og-11", sent.params.get("Id"));
        assertEquals("g-301", sent.params.get("goodsId"));
        // The 3.5 rating set above is sent as 3, so half stars are dropped.
        assertEquals("3", sent.params.get("starLevel"));
        assertEquals("菜品新鲜，服务热情", sent.params.get("content"));
        assertEquals("3", sent.params.get("type"));
        // The screen finishes after a successful post, then toasts.
        waitFor(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoThatCannotBeShrunkIsReportedAndTheScreenIsFreed() throws Exception {
        // Native graphics make image decoding real, so the empty file below truly fails to decode.
        EvaluateActivity a = openReview();
        View root = a.getWindow().getDecorView();
        File broken = new File(a.getCacheDir(), "broken.jpg");
        // An empty file named like a JPEG, which cannot be shrunk into an image.
        assertTrue(broken.createNewFile());
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(broken.getPath()));
        // Feeds the photo straight to the screen as the picker's result for request code 2, with
        // the list under the picker library's result key.
        a.onActivityResult(2, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        type(root, R.id.content, "菜品新鲜，服务热情");
        click(root, R.id.activity_selectimg_send);
        // The failed photo stops the send with a toast, and the progress dialog it showed is no
        // longer showing.
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Cancelling the photo permission request hands back no results: the review screens stay. */
    @Test
    public void aCancelledPhotoPermissionRequestLeavesTheReviewScreensOpen() throws Exception {
        EvaluateActivity a = openReview();
        // Empty permission and result arrays, as Android delivers when the request is cancelled.
        a.onRequestPermissionsResult(101, new String[0], new int[0]);
        assertFalse(a.isFinishing());
        // The mall review screen is checked the same way, opened with a mall id and name.
        WriteCommentaryActivity writing = open(Robolectric.buildActivity(WriteCommentaryActivity.class,
                new Intent().putExtra("mallid", "2").putExtra("mallName", "中央商城")));
        writing.onRequestPermissionsResult(101, new String[0], new int[0]);
        assertFalse(writing.isFinishing());
    }

    @Test
    public void anEmptyReviewIsNotSent() throws Exception {
        EvaluateActivity a = openReview();
        click(a.getWindow().getDecorView(), R.id.activity_selectimg_send);
        assertEquals("请将内容填写完整", ShadowToast.getTextOfLatestToast());
        // Gives any late background request time to be recorded before checking that none was.
        Thread.sleep(100);
        assertTrue(backend.requests.isEmpty());
    }
}
