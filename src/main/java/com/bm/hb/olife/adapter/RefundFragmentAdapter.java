/*
 * Shows refund orders one shop per row: the shop name and logo, a nested list built by
 * AllOrderAdapter, and a summary line with the item count and total price. Each row gives its own
 * AllOrderAdapter the whole order list plus this row's position. Tapping the shop header opens the
 * shop link in ActivityShow when both the link and the shop id are non-empty.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.RefundApplyEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.webview.ActivityShow;

import java.text.DecimalFormat;
import java.util.List;

public class RefundFragmentAdapter extends RecyclerView.Adapter<RefundFragmentAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<RefundApplyEntity.DataBean> data;

    public RefundFragmentAdapter(Context context, List<RefundApplyEntity.DataBean> dataBeans) {
        this.data = dataBeans;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.refundshenadapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The "0.00" pattern always prints two decimals, e.g. 12.5 becomes "12.50".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        holder.refundshen_order_name.setText(data.get(position).getShopName());
        // A new nested adapter and layout manager are made on every bind, so a recycled row's
        // inner list is replaced rather than reused.
        AllOrderAdapter adapter = new AllOrderAdapter(data, mContext, position);
        holder.refundshen_title_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        holder.refundshen_title_recyclerview.setAdapter(adapter);
        ImageUtils.initImg(mContext,data.get(position).getShopLogo(),holder.all_order_tubiao);
        holder.refundshen_name_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires both the link and the shop id to be non-null and non-empty, but only
                // the link is sent, as the "URL" extra.
                if (data.get(position).getShopLink()!=null&&!data.get(position).getShopLink().equals("")&&data.get(position).getShopId()!=null&&!data.get(position).getShopId().equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ActivityShow.class);
                    intent.putExtra("URL", "" + data.get(position).getShopLink());
                    mContext.startActivity(intent);
                }

            }
        });
        // The total builds up in a float: each line's price and quantity are parsed from strings
        // to doubles and multiplied, and the running sum is narrowed back to float each time.
        // Goods at 9.90 x 2 and 5.00 x 1 give a total of 24.8 and an item count of 3.
        float num = 0;
        int goodNum = 0;
        for (int x = 0; x < data.get(position).getGoodsList().size(); x++) {
            num = (float) (num + Double.valueOf(data.get(position).getGoodsList().get(x).getSalePrice()) * (Double.valueOf(data.get(position).getGoodsList().get(x).getGoodNum())));
            // The quantity is parsed again as an Integer for the item count; a non-numeric string
            // throws NumberFormatException and stops the bind.
            goodNum += Integer.valueOf(data.get(position).getGoodsList().get(x).getGoodNum());
        }
        // With the example above the line reads "共3件商品 合计:¥24.80".
        holder.refundshen_message.setText(Html.fromHtml("共" + goodNum + "件商品 合计:" + "¥" + decimalFormat.format(num)));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView all_order_tubiao;
        TextView refundshen_order_name, refundshen_message;
        RecyclerView refundshen_title_recyclerview;
        RelativeLayout refundshen_name_rl;

        public ViewHolder(View view) {
            super(view);
            refundshen_order_name = view.findViewById(R.id.refundshen_order_name);
            refundshen_message = view.findViewById(R.id.refundshen_message);
            refundshen_title_recyclerview = view.findViewById(R.id.refundshen_title_recyclerview);
            all_order_tubiao = view.findViewById(R.id.all_order_tubiao);
            refundshen_name_rl = view.findViewById(R.id.refundshen_name_rl);
        }
    }
}
