package com.bm.hb.olife.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hb.olife.request.EventEntity;
import com.bm.hb.olife.utils.ImageUtils;

import java.util.List;

/**
 * One cell per activity type of a page of the activity grid: its picture and its name.
 */
public class EventGridViewAdapter extends GridItemAdapter<EventEntity.DataBean.ActivityTypeBean> {

    public EventGridViewAdapter(Context mContext, List<EventEntity.DataBean.ActivityTypeBean> data) {
        super(mContext, data);
    }

    @Override
    protected void bind(EventEntity.DataBean.ActivityTypeBean item, TextView name, ImageView picture) {
        name.setText(item.getTypeName());
        ImageUtils.initImg(mContext, item.getPicUrl(), picture);
    }
}
