/*
 * A horizontal row of text segments, one of them selected at a time. The texts come from the
 * string array named in the layout tag's android:entries. Each segment takes an equal share of the
 * width. A click on a segment that is not already chosen recolours the whole row and then tells
 * the listener the new index.
 */
package com.bm.hb.olife.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of segments, one chosen at a time (the first at start). The segment texts are the
 * string-array given to the layout tag as android:entries.
 */
public class SegmentControlView extends LinearLayout {
    /**
     * Selected segments show white text on this colour; the others show this colour as text on
     * white.
     */
    private static final int ACCENT = Color.parseColor("#EA5656");
    private OnSegmentChangedListener listener;
    /**
     * Index of the chosen segment. It is 0 even when there are no segments.
     */
    private int selected;

    public SegmentControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the entries resource id straight from the raw attributes; 0 means the attribute is
        // missing or attrs is null, and the row is then left empty.
        int entries = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "entries", 0);
        CharSequence[] texts = entries == 0 ? new CharSequence[0] : context.getResources().getTextArray(entries);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < texts.length; i++) {
            TextView segment = new TextView(context);
            segment.setText(texts[i]);
            segment.setGravity(Gravity.CENTER);
            segment.setPadding(0, pad, 0, pad);
            final int index = i;
            segment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the segment that is already chosen does nothing, so the listener
                    // only hears about real changes.
                    if (index != selected) {
                        select(index);
                        if (listener != null) {
                            listener.onSegmentChanged(index);
                        }
                    }
                }
            });
            addView(segment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The starting selection is applied without calling the listener, which cannot be set yet
        // at this point.
        select(0);
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to TextView, so the row must hold only the segments built above.
            TextView segment = (TextView) getChildAt(i);
            segment.setSelected(i == index);
            segment.setTextColor(i == index ? Color.WHITE : ACCENT);
            segment.setBackgroundColor(i == index ? ACCENT : Color.WHITE);
        }
    }

    public void setOnSegmentChangedListener(OnSegmentChangedListener listener) {
        this.listener = listener;
    }

    public interface OnSegmentChangedListener {
        void onSegmentChanged(int index);
    }
}
