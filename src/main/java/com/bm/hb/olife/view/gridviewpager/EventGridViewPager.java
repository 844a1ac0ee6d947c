/*
 * Gives GridViewPager a setter typed to the event data adapter; it hands the adapter straight to
 * setGridViewPagerDataAdapter.
 */
package com.bm.hb.olife.view.gridviewpager;

import android.content.Context;
import android.util.AttributeSet;

/** The GridViewPager of the events page's activity types. */
public class EventGridViewPager extends GridViewPager {
    public EventGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventGridViewPagerDataAdapter(EventGridViewPagerDataAdapter<?> dataAdapter) {
        setGridViewPagerDataAdapter(dataAdapter);
    }
}
