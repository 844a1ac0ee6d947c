package com.bm.hb.olife.model;

/**
 * One row of a multi-type list: type picks the row layout, data is what the row shows.
 */
public class ItemModel {
    public int type;
    public Object data;

    public ItemModel(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
