/*
 * A BaseAdapter counterpart of SelectHelpUsersAdapter. It takes the same entity list and binds the
 * same head image, nickname and amount into the same item layout, for views that take a plain
 * Adapter.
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
import com.bm.hb.olife.request.SellectHelpUsersEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.view.ViewHolder;

import java.util.List;

public class SelectPuHelpUsersAdapter extends BaseAdapter {
    private List<SellectHelpUsersEntity.DataBeanX.DataBean> list;
    private LayoutInflater inflater;
    private Context mContext;

    public SelectPuHelpUsersAdapter(Context context, List<SellectHelpUsersEntity.DataBeanX.DataBean> userList) {
        list = userList;
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SellectHelpUsersEntity.DataBeanX.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is offered. Passing parent with false applies its
        // layout params without attaching.
        if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_help_users, parent, false);
        }
        // Child views are fetched by id through ViewHolder.get on every call, whether the row is
        // new or recycled.
        ImageView user_img = (ImageView) ViewHolder.get(convertView, R.id.user_img);
        TextView user_name = (TextView) ViewHolder.get(convertView, R.id.user_name);
        TextView uset_price = (TextView) ViewHolder.get(convertView, R.id.uset_price);

        // All three views are set on every call, so a recycled row never shows the previous user.
        // The amount reads as in "2.5元".
        ImageUtils.initImgTrans(mContext, list.get(position).getHeadImg(), user_img);
        user_name.setText(list.get(position).getNickName());
        uset_price.setText(list.get(position).getCut_price() + "元");
        return convertView;
    }

}
