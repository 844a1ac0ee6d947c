/*
 * A ListView adapter that inflates item_list rows and reuses them by keeping a holder in each
 * row's tag. It reports a fixed count of 100 rows and returns the position itself from getItem and
 * getItemId, so neither depends on the supplied play list.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.response.PlayDetail;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

public class PlayAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<PlayDetail> playList;
    private Context mContext;

    public PlayAdapter(Context context, List<PlayDetail> playlist) {
        this.mInflater = LayoutInflater.from(context);
        this.playList = playlist;
        this.mContext = context;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return 100;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh view gets a new holder stored as its tag; a recycled view hands back the holder
        // stored when it was first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.item_list, null);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    class ViewHolder {
        ImageView photoImg;
        JCVideoPlayer jcVideoPlayer;

    }
}
