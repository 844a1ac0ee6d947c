/*
 * An ImageView drawn with rounded corners. Each draw renders the normal image offscreen, masks it
 * with a rounded rectangle and copies the result to the screen. The radius is set in dp and kept
 * in pixels.
 */
package com.bm.hb.olife.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedCornerImageView extends ImageView {
    private float roundness; // 圆角半径
    /**
     * Field initializers run after the ImageView constructor, so getContext() already returns the
     * context here.
     */
    private final float density = getContext().getResources().getDisplayMetrics().density; // 屏幕密度

    public RoundedCornerImageView(Context context) {
        super(context);
        init();
    }
    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void draw(Canvas canvas){
        // 获取宽和高
        int w = getWidth();
        // Both sizes must be positive, since Bitmap.createBitmap rejects zero; two full-size
        // bitmaps are allocated on every draw.
        int h = getHeight();

        // 建立一张图来
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Bitmap image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        // 获取到容器（画好圆角）的画布
        Canvas frameCanvas = new Canvas(frame);

        // 获取到图像（待显示）的画布
        Canvas imageCanvas = new Canvas(image);


        // 绘制容器
        // 1、设置各种属性
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);

        // 2、填充容器
        super.draw(imageCanvas);

        // 3、用容器来截取图像
        frameCanvas.drawARGB(0, 0, 0, 0);
        // The opaque rounded rectangle becomes the mask; SRC_IN then keeps image pixels only where
        // the mask is drawn, which makes the corners transparent.
        frameCanvas.drawRoundRect(new RectF(0, 0, w, h), roundness, roundness, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        frameCanvas.drawBitmap(image, 0, 0, paint);

        // 绘制当前自定义组件
        canvas.drawBitmap(frame, 0, 0, new Paint());
    }
    public float getRoundness(){
        return roundness / density;
    }
    public void setRoundness(float r){
        // Converts dp to pixels, e.g. 10 at density 3 stores 30.
        roundness = r * density;
    }
    private void init(){
        // 默认半径为100
        setRoundness(100);
    }
}
