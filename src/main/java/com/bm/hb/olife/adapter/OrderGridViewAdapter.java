package com.bm.hb.olife.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hb.olife.response.OrderShopEntity;
import com.bm.hb.olife.utils.ImageUtils;

import java.util.List;

/**
 * One cell per mall service of a page of the mall grid: its picture and its title.
 */
public class OrderGridViewAdapter extends GridItemAdapter<OrderShopEntity.DatabBean> {

    public OrderGridViewAdapter(Context mContext, List<OrderShopEntity.DatabBean> data) {
        super(mContext, data);
    }

    @Override
    protected void bind(OrderShopEntity.DatabBean item, TextView name, ImageView picture) {
        name.setText(item.getTitle());
        ImageUtils.initImg(mContext, item.getPicturePath(), picture);
    }
}
