package com.bm.hb.olife.utils.widget.listener;

import com.bm.hb.olife.utils.widget.DateScrollerDialog;

public interface OnDateSetListener {
    /** The date chosen, as milliseconds at the start of that day. */
    void onDateSet(DateScrollerDialog dialog, long milliseconds);
}
