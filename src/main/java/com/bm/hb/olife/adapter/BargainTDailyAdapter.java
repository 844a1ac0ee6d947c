/*
 * Shows daily activity goods using the same row layout as the bargain list, with the goods price
 * in red, the struck-through old price, the name, the type name and the picture. Picture and page
 * addresses come complete from each bean. Tapping a row opens `ActivityShow` with the bean's web
 * URL plus the user id when logged in; otherwise `LoginActivity` opens.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.request.DailyActivityEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.webview.ActivityShow;

import java.util.List;

public class BargainTDailyAdapter extends RecyclerView.Adapter<BargainTDailyAdapter.BaseViewHolder> {
    private LayoutInflater mInflater;
    private List<DailyActivityEntity.DataBeanX.DataBean> myData;
    private Context context;

    public BargainTDailyAdapter(Context context, List<DailyActivityEntity.DataBeanX.DataBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.myData = data;
        this.context = context;
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(mInflater.inflate(R.layout.item_bargain_t, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {

        // The red price is `getGoodPrice`, and `getOldPrice` fills the struck-through field.
        holder.week_fashion_red_price.setText("¥" + myData.get(position).getGoodPrice());
        holder.week_fashion_name.setText(myData.get(position).getGoodsName());
        // `getMainUrl` is loaded as is, with no host prefix, unlike the picture path in
        // `BargainTAdapter`.
        ImageUtils.initImg(context, myData.get(position).getMainUrl(), holder.week_fashion_img);
        holder.week_fashion_price.setText("¥" + myData.get(position).getOldPrice());
        //原价格加删除线
        holder.week_fashion_price.getPaint().setFlags(holder.week_fashion_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.week_fashion_red_type.setText(myData.get(position).getTypeName());

        holder.item_week_fashion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ActivityShow.class);
                // Login is checked at tap time, not at bind time.
                if (AppApplication.isLogin()) {
                    // The user id is appended with "&", so the web URL must already hold a query
                    // string: "…page?id=3" with user 7 becomes "…page?id=3&userId=7".
                    intent.putExtra("URL", myData.get(position).getWebUrl() + "&userId=" + AppApplication.getUserId_2());
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return myData.size();
    }


    /**
     * Same view ids as `BargainTAdapter`'s holder, since both adapters inflate `item_bargain_t`.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public TextView week_fashion_price;
        public TextView week_fashion_red_price;
        public TextView week_fashion_name;
        public ImageView week_fashion_img;
        /**
         * Whole-row container that receives the tap.
         */
        LinearLayout item_week_fashion;
        public TextView week_fashion_red_type;

        public BaseViewHolder(View itemView) {
            super(itemView);

            week_fashion_price = itemView.findViewById(R.id.week_fashion_price);
            week_fashion_red_price = itemView.findViewById(R.id.week_fashion_red_price);
            week_fashion_name = itemView.findViewById(R.id.week_fashion_name);
            week_fashion_img = itemView.findViewById(R.id.week_fashion_img);
            item_week_fashion = itemView.findViewById(R.id.item_week_fashion);
            week_fashion_red_type = itemView.findViewById(R.id.week_fashion_red_type);

        }

    }

}
