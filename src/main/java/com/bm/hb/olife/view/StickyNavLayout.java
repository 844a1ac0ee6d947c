package com.bm.hb.olife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.bm.hb.olife.R;

/**
 * A vertical layout whose header (the child id_stickynavlayout_topview) scrolls away on upward
 * drags until the views under it (tab strip, pager) reach the top and stick there; downward drags
 * bring the header back. Listeners hear how far it has scrolled and whether it sticks.
 */
public class StickyNavLayout extends LinearLayout {
    private final int touchSlop;
    private onStickStateChangeListener listener;
    private float lastY;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int headerHeight() {
        View top = findViewById(R.id.id_stickynavlayout_topview);
        return top == null ? 0 : top.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View pager = findViewById(R.id.id_stickynavlayout_viewpager);
        View nav = findViewById(R.id.id_stickynavlayout_indicator);
        if (pager != null && nav != null && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // once the header is gone, the tab strip and the pager fill the layout
            int height = MeasureSpec.getSize(heightMeasureSpec);
            pager.getLayoutParams().height = height - nav.getMeasuredHeight();
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                boolean stuck = getScrollY() >= headerHeight();
                // up while the header shows, or down while it is hidden
                if (Math.abs(dy) > touchSlop && ((dy < 0 && !stuck) || (dy > 0 && stuck && getScrollY() > 0))) {
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (lastY - event.getY()));
                lastY = event.getY();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, headerHeight())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int header = headerHeight();
        if (listener != null && header > 0) {
            listener.scrollPercent(t / (float) header, t, t);
            listener.isStick(t >= header);
        }
    }

    public void setOnStickStateChangeListener(onStickStateChangeListener listener) {
        this.listener = listener;
    }

    public interface onStickStateChangeListener {
        void isStick(boolean stick);

        /** yPercent: the part of the header scrolled away (0 to 1); currentY and scrollY: the distance in pixels. */
        void scrollPercent(float yPercent, int currentY, int scrollY);
    }
}
