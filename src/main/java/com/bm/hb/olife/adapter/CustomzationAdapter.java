/*
 * Shows a vertical list of option groups, each with a name and a nested three-column grid of items
 * run by CustomzationChildAdatper. A tap in a grid first updates that group's selection inside the
 * child adapter. It then reaches this adapter, which reports the group and item indexes to the
 * listener set through setOnPlayClickListener and copies the new choice into flags on items of
 * other groups. Those flags are read by the child adapters when notifyDataSetChanged rebinds every
 * row and builds fresh child adapters from the updated groups.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.CustomizationEntity;

import java.util.List;

public class CustomzationAdapter extends RecyclerView.Adapter<CustomzationAdapter.ViewHolder> {
    private int index = 0;
    private List<CustomizationEntity.DataBean> data;
    private LayoutInflater inflater;
    private Context mContext;
    private CustomzationChildAdatper adatper;

    /**
     * The list is kept as given and changed in place by taps; its size is what getItemCount
     * reports.
     */
    public CustomzationAdapter(Context mContext, List<CustomizationEntity.DataBean> data) {
        this.data = data;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_custonzation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.item_custonzation_name.setText(data.get(position).getName());
        // Each bind creates a new grid manager and child adapter for the row, so a recycled row
        // never keeps the previous group's items; the adatper field ends up holding the one built
        // last.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        holder.item_custonzation_rel.setLayoutManager(layoutManager);
        adatper = new CustomzationChildAdatper(mContext, data.get(position).getItems());
        holder.item_custonzation_rel.setAdapter(adatper);
        // The child adapter calls this only after it has toggled its own selection, so isIs()
        // below already holds the new state of item i.
        adatper.setOnClickListener(new CustomzationChildAdatper.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // onItemPlayClick is called without a null check, so setOnPlayClickListener must
                // be called before the first tap; it receives the group position first and the
                // item index second.
                onItemPlayClick.onItemClick(position, i);
                // Selecting a matching item in a type "4" group sets ishui to true on every item
                // of every type "5" group, and deselecting it sets them all back to false.
                if (data.get(position).getType().equals("4") && data.get(position).getItems().get(i).getIsMatch().equals("1")) {

                    if (data.get(position).getItems().get(i).isIs()) {
                        for (int j = 0; j < data.size(); j++) {
                            if (data.get(j).getType().equals("5")) {
                                for (int l = 0; l < data.get(j).getItems().size(); l++) {
                                    data.get(j).getItems().get(l).setIshui(true);
                                }
                            }

                        }
                    } else {
                        for (int j = 0; j < data.size(); j++) {
                            if (data.get(j).getType().equals("5")) {
                                for (int l = 0; l < data.get(j).getItems().size(); l++) {
                                    data.get(j).getItems().get(l).setIshui(false);
                                }
                            }

                        }
                    }


                }
                // A non-matching type "4" item clears ishui on all type "5" items whether it was
                // just selected or deselected, so tapping it after a matching item was chosen
                // undoes what that choice set.
                if (data.get(position).getType().equals("4") && data.get(position).getItems().get(i).getIsMatch().equals("0")) {

                    for (int j = 0; j < data.size(); j++) {
                        if (data.get(j).getType().equals("5")) {
                            for (int l = 0; l < data.get(j).getItems().size(); l++) {
                                data.get(j).getItems().get(l).setIshui(false);
                            }
                        }

                    }
                }


                // A matching type "3" item sets shadingEffect to "1" on every item in type "4"
                // groups when selected, and to "0" when deselected. Every row is then redrawn, so
                // the other groups show their changed flags at once.
                if (data.get(position).getType().equals("3") && data.get(position).getItems().get(i).getIsMatch().equals("1")) {

                    if (data.get(position).getItems().get(i).isIs()) {
                        for (int j = 0; j < data.size(); j++) {
                            if (data.get(j).getType().equals("4")) {
                                for (int l = 0; l < data.get(j).getItems().size(); l++) {
                                    data.get(j).getItems().get(l).setShadingEffect("1");
                                }
                            }

                        }
                    } else {
                        for (int j = 0; j < data.size(); j++) {
                            if (data.get(j).getType().equals("4")) {
                                for (int l = 0; l < data.get(j).getItems().size(); l++) {
                                    data.get(j).getItems().get(l).setShadingEffect("0");
                                }
                            }

                        }
                    }


                }
                // Rebinds every group row, not just the tapped one, because the steps above can
                // change items in any group; this also rebuilds each row's child adapter.
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the group name label and the nested grid of one row, looked up once when the row is
     * inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView item_custonzation_name;
        RecyclerView item_custonzation_rel;

        public ViewHolder(View itemView) {
            super(itemView);

            item_custonzation_name = (TextView) itemView.findViewById(R.id.item_custonzation_name);
            item_custonzation_rel = (RecyclerView) itemView.findViewById(R.id.item_custonzation_rel);
        }
    }

    /**
     * Taps in any group arrive here with the group position as the first argument and the item
     * index within that group as the second, as passed in onBindViewHolder.
     */
    public interface OnItemClickListener {
        void onItemClick(int i, int position);
    }

    OnItemClickListener onItemPlayClick;

    public void setOnPlayClickListener(OnItemClickListener onItemClickListener) {
        onItemPlayClick = onItemClickListener;
    }
}
