/*
 * An ImageView that takes its full given width and picks a height that keeps the drawable's aspect
 * ratio.
 */
package com.bm.hb.olife.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ResizableImageView extends ImageView {
    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if(d != null){
            // 高度根据使得图片的宽度充满屏幕计算而得

            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height scales with width and is rounded up: width 1080 and a 400x300 drawable give
            // 1080*300/400 = 810.
            int height = (int)Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        }else{
            // With no drawable there is no ratio, so normal measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
