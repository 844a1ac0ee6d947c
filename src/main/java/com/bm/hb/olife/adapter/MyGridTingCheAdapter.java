/*
 * Backs a grid of three fixed entries, each a text label paired with an icon from parallel arrays
 * at the same index. getView inflates a cell layout only when no recycled view is passed in, then
 * fills its text and image views from the arrays.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.viewholder.ViewHolder;

public class MyGridTingCheAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Its length sets getCount, so imgs must hold at least as many entries.
     */
    public String[] img_text = {"缴费", "附近", "找车"};
    public int[] imgs = {R.drawable.ic_launcher, R.drawable.ic_launcher,
            R.drawable.ic_launcher};
    public MyGridTingCheAdapter(Context mContext) {
        super();
        this.mContext = mContext;
    }
    @Override
    public int getCount() {
        return img_text.length;
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself rather than a data object.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //获得布局填充器
        if (convertView==null) {
            convertView= LayoutInflater.from(mContext).inflate(R.layout.grid_item, parent,false);
        }
        TextView  tv=ViewHolder.get(convertView, R.id.tv);
        ImageView  iv=ViewHolder.get(convertView, R.id.iv);
        iv.setBackgroundResource(imgs[position]);
        tv.setText(img_text[position]);
        return convertView;
    }
}
