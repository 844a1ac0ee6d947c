/*
 * Shared base for the grid-page adapters. getView inflates gridview_item only when no recycled
 * cell is given, finds its text and image views through ViewHolder.get, and passes them with the
 * item to bind. Each subclass implements bind to fill in the name and picture. The list is held as
 * given, and the position is the item id.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.viewholder.ViewHolder;

import java.util.List;

/**
 * One gridview_item cell per item of a page of a grid: its picture and its name, as bind sets them.
 */
public abstract class GridItemAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private List<T> data;

    public GridItemAdapter(Context mContext, List<T> data) {
        this.mContext = mContext;
        this.data = data;
    }

    /**
     * Called for every cell shown, with that cell's views and the item at its position.
     */
    protected abstract void bind(T item, TextView name, ImageView picture);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, so bind must set both views every time to overwrite
        // the previous item.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.gridview_item, null);
        }
        TextView tv = ViewHolder.get(convertView, R.id.home_gv_item_tv);
        ImageView iv = ViewHolder.get(convertView, R.id.home_gv_item_img);
        bind(data.get(position), tv, iv);
        return convertView;
    }
}
