/*
 * Shows a product's name, price, two caption lines, a main image and a QR image, then snapshots
 * the layout to a JPEG under the external storage DCIM folder. It then opens a OnekeyShare panel
 * that posts only that picture to QQ, QZone or WeChat. The capture runs from a global-layout
 * callback, so it waits until the views are measured. The i/j pair lets the panel open at most
 * once, but a failed capture closes the screen on any pass. The `file` field is shared by the
 * capture, the panel's "save to album" button and a long-press dialog, and both save actions ask
 * the media scanner to index the same file.
 */
package com.bm.hb.olife.activity;

import android.app.Dialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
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
import java.io.IOException;

public class ShareOrderImageActivity extends BaseActivity {
    /**
     * j is never changed here, so i == j is true only until the first successful capture
     * increments i, which limits the share panel to one appearance.
     */
    private int i = 0;
    private int j = 0;
    /**
     * Relative to the external storage root. It is set from goodsName in initView and re-joined to
     * that root both in the capture and in the share callback.
     */
    private String path = "";
    private String goodsName;
    private String discription;
    private String headImgUrl;
    private String salesPrice;
    private String goodsQRCode;
    private TextView order_name;
    private TextView order_price;
    private RelativeLayout dia_share_rel;
    private ImageView dia_share_img2;
    private ImageView dia_share_img;
    private TextView t1;
    private TextView t2;

    private View v;
    private LinearLayout all;
    private Context context;

