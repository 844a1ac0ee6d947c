package com.bm.hb.olife.utils.widget.data;

/** Which wheels a DateScrollerDialog shows. */
public enum Type {
    YEAR_MONTH_DAY
}
