/*
 * Shows collected shops as RecyclerView rows with a banner image, name, address and the count from
 * getGzCounts. Tapping the image opens the shop's action URL in ActivityShow, with the shop name
 * as the page title. As in the clothing list, a logged-in user's id is appended to the URL as a
 * "userId" parameter, and the login state is read at the moment of the tap.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.response.CollectionForShop;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.webview.ActivityShow;

import java.util.List;

public class CollectionShopAdapter extends RecyclerView.Adapter<CollectionShopAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<CollectionForShop> list;
    private Context mContext;

    public CollectionShopAdapter(Context context, List<CollectionForShop> set) {
        this.list = set;
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.commodity_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CollectionForShop shop = list.get(position);
        // The stored picture is a path that is joined to a fixed image host prefix before loading,
        // so the prefix and the stored path must fit together.
        ImageUtils.initImg(mContext, "http://img.mall.example/img" + shop.getPicture(), holder.collection_img_bg);
        holder.collection_shop_name.setText(shop.getShopName());
        holder.collection_address.setText(shop.getShopAdress());
        // Appending "" turns the count into text. Passing an int straight to setText would be read
        // as a string resource id.
        holder.collection_num.setText(shop.getGzCounts()+"");
        // Only the banner image takes taps; the name, address and count do not open the shop.
        holder.collection_img_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ActivityShow.class);
                if (AppApplication.isLogin()) {
                    intent.putExtra("URL", shop.getActionUrl() + "&userId=" + AppApplication.getUserId_2());
                } else {
                    intent.putExtra("URL", shop.getActionUrl());
                }
                intent.putExtra("NAME", shop.getShopName());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the banner image and the three text views, each looked up once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView collection_img_bg;
        TextView collection_shop_name, collection_address, collection_num;

        public ViewHolder(View itemView) {
            super(itemView);
            collection_img_bg = (ImageView) itemView.findViewById(R.id.collection_img_bg);
            collection_shop_name = (TextView) itemView.findViewById(R.id.collection_shop_name);
            collection_address = (TextView) itemView.findViewById(R.id.collection_address);
            collection_num = (TextView) itemView.findViewById(R.id.collection_num);
        }
    }
}
