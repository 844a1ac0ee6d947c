/*
 * Maps each EventEntity's type string to one of three row layouts in a RecyclerView, with one
 * holder class per layout. The holders only wrap the inflated row views.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.EventEntity;

import java.util.List;

public class EventAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<EventEntity> data;

    public EventAdapter(Context mContext, List<EventEntity> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        // Types "0", "1" and "2" map to view types 0, 1 and 2. Any other string falls through to
        // RecyclerView's default, which returns 0, so that row uses the first layout. getType must
        // be non-null because equals is called on it.
        EventEntity data1 = data.get(position);
        if (data1.getType().equals("0")) {
            return 0;
        } else if (data1.getType().equals("1")) {
            return 1;
        } else if (data1.getType().equals("2")) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type inflates its own layout against the parent without attaching it.
        // RecyclerView adds the row to the parent later.
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.event_adapter_one, parent,false);
            return new ViewHolder1(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.event_adapter_two, parent,false);
            return new ViewHolder2(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.event_adapter_three, parent,false);
            return new ViewHolder3(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no view types or holders in that
        // case.
        return data != null ? data.size() : 0;
    }

    static class ViewHolder1 extends RecyclerView.ViewHolder {
        public ViewHolder1(View itemView) {
            super(itemView);


        }
    }

    static class ViewHolder2 extends RecyclerView.ViewHolder {
        public ViewHolder2(View itemView) {
            super(itemView);

        }
    }

    static class ViewHolder3 extends RecyclerView.ViewHolder {
        public ViewHolder3(View itemView) {
            super(itemView);

        }
    }


}
