package com.bm.hb.olife.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hb.olife.response.Channel;
import com.bm.hb.olife.utils.ImageUtils;

import java.util.List;

/**
 * One cell per channel of a page of the discover grid: its picture and its name.
 */
public class MyGridViewAdapter extends GridItemAdapter<Channel.DataBean> {

    public MyGridViewAdapter(Context mContext, List<Channel.DataBean> data) {
        super(mContext, data);
    }

    @Override
    protected void bind(Channel.DataBean item, TextView name, ImageView picture) {
        name.setText(item.getTypeName());
        ImageUtils.initImg(mContext, item.getPicUrl(), picture);
    }
}
