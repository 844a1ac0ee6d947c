/*
 * Callback that reports a selection as an int paired with a string.
 */
package com.bm.hb.olife.view;

public interface OnSelectListener {
    void onSelect(int p, String v);
}
