/*
 * A ScrollView holding a vertical column of fixed-height text rows, sized to show offset × 2 + 1
 * rows. setItems pads the list with offset blank rows at each end, so the first and last real
 * items can reach the middle. A scroll of t pixels maps to index round(t / itemHeight) + offset;
 * that row is colored as selected and reported to the listener. When the finger lifts, the view
 * settles on the selected row.
 */
package com.bm.hb.olife.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts: the row in the middle is the chosen one, with `offset` rows shown
 * above and below it. Indexes handed to the listener count the blank rows the offset puts in front,
 * so the first item is index `offset`.
 */
public class WheelView extends ScrollView {
    private final LinearLayout column;
    private final List<String> items = new ArrayList<>();
    /**
     * Must be set before setItems, because the padding is built then and onMeasure reads it for
     * the height.
     */
    private int offset = 1;
    private final int itemHeight;
    private int selectedIndex;
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        // 40 dp per row, in pixels.
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        // With offset 1 and items [A, B], the list becomes ["", A, B, ""], and A sits at index 1.
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        column.removeAllViews();
        for (String item : items) {
            TextView row = new TextView(getContext());
            row.setText(item);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(18);
            column.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // Marks the first real item, which sits in the middle row at scroll 0.
        select(offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly offset × 2 + 1 rows, whatever the parent asks: with
        // offset 1 that is 3 × 40 dp = 120 dp.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    /** Chooses the item at position (counted from the first real item). */
    public void setSeletion(int position) {
        // Converts the position to an index into the padded list.
        final int index = position + offset;
        select(index);
        // Posted so the scroll runs after layout, when the rows have their height and the scroll
        // range exists.
        post(new Runnable() {
            @Override
            public void run() {
                // index − offset equals position, so position 2 scrolls two rows down, which puts
                // that item in the middle row.
                scrollTo(0, (index - offset) * itemHeight);
            }
        });
    }

    private void select(int index) {
        selectedIndex = index;
        for (int i = 0; i < column.getChildCount(); i++) {
            ((TextView) column.getChildAt(i)).setTextColor(i == index ? Color.parseColor("#0288CE") : Color.parseColor("#BBBBBB"));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With itemHeight 120 px, offset 1 and t = 170, 170 / 120 ≈ 1.42 rounds to 1, giving index
        // 2, the second real item. The range check skips the blank padding rows.
        int index = Math.round(t / (float) itemHeight) + offset;
        if (index != selectedIndex && index >= offset && index < items.size() - offset) {
            select(index);
            if (listener != null) {
                listener.onSelected(index, items.get(index));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // settle on the row nearest the middle
            smoothScrollTo(0, (selectedIndex - offset) * itemHeight);
        }
        return handled;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
