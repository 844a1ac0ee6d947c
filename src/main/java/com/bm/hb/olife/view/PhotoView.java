/*
 * Adds pinch zoom and one-finger panning to an ImageView once enable() has been called. On the
 * first touch after that, the matrix produced by the current scale type is saved as base, and the
 * view switches to MATRIX. From then on, scale gestures scale the working matrix about the pinch
 * focus, and one-finger moves translate it while zoomed. When the zoom returns to 1, the matrix is
 * reset to base, which drops any pan.
 */
package com.bm.hb.olife.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** An ImageView that, once enable() was called, zooms with two fingers (1x to 4x) and pans while zoomed. */
public class PhotoView extends ImageView {
    private final Matrix base = new Matrix();
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private boolean zoomEnabled;
    /**
     * Total zoom, always kept between 1 and 4.
     */
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale is clamped first and then divided by the old scale, so only the
                // allowed change is applied: at scale 3.5 with a gesture factor of 1.5, the target
                // 5.25 clamps to 4, giving a factor of 4/3.5, about 1.14.
                float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
                scale = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                if (scale == 1f) {
                    matrix.set(base);
                }
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    /** Turns zooming on; the picture keeps its scale type until it is first touched. */
    public void enable() {
        zoomEnabled = true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return super.onTouchEvent(event);
        }
        if (getScaleType() != ScaleType.MATRIX) {
            base.set(getImageMatrix());
            matrix.set(base);
            setScaleType(ScaleType.MATRIX);
        }
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && scale > 1f) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
        }
        // After the first pointer lifts, the pointer that remains becomes index 0 on the next
        // move, so its position (index 1 in this event) is recorded to avoid a jump.
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        // While zoomed, the parent is asked not to intercept, so dragging pans the picture instead
        // of scrolling the parent.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        super.onTouchEvent(event);
        return true;
    }
}
