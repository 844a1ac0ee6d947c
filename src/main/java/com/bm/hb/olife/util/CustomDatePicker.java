package com.bm.hb.olife.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * A DatePicker in spinner form (callers reach its year, month and day wheels as
 * getChildAt(0).getChildAt(0).getChildAt(0..2)) whose divider colour and wheel margins can be set.
 */
public class CustomDatePicker extends DatePicker {

    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs, 0, android.R.style.Widget_DatePicker);
    }

    /** Colour of the lines above and below the chosen value of each wheel. */
    public void setDividerColor(int color) {
        for (NumberPicker picker : pickers()) {
            try {
                Field divider = NumberPicker.class.getDeclaredField("mSelectionDivider");
                divider.setAccessible(true);
                divider.set(picker, new ColorDrawable(color));
            } catch (Exception e) {
                // no divider field on this platform: the default colour stays
            }
            picker.invalidate();
        }
    }

    /** Space in pixels left and right of each wheel. */
    public void setPickerMargin(int margin) {
        for (NumberPicker picker : pickers()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picker.getLayoutParams();
            params.leftMargin = margin;
            params.rightMargin = margin;
            picker.setLayoutParams(params);
        }
    }

    private NumberPicker[] pickers() {
        ViewGroup spinners = (ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(0);
        NumberPicker[] pickers = new NumberPicker[spinners.getChildCount()];
        for (int i = 0; i < pickers.length; i++) {
            pickers[i] = (NumberPicker) spinners.getChildAt(i);
        }
        return pickers;
    }
}
