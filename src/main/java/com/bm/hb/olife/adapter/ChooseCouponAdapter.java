/*
 * Lists coupons the user can claim in a RecyclerView. Binding picks an image, name and description
 * with fallbacks, shows how many coupons were claimed, and labels the action button from the
 * isRecive flag. A click listener is attached only when the button reads "领取". A tap posts userId
 * and couponId through UtilsModel.doPost and switches the button to the claimed look right away,
 * without waiting for a reply.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.response.ChooseCouponBean;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

import java.util.List;

public class ChooseCouponAdapter extends RecyclerView.Adapter<ChooseCouponAdapter.ViewHolderForConpou> {
    public static final String TAG = "ChooseCouponAdapter";
    private List<ChooseCouponBean> couponList;
    private Context context;
    private LayoutInflater inflater;


    public ChooseCouponAdapter(List<ChooseCouponBean> couponEntities, Context context) {
        couponList = couponEntities;
        this.context = context;
        inflater =LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolderForConpou onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderForConpou(inflater.inflate(R.layout.item_choose_coupon,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolderForConpou holder, final int position) {
        final ChooseCouponBean couponBean = couponList.get(position);

        if (couponBean != null) {
            // A non-empty picUrlNew is loaded after a host prefix. A missing or empty one shows
            // the error placeholder as the background instead.
            if (couponBean.getPicUrlNew() != null && !couponBean.getPicUrlNew().equals("")) {
                ImageUtils.initImg(context, "http://img.shop.example/" + couponBean.getPicUrlNew(), holder.coupon_img);
            } else {
                holder.coupon_img.setBackgroundResource(R.mipmap.img_error);
            }
            // Prefers nameNew and falls back to name when nameNew is null or empty.
            if (couponBean.getNameNew() != null && !couponBean.getNameNew().equals("")) {
                holder.tv_content_name.setText(couponBean.getNameNew());
            } else {
                holder.tv_content_name.setText(couponBean.getName());
            }
            if (couponBean.getDescribe() != null && !couponBean.getDescribe().equals("")) {
                holder.tv_content_b.setText(couponBean.getDescribe());
            } else {
                // Sets an empty string explicitly so a recycled row does not keep the previous
                // coupon's description.
                holder.tv_content_b.setText("");
            }
            holder.tv_content_type.setVisibility(View.VISIBLE);
            // Claimed count is total minus remaining; a total of 100 with 37 left shows "已领63".
            holder.tv_content_date.setText("已领" + (couponBean.getTotalCount() - couponBean.getRestCount()));
            // isRecive "1" means already claimed. equals is called on the value, so it must not be
            // null.
            if (couponBean.getIsRecive().equals("1")) {
                holder.tv_content_type.setText("已领取");
                holder.tv_content_type.setBackgroundResource(R.drawable.coupin_no);
            } else {
                holder.tv_content_type.setText("领取");
                holder.tv_content_type.setEnabled(true);
                // Re-enables the button and restores the background saved when the holder was
                // built. A recycled row may have been disabled and greyed by an earlier claim.
                holder.tv_content_type.setBackground(holder.typeBackground);
            }
        }

        // Reads back the text just bound, so only an unclaimed coupon gets a click action.
        if (holder.tv_content_type.getText().toString().equals("领取")) {
            holder.tv_content_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UtilsModel model = new UtilsModel();
                    Params params = new Params();
                    params.put("userId", AppApplication.getUserId_2());
                    params.put("couponId", couponBean.getId());
                    // Sends the claim with the request tag "couponNewgetCoupon" and the row
                    // position; the response is not read here.
                    model.doPost("http://www.shop.example/hbsy/api/couponNew/getCoupon", params, "couponNewgetCoupon", null, context, position);
                    // Disables the button and marks it claimed at once, so further taps on this
                    // row do nothing.
                    holder.tv_content_type.setEnabled(false);
                    holder.tv_content_type.setBackgroundResource(R.drawable.coupin_no);
                    holder.tv_content_type.setText("已领取");
                }
            });
        } else {
            // Clears any listener a recycled row carried, so a claimed coupon cannot be claimed
            // again.
            holder.tv_content_type.setOnClickListener(null);
        }

        holder.my_order_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return couponList.size();
    }

    static class ViewHolderForConpou extends RecyclerView.ViewHolder {
        private ImageView iv_pic_right,coupon_img;
        private TextView tv_content_name, tv_content_date,tv_content_b,tv_content_type;
        private RelativeLayout my_order_item_layout;
        /**
         * The action button's background from the inflated layout, kept so an unclaimed row can
         * return to it after a recycled row was greyed.
         */
        private Drawable typeBackground;

        public ViewHolderForConpou(View view) {
            super(view);
            iv_pic_right = (ImageView) view.findViewById(R.id.iv_pic_right);
            coupon_img = (ImageView) view.findViewById(R.id.coupon_img);
            tv_content_name = (TextView) view.findViewById(R.id.tv_content_name);
            tv_content_date = (TextView) view.findViewById(R.id.tv_content_date);
            tv_content_b = (TextView) view.findViewById(R.id.tv_content_b);
            my_order_item_layout = (RelativeLayout) view.findViewById(R.id.coupon_item_layout);
            tv_content_type = (TextView) view.findViewById(R.id.tv_content_type);
            typeBackground = tv_content_type.getBackground();

        }
    }
}
