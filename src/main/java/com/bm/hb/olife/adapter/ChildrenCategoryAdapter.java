/*
 * Supplies a String array to an AdapterView through BaseAdapter, with one text row per array
 * entry. setDatas only swaps the array, so the caller must ask the view to refresh afterwards.
 * getView reuses recycled rows through a tagged holder.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.hb.olife.R;

public class ChildrenCategoryAdapter extends BaseAdapter {

    private Context mContext;
    private String[] str;

    public ChildrenCategoryAdapter(Context context){
        this.mContext = context;
    }

    public void setDatas(String[] strings) {
        str = strings;

    }

    @Override
    public int getCount() {
        // Before setDatas is called the array is null, and reporting 0 rows keeps getView from
        // indexing it.
        if(null == str){
           return  0;
        }else {
           return  str.length;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view; its holder is stored as the
        // view's tag for later reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.activity_children_category_item, null);
            viewHolder.tvChildrenCategoryName = (TextView) view.findViewById(R.id.tv_children_category_name);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tvChildrenCategoryName.setText(str[position]);
        return view;
    }

    /**
     * Caches the name TextView so a reused row skips findViewById.
     */
    private class ViewHolder {
        private TextView tvChildrenCategoryName;
    }

}
