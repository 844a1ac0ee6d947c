/*
 * Abstract ImageView that draws its picture only where a subclass-supplied mask bitmap is opaque.
 * The mask is built lazily on the first draw, kept between draws and dropped when the size
 * changes. Each draw renders the image into an off-screen layer and then cuts that layer with the
 * mask.
 */
package com.bm.hb.olife.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that shows its picture only where the mask from createMask() is opaque. */
public abstract class MaskedImage extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Cached result of createMask(); null means it must be built again on the next draw.
     */
    private Bitmap mask;

    public MaskedImage(Context context) {
        super(context);
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** A bitmap of the view's size; the picture shows where it is opaque. */
    public abstract Bitmap createMask();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dropping the mask makes the next onDraw build a new one at the new width and height.
        mask = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skipping the draw at zero size means createMask is never asked for an empty bitmap.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (mask == null) {
            mask = createMask();
        }
        // The off-screen layer holds only the image, so DST_IN trims the image's own pixels and
        // leaves whatever lies beneath the view untouched.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        // DST_IN keeps each image pixel scaled by the mask's alpha at that spot: fully opaque mask
        // pixels keep the image and transparent ones erase it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        // Clearing the xfermode leaves the shared paint plain for the next draw.
        paint.setXfermode(null);
        canvas.restoreToCount(layer);
    }
}
