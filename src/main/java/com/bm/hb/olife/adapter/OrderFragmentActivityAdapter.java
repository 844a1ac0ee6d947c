/*
 * Lists clickable images built from OrderShopEntity.DataeBean entries. A tap opens the entry's
 * link in ActivityShow when the user is logged in, and otherwise starts the login flow through
 * LoginUtils. The list passed at construction is kept by reference, so a caller that changes it
 * must notify the adapter. The separator view is hidden on the last row only.
 */
package com.bm.hb.olife.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.response.OrderShopEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.webview.ActivityShow;

import java.util.List;

public class OrderFragmentActivityAdapter extends RecyclerView.Adapter<OrderFragmentActivityAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<OrderShopEntity.DataeBean> data;

    private Activity mContext;

    public OrderFragmentActivityAdapter(Activity context, List<OrderShopEntity.DataeBean> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.mContext = context;
    }


    @NonNull
    @Override
    public OrderFragmentActivityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_order_fragment_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderFragmentActivityAdapter.ViewHolder holder, final int position) {
        ImageUtils.initImg(mContext,data.get(position).getPicturePath(), holder.img);

        // Visibility is set in both branches so a recycled holder does not keep an earlier state;
        // e.g. with 3 items only position 2 hides its separator.
        if (position==data.size()-1){
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Login is checked at tap time rather than at bind time, so a user who logs in
                // later can tap the same row without a rebind; the link goes as "URL" with an
                // empty "NAME".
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



    /**
     * Delegates to the default, so all rows share one view type and one recycled pool.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        View view;

        public ViewHolder(View view) {
            super(view);

            img = view.findViewById(R.id.img);
            this.view = view.findViewById(R.id.view);

        }
    }
}
