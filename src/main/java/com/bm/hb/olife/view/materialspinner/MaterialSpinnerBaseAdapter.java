package com.bm.hb.olife.view.materialspinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of a MaterialSpinner's list, one text each. Unless a hint is shown, the selected item is
 * left out of the list, so positions past it are shifted by one (see the subclasses).
 */
public abstract class MaterialSpinnerBaseAdapter<T> extends BaseAdapter {
    private final Context context;
    private int selectedIndex;
    private boolean hintEnabled;

    public MaterialSpinnerBaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setText(String.valueOf(getItem(position)));
        return row;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isHintEnabled() {
        return hintEnabled;
    }

    @Override
    public abstract T getItem(int position);

    /** The item at this index of the full list. */
    public abstract T get(int position);

    public abstract List<T> getItems();
}
