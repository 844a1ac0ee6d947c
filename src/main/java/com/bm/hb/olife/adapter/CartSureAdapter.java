/*
 * Binds each shop group on an order confirmation screen: the shop name, a nested list of its
 * goods, the item count, a subtotal built from price and count, the chosen coupon name and the
 * delivery mode. A tap on the coupon label starts ActivityCanUseConpou for a result through the
 * hosting CartSureActivity, passing the row position so the result can be matched back to this
 * list. The delivery dialog writes "0" or "1" straight into the bound ShoppingCartBean, so the
 * choice lives in the list entry and not only in the label.
 */
package com.bm.hb.olife.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.ActivityCanUseConpou;
import com.bm.hb.olife.activity.CartSureActivity;
import com.bm.hb.olife.bean.SelectCartEntity;
import com.bm.hb.olife.view.ClearEditText;

import java.util.List;
import java.util.Locale;

public class CartSureAdapter extends RecyclerView.Adapter<CartSureAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<SelectCartEntity.DataBean.ShoppingCartBean> data;
    private upDateInterface update;

    public upDateInterface getUpdate() {
        return update;
    }

    public void setUpdate(upDateInterface update) {
        this.update = update;
    }

    /**
     * The list is kept by reference, so changes the caller makes to it show up once the adapter is
     * notified.
     */
    public CartSureAdapter(List<SelectCartEntity.DataBean.ShoppingCartBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new ViewHolder(inflater.inflate(R.layout.item_shopcart_sure_group, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_source_name.setText(data.get(position).getName());
        // A fresh layout manager and goods adapter are built on every bind, so the nested list
        // always shows the current goods of this position.
        holder.casr_sure_rey.setLayoutManager(new LinearLayoutManager(mContext));
        CartSureGoodsAdapter cartSureAdapter = new CartSureGoodsAdapter(mContext, data.get(position).getGoods());
        holder.casr_sure_rey.setAdapter(cartSureAdapter);
        //商品数量
        holder.cart_size.setText("共计" + data.get(position).getGoods().size() + "件");
        //小计总和
        double s = 0.0;
        // The subtotal is the sum of price × count over the goods, shown with two decimals. For example,
        // 12.5×2 + 3.0×1 prints "¥28.00".
        for (int i = 0; i < data.get(position).getGoods().size(); i++) {
            s = s + data.get(position).getGoods().get(i).getPrice() * data.get(position).getGoods().get(i).getCount();
        }
        // Locale.US forces a dot as decimal separator whatever the device locale, so 28.0 prints
        // as 28.00 and never 28,00.
        holder.xiaoji.setText("¥" + String.format(Locale.US, "%.2f", s));
        //优惠券
        if (data.get(position).getCoupon_name() == null || "".equals(data.get(position).getCoupon_name())) {
            // Null and empty coupon names both fall back to the prompt text.
            holder.coupon_type.setText("请选择优惠券");
        } else {
            holder.coupon_type.setText(data.get(position).getCoupon_name());
        }
        //优惠券点击选择
        holder.coupon_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras carry the shop id, a comma-joined id list, the total as a string and
                // this row's position, which is the value captured when the row was bound.
                Intent intent = new Intent();
                intent.setClass(mContext, ActivityCanUseConpou.class);
                intent.putExtra("shopId", data.get(position).getShopId());
                String goodId = "";
                for (int i = 0; i < data.get(position).getGoods().size(); i++) {
                    // Every id is followed by a comma, so ids 7 and 9 give "7,9," with a trailing
                    // comma.
                    goodId = goodId + data.get(position).getGoods().get(i).getGoodsId() + ",";
                }
                intent.putExtra("goodId", goodId);
                intent.putExtra("price", data.get(position).getAllprice() + "");
                // mContext must be a CartSureActivity or the cast below throws ClassCastException;
                // the result comes back to that activity with request code 10001.
                intent.putExtra("position", position);
                ((CartSureActivity) mContext).startActivityForResult(intent, 10001);
            }
        });
        holder.medo_distribution.setEnabled(false);
        // Type "1" shows normal delivery, while "0" and null show self pickup; any other value
        // leaves the label as the holder last showed it.
        if (data.get(position).getDeliveryType() != null && data.get(position).getDeliveryType().equals("1")) {
            holder.ps_type.setText("普通配送");
        } else if (data.get(position).getDeliveryType() != null && data.get(position).getDeliveryType().equals("0")) {
            holder.ps_type.setText("自提");
        } else if (data.get(position).getDeliveryType() == null) {
            holder.ps_type.setText("自提");
        }
        // The dialog and its controls are fields of this listener so the nested listeners can
        // reach them; each click inflates a new dialog and overwrites them.
        holder.medo_distribution.setOnClickListener(new View.OnClickListener() {
            private RadioButton ziti;
            private RadioButton kuaidi;
            private TextView submit;
            private ImageView error;
            public Dialog dialog;

            @Override
            public void onClick(View v) {
                dialog = new Dialog(mContext, R.style.dialog);
                View vi = LayoutInflater.from(mContext).inflate(R.layout.cart_sure_select_address, null);
                dialog.setContentView(vi);
                error = vi.findViewById(R.id.error);
                ziti = vi.findViewById(R.id.ziti);
                kuaidi = vi.findViewById(R.id.kuaidi);
                submit = vi.findViewById(R.id.submit);
                // Pickup is preselected each time the dialog opens, whatever the stored delivery
                // type is.
                ziti.setChecked(true);
                error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both checks run in turn; if neither button is checked nothing is written
                        // and the dialog stays open.
                        if (ziti.isChecked()) {
                            holder.ps_type.setText("自提");
                            dialog.dismiss();
                            data.get(position).setDeliveryType("0");
                        }
                        if (kuaidi.isChecked()) {
                            holder.ps_type.setText("普通配送");
                            dialog.dismiss();
                            data.get(position).setDeliveryType("1");
                        }
                    }
                });
                // Each button clears the other by hand so that a single choice reaches the submit
                // check.
                kuaidi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ziti.setChecked(false);
                    }
                });
                ziti.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        kuaidi.setChecked(false);
                    }
                });
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the dialog spans the full width at
                // the bottom edge and its height fits its content.
                dialogWindow.setLayout(-1, -2);
                dialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Resolves the row's views once per holder so binds don't repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView casr_sure_rey;
        TextView tv_source_name;
        TextView cart_size;
        TextView xiaoji;
        TextView coupon_type;
        TextView ps_type;
        ClearEditText remark_desc;
        RelativeLayout medo_distribution;

        public ViewHolder(View view) {
            super(view);
            casr_sure_rey = (RecyclerView) view.findViewById(R.id.casr_sure_rey);
            tv_source_name = view.findViewById(R.id.tv_source_name);
            cart_size = view.findViewById(R.id.cart_size);
            xiaoji = view.findViewById(R.id.xiaoji);
            coupon_type = view.findViewById(R.id.coupon_type);
            ps_type = view.findViewById(R.id.ps_type);
            medo_distribution = view.findViewById(R.id.medo_distribution);
            remark_desc = view.findViewById(R.id.remark_desc);
        }
    }

    // 拿到item类型
    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a recycled holder is reused
        // only for the same position and never carries another shop's nested list.
        return position;
    }

    /**
     * Callback type the host registers through setUpdate.
     */
    public interface upDateInterface {
        void updeteChildPrice(View view, String s, double price);
    }
}
