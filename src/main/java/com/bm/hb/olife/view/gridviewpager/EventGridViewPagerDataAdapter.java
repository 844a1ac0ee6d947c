/*
 * Narrows GridViewPagerDataAdapter to the event pager, passing the data and grid size through
 * unchanged.
 */
package com.bm.hb.olife.view.gridviewpager;

import java.util.List;

/** The data of a EventGridViewPager. */
public abstract class EventGridViewPagerDataAdapter<T> extends GridViewPagerDataAdapter<T> {
    public EventGridViewPagerDataAdapter(List<T> data, int rows, int columns) {
        super(data, rows, columns);
    }
}
