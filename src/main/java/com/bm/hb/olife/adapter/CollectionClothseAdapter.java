/*
 * Shows collected clothing products as RecyclerView rows with a picture, name and price, and opens
 * the product's web page in ActivityShow when a row is tapped. When the user is logged in, the
 * user id is appended to the page URL as a "userId" parameter. The page title is fixed to the
 * product-details label.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.response.ClothseDetail;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.webview.ActivityShow;

import java.util.List;

public class CollectionClothseAdapter extends RecyclerView.Adapter<CollectionClothseAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<ClothseDetail> list;
    private Context mContext;

    public CollectionClothseAdapter(Context context, List<ClothseDetail> set) {
        this.list = set;
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.clothse_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ClothseDetail clothesEntity = list.get(position);
        ImageUtils.initImg(mContext, clothesEntity.getIMGURL(), holder.clothse_img);
        holder.clothse_name.setText(clothesEntity.getName());
        // The price is concatenated into a string and handed to Utils.doubleDf together with the
        // pattern "0.00".
        holder.clothse_money.setText(Utils.doubleDf(clothesEntity.getPrice() + "", "0.00"));
        holder.clothse_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Login is checked at tap time, not at bind time, so a user who logs in after the
                // row was drawn still gets the id added. A logged-out user gets the stored URL
                // unchanged.
                if (AppApplication.isLogin()) {
                    // The id is joined with "&", not "?", so the stored URL is expected to already
                    // carry a query part.
                    intent.putExtra("URL", list.get(position).getURL() + "&userId=" + AppApplication.getUserId_2());
                } else {
                    intent.putExtra("URL", list.get(position).getURL());
                }
                intent.putExtra("NAME", "商品详情");
                intent.setClass(mContext, ActivityShow.class);
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Holds the image, the two text views and the tappable layout, each looked up once when the
     * row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView clothse_img;
        TextView clothse_name, clothse_money;
        LinearLayout clothse_item_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            clothse_img = (ImageView) itemView.findViewById(R.id.clothse_img);
            clothse_name = (TextView) itemView.findViewById(R.id.clothse_name);
            clothse_money = (TextView) itemView.findViewById(R.id.clothse_money);
            clothse_item_layout = (LinearLayout) itemView.findViewById(R.id.clothse_item_layout);

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
