// Stand-in for the com.fir.mybase ColorDialog (not served by any registry): a dialog with a coloured title,
// a text and two buttons, built in code.
package com.fir.mybase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ColorDialog extends Dialog {
    private final TextView title;
    private final TextView content;
    private final Button negative;
    private final Button positive;

    public interface OnNegativeListener {
        void onClick(ColorDialog dialog);
    }

    public interface OnPositiveListener {
        void onClick(ColorDialog dialog);
    }

    public ColorDialog(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        title = new TextView(context);
        title.setTextSize(18);
        title.setPadding(pad, pad, pad, pad);
        content = new TextView(context);
        content.setTextColor(Color.DKGRAY);
        content.setPadding(pad, pad, pad, pad);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        negative = new Button(context);
        positive = new Button(context);
        negative.setVisibility(View.GONE);
        positive.setVisibility(View.GONE);
        buttons.addView(negative);
        buttons.addView(positive);
        root.addView(title);
        root.addView(content);
        root.addView(buttons);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
    }

    /** The colour of the title bar, e.g. "#8ECB54". */
    public void setColor(String color) {
        title.setBackgroundColor(Color.parseColor(color));
        title.setTextColor(Color.WHITE);
    }

    /** Only styles the showing of the dialog; this stand-in shows it without animation. */
    public void setAnimationEnable(boolean enable) {
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setContentText(String text) {
        content.setText(text);
    }

    public ColorDialog setNegativeListener(String text, final OnNegativeListener listener) {
        negative.setText(text);
        negative.setVisibility(View.VISIBLE);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(ColorDialog.this);
            }
        });
        return this;
    }

    public ColorDialog setPositiveListener(String text, final OnPositiveListener listener) {
        positive.setText(text);
        positive.setVisibility(View.VISIBLE);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(ColorDialog.this);
            }
        });
        return this;
    }
}
