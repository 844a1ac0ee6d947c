package com.bm.hb.olife.view.gridviewpager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.List;

/** The data of a GridViewPager, cut into pages of rows x columns items, and what each page shows. */
public abstract class GridViewPagerDataAdapter<T> {
    final List<T> data;
    final int rows;
    final int columns;

    public GridViewPagerDataAdapter(List<T> data, int rows, int columns) {
        this.data = data;
        this.rows = rows;
        this.columns = columns;
    }

    /** The grid adapter of one page, given that page's items. */
    public abstract ListAdapter getGridViewAdapter(List<T> pageData, int pageIndex);

    /** position counts within the page. */
    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id, int pageIndex);
}
