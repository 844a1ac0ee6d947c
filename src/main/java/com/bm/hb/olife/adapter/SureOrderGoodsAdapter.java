/*
 * Feeds the order-confirmation goods list: each Good in the supplied list becomes one row of the
 * item_sureorder_goods layout, showing its picture, name, quantity, price, colour and size.
 * getCount and getItem read the shared goodsList. getView inflates a row once, caches its child
 * views in a ViewHolder stored as the view's tag, and rebinds that holder each time the row is
 * reused.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.Good;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.StringUtils;

import java.util.List;

/**
 * 确认订单填写页商品列表适配类
 */
public class SureOrderGoodsAdapter extends BaseAdapter {

    /**
     * Both fields are set only by the constructor; goodsList may be null, which getCount treats as
     * an empty list.
     */
    private Context context;
    private List<Good> goodsList;

    public SureOrderGoodsAdapter(Context context, List<Good> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList == null ? null : goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Without a context nothing can be inflated or loaded, so the incoming view (null on a
        // first call) is handed back unchanged.
        if (context == null) {
            return convertView;
        }
        ViewHolder holder;
        // A fresh row is inflated with the parent for its layout params but not attached; the
        // holder kept in the tag lets a recycled row skip every findViewById lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sureorder_goods, parent, false);
            holder = new ViewHolder();
            holder.iv_goods_pic = (ImageView) convertView.findViewById(R.id.iv_goods_pic);
            holder.tv_goods_money = (TextView) convertView.findViewById(R.id.tv_goods_money);
            holder.tv_goods_number = (TextView) convertView.findViewById(R.id.tv_goods_number);
            holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tv_goods_detail = (TextView) convertView.findViewById(R.id.tv_goods_detail);
            holder.tv_color_size = (TextView) convertView.findViewById(R.id.tv_goods_detail_color_and_size);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Good goods = goodsList.get(position);
        // A null entry binds nothing, so a recycled row keeps whatever it showed for its previous
        // position.
        if (goods != null) {
            ImageUtils.initImg(context, goods.getPicUrl(), holder.iv_goods_pic);
            String name = goods.getGoodsName();
            if (StringUtils.isEmpty(name)) {
                holder.tv_goods_name.setText("");
            } else {
                holder.tv_goods_name.setText(name);
            }
            String num = goods.getNum();
            // Empty values are written as "" rather than skipped because the row may be recycled;
            // a quantity of 2 shows as "× 2" and a price of 19.9 as "¥ 19.9".
            if (StringUtils.isEmpty(num)) {
                holder.tv_goods_number.setText("");
            } else {
                holder.tv_goods_number.setText("× " + num);
            }
            String money = goods.getPrice();
            if (StringUtils.isEmpty(money)) {
                holder.tv_goods_money.setText("");
            } else {
                holder.tv_goods_money.setText("¥ " + money);
            }
            // The colour line is written without an empty check, so the label is shown even when
            // the colour value is empty.
            holder.tv_goods_detail.setText("颜色/分类:" + goods.getGoodColor());
            String goodsSize = goods.getGoodsSize();
            String otherSize = goods.getGoodsSize();
            if (StringUtils.isEmpty(goodsSize) && StringUtils.isEmpty(otherSize)) {
                holder.tv_color_size.setText("");
            } else if (StringUtils.isEmpty(goodsSize)) {
                holder.tv_color_size.setText("规格/尺寸:" + otherSize);
            } else if (StringUtils.isEmpty(otherSize)) {
                holder.tv_color_size.setText("规格/尺寸:" + goodsSize);
            } else {
                holder.tv_color_size.setText("规格/尺寸:" + otherSize);
            }
        }
        return convertView;
    }

    public class ViewHolder {
        private ImageView iv_goods_pic;
        private TextView tv_goods_money;
        private TextView tv_goods_number;
        private TextView tv_goods_name;
        private TextView tv_color_size;
        private TextView tv_goods_detail;
    }
}
