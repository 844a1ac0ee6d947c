/*
 * Gives any ListAdapter the same view as the list adapter: when no hint is enabled, the selected
 * entry is hidden by dropping one from the count and shifting later positions.
 */
package com.bm.hb.olife.view.materialspinner;

import android.content.Context;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

final class MaterialSpinnerAdapterWrapper extends MaterialSpinnerBaseAdapter {

    private final ListAdapter listAdapter;

    public MaterialSpinnerAdapterWrapper(final Context context, final ListAdapter listAdapter) {
        super(context);
        this.listAdapter = listAdapter;
    }

    @Override public int getCount() {
        final int count = listAdapter.getCount();
        // Example: a wrapped adapter with 4 entries and no hint reports 3; with exactly one entry
        // it still reports 1.
        return (count == 1 || isHintEnabled())?count:count- 1;
    }

    @Override public Object getItem(final int position) {
        if (isHintEnabled())
            return listAdapter.getItem(position);
        else
            return (position >= getSelectedIndex() && listAdapter.getCount() != 1)
                ? listAdapter.getItem(position + 1)
                : listAdapter.getItem(position);
    }

    /**
     * Unlike getItem, this uses the raw index of the wrapped adapter and skips nothing.
     */
    @Override public Object get(final int position) {
        return listAdapter.getItem(position);
    }

    /**
     * Builds a new list on every call by copying each entry of the wrapped adapter, including the
     * selected one.
     */
    @Override public List<Object> getItems() {
        final List<Object> objects = new ArrayList<>();
        for (int i = 0; i < listAdapter.getCount(); i++)
            objects.add(listAdapter.getItem(i));
        return objects;
    }
}
