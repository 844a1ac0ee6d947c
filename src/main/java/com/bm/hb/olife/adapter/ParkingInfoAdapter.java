/*
 * Lists parking lots by name and address, and in picking mode hands the tapped lot back to the
 * screen that opened this one. When type is "0", a tap puts the lot's mall id, name, address and
 * list position into an Intent, sets result code 2 on the hosting Activity and finishes it. The
 * caller must therefore have started this screen for a result and read those four extras. With any
 * other type value the rows only display data.
 */
package com.bm.hb.olife.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.LocationParkingListEntity;

import java.util.List;

public class ParkingInfoAdapter extends RecyclerView.Adapter<ParkingInfoAdapter.ViewHolder> {
    private List<LocationParkingListEntity.DataBean.ParkingListBean> listBeans;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Must be non-null, since every click calls equals on it; only "0" enables returning a result.
     */
    private String type;

    public ParkingInfoAdapter(Context context, List<LocationParkingListEntity.DataBean.ParkingListBean> listBeans, String type) {
        this.listBeans = listBeans;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_parking_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.name.setText(listBeans.get(position).getParkName());
        holder.address.setText(listBeans.get(position).getParkingAddress());
        holder.parking_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("0")) {
                    Intent intent = new Intent();
                    intent.putExtra("mallId", listBeans.get(position).getMALLID());
                    intent.putExtra("name", listBeans.get(position).getParkName());
                    intent.putExtra("address", listBeans.get(position).getParkingAddress());
                    intent.putExtra("POS", position);
                    // The cast requires the adapter to be built with an Activity as its context,
                    // not an application context.
                    Activity activity = (Activity) context;
                    // Result code 2 together with the "POS" extra lets the caller tell which row
                    // was picked, e.g. the third lot returns POS 2.
                    activity.setResult(2, intent);
                    activity.finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name, address;
        private LinearLayout parking_info;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);
            parking_info = itemView.findViewById(R.id.parking_info);
        }
    }
}
