/*
 * Shows one code per goods entry of an order. Each row prints the fixed prefix "YM0002" joined
 * with the entry's id, and renders the same string as a QR bitmap. The order given at construction
 * supplies both the row count and the ids. The Activity serves for inflation and for converting
 * the 200dp image size to pixels.
 */
package com.bm.hb.olife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.OrderDetailEntity;
import com.bm.hb.olife.util.CodeUtils;
import com.bm.hb.olife.util.DensityUtil;

public class OrderDtailsCodeAdapter extends RecyclerView.Adapter<OrderDtailsCodeAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Activity context;
    private OrderDetailEntity.DataBean data;

    public OrderDtailsCodeAdapter(Activity context, OrderDetailEntity.DataBean data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.order_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Text and QR image carry the identical string, e.g. id 15 gives "YM000215"; the bitmap is
        // rebuilt on every bind as a square of 200dp in this screen's pixels.
        holder.textView.setText("YM0002" + data.getOrderGoodList().get(position).getId());
        holder.imageView.setImageBitmap(CodeUtils.createQRImage("YM0002" + data.getOrderGoodList().get(position).getId(), DensityUtil.dip2px(context, 200), DensityUtil.dip2px(context, 200)));
    }

    @Override
    public int getItemCount() {
        return data.getOrderGoodList().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView textView;
        public ViewHolder(@NonNull View view) {
            super(view);
            textView = view.findViewById(R.id.qr_code_tv);
             imageView = view.findViewById(R.id.qr_code_img);
        }
    }
}
