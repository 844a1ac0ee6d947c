/*
 * Lists plain strings in a RecyclerView, one activity_fragment_item row per string, and writes
 * each string into the row's activity_item_name text view.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;

import java.util.List;

public class ActivityFragmentAdapter extends RecyclerView.Adapter<ActivityFragmentAdapter.ShopHolederItem1> {
    private Context context;
    private List<String> shopList;

    public ActivityFragmentAdapter(Context context, List<String> shopList) {
        this.context = context;
        this.shopList = shopList;
    }


    @Override
    public ShopHolederItem1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_fragment_item, parent, false);
        return new ShopHolederItem1(view);
    }


    @Override
    public void onBindViewHolder(ShopHolederItem1 holder, int position) {
        // Appending an empty string turns a null entry into the text "null" instead of passing
        // null to setText.
        holder.tv.setText(shopList.get(position) + "");
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so changes to the shared list need a
        // notify call before they show.
        return shopList.size();

    }

    class ShopHolederItem1 extends RecyclerView.ViewHolder {
        private TextView tv;

        public ShopHolederItem1(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.activity_item_name);
        }
    }


}
