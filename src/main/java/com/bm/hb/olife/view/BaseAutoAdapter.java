/*
 * Abstract contract for supplying an item count, plus item views and item data by position.
 */
package com.bm.hb.olife.view;

import android.view.View;
import android.view.ViewGroup;

public  abstract  class BaseAutoAdapter {
    public abstract  int getCounts() ;
    public abstract View getItemView(int position, ViewGroup parent);
    public abstract Object getItem(int position);
}
