package com.bm.hb.olife.view;

/** Same cache of a row's child views as com.bm.hb.olife.viewholder.ViewHolder.get(view, id). */
public class ViewHolder extends com.bm.hb.olife.viewholder.ViewHolder {
}
