/*
 * Shows each string of an array as one row of a RecyclerView, one TextView per row. Binding and
 * the row count read the array held by reference, so changes to it appear only after the owner
 * notifies the adapter.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;

public class ParkOrderMarkInfoAdapter extends RecyclerView.Adapter<ParkOrderMarkInfoAdapter.ViewHolder> {
    private String[] strArray;
    private Context mContext;
    private LayoutInflater inflater;

    public ParkOrderMarkInfoAdapter(String[] strArray, Context mContext) {
        this.strArray = strArray;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView adds the returned row to the
        // parent itself.
        return new ViewHolder(inflater.inflate(R.layout.park_order_mark_info_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The array is indexed directly by position, so the row count from getItemCount must match
        // the array's length.
        holder.park_order_mark_info_text.setText(strArray[position]);
    }

    @Override
    public int getItemCount() {
        return strArray.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView park_order_mark_info_text;
        public ViewHolder(View view) {
            super(view);
            park_order_mark_info_text = (TextView)view.findViewById(R.id.park_order_mark_info_text);
        }
    }
}
