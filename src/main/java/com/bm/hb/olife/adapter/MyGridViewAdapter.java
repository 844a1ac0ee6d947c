package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.response.Channel;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.viewholder.ViewHolder;

import java.util.List;

/**
 * One cell per channel of a page of the discover grid: its picture and its name.
 */
public class MyGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<Channel.DataBean> data;

    public MyGridViewAdapter(Context mContext, List<Channel.DataBean> data) {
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
        tv.setText(data.get(position).getTypeName());
        ImageUtils.initImg(mContext, data.get(position).getPicUrl(), iv);
        return convertView;
    }
}
