/*
 * Abstract data adapter for an OrderGridViewPager that adds nothing to GridViewPagerDataAdapter
 * beyond its type.
 */
package com.bm.hb.olife.view.gridviewpager;

import java.util.List;

/** The data of a OrderGridViewPager. */
public abstract class OrderGridViewPagerDataAdapter<T> extends GridViewPagerDataAdapter<T> {
    public OrderGridViewPagerDataAdapter(List<T> data, int rows, int columns) {
        super(data, rows, columns);
    }
}
