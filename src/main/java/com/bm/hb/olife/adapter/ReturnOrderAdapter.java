/*
 * Binds a list of return or refund records to rows of the return_order_item layout in a
 * RecyclerView. onCreateViewHolder inflates a row and ViewHolder caches its views.
 * onBindViewHolder then fills each field from the record at that position and writes an explicit
 * fallback for every null value, so a recycled row keeps no text, image or listener from the
 * record it showed before. Taps on the row, or on its picture, open ActivityShow with the record's
 * goods URL, and a tap on the phone text opens the dialer. The list is kept by reference, so its
 * size and contents at bind time decide what is shown.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.response.ReturnOrderDetail;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.webview.ActivityShow;
import com.bumptech.glide.Glide;

import java.util.List;

public class ReturnOrderAdapter extends RecyclerView.Adapter<ReturnOrderAdapter.ViewHolder>  {
    private Context context;
    private LayoutInflater inflater;

    /**
     * The caller's list, stored as given rather than copied; getItemCount and every bind read it
     * directly.
     */
    private List<ReturnOrderDetail> dataCrm;

    public ReturnOrderAdapter(Context context, List<ReturnOrderDetail> dataCrm){
        this.context = context;
        this.dataCrm = dataCrm;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ReturnOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent's layout params are still applied.
        View view = inflater.inflate(R.layout.return_order_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReturnOrderAdapter.ViewHolder holder, final int i) {
        final ReturnOrderDetail bean = dataCrm.get(i);
        // Read once so that both click listeners below open the same goods page for this row.
        final String Url = bean.getGoodsUrl();
        holder.sl_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(context, ActivityShow.class);
                it.putExtra("URL", Url);
                context.startActivity(it);
            }
        });
        // The picture is clickable only when the record has a picture URL. The else branch clears
        // both the listener and the clickable flag, because a recycled holder would otherwise keep
        // the previous row's listener, and setting a null listener does not by itself make a view
        // non-clickable.
        if (bean.getPicUrl() != null) {
            holder.clothse_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent();
                    it.setClass(context, ActivityShow.class);
                    it.putExtra("URL", Url);
                    context.startActivity(it);
                }
            });
        } else {
            holder.clothse_pic.setOnClickListener(null);
            holder.clothse_pic.setClickable(false);
        }
        if (bean.getGoodsName() != null) {
            holder.clothse_name.setText(bean.getGoodsName());
        } else {
            holder.clothse_name.setText("");
        }
        // Without a picture, Glide's clear cancels any pending load into this view and removes the
        // image a recycled holder may still be showing.
        if (bean.getPicUrl() != null) {
            ImageUtils.initImg(context, bean.getPicUrl(), holder.clothse_pic,350,350);
        } else {
            Glide.with(context).clear(holder.clothse_pic);
        }

        // The amount comes from the goods price when the delivery type is "0" and from price for
        // any other non-null type. For example, type "1" with price 12.5 shows the label followed
        // by ￥12.5, while a null type or a null chosen price shows the label alone.
        if (bean.getDeliveryType() != null) {
            if (bean.getDeliveryType().equals("0")) {
                if (bean.getGoodsPrice() != null) {
                    holder.clothse_price.setText("退款金额：￥" + bean.getGoodsPrice());
                } else {
                    holder.clothse_price.setText("退款金额：");
                }
            } else {
                if (bean.getPrice() != null) {
                    holder.clothse_price.setText("退款金额：￥" + bean.getPrice());
                } else {
                    holder.clothse_price.setText("退款金额：");
                }
            }
        } else {
            holder.clothse_price.setText("退款金额：");
        }
        if (bean.getShopName() != null) {
            holder.order_er_shop.setText(bean.getShopName());
        } else {
            holder.order_er_shop.setText("");
        }
        if (bean.getTel() != null) {
            holder.order_er_phone.setText(bean.getTel());
        } else {
            holder.order_er_phone.setText("");
        }
        // The listener is set again on every bind, so it reads the tel of the record now bound.
        // When there is no tel it shows a toast instead of dialing.
        holder.order_er_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getTel() != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                            .parse("tel:" + bean.getTel()));
                    // NEW_TASK lets startActivity succeed even when the supplied Context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "商家太懒没有留下电话", Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (bean.getContent() != null) {
            holder.return_reason.setText(""+bean.getContent());
        } else {
            holder.return_reason.setText("无");
        }
        // Status is compared without a null check, so every record must carry one. "0", "5" and
        // "6" each map to their own label, and any other value falls back to the same text as "5".
        if (bean.getStatus().equals("0")) {
            holder.order_statue.setText("处理中");
        } else if (bean.getStatus().equals("5")) {
            holder.order_statue.setText("退款成功");
        } else if (bean.getStatus().equals("6")) {
            holder.order_statue.setText("已驳回");
        } else {
            holder.order_statue.setText("退款成功");
        }
        // String concatenation turns a null property into the text "null" instead of throwing.
        holder.clothse_type.setText(""+bean.getProperty());
    }

    @Override
    public int getItemCount() {
        return dataCrm.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tuikuan_num, clothse_type, clothse_price, order_statue, order_er_shop,order_er_phone,clothse_name,return_reason;
        private ImageView clothse_pic;
        private LinearLayout sl_l;


        public ViewHolder(View view) {
            super(view);
            clothse_type = (TextView) view.findViewById(R.id.clothse_type);
            clothse_pic = (ImageView) view.findViewById(R.id.clothse_pic);
            clothse_name = (TextView) view.findViewById(R.id.clothse_name);
            clothse_price = (TextView) view.findViewById(R.id.clothse_price);
            order_statue = (TextView) view.findViewById(R.id.order_statue);
            order_er_shop = (TextView) view.findViewById(R.id.order_er_shop);
            order_er_phone = (TextView) view.findViewById(R.id.order_er_phone);
            return_reason = (TextView) view.findViewById(R.id.return_reason);
            sl_l = (LinearLayout) view.findViewById(R.id.sl_l);
        }
    }
}
