package com.bm.hb.olife.view.gridviewpager;

import android.content.Context;
import android.util.AttributeSet;

/** The GridViewPager of a mall page's service entries. */
public class OrderGridViewPager extends GridViewPager {
    public OrderGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