    @Override
    public int getLayout() {
        return R.layout.act_order_share;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        context = this;
        all = findViewById(R.id.all);
        dia_share_img = findViewById(R.id.dia_share_img);
        order_name = findViewById(R.id.order_name);
        order_price = findViewById(R.id.order_price);
        dia_share_img2 = findViewById(R.id.dia_share_img2);
        dia_share_rel = findViewById(R.id.dia_share_rel);
        t1 = findViewById(R.id.t1);
        t2 = findViewById(R.id.t2);

        goodsName = getIntent().getStringExtra("goodsName");
        discription = getIntent().getStringExtra("discription");
        salesPrice = getIntent().getStringExtra("salesPrice");
        goodsQRCode = getIntent().getStringExtra("goodsQRCode");
        headImgUrl = getIntent().getStringExtra("headImgUrl");


        ImageUtils.initImgNocrop(context, headImgUrl, dia_share_img);
        ImageUtils.initImg(context, goodsQRCode, dia_share_img2);
        order_name.setText(goodsName);
        // A goodsName of "Tea Set" gives "/DCIM/Tea Set.jpg". A missing extra gives
        // "/DCIM/null.jpg".
        path = "/DCIM/" + goodsName + ".jpg";
        // "29.90" is shown as "¥29.90". A missing extra becomes "¥null" through string
        // concatenation.
        order_price.setText("¥" + salesPrice);
        t1.setText(getIntent().getStringExtra("t1"));
        t2.setText(getIntent().getStringExtra("t2"));

        // Registers the capture listener before the long-press handler. Neither one runs until
        // layout or user input happens.
        shareImg();

        // A long press on the snapshot area opens a bottom dialog that offers the same
        // save-to-album action as the share panel.
        all.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                touxiangDialog();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    /**
     * Set on every layout pass. Both save actions read it to build the URI for the media scan, so
     * they expect a capture to have run first.
     */
    private File file;

    /**
     * Attaches a global-layout listener that rewrites the JPEG on each pass and opens the share
     * panel after the first successful write.
     */
    private void shareImg() {
        dia_share_img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                try {
                    // This local shadows the field, so the next line reaches the field through
                    // ShareOrderImageActivity.this.path.
                    String path = Environment.getExternalStorageDirectory().getPath();
                    file = new File(path + ShareOrderImageActivity.this.path);
                    FileOutputStream e = new FileOutputStream(file);
                    // The stream is flushed and closed before the result is checked, so a rejected
                    // compress still leaves a file behind. The thrown IOException sends control to
                    // the same toast-and-finish path used for write errors.
                    boolean written = getCacheBitmapFromView(all).compress(Bitmap.CompressFormat.JPEG, 100, e);
                    e.flush();
                    e.close();
                    if (!written) {
                        throw new IOException("JPEG compress returned false");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtil.show(context, "图片生成失败", Toast.LENGTH_LONG);
                    finish();
                    return;
                }
                // Opens the panel only on the first successful pass. Later passes just refresh the
                // file.
                if (i == j) {
                    i++;
                    ShareSDK.initSDK(context);
                    OnekeyShare oks = new OnekeyShare();
                    oks.disableSSOWhenAuthorize();




                    // For QQ, QZone, Wechat and WechatMoments this clears the text, title and
                    // links so that only the image is posted. Both Wechat targets also clear the
                    // URL and use SHARE_IMAGE. Each of these branches finishes the activity, and
                    // any other platform keeps the defaults set below.
                    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                            if (platform.getName().equalsIgnoreCase(QQ.NAME)) {
                                paramsToShare.setText(null);
                                paramsToShare.setTitle(null);
                                paramsToShare.setTitleUrl(null);
                                // Here `path` is the field, because the local declared in the try
                                // block is out of scope. This makes the shared image the file
                                // written above.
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
                    // Defaults used only by platforms that the callback above leaves unchanged.
                    oks.setUrl("https://www.baidu.com/");
                    oks.setSite("约美分享");
                    oks.setSiteUrl("https://www.baidu.com/");
                    oks.setText("");

                    // The "save to album" entry does the same thing as the long-press dialog's
                    // confirm button.
                    oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_this), "保存到相册", onClickListener2);



                    oks.show(context);

                    Bitmap icon_close_button = BitmapFactory.decodeResource(context.getResources(), R.mipmap.cancel_img);
                    // The cancel entry is registered after show() has already been called.
                    oks.setCustomerLogo(icon_close_button, "取消", onClickListener);
                }
            }
        });
    }

    /**
     * Cancel closes the screen and leaves the JPEG on disk.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * The MEDIA_SCANNER_SCAN_FILE broadcast asks the system to index the already written JPEG so
     * it shows up in galleries. Then the screen closes.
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
     * Draws the layout into a new bitmap of its current size. RGB_565 uses 2 bytes per pixel, so a
     * 720×1280 layout needs 1,843,200 bytes. The fill colour is drawn first because the format has
     * no alpha, so transparent areas would otherwise come out black.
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
     * Ignores every event; this screen sends no request of its own.
     */
    @Override
    public void Reponse(EventMsg eventMsg) {
    }

    /**
     * Unlike the event share screen, this one pins the window to the TOP. There, y = 300 moves the
     * window 300 px down from the top edge.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        View decorView = getWindow().getDecorView();
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) decorView.getLayoutParams();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.y = 300;
        this.getWindowManager().updateViewLayout(decorView, layoutParams);
    }


    /**
     * Builds a fresh dialog on every long press. Nothing here prevents several dialogs from
     * stacking up if the user long-presses repeatedly.
     */
    private void touxiangDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.share_save_img_dialog, null);
        dialog.setContentView(view);
        TextView pic_dialog_pz = view.findViewById(R.id.pic_dialog_pz);
        TextView pic_dialog_qx = view.findViewById(R.id.pic_dialog_qx);
        pic_dialog_qx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirm repeats onClickListener2: it scans the current `file`, shows a toast and
        // finishes the activity. The dialog is not dismissed first.
        pic_dialog_pz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                context.sendBroadcast(intent);
                ToastUtil.show(context, "保存成功", Toast.LENGTH_LONG);
                finish();
            }
        });
        // The window is bottom-aligned and set to full width with content height, so it appears as
        // a bottom sheet.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
