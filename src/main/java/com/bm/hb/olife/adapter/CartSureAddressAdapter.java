/*
 * Binds each shop group on the address-based confirmation screen: shop name, nested goods list,
 * item count, coupon amount, express fee, a stored subtotal, coupon label and delivery mode. The
 * coupon tap hands off to ActivityCanUseConpou for a result through CartSureActivity. The delivery
 * dialog edits the bound CartSureEntity entry: switching between pickup and mail subtracts or adds
 * the express fee to its subtotal and flips its kuai flag and delivery type. It then rebinds every
 * row and notifies the registered upDateAddressInterface. The adapter-wide flag tre lets stored
 * delivery types drive the labels until the first dialog opens.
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
import com.bm.hb.olife.bean.CartSureEntity;
import com.bm.hb.olife.utils.VerifyUtil;
import com.bm.hb.olife.view.ClearEditText;

import java.util.List;

public class CartSureAddressAdapter extends RecyclerView.Adapter<CartSureAddressAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<CartSureEntity.DataBean.ShoppingCartBean> data;
    private upDateAddressInterface update;
    private int is = 1;
    /**
     * Starts true and is cleared for all rows at once the first time any delivery dialog opens;
     * nothing in this class sets it back to true.
     */
    private boolean tre = true;

    public CartSureAddressAdapter(List<CartSureEntity.DataBean.ShoppingCartBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    public upDateAddressInterface getUpdate() {
        return update;
    }

    public void setUpdate(upDateAddressInterface update) {
        this.update = update;
    }


    @Override
    public CartSureAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_shopcart_sure_group, parent, false));
    }

    @Override
    public void onBindViewHolder(CartSureAddressAdapter.ViewHolder holder, final int position) {
        holder.tv_source_name.setText(data.get(position).getShopName());
        holder.casr_sure_rey.setLayoutManager(new LinearLayoutManager(mContext));
        CartSureAddressGoodsAdapter cartSureAdapter = new CartSureAddressGoodsAdapter(mContext, data.get(position).getGoods());
        holder.casr_sure_rey.setAdapter(cartSureAdapter);
        //商品数量
        holder.cart_size.setText("共计" + data.get(position).getGoods().size() + "件");
        // The amount is compared by its string form: a value printing as "0.0" hides the badge,
        // while 5.5, for example, shows "5.5".
        if ("0.0".equals(data.get(position).getCouponPrice() + "")) {
            holder.coupon_number.setVisibility(View.GONE);
        } else {
            holder.coupon_number.setVisibility(View.VISIBLE);
            holder.coupon_number.setText(data.get(position).getCouponPrice() + "");
        }
        // The fee is read once at bind time, and the submit handler adds or subtracts this
        // captured value rather than a fresh read.
        int finalKuaidifei1 = data.get(position).getExpressCostModel();
        //快递费
        if (data.get(position).isKuai()) {
            // The fee shows only while kuai is set, otherwise ¥0; the delivery-type branches below
            // may overwrite either text.
            holder.kuaidifei.setText("¥" + data.get(position).getExpressCostModel());
        } else {
            holder.kuaidifei.setText("¥0");
        }
        //小计
        holder.xiaoji.setText("¥" + VerifyUtil.doubleTwo(data.get(position).getXiaoji()));
        //优惠券
        if (data.get(position).getCoupon_name() != null) {
            // Only null falls back to the prompt; an empty name is shown as an empty label.
            holder.coupon_type.setText(data.get(position).getCoupon_name());
        } else {
            holder.coupon_type.setText("请选择优惠券");
        }
        //优惠券点击选择
        holder.coupon_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, ActivityCanUseConpou.class);
                intent.putExtra("shopId", data.get(position).getShopId());
                // Ids are joined with trailing commas, e.g. "7,9,", the position is the one
                // captured at bind, and mContext must be a CartSureActivity for the cast to
                // succeed.
                String goodId = "";
                for (int i = 0; i < data.get(position).getGoods().size(); i++) {
                    goodId = goodId + data.get(position).getGoods().get(i).getGoodsId() + ",";
                }
                intent.putExtra("goodId", goodId);
                intent.putExtra("price", data.get(position).getAllprice() + "");
                intent.putExtra("position", position);
                ((CartSureActivity) mContext).startActivityForResult(intent, 10001);
            }
        });
        //ps_type 邮递自提配送方式
        if (data.get(position).getDeliveryType() != null && data.get(position).getDeliveryType().equals("1") && tre) {
            holder.medo_distribution.setEnabled(false);
            holder.ps_type.setText("邮寄");
            holder.kuaidifei.setText("¥" + data.get(position).getExpressCostModel());
        }
        if (data.get(position).getDeliveryType() != null && data.get(position).getDeliveryType().equals("0") && tre) {
            holder.medo_distribution.setEnabled(false);
            holder.ps_type.setText("自提");
            holder.kuaidifei.setText("0");
        }
        // && binds tighter than ||, so a null type always shows mail whatever tre is, while an
        // empty type does so only while tre is true.
        if (data.get(position).getDeliveryType() == null || data.get(position).getDeliveryType().equals("") && tre) {
            holder.ps_type.setText("邮寄");
        }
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
                // Clearing this adapter-wide flag means the rebind after submit stops taking
                // labels from stored delivery types in every row.
                CartSureAddressAdapter.this.tre = false;
                // Opening the dialog already rewrites the delivery type from kuai, "1" if set and
                // "0" if not, and preselects pickup in both cases; closing with the error icon
                // keeps that rewrite and leaves the subtotal untouched.
                if (data.get(position).isKuai()) {
                    ziti.setChecked(true);
                    data.get(position).setDeliveryType("1");
                } else {
                    ziti.setChecked(true);
                    data.get(position).setDeliveryType("0");
                }
                error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        is = 2;
                        // The isKuai guards apply the fee only once: with a subtotal of 50 and a
                        // fee of 8, choosing pickup gives 42 and clears kuai, choosing pickup
                        // again leaves 42, and choosing mail restores 50.
                        if (ziti.isChecked()) {
                            holder.ps_type.setText("自提");
                            if (data.get(position).isKuai()) {
                                data.get(position).setExpressCostModel1(0);
                                data.get(position).setXiaoji((data.get(position).getXiaoji() - finalKuaidifei1));
                                data.get(position).setKuai(false);
                                data.get(position).setDeliveryType("0");
                            }
                        } else {
                            // Any state other than pickup checked, including neither button
                            // checked, is handled as mail.
                            holder.ps_type.setText("邮寄");
                            if (!data.get(position).isKuai()) {
                                data.get(position).setExpressCostModel1(finalKuaidifei1);
                                data.get(position).setXiaoji((data.get(position).getXiaoji() + finalKuaidifei1));
                                data.get(position).setKuai(true);
                                data.get(position).setDeliveryType("1");
                            }
                        }
                        dialog.dismiss();
                        // Rebinding every row makes the fee and subtotal labels follow the changed
                        // entity; update is called with no null check, so setUpdate must have been
                        // called first.
                        notifyDataSetChanged();
                        update.updeteAddressChildPrice();
                    }
                });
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
                dialogWindow.setLayout(-1, -2);

                dialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView casr_sure_rey;
        TextView tv_source_name;
        TextView cart_size;
        TextView xiaoji;
        TextView coupon_type;
        TextView ps_type;
        ClearEditText remark_desc;
        RelativeLayout medo_distribution;
        TextView coupon_number;
        TextView kuaidifei;
        public ViewHolder(View view) {
            super(view);
            casr_sure_rey = (RecyclerView) view.findViewById(R.id.casr_sure_rey);
            tv_source_name = view.findViewById(R.id.tv_source_name);
            cart_size = view.findViewById(R.id.cart_size);
            xiaoji = view.findViewById(R.id.xiaoji);
            coupon_type = view.findViewById(R.id.coupon_type);
            ps_type = view.findViewById(R.id.ps_type);
            medo_distribution = view.findViewById(R.id.medo_distribution);
            coupon_number = view.findViewById(R.id.coupon_number);
            kuaidifei = view.findViewById(R.id.kuaidifei);
            remark_desc = view.findViewById(R.id.remark_desc);
        }
    }


    // 拿到item类型
    @Override
    public int getItemViewType(int position) {
        // One view type per position means a recycled holder returns only for its own row, so
        // labels the bind leaves untouched stay with that row.
        return position;
    }

    /**
     * Called after each confirmed delivery choice, once the subtotal has been changed.
     */
    public interface upDateAddressInterface {
        void updeteAddressChildPrice();
    }
}
