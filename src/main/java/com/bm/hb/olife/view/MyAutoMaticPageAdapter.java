/*
 * Adapts a list of channels for the paged grid. The count and items come straight from the list,
 * and each cell is a centered TextView built anew on every call.
 */
package com.bm.hb.olife.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.hb.olife.response.Channel;

import java.util.List;

/** The channels of a shop for AutoMaticPageGridView: each cell shows a channel's name. */
public class MyAutoMaticPageAdapter extends BaseAutoAdapter {
    private final Context context;
    private final List<Channel> channels;

    public MyAutoMaticPageAdapter(Context context, List<Channel> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCounts() {
        return channels.size();
    }

    @Override
    public View getItemView(int position, ViewGroup parent) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        // A channel's label is the type name of the first entry in its data. A null or empty data
        // list leaves the cell blank.
        List<Channel.DataBean> data = channels.get(position).getData();
        if (data != null && !data.isEmpty()) {
            cell.setText(data.get(0).getTypeName());
        }
        return cell;
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }
}
