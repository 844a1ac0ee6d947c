/*
 * Supplies the store list rows from two fixed, parallel arrays: mTitle gives each row's heading
 * and mName its location text at the same index. The row count and getItem both follow mName, and
 * every row loads the same remote image.
 */
package com.bm.hb.olife.activity;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.viewholder.ViewHolder;

public class FindStoreAdapter extends BaseAdapter {

    /**
     * Indexed by list position; both arrays must stay the same length, because getCount uses
     * mName's length while getView also reads mTitle.
     */
    private String[] mTitle = {"艾克专柜", "CALVIN—KLEIN", "李宁", "NIKE", "美邦"};
    private String[] mName = {"红博会展—A701", "红博会展—B301", "红博会展—C66", "红博会展—222", "红博会展—222"};

    private Context mContext;

    public FindStoreAdapter(Context context){

        this.mContext=context;

    }

    @Override
    public int getCount() {
        return mName.length;
    }

    @Override
    public Object getItem(int position) {
        return mName[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when no recycled view is offered; a recycled row is reused and all
        // three of its fields are overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listviewfugai_item_layout, null);
        }
        ImageView fd_item_img = ViewHolder.get(convertView, R.id.circle_img);//图片
        TextView fd_item_t2 = ViewHolder.get(convertView, R.id.zd_list_t2);
        TextView fd_item_tv = ViewHolder.get(convertView, R.id.zd_list_tv);//标题

        fd_item_img.setImageURI(Uri.parse("http://img03.liwushuo.com/image/160907/2e7nf9evv.jpg-w720"));
        fd_item_t2.setText(mName[position]);
        fd_item_tv.setText(mTitle[position]);

        return convertView;
    }


}
