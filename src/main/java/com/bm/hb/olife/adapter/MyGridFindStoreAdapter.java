package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.HomeIconInfo;
import com.bm.hb.olife.viewholder.ViewHolder;

import java.util.List;

/**
 * One cell per store category of a page of the find-store grid: its icon and its title.
 */
public class MyGridFindStoreAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeIconInfo> data;

    public MyGridFindStoreAdapter(List<HomeIconInfo> data, Context mContext) {
        this.mContext = mContext;
        this.data = data;
    }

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
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.gridview_item, null);
        }
        TextView tv = ViewHolder.get(convertView, R.id.home_gv_item_tv);
        ImageView iv = ViewHolder.get(convertView, R.id.home_gv_item_img);
        tv.setText(data.get(position).getTitle());
        iv.setImageResource(data.get(position).getIconRes());
        return convertView;
    }
}
