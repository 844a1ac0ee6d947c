/*
 * Builds a popup keypad with one single-character key per character of PROVINCES, laid out in a
 * grid of eight equal-width columns. Tapping a key copies its character into the target text view
 * and closes the popup. The constructor builds the keys and the window, and showKeyboard then
 * shows the window at the bottom of the activity's window.
 */
package com.bm.hb.olife.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A pad of the provinces' one-character plate prefixes; the one tapped goes into the given text. */
public class KeyboardUtil {
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private final Activity activity;
    private final PopupWindow window;

    public KeyboardUtil(Activity activity, Context context, final TextView target) {
        this.activity = activity;
        GridLayout pad = new GridLayout(context);
        pad.setColumnCount(8);
        pad.setBackgroundColor(Color.LTGRAY);
        // Eight dp in pixels, so the key padding looks the same at every screen density; at
        // density 2 it is 16 px.
        int pad8 = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < PROVINCES.length(); i++) {
            TextView key = new TextView(context);
            key.setText(String.valueOf(PROVINCES.charAt(i)));
            key.setGravity(Gravity.CENTER);
            key.setTextColor(Color.BLACK);
            key.setBackgroundColor(Color.WHITE);
            key.setPadding(pad8, pad8, pad8, pad8);
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    target.setText(((TextView) v).getText());
                    window.dismiss();
                }
            });
            // An undefined row lets the grid place each key in turn; the column weight of 1
            // together with width 0 splits each row's width evenly among the eight columns instead
            // of sizing each key to its text.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            params.setMargins(2, 2, 2, 2);
            pad.addView(key, params);
        }
        // The popup spans the full width and is as tall as the grid needs.
        window = new PopupWindow(pad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void showKeyboard() {
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
