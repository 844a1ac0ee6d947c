/*
 * Backs a ListView adapter with a list: the count and items come from it, and each row's position
 * serves as its id. Subclasses supply getView.
 */
package com.bm.hb.olife.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a list of items; subclasses draw the rows.
 */
public abstract class BaseWeiBoAdapter<T> extends BaseAdapter {
    private List<T> mDatas;

    /**
     * The activity is accepted but not kept. The list is held by reference, so changes to it
     * appear after notifyDataSetChanged.
     */
    public BaseWeiBoAdapter(Activity activity, List<T> datas) {
        this.mDatas = datas;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
