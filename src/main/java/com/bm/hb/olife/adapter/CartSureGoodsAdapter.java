/*
 * Shows the goods of a confirmed shopping cart as a read-only RecyclerView list. The constructor
 * keeps the caller's goods list and builds one inflater from the context. onCreateViewHolder
 * inflates an item row, and onBindViewHolder fills that row's name, image, description, price and
 * count from the goods entry at the bound position. Because the list is kept by reference, the row
 * count follows whatever the caller's list holds, so the list must not be null.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.SelectCartEntity;
import com.bm.hb.olife.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class CartSureGoodsAdapter extends RecyclerView.Adapter<CartSureGoodsAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The empty list here is only a default; the constructor replaces it with the caller's list,
     * not a copy.
     */
    private List<SelectCartEntity.DataBean.ShoppingCartBean.goods> data = new ArrayList<>();
    private LayoutInflater inflater;

    public CartSureGoodsAdapter(Context context, List<SelectCartEntity.DataBean.ShoppingCartBean.goods> data) {


        this.data = data;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(inflater.inflate(R.layout.item_shopcart_sure_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.tv_intro.setText(data.get(position).getName());
        ImageUtils.initImg(mContext,data.get(position).getImageUrl(),holder.iv_adapter_list_pic);
        holder.cat_message.setText(data.get(position).getDesc());
        // The price is concatenated after a yen sign, so a price of 12.5 shows as "¥12.5".
        holder.tv_price.setText("¥"+data.get(position).getPrice());
        // The count is shown with an "x" prefix, so a count of 3 shows as "x3".
        holder.tv_num.setText("x"+data.get(position).getCount());


    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once per holder, so binding does not search the view tree on every
     * scroll.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_intro,cat_message,cart_suer_desc,tv_price,tv_num;
        private ImageView iv_adapter_list_pic;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_intro = (TextView)itemView.findViewById(R.id.tv_intro);
            iv_adapter_list_pic = (ImageView)itemView.findViewById(R.id.iv_adapter_list_pic);
            cat_message = (TextView)itemView.findViewById(R.id.cat_message);
            cart_suer_desc = (TextView)itemView.findViewById(R.id.cart_suer_desc);
            tv_price = (TextView)itemView.findViewById(R.id.tv_price);
            tv_num = (TextView)itemView.findViewById(R.id.tv_num);
        }
    }
}
