/*
 * Shows one row per redeemable code, with the code text and a QR image of that same text.
 * goodTypel picks the prefix: "YM0003" when it equals "3" and "YM0002" for any other value. For
 * example, code "123" under type "3" shows and encodes "YM0003123".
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

public class OrderDetailAdapterForGood extends RecyclerView.Adapter<OrderDetailAdapterForGood.ViewHolder> {
    private LayoutInflater inflater;
    private Activity context;
    private List<OrderQrDetail> data;
    /**
     * Must be non-null; it is compared with "3" on every bind.
     */
    private String goodTypel;

    public OrderDetailAdapterForGood(Activity context,List<OrderQrDetail> data,String goodTypel){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
        this.goodTypel = goodTypel;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.order_detail_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(goodTypel.equals("3")){
            holder.textView.setText("YM0003"+data.get(position).getCode());
            // The QR bitmap is regenerated on every bind, on the UI thread, at 200dp square
            // converted to pixels for the device's density.
            holder.imageView.setImageBitmap(CodeUtils.createQRImage("YM0003"+data.get(position).getCode(), DensityUtil.dip2px(context,200),DensityUtil.dip2px(context,200)));
        }else{
            holder.textView.setText("YM0002"+data.get(position).getCode());
            holder.imageView.setImageBitmap(CodeUtils.createQRImage("YM0002"+data.get(position).getCode(), DensityUtil.dip2px(context,200),DensityUtil.dip2px(context,200)));
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView)itemView.findViewById(R.id.qr_code_tv);
            imageView = (ImageView)itemView.findViewById(R.id.qr_code_img);
        }
    }
}
