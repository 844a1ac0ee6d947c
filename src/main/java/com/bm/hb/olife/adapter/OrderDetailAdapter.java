/*
 * Shows one row per OrderQrDetail. Each row's text is the item's code after the fixed prefix
 * "YM0002", and the same string is drawn as a square QR image 200 dp on a side, converted to
 * pixels for the screen density. Rows come from order_detail_item, and their views are looked up
 * once per holder.
 */
package com.bm.hb.olife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.response.OrderQrDetail;
import com.bm.hb.olife.util.CodeUtils;
import com.bm.hb.olife.util.DensityUtil;

import java.util.List;

/**
 * Shows one QR code per OrderQrDetail of an order, with its text underneath.
 */
public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Activity context;
    private List<OrderQrDetail> data;

    public OrderDetailAdapter(Activity context, List<OrderQrDetail> data) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.order_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Example: code "123" gives the text and QR content "YM0002123".
        String code = "YM0002" + data.get(position).getCode();
        holder.textView.setText(code);
        // The bitmap is made again on every bind, including when a recycled row scrolls back into
        // view.
        holder.imageView.setImageBitmap(CodeUtils.createQRImage(code, DensityUtil.dip2px(context, 200), DensityUtil.dip2px(context, 200)));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Keeps a row's two views so that binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.qr_code_tv);
            imageView = (ImageView) itemView.findViewById(R.id.qr_code_img);
        }
    }
}
