/*
 * Draws a payment status mark on its own canvas: a 270° arc that turns while loading, or a full
 * circle with a tick on success. loadLoading and loadSuccess set the state and ask for a redraw.
 * Each loading frame moves the arc on and posts the next frame, so the spin keeps going only while
 * the state is loading, and success ends the loop.
 */
package com.bm.hb.olife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A payment status mark: a turning arc while loading, then a circle with a tick on success. */
public class CustomStatusView extends View {
    private static final int LOADING = 0;
    private static final int SUCCESS = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path tick = new Path();
    private int status = LOADING;
    private float startAngle;

    public CustomStatusView(Context context) {
        this(context, null);
    }

    public CustomStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A 4 dp stroke turned into pixels.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#8ECB54"));
    }

    public void loadLoading() {
        status = LOADING;
        invalidate();
    }

    public void loadSuccess() {
        status = SUCCESS;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Uses the smaller side so the circle fits, anchored at the top left. The oval is inset by
        // the stroke width so its edge is not clipped.
        oval.set(stroke, stroke, size - stroke, size - stroke);
        if (status == LOADING) {
            canvas.drawArc(oval, startAngle, 270, false, paint);
            // 10° per frame makes 36 frames per turn, about 0.6 s at 60 frames per second. The
            // modulo keeps the angle in 0..359.
            startAngle = (startAngle + 10) % 360;
            postInvalidateOnAnimation();
        } else {
            canvas.drawArc(oval, 0, 360, false, paint);
            tick.reset();
            // Tick points are fractions of the size, for example at 100 px: (28,52), (45,68),
            // (74,36).
            tick.moveTo(size * 0.28f, size * 0.52f);
            tick.lineTo(size * 0.45f, size * 0.68f);
            tick.lineTo(size * 0.74f, size * 0.36f);
            canvas.drawPath(tick, paint);
        }
    }
}
