/*
 * A TextView that works as a drop-down. init builds a ListView of the entries inside a focusable
 * PopupWindow, and showWindow opens it under the view. A tap on an entry updates the text and the
 * selected index, closes the window and calls the listener. init must run before showWindow, since
 * window is null until then.
 */
package com.bm.hb.olife.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/** A title that shows the chosen entry and opens the list of entries below itself. */
public class IosSpinner extends TextView {
    private List<String> items;
    private int selected;
    private PopupWindow window;
    private OnSpinnerItemClickListener listener;

    public IosSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fills the list and shows its first entry. */
    public void init(Context context, List<String> items) {
        this.items = items;
        selected = 0;
        // items.get(0) throws on an empty list, so init needs at least one entry.
        setText(items.get(0));
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected = position;
                setText(IosSpinner.this.items.get(position));
                // The window is dismissed before the listener runs, so a listener that calls
                // showWindow again finds it closed.
                window.dismiss();
                if (listener != null) {
                    listener.OnSpinnerItemClick(position);
                }
            }
        });
        // The last argument makes the window focusable, so it takes touches and the back key while
        // open.
        window = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showWindow() {
        window.showAsDropDown(this);
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    public void setOnSpinnerItemClickListener(OnSpinnerItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnSpinnerItemClickListener {
        void OnSpinnerItemClick(int position);
    }
}
