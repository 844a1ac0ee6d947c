/*
 * Builds a confirm dialog entirely in code, with a title, a message and a row of buttons, and no
 * layout resource. The chain must start with builder(), which creates the dialog and the views
 * that setTitle, setMsg and the button setters write into. The button setters add to one shared
 * row, and show() comes last.
 */
package com.bm.hb.olife.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog: title, message and up to two buttons. A button runs its listener and then
 * closes the dialog.
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView title;
    private TextView msg;
    private LinearLayout buttons;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Must run before any other method: the setters and show() use the views and dialog that only
     * this creates. Padding is 16 dp in pixels, so at density 2 it is 32 px, with 16 px at the
     * bottom.
     */
    public AlertDialog builder() {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(18);
        msg = new TextView(context);
        msg.setGravity(Gravity.CENTER);
        msg.setPadding(0, pad, 0, pad);
        buttons = new LinearLayout(context);
        root.addView(title);
        root.addView(msg);
        root.addView(buttons);
        dialog = new Dialog(context);
        // The window's own title bar is turned off because the title is drawn as a TextView inside
        // the content.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        return this;
    }

    public AlertDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public AlertDialog setMsg(String text) {
        msg.setText(text);
        return this;
    }

    /** The negative button goes on the left, the positive one on the right. */
    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        addButton(text, listener, 0);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        // Appending at the current child count puts the positive button after every button already
        // there.
        addButton(text, listener, buttons.getChildCount());
        return this;
    }

    /**
     * Every button gets width 0 and weight 1, so the buttons split the row evenly: one button
     * fills it, two take half each. Index 0 puts the negative button first even when it is added
     * after the positive one; a second negative button would go in front of the first.
     */
    private void addButton(String text, final View.OnClickListener listener, int index) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first, and the dialog closes after it returns,
                // whichever button was pressed.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        buttons.addView(button, index, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public void show() {
        dialog.show();
    }
}
