/*
 * Lists the goods of one order entry, chosen from the order list by `index`, with one row per
 * goods item. Each row shows the sale price, the struck-through original price, the count, the
 * name, the picture and, for goods types other than "1" and "2", the colour and size. Tapping a
 * row's refund text sends the goods id and goods type to the server. The JSON reply is parsed; if
 * its remaining, unused and used counts add up to more than zero, `ApplyRefundActivity` opens, and
 * otherwise a toast appears. Binding, counting and the request callback all read the same
 * `data.get(index)` entry.
 */
package com.bm.hb.olife.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.ApplyRefundActivity;
import com.bm.hb.olife.bean.ApplyRetuuinOrder;
import com.bm.hb.olife.bean.RefundApplyEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.fir.mybase.http.Params;
import com.fir.mybase.http.PostCallBack;
import com.fir.mybase.http.RequestMsg;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/*全部订单的adapter*/
public class AllOrderAdapter extends RecyclerView.Adapter<AllOrderAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    private List<RefundApplyEntity.DataBean> data = new ArrayList<>();
    /**
     * Selects the one entry of `data` whose goods list this adapter shows; the constructor
     * overwrites the default, and the value must be a valid position in `data`.
     */
    private int index = 1;
    private String APPLYRETRUNORDER="applyRetrunOrder";
    /**
     * Holds the last parsed reply; each request callback replaces it.
     */
    private ApplyRetuuinOrder applyRetuuinOrder;

    /**
     * Stores a reference to the caller's list, so later changes to that list are seen here.
     */
    public AllOrderAdapter(List<RefundApplyEntity.DataBean> data, Context mContext,int index) {
        this.data = data;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.index=index;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.all_order_adapter, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Here `position` indexes goods inside the chosen entry, not `data`: with `index` 0 and
        // three goods, rows 0 to 2 show goods 0 to 2 of entry 0.
        RefundApplyEntity.DataBean bean = data.get(index);

        // The pattern gives two decimals, so a sale price of 12.5 is shown as "¥12.50".
        DecimalFormat df = new DecimalFormat("0.00");
        // With an empty goods list nothing is bound, and `getItemCount` also returns 0 in that
        // case.
        if (bean.getGoodsList().size() != 0) {
            holder.all_order_price.setText("¥"+df.format(Float.valueOf(bean.getGoodsList().get(position).getSalePrice())));
            holder.all_order__zhongxian.setText("¥"+df.format(Float.valueOf(bean.getGoodsList().get(position).getOriginalPrice())));
            // setFlags adds strike-through to the existing paint flags.
            holder.all_order__zhongxian.getPaint().setFlags(holder.all_order__zhongxian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.all_order_num.setText("x "+bean.getGoodsList().get(position).getGoodNum());
            holder.all_order_title.setText(bean.getGoodsList().get(position).getGoodName());
            ImageUtils.initImg(mContext, bean.getGoodsList().get(position).getPict(), holder.all_order_tu);
            Float.valueOf(bean.getGoodsList().get(position).getSalePrice());
            holder.refundshen_text.setVisibility(View.VISIBLE);
            // Goods types "1" and "2" hide the colour and size line; every other type shows
            // property and size.
            if(data.get(index).getGoodType().equals("1")||data.get(index).getGoodType().equals("2")){
                holder.all_order_color.setVisibility(View.GONE);
            }else{
                holder.all_order_color.setText("颜色分类:" + data.get(index).getGoodsList().get(position).getProperty() + "尺码:" + data.get(index).getGoodsList().get(position).getGoodsSize());
            }
            // The listener captures this row's `position` at bind time and passes it to the
            // request.
            holder.refundshen_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initNum(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the chosen entry's goods list.
        return data.get(index).getGoodsList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same row.
        return position;
    }

    /**
     * Posts the goods id and goods type for one row; the callback reads the same row again to fill
     * the refund screen.
     */
    private void initNum(final int position) {
        Params params = new Params();
        params.put("orderId",data.get(index).getGoodsList().get(position).getId());
        params.put("goodType",data.get(index).getGoodType());
        new RequestMsg().postMessage("http://www.shop-app.example/hbsy/api//returnOrderController/order/retrun/applyRetrunOrder", params, new PostCallBack() {
            @Override
            public void onStart(String uri, Params params) {

            }

            @Override
            public void onComplete(String result) {
                EventPost(result, true);
            }

            @Override
            public void onFailed(String result) {
                Log.i("wp", result);
                // A failure text is run through the same parsing; if it is not reply JSON, the
                // exception is caught below and nothing is shown.
                EventPost(result, false);
            }

            private void EventPost(String result, boolean b) {
                try {
                        applyRetuuinOrder=new ApplyRetuuinOrder();
                        Gson gson=new Gson();
                        applyRetuuinOrder=gson.fromJson(result,ApplyRetuuinOrder.class);
                        // Example: remain 0, unused 2, used 1 gives 3, so the refund screen opens;
                        // all zeros give 0, so the toast is shown instead.
                        int totalAppNum=applyRetuuinOrder.getData().getRemainNum()+applyRetuuinOrder.getData().getNoUseNum()+applyRetuuinOrder.getData().getUseNum();
                        if(totalAppNum>0){
                            Intent intent = new Intent();
                            intent.setClass(mContext, ApplyRefundActivity.class);
                            intent.putExtra("data", data.get(index).getGoodsList().get(position));
                            intent.putExtra("goodType",data.get(index).getGoodType());
                            intent.putExtra("deliveryType",data.get(index).getDeliveryType());
                            intent.putExtra("useNum",applyRetuuinOrder.getData().getUseNum());
                            intent.putExtra("noUseNum",applyRetuuinOrder.getData().getNoUseNum());
                            // Passes the row position on, together with the goods bean, the goods
                            // type, the delivery type and the unused and used counts.
                            intent.putExtra("pos",position);
                            mContext.startActivity(intent);
                        }else {
                            // The answer comes on a worker thread, so the toast is shown from the
                            // main thread's Looper.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, "没有可申请售后的商品", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, APPLYRETRUNORDER, mContext);
    }

    /**
     * Caches the row's views once per inflation; `detail_message` and `order_detailer_ll` are
     * looked up, but binding does not touch them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView all_order_title, all_order_price, all_order__zhongxian, all_order_num,refundshen_text;
        TextView detail_message;
        ImageView all_order_tu;
        TextView all_order_color;
        LinearLayout order_detailer_ll;

        public ViewHolder(View view) {
            super(view);
            all_order_title = view.findViewById(R.id.all_order_title);
            all_order_price = view.findViewById(R.id.all_order_price);
            all_order__zhongxian = view.findViewById(R.id.all_order_zhongxian);
            all_order_num = view.findViewById(R.id.all_order_num);
            detail_message = view.findViewById(R.id.detail_message);
            all_order_tu = view.findViewById(R.id.all_order_tu);
            all_order_color = view.findViewById(R.id.all_order_color);
            order_detailer_ll=view.findViewById(R.id.order_detailer_ll);
            refundshen_text=view.findViewById(R.id.refundshen_text);
        }
    }
}
