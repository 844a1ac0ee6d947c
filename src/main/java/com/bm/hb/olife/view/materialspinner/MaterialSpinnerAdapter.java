/*
 * Feeds a list to the spinner's base adapter and hides the currently selected item from the
 * dropdown when no hint is enabled.
 */
package com.bm.hb.olife.view.materialspinner;

import android.content.Context;

import java.util.List;

public class MaterialSpinnerAdapter<T> extends MaterialSpinnerBaseAdapter {

    private final List<T> items;

    public MaterialSpinnerAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    @Override public int getCount() {
        final int i = items.size();
        // Example: five items with no hint gives a count of 4; a single item is never hidden.
        return (i==1 || isHintEnabled())?i:i-1;
    }

    @Override public T getItem(final int position) {
        if (isHintEnabled())
            return items.get(position);
        else
            return (position >= getSelectedIndex() && items.size() != 1)
                ? items.get(position + 1)
                : items.get(position);
    }

    @Override public T get(final int position) {
        return items.get(position);
    }

    @Override public List<T> getItems() {
        return items;
    }
}
