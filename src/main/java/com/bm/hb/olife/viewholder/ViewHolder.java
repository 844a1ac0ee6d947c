package com.bm.hb.olife.viewholder;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches child views of a row in a SparseArray kept as the row's tag.
 */
public class ViewHolder {
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // Throws ClassCastException if the row's tag already holds another type, so the tag is
        // reserved for this cache.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // A missing id is stored as null and searched again on every call.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
