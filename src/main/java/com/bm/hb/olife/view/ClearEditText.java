/*
 * Shows the platform clear icon as the right compound drawable only while the field is focused and
 * holds text. The focus listener and the text watcher both call updateIcon, which decides from
 * `focused` and length(). onTouchEvent treats a finger lifted over the icon's strip as a tap on it
 * and empties the text, which fires the watcher and hides the icon. A caller's own
 * setOnFocusChangeListener would replace the one set here, and the icon would stop following
 * focus.
 */
package com.bm.hb.olife.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/** An EditText with a clear icon at its right end while it has focus and text; tapping the icon empties it. */
public class ClearEditText extends EditText {
    private final Drawable clear;
    private boolean focused;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clear = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        // setCompoundDrawables uses the drawable's own bounds, so they are set here to a square
        // the size of the text.
        clear.setBounds(0, 0, size, size);
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focused = hasFocus;
                updateIcon();
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateIcon();
            }
        });
        // `focused` starts false, so no icon is shown at first.
        updateIcon();
    }

    private void updateIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right drawable; left, top and bottom are kept as they are.
        setCompoundDrawables(drawables[0], drawables[1], focused && length() > 0 ? clear : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon's strip lies between the start of the total right padding and the plain right
        // padding. For example, width 500, total right padding 70 and right padding 10 give x
        // between 430 and 490.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
            // Returning true consumes the up event.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
