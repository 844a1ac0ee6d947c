/*
 * Renders an event's title, address, time span and two remote images into a layout, snapshots that
 * layout as a JPEG under the external storage DCIM folder, then opens a OnekeyShare panel that
 * posts only that picture. The capture runs from a global-layout callback so the views have real
 * sizes. The i/j pair limits the panel, or the failure toast, to one appearance. The `file` field
 * links the capture to the "save to album" button, which asks the media scanner to index the file.
 * The window is pinned near the bottom of the screen.
 */
package com.bm.hb.olife.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

public class ShareImageActivity extends BaseActivity {
    /**
     * Nothing shown here changes j, so i == j holds only until the first guarded branch increments
     * i; later layout passes skip both the share panel and the failure toast.
     */
    private int i = 0;
    private int j = 0;
    /**
     * Relative to the external storage root and set in initView; the share callback re-joins it to
     * that root to find the JPEG.
     */
    private String path = "";
    private String new_title;
    private String new_address;
    private String new_timeDuring;
    private String new_mainImgUrl;
    private String new_miniAppImgUrl;
    private ImageView dia_share_img;
    private TextView dia_share_name;
    private TextView dia_share_desc;
    private ImageView dia_share_img2;
    private TextView dia_share_time;
    private RelativeLayout dia_share_rel;
    private View v;
    private LinearLayout all;
    private Context context;

    @Override
    public int getLayout() {
        return R.layout.act_share;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Kept as a field so the anonymous listeners below can reach it. Each instance sets it in
        // initView.
        context = this;
        all = findViewById(R.id.all);
        dia_share_img = findViewById(R.id.dia_share_img);
        dia_share_name = findViewById(R.id.dia_share_name);
        dia_share_desc = findViewById(R.id.dia_share_desc);
        dia_share_img2 = findViewById(R.id.dia_share_img2);
        dia_share_time = findViewById(R.id.dia_share_time);
        dia_share_rel = findViewById(R.id.dia_share_rel);

        new_title = getIntent().getStringExtra("new_title");
        new_address = getIntent().getStringExtra("new_address");
        new_timeDuring = getIntent().getStringExtra("new_timeDuring");
        new_mainImgUrl = getIntent().getStringExtra("new_mainImgUrl");
        new_miniAppImgUrl = getIntent().getStringExtra("new_miniAppImgUrl");

        ImageUtils.initImg(context, new_mainImgUrl, dia_share_img);
        ImageUtils.initImg(context, new_miniAppImgUrl, dia_share_img2);
        dia_share_name.setText(new_title);
        dia_share_desc.setText(new_address);
        // For a title "Spring Fair" this gives "/DCIM/Spring Fair.jpg"; a missing extra gives
        // "/DCIM/null.jpg" through string concatenation.
        path = "/DCIM/" + new_title + ".jpg";
        dia_share_time.setText(new_timeDuring);

        // Only registers a listener; the capture waits for a layout pass so that `all` has a
        // non-zero size.
        shareImg();
    }

    /**
     * Written on every layout pass and read by onClickListener2 when the user saves to the album.
     */
    private File file;

