/*
 * Renders a list of orders as RecyclerView rows. Each row shows the date, phone, order id, order
 * and paid amounts, total item count, and a status label taken from the order type code. The goods
 * appear in one of two forms: a single-good detail block, or a grid of thumbnails fed by the inner
 * DeAdapter, which holds at most four cells with a more icon standing in for the rest. Tapping a
 * row serializes the whole order to JSON with Gson and opens OrderDetailErActivity with it under
 * the "dataStr" extra. The adapter keeps the caller's list by reference and reads it on every
 * bind, so changes to that list show on the next bind.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.OrderDetailErActivity;
import com.bm.hb.olife.bean.ClothingBean;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.view.FixedGridView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ClothseOrderAdapter extends RecyclerView.Adapter<ClothseOrderAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Orders backing the rows, kept by reference; getItemCount returns its size and every bind
     * reads from it.
     */
    private List<ClothingBean.DataBean> data;
    /**
     * Used both to start activities on tap and by the inner DeAdapter to inflate grid cells and
     * load images.
     */
    private Context context;

    public ClothseOrderAdapter(Context context, List<ClothingBean.DataBean> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params with attachToRoot false, because RecyclerView
        // attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.orderdetailyi_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.order_yi_time.setText(data.get(position).getORDERDATE());
        holder.order_yi_tel.setText(data.get(position).getRECVTEL());
        holder.order_yi_dingdanhao.setText(data.get(position).getId());
        // The yen sign is prefixed to whatever the price getter yields, e.g. 99.5 becomes "¥99.5";
        // no rounding or number formatting is applied.
        holder.order_yi_dingcount.setText(String.valueOf("¥" + data.get(position).getORDERPRICE()));
        holder.order_yi_shifucount.setText(String.valueOf("¥" + data.get(position).getPAYPRICE()));
        holder.order_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, OrderDetailErActivity.class);
                // The whole order, goods list included, is serialized with Gson at tap time, not
                // at bind time.
                intent.putExtra("dataStr",new Gson().toJson(data.get(position)));
                context.startActivity(intent);
            }
        });

        // Sums goodNum over all goods, e.g. two goods with counts 2 and 3 give "5". A null goods
        // list leaves the total at 0, because the null test sits in the loop condition.
        int num = 0;
        for (int i = 0; data.get(position).getOrderGoodList() != null && i < data.get(position).getOrderGoodList().size(); i++) {
            num = num + data.get(position).getOrderGoodList().get(i).getGoodNum();
        }

        holder.detail_count.setText(String.valueOf(num));
        // ORDERTYPE goes through String.valueOf, so the comparison is by text whatever its type.
        // Codes 0, 1, 3, 5, 6, 7 and 9 each map to a status label, and any other code sets no
        // text.
        if (String.valueOf(data.get(position).getORDERTYPE()).equals("0")) {
            holder.order_yi_state.setText("待付款");
        }else if (String.valueOf(data.get(position).getORDERTYPE()).equals("1")) {
            // Code 1 splits on delivery type: "0" gives the not-yet-picked-up label, and any other
            // value gives the awaiting-shipment label.
            if (data.get(position).getDeliveryType().equals("0")){
                holder.order_yi_state.setText("未自提");
            }else {
                holder.order_yi_state.setText("待发货");
            }
        } else if (String.valueOf(data.get(position).getORDERTYPE()).equals("3")) {
            holder.order_yi_state.setText("已发货");
        }
        else if (String.valueOf(data.get(position).getORDERTYPE()).equals("7")) {
            holder.order_yi_state.setText("待评价");
        }else if (String.valueOf(data.get(position).getORDERTYPE()).equals("6")) {
            holder.order_yi_state.setText("已取消");
        }
        else if (String.valueOf(data.get(position).getORDERTYPE()).equals("9")) {
            holder.order_yi_state.setText("交易关闭");
        }
        else if (String.valueOf(data.get(position).getORDERTYPE()).equals("5")) {
            holder.order_yi_state.setText("已完成");
        }

        // With no goods both product areas are hidden. Exactly one good shows the detail block,
        // and two or more show the thumbnail grid.
        if (data.get(position).getOrderGoodList()==null||data.get(position).getOrderGoodList().size()<1){
            holder.rl_view_more.setVisibility(View.GONE);
            holder.rl_view_one.setVisibility(View.GONE);
        }else {
            if (data.get(position).getOrderGoodList().size()==1){
                ClothingBean.DataBean.OrderGoodListBean goodListBean = data.get(position).getOrderGoodList().get(0);
                holder.rl_view_more.setVisibility(View.GONE);
                holder.rl_view_one.setVisibility(View.VISIBLE);
                holder.tv_name.setText(goodListBean.getGoodName());
                holder.tv_price.setText("￥"+goodListBean.getGoodPrice());
                holder.tv_count.setText("x"+ String.valueOf(goodListBean.getGoodNum()));
                // Loads the single good's picture at the default size, while the grid cells
                // request 350 by 350.
                ImageUtils.initImg(context, goodListBean.getPict(), holder.iv_tu);
            }else {
                holder.rl_view_more.setVisibility(View.VISIBLE);
                holder.rl_view_one.setVisibility(View.GONE);

                List<ClothingBean.DataBean.OrderGoodListBean> image =new ArrayList<>();
                // Lists with more than four goods are cut to the first three plus a placeholder,
                // e.g. six goods yield cells for goods 0, 1 and 2 and a more icon. Two to four
                // goods are passed whole.
                if (data.get(position).getOrderGoodList().size()>4){
                    ClothingBean.DataBean.OrderGoodListBean groode = data.get(position).getOrderGoodList().get(0);
                    ClothingBean.DataBean.OrderGoodListBean groode1 = data.get(position).getOrderGoodList().get(1);
                    ClothingBean.DataBean.OrderGoodListBean groode2 = data.get(position).getOrderGoodList().get(2);
                    image.add(groode);
                    image.add(groode1);
                    image.add(groode2);
                    // The placeholder is built from the string "myMore", which DeAdapter.getView
                    // checks against getPict() to draw the more icon.
                    image.add(new ClothingBean.DataBean.OrderGoodListBean("myMore"));
                    // A new grid adapter is set on every bind, so a recycled row never keeps the
                    // previous order's thumbnails.
                    DeAdapter adapter = new DeAdapter(image);
                    holder.detailyi_gv.setAdapter(adapter);
                }else {
                    DeAdapter adapter = new DeAdapter(data.get(position).getOrderGoodList());
                    holder.detailyi_gv.setAdapter(adapter);
                }
            }

        }
    }

    /**
     * Non-static so it can use the outer adapter's context for inflating cells and loading images.
     */
    public class DeAdapter extends BaseAdapter {
        private List<ClothingBean.DataBean.OrderGoodListBean> imageList;

        public DeAdapter(List<ClothingBean.DataBean.OrderGoodListBean> imageList) {
            this.imageList = imageList;
        }

        @Override
        public int getCount() {
            // Caps the grid at four cells. The bind code already trims longer lists, so this cap
            // only applies if a list of five or more is passed in directly.
            if (imageList.size() > 4) {
                return 4;
            } else {
                return imageList.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Cells are reused when the grid offers a convertView, so the image is set on
                // every call and not only on inflation.
                convertView = View.inflate(context, R.layout.detail_img_item, null);
            }
            ImageView topic_img_item_load = (ImageView) convertView.findViewById(R.id.topic_img_item_load);

            if (imageList.get(position).getPict().equals("myMore")) {
                topic_img_item_load.setImageResource(R.mipmap.pic_moree);
            } else {
                ImageUtils.initImg(context, imageList.get(position).getPict(), topic_img_item_load, 350, 350);
            }
            return convertView;
        }
    }

    /**
     * Looks up each row view once when the row is inflated, so each bind only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView order_yi_time, order_yi_tel, order_yi_dingdanhao, order_yi_dingcount;
        TextView order_yi_shifucount, order_yi_state, detail_count;
        LinearLayout order_rl;
        RelativeLayout rl_view_more;
        FixedGridView detailyi_gv;
        RelativeLayout rl_view_one;
        ImageView iv_tu;
        TextView tv_name, tv_price, tv_count;
        public ViewHolder(View itemView) {
            super(itemView);
            order_yi_time = (TextView) itemView.findViewById(R.id.order_yi_time);
            order_yi_tel = (TextView) itemView.findViewById(R.id.order_yi_tel);
            order_yi_dingdanhao = (TextView) itemView.findViewById(R.id.order_yi_dingdanhao);
            order_yi_dingcount = (TextView) itemView.findViewById(R.id.order_yi_dingcount);
            order_yi_shifucount = (TextView) itemView.findViewById(R.id.order_yi_shifucount);
            order_yi_state = (TextView) itemView.findViewById(R.id.order_yi_state);
            detail_count = (TextView) itemView.findViewById(R.id.detail_count);
            order_rl = (LinearLayout) itemView.findViewById(R.id.order_rl);
            rl_view_more = (RelativeLayout) itemView.findViewById(R.id.rl_view_more);
            detailyi_gv = (FixedGridView) itemView.findViewById(R.id.detailyi_gv);
            rl_view_one = (RelativeLayout) itemView.findViewById(R.id.rl_view_one);
            iv_tu = (ImageView) itemView.findViewById(R.id.iv_tu);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


}
