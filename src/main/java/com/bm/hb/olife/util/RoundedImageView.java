package com.bm.hb.olife.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView whose corners are cut round when it draws (5dp, all four unless a subclass says otherwise). */
public class RoundedImageView extends ImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float[] radii = new float[8];

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, true, true, true, true);
    }

    /** Which corners are round: top left, top right, bottom right, bottom left. */
    protected RoundedImageView(Context context, AttributeSet attrs, boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        super(context, attrs);
        float r = 5 * context.getResources().getDisplayMetrics().density;
        boolean[] round = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = radii[2 * i + 1] = round[i] ? r : 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
