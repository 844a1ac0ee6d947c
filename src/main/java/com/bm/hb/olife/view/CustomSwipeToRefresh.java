/*
 * Extends SwipeRefreshLayout so that horizontal drags reach its children. On the down event it
 * records where the touch began. On moves, once the horizontal travel exceeds the touch slop and
 * the vertical travel, it marks the gesture sideways and declines to intercept for the rest of
 * that gesture. Every other event goes to SwipeRefreshLayout as usual.
 */
package com.bm.hb.olife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** A SwipeRefreshLayout that leaves sideways drags to its children (pagers, banners). */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean sideways;

    public CustomSwipeToRefresh(Context context) {
        this(context, null);
    }

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Each new gesture starts out not sideways.
                sideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // For example, with a 16 px slop, dx 20 and dy 5 count as sideways, while dx 20
                // and dy 30 do not.
                if (sideways || (dx > touchSlop && dx > Math.abs(ev.getY() - downY))) {
                    sideways = true;
                    // Once set, sideways stays set until the next down event.
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
