/*
 * A view measured as five square cells of 24 dp each, with a five-pointed star drawn in the center
 * of each. Touch down, move and up map the x position to a whole rating from 1 to 5; a change
 * repaints the view and notifies the listener. onDraw fills the stars whose index is below the
 * rating and outlines the rest, using the color given to the constructor.
 */
package com.bm.hb.olife.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars to rate with a touch: tapping or dragging over the n-th star gives rating n. Stars
 * up to the rating are drawn filled, the rest as outlines.
 */
public class ThreeLevelRatingBarView extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * The fill and outline color: the public constructor passes a fixed amber value, and
     * subclasses pass their own.
     */
    private final int color;
    /**
     * Touch gives whole numbers from 1 to 5, but setRating may store any float. Star i is filled
     * when i < rating, so a rating of 2.5 fills three stars.
     */
    private float rating;
    private OnRatingBarChangeListener listener;

    public ThreeLevelRatingBarView(Context context, AttributeSet attrs) {
        this(context, attrs, Color.parseColor("#FFB400"));
    }

    protected ThreeLevelRatingBarView(Context context, AttributeSet attrs, int color) {
        super(context, attrs);
        this.color = color;
        // One dp, used as the outline width of unfilled stars.
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public float getRating() {
        return rating;
    }

    /** Sets the stars shown; the listener is not told. */
    public void setRating(float rating) {
        this.rating = rating;
        invalidate();
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        // resolveSize takes the wanted 5 × 24 dp by 24 dp unless the parent fixes or limits the
        // size.
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // The cell width is width / 5. With a width of 500 px, x = 230 falls in cell 2 (230 /
            // 100 truncated), which gives rating 3. The clamp keeps drags past either edge at 1 or
            // 5.
            float value = Math.max(1, Math.min(STARS, (int) (event.getX() / (getWidth() / (float) STARS)) + 1));
            // Only a change repaints and notifies, so a drag within one star fires the listener
            // once.
            if (value != rating) {
                rating = value;
                invalidate();
                if (listener != null) {
                    listener.onRatingChanged(rating);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STARS;
        // 45% of the smaller of the cell width and the height, so the star fits inside its cell
        // with a margin.
        float radius = Math.min(cell, getHeight()) * 0.45f;
        paint.setColor(color);
        for (int i = 0; i < STARS; i++) {
            star.reset();
            float cx = cell * i + cell / 2;
            float cy = getHeight() / 2f;
            // Ten points, 36 degrees apart starting straight up (−90°), alternate between the full
            // radius and 0.4 of it, tracing the star's tips and inner notches.
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? radius : radius * 0.4f;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            paint.setStyle(i < rating ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawPath(star, paint);
        }
    }

    public interface OnRatingBarChangeListener {
        void onRatingChanged(float rating);
    }
}
