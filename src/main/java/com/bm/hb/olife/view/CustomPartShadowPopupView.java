/*
 * Builds an XPopup BasePopupView holding a vertical white list, with one TextView for each label
 * in the array order. Tapping an item first dismisses the popup, then passes the item's position
 * and text to the listener. The listener is read at click time, so it may be set after
 * construction.
 */
package com.bm.hb.olife.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** A drop-down list of filter labels under the bar that opened it; a tap reports the label and closes it. */
public class CustomPartShadowPopupView extends BasePopupView {
    private OnSelectListener listener;

    public CustomPartShadowPopupView(Context context, String[] labels) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // 12 dp turned into pixels, for example 24 px at density 2.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.length; i++) {
            // A final copy lets each click handler keep its own index.
            final int position = i;
            final TextView item = new TextView(context);
            item.setText(labels[i]);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onSelect(position, item.getText().toString());
                    }
                }
            });
            list.addView(item);
        }
        addView(list);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public CustomPartShadowPopupView setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }
}
