/*
 * Builds a key pad in a PopupWindow that writes into one EditText. The constructor adds one grid
 * cell per key. Each key's click inserts its character at the cursor, deletes the character before
 * the cursor, or closes the pad. hideSoftInputMethod keeps the system keyboard off that field, and
 * showKeyboard, hideKeyboard and isShow open, close and test the pad at the bottom of the
 * activity's window.
 */
package com.bm.hb.olife.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The key pad for a plate number: digits and capital letters (no I and O), delete and done,
 * shown at the bottom of the screen instead of the system keyboard.
 */
public class KeyboardsUtil {
    private static final String KEYS = "1234567890QWERTYUPASDFGHJKLZXCVBNM";
    private final Activity activity;
    private final EditText editText;
    private final PopupWindow window;

    public KeyboardsUtil(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        GridLayout pad = new GridLayout(activity);
        // With ten columns, the 34 one-cell keys fill three full rows plus four cells, and the two
        // wide keys take two cells each on the fourth row.
        pad.setColumnCount(10);
        pad.setBackgroundColor(Color.LTGRAY);
        for (int i = 0; i < KEYS.length(); i++) {
            addKey(pad, String.valueOf(KEYS.charAt(i)));
        }
        addKey(pad, "删除");
        addKey(pad, "完成");
        window = new PopupWindow(pad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void addKey(GridLayout pad, final String key) {
        TextView view = new TextView(activity);
        view.setText(key);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.WHITE);
        int pad8 = (int) (8 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad8, pad8, pad8, pad8);
        // Labels longer than one character span two columns. Width 0 with weight 1 lets GridLayout
        // share the row width by weight, so each column is equally wide.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, key.length() > 1 ? 2 : 1, 1f));
        params.width = 0;
        // These margins are 2 raw pixels, not dp, and let the gray background show as lines
        // between keys.
        params.setMargins(2, 2, 2, 2);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable text = editText.getText();
                // getSelectionStart is -1 when the field has no cursor; the delete branch then
                // does nothing, and insert falls back to position 0 through Math.max.
                int start = editText.getSelectionStart();
                if ("完成".equals(key)) {
                    hideKeyboard();
                } else if ("删除".equals(key)) {
                    if (start > 0) {
                        // Only the character before the cursor is removed, even when a range is
                        // selected.
                        text.delete(start - 1, start);
                    }
                } else {
                    text.insert(Math.max(start, 0), key);
                }
            }
        });
        pad.addView(view, params);
    }

    /** Keeps the system keyboard away from the edit box while still showing its cursor. */
    public void hideSoftInputMethod() {
        // setShowSoftInputOnFocus stops later focus from opening the system keyboard, and the hide
        // call closes one that is already open.
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showKeyboard() {
        // The isShowing check keeps showAtLocation from being called on a window that is already
        // shown.
        if (!window.isShowing()) {
            window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void hideKeyboard() {
        window.dismiss();
    }

    public boolean isShow() {
        return window.isShowing();
    }
}
