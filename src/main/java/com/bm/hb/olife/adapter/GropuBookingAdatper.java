/*
 * Binds a list of group-booking products into RecyclerView rows. Each row shows the picture, name,
 * joined count, group price, single-buy price and group size, plus a status button. The button's
 * label, enabled state and backgrounds depend on the entry's real status string. Tapping the
 * button opens ActivityShow with the entry's web URL under "URL". The ViewHolder keeps the
 * button's and type image's original backgrounds so every bind can restore them before status "2"
 * swaps them out.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.GroupBookingEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.webview.ActivityShow;

import java.util.List;

public class GropuBookingAdatper extends RecyclerView.Adapter<GropuBookingAdatper.ViewHolder> {
    private int index = 1;
    private List<GroupBookingEntity.DataBeanX.DataBean> dataBeans;
    private android.view.LayoutInflater inflater;
    private Context mContext;

    public GropuBookingAdatper(List<GroupBookingEntity.DataBeanX.DataBean> dataBeans, Context mContext) {
        this.dataBeans = dataBeans;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }
    @NonNull
    @Override
    public GropuBookingAdatper.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        return new GropuBookingAdatper.ViewHolder(inflater.inflate(R.layout.item_group_booking,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull GropuBookingAdatper.ViewHolder holder,final int position) {
        ImageUtils.initImg(mContext,dataBeans.get(position).getPicUrl(),holder.group_book_img);
        holder.group_book_name.setText(dataBeans.get(position).getGroupGoodsName());
        // The joined count is built from getAlr() and getFictitiousOrder() and followed by the
        // fixed suffix.
        holder.group_book_namber.setText((Integer.valueOf(dataBeans.get(position).getAlr())+dataBeans.get(position).getFictitiousOrder())+"人已拼");
        holder.group_book_red_price.setText("¥"+dataBeans.get(position).getMinGroupPrice());
        holder.group_book_price.setText("单买¥"+ dataBeans.get(position).getMaxGroupPrice());
        holder.group_book_bargain.setText(dataBeans.get(position).getAmount()+"人团");

        // The cached backgrounds are restored first because holders are recycled. Without this, a
        // row last bound with status "2" would keep its ended-style drawables when reused for an
        // open entry.
        holder.group_book_chakan.setBackground(holder.chakanBackground);
        holder.group_book_type_img.setBackground(holder.typeImgBackground);
        // Status is compared with equals on getRealStatus(), so a null status throws. A value
        // other than "0", "1" or "2" leaves the label and enabled state from the holder's previous
        // binding.
        if (dataBeans.get(position).getRealStatus().equals("0")){
            holder.group_book_chakan.setText("去开团");
            holder.group_book_chakan.setEnabled(true);
        }else if (dataBeans.get(position).getRealStatus().equals("1")){
            holder.group_book_chakan.setText("未开始");
            holder.group_book_chakan.setEnabled(true);
        }else if (dataBeans.get(position).getRealStatus().equals("2")){
            holder.group_book_chakan.setText("已结束");
            holder.group_book_chakan.setBackgroundResource(R.drawable.bargain_shouqing);
            holder.group_book_type_img.setBackgroundResource(R.mipmap.baraing_out);
            // Only status "2" disables the button, so its click listener below does not fire for
            // ended entries.
            holder.group_book_chakan.setEnabled(false);
        }
        // The listener captures the bind-time position and reads dataBeans at click time. If the
        // list changes without a rebind, the URL comes from whatever entry then sits at that
        // index.
        holder.group_book_chakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ActivityShow.class);
                intent.putExtra("URL",dataBeans.get(position).getWebUrl());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView group_book_img,group_book_type_img;
        TextView group_book_name,group_book_namber,
                group_book_red_price,group_book_price,
                group_book_chakan,group_book_bargain;
        /**
         * These are the backgrounds from the inflated layout, read once in the constructor and
         * reused by every bind of this holder.
         */
        Drawable chakanBackground, typeImgBackground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            group_book_img = itemView.findViewById(R.id.group_book_img);
            group_book_name = itemView.findViewById(R.id.group_book_name);
            group_book_namber = itemView.findViewById(R.id.group_book_namber);
            group_book_red_price = itemView.findViewById(R.id.group_book_red_price);
            group_book_price = itemView.findViewById(R.id.group_book_price);
            group_book_chakan = itemView.findViewById(R.id.group_book_chakan);
            group_book_type_img = itemView.findViewById(R.id.group_book_type_img);
            group_book_bargain = itemView.findViewById(R.id.group_book_bargain);
            chakanBackground = group_book_chakan.getBackground();
            typeImgBackground = group_book_type_img.getBackground();
        }
    }
}
