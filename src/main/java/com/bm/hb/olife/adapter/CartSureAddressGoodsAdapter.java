/*
 * Lists the goods of one shop inside a confirmation row: name, a picture loaded through
 * ImageUtils.initImg, the price with a ¥ prefix and the quantity with an x prefix. The parent row
 * adapter builds a new instance on each bind and passes the shop's goods list directly.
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
import com.bm.hb.olife.bean.CartSureEntity;
import com.bm.hb.olife.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class CartSureAddressGoodsAdapter extends RecyclerView.Adapter<CartSureAddressGoodsAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * The empty-list default is replaced in the constructor, so a null goods list would make
     * getItemCount throw NullPointerException.
     */
    private List<CartSureEntity.DataBean.ShoppingCartBean.GoodsBean> data = new ArrayList<>();


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_shopcart_sure_product, parent, false));
    }


    /**
     * Keeps the caller's list by reference and takes its inflater from the given context.
     */
    public CartSureAddressGoodsAdapter(Context context, List<CartSureEntity.DataBean.ShoppingCartBean.GoodsBean> goods) {
        this.data = goods;
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_intro.setText(data.get(position).getGoodsName());
        ImageUtils.initImg(mContext, data.get(position).getPicUrl(), holder.iv_adapter_list_pic);
        holder.tv_price.setText("¥" + data.get(position).getPrice());
        // The quantity comes from getNum; 3, for example, shows as "x3".
        holder.tv_num.setText("x" + data.get(position).getNum());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Looks up the product row's views once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_intro;
        private ImageView iv_adapter_list_pic;
        private TextView cat_message;
        private TextView cart_suer_desc;
        private TextView tv_price;
        private TextView tv_num;
        public ViewHolder(@NonNull View view) {
            super(view);
            tv_intro = view.findViewById(R.id.tv_intro);
            iv_adapter_list_pic = view.findViewById(R.id.iv_adapter_list_pic);
            cat_message = view.findViewById(R.id.cat_message);
            cart_suer_desc = view.findViewById(R.id.cart_suer_desc);
            tv_price = view.findViewById(R.id.tv_price);
            tv_num = view.findViewById(R.id.tv_num);
        }
    }
}
