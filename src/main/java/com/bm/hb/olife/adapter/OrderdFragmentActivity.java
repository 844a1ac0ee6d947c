/*
 * Lists OrderShopEntity.DatadBean entries as a picture with a title beneath. Tapping the picture
 * opens the entry's link in ActivityShow for a logged-in user, and otherwise starts the login flow
 * through LoginUtils. The list given at construction is kept by reference, so whoever changes it
 * must notify the adapter. Every row after binding shows its separator view except the last.
 */
package com.bm.hb.olife.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.response.OrderShopEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.webview.ActivityShow;

import java.util.List;

public class OrderdFragmentActivity extends RecyclerView.Adapter<OrderdFragmentActivity.ViewHolder> {

    private LayoutInflater inflater;
    private List<OrderShopEntity.DatadBean> data;

    private Activity mContext;

    public OrderdFragmentActivity(Activity context, List<OrderShopEntity.DatadBean> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.mContext = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_order_fragment, parent, false));
    }

    /**
     * Default view type, so every row uses one holder layout and one recycled pool.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ImageUtils.initImg(mContext,data.get(position).getPicturePath(), holder.img);
        // Title text comes straight from the entry; a null title leaves the TextView empty.
        holder.name.setText(data.get(position).getTitle());
        // Both branches set visibility so a recycled holder does not carry over an earlier state;
        // with 4 items, only position 3 hides its separator.
        if (position==data.size()-1){
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The login state is read when the picture is tapped, not when the row is bound;
                // the link is passed as "URL" with an empty "NAME".
                if (AppApplication.getInstance().isLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ActivityShow.class);
                    intent.putExtra("URL", data.get(position).getLink());
                    intent.putExtra("NAME", "");
                    mContext.startActivity(intent);
                } else {
                    LoginUtils.doLogin(mContext);
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView name;
        View view;

        public ViewHolder(View view) {
            super(view);

            img = view.findViewById(R.id.img);
            name = view.findViewById(R.id.name);
            this.view = view.findViewById(R.id.view);

        }
    }
}
