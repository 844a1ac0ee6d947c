package com.bm.hb.olife.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hb.olife.bean.HomeIconInfo;

import java.util.List;

/**
 * One cell per store category of a page of the find-store grid: its icon and its title.
 */
public class MyGridFindStoreAdapter extends GridItemAdapter<HomeIconInfo> {

    public MyGridFindStoreAdapter(List<HomeIconInfo> data, Context mContext) {
        super(mContext, data);
    }

    @Override
    protected void bind(HomeIconInfo item, TextView name, ImageView picture) {
        name.setText(item.getTitle());
        picture.setImageResource(item.getIconRes());
    }
}
