/*
 * Lists parking coupons in the same item_choose_coupon row layout as the general coupon list and
 * lets the user pick one to return to the Activity that hosts this list. onBindViewHolder fills
 * the image, name and description, hides the count and tier fields, and enables a row only when
 * the bean's isIs flag is set. Clicking an enabled row puts the coupon id and name into a result
 * Intent, sets result code 1 and finishes the Activity passed to the constructor. That Activity
 * must therefore be the one showing the list.
 */
package com.bm.hb.olife.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.response.ReturnmyparkingCouponEntity;
import com.bm.hb.olife.utils.ImageUtils;

import java.util.List;

/**
 * 选择停车优惠券适配器
 */
public class CouponAdapterForPark extends RecyclerView.Adapter<CouponAdapterForPark.ViewHolderForConpou> {
    public static final String TAG = "ChooseCouponAdapter";
    private List<ReturnmyparkingCouponEntity.DataBean.MyParkingCouponListBean> couponList;
    private LayoutInflater inflater;
    /**
     * Kept as an Activity rather than a plain Context because the click handler calls setResult
     * and finish on it.
     */
    private Activity context;

    public CouponAdapterForPark(List<ReturnmyparkingCouponEntity.DataBean.MyParkingCouponListBean> conpouList, Activity mContext) {
        this.couponList = conpouList;
        context = mContext;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolderForConpou onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_choose_coupon, parent, false);
        ViewHolderForConpou viewHolder = new ViewHolderForConpou(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderForConpou holder, final int position) {
        final ReturnmyparkingCouponEntity.DataBean.MyParkingCouponListBean couponBean = couponList.get(position);
        // A null picture path becomes an empty string so the image URL below never contains the
        // text "null".
        if (couponBean.getPICURLNEW() == null || couponBean.equals("")) {
            couponBean.setPICURLNEW("");
        }
        // Uses initImg rather than the initImgNo call of the general coupon list; the path is
        // still appended to a fixed image-host prefix.
        ImageUtils.initImg(context, "http://img.shop.example/" + couponBean.getPICURLNEW(), holder.coupon_img);
        holder.tv_content_name.setText(couponBean.getNameNew());
        if (couponBean.getDescribe() != null && !couponBean.getDescribe().equals("")) {
            holder.tv_content_b.setText(couponBean.getDescribe());
        } else {
            holder.tv_content_b.setText("");
        }
        // INVISIBLE keeps the space of the claimed-count and tier fields in the shared layout, so
        // rows keep the same shape, unlike GONE.
        holder.tv_content_date.setVisibility(View.INVISIBLE);
        holder.tv_content_grade.setVisibility(View.INVISIBLE);

        // A disabled view does not perform clicks, so the listener below only fires for coupons
        // whose isIs flag is true; both branches set the state so recycled rows never keep an old
        // value.
        if (couponBean.isIs()) {
            holder.my_order_item_layout.setEnabled(true);
        } else {
            holder.my_order_item_layout.setEnabled(false);
        }

        holder.my_order_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // The list is read again at the captured position when the click happens, and the
                // id and name travel under the extra keys conpouId and conpouName.
                intent.putExtra("conpouId", couponList.get(position).getCouponId());
                intent.putExtra("conpouName", couponList.get(position).getNameNew());
                // Result code 1 is sent instead of RESULT_OK (-1), and this value is what the
                // opening Activity receives in onActivityResult.
                context.setResult(1, intent);
                context.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return couponList.size();
    }


    static class ViewHolderForConpou extends RecyclerView.ViewHolder {
        private RelativeLayout my_order_item_layout;

        private ImageView coupon_img;
        private TextView tv_content_name, tv_content_date, tv_content_b, tv_content_grade;


        public ViewHolderForConpou(View itemView) {
            super(itemView);
            coupon_img = (ImageView) itemView.findViewById(R.id.coupon_img);
            tv_content_name = (TextView) itemView.findViewById(R.id.tv_content_name);
            tv_content_date = (TextView) itemView.findViewById(R.id.tv_content_date);
            tv_content_b = (TextView) itemView.findViewById(R.id.tv_content_b);
            my_order_item_layout = (RelativeLayout) itemView.findViewById(R.id.coupon_item_layout);
            tv_content_grade = (TextView) itemView.findViewById(R.id.tv_content_grade);
        }
    }

}