    /**
     * Attaches a global-layout listener that rewrites the JPEG on each pass and builds the share
     * panel on the first successful one.
     */
    private void shareImg() {
        // The listener is never removed, so the capture and file write repeat on every later
        // layout pass.
        dia_share_img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                try {
                    // This local shadows the field, which is why the next line has to qualify the
                    // field as ShareImageActivity.this.path.
                    String path = Environment.getExternalStorageDirectory().getPath();
                    file = new File(path + ShareImageActivity.this.path);
                    FileOutputStream e = new FileOutputStream(file);
                    // Captures the whole `all` layout, not just the image view, at JPEG quality
                    // 100.
                    getCacheBitmapFromView(all).compress(Bitmap.CompressFormat.JPEG, 100, e);
                    e.flush();
                    e.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Toasts and closes only if no earlier pass has used up the guard; later
                    // failures are just logged.
                    if (i == j) {
                        i++;
                        ToastUtil.show(context, "保存失败", Toast.LENGTH_LONG);
                        finish();
                    }
                    return;
                }
                if (i == j) {
                    i++;
                    ShareSDK.initSDK(context);
                    OnekeyShare oks = new OnekeyShare();
                    oks.disableSSOWhenAuthorize();




                    // For QQ, QZone, Wechat and WechatMoments this clears the text, title and
                    // links so that only the saved image is posted; both Wechat targets also clear
                    // the URL and force SHARE_IMAGE. Each of these branches finishes the activity,
                    // while any other platform keeps the defaults set below.
                    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                            if (platform.getName().equalsIgnoreCase(QQ.NAME)) {
                                paramsToShare.setText(null);
                                paramsToShare.setTitle(null);
                                paramsToShare.setTitleUrl(null);
                                // The try-block local `path` is out of scope here, so this is the
                                // field, and the result names the file written above.
                                paramsToShare.setImagePath(Environment.getExternalStorageDirectory() + path);
                                finish();
                            } else if (platform.getName().equalsIgnoreCase(QZone.NAME)) {
                                paramsToShare.setText(null);
                                paramsToShare.setTitle(null);
                                paramsToShare.setTitleUrl(null);
                                paramsToShare.setImagePath(Environment.getExternalStorageDirectory() + path);
                                finish();
                            } else if (platform.getName().equalsIgnoreCase(Wechat.NAME)) {
                                paramsToShare.setText(null);
                                paramsToShare.setTitle(null);
                                paramsToShare.setTitleUrl(null);
                                paramsToShare.setUrl(null);
                                paramsToShare.setShareType(Platform.SHARE_IMAGE);
                                paramsToShare.setImagePath(Environment.getExternalStorageDirectory() + path);
                                finish();
                            } else if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                paramsToShare.setText(null);
                                paramsToShare.setTitle(null);
                                paramsToShare.setTitleUrl(null);
                                paramsToShare.setUrl(null);
                                paramsToShare.setShareType(Platform.SHARE_IMAGE);
                                paramsToShare.setImagePath(Environment.getExternalStorageDirectory() + path);
                                finish();
                            }
                        }
                    });
                    // Defaults that reach only platforms the callback above leaves unchanged.
                    oks.setUrl("https://www.baidu.com/");
                    oks.setSite("约美分享");
                    oks.setSiteUrl("https://www.baidu.com/");
                    oks.setText("");

                    // Adds a "save to album" entry to the panel, handled by onClickListener2.
                    oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_this), "保存到相册", onClickListener2);



                    oks.show(context);

                    Bitmap icon_close_button = BitmapFactory.decodeResource(context.getResources(), R.mipmap.cancel_img);
                    // The cancel entry is registered after show() has been called.
                    oks.setCustomerLogo(icon_close_button, "取消", onClickListener);
                }
            }
        });
    }

    /**
     * Cancel only closes the screen; the JPEG already written stays on disk.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * The JPEG is already on disk by now. The MEDIA_SCANNER_SCAN_FILE broadcast asks the system to
     * index it so that gallery apps can list it.
     */
    private View.OnClickListener onClickListener2 = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
            ToastUtil.show(context, "保存成功", Toast.LENGTH_LONG);
            finish();
        }
    };

    /**
     * Draws the layout into a new bitmap of its current size. RGB_565 has no alpha and uses 2
     * bytes per pixel, so a 1080×1920 layout needs 4,147,200 bytes. The fill colour is painted
     * first so that transparent parts of the layout come out in that colour instead of black.
     */
    private Bitmap getCacheBitmapFromView(LinearLayout layout) {
        int height = layout.getHeight();
        Bitmap screenShoot = Bitmap.createBitmap(layout.getWidth(), height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(screenShoot);
        canvas.drawColor(Color.parseColor("#f2f7fa"));
        layout.draw(canvas);

        return screenShoot;
    }

    /**
     * Ignores every event; this screen posts no request of its own.
     */
    @Override
    public void Reponse(EventMsg eventMsg) {
    }

    /**
     * Runs once the window is attached, when the decor view's WindowManager.LayoutParams are
     * available. With BOTTOM gravity, y = 300 lifts the window 300 px above the bottom edge.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        View decorView = getWindow().getDecorView();
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) decorView.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.y = 300;
        this.getWindowManager().updateViewLayout(decorView, layoutParams);
    }
}
