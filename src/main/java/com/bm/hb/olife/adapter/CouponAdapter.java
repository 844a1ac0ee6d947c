/*
 * Binds a list of coupon beans into RecyclerView rows built from the item_choose_coupon layout,
 * showing an image, a title, a description, a claimed-count line and, for discount type "6", a
 * member-tier badge. onCreateViewHolder inflates a row and its holder looks up the child views
 * once; onBindViewHolder then fills them from the bean at that position. It also wires a row click
 * that opens ActivityShow on a coupon-detail page. The constructor stores the caller's list
 * reference as passed, so getItemCount and binding see whatever that list holds at the moment they
 * run.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.response.ChooseCouponBean;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.webview.ActivityShow;

import java.util.List;

/**
 * 优惠券适配器
 */


public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolderForConpou> {
    public static final String TAG = "ChooseCouponAdapter";
    /**
     * Backing list, indexed directly by adapter position; a caller that changes it must notify the
     * adapter so positions and counts stay in step.
     */
    private List<ChooseCouponBean> couponList;
    private LayoutInflater inflater;
    private Context context;

    public CouponAdapter(List<ChooseCouponBean> conpouList, Context mContext) {
        this.couponList = conpouList;
        context = mContext;
        // Built once from the constructor's context and reused for every row inflation.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolderForConpou onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent gives the row its RecyclerView layout params, while false leaves
        // attaching the view to the RecyclerView itself.
        View view = inflater.inflate(R.layout.item_choose_coupon, parent, false);
        ViewHolderForConpou viewHolder = new ViewHolderForConpou(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderForConpou holder, int position) {
        final ChooseCouponBean couponBean = couponList.get(position);
        // A null picture path is replaced with an empty string so the concatenated image URL below
        // never contains the literal text "null".
        if (couponBean.getPICURLNEW() == null || couponBean.equals("")) {
            couponBean.setPICURLNEW("");
        }
        // The stored path is appended to a fixed image-host prefix; with an empty path the request
        // goes to the bare prefix.
        ImageUtils.initImgNo(context, "http://img.shop.example/" + couponBean.getPICURLNEW(), holder.coupon_img);

        // The newer name wins when it is present and non-empty; otherwise the plain name is shown.
        if (couponBean.getNameNew() != null && (!couponBean.getNameNew().equals(""))) {
            holder.tv_content_name.setText(couponBean.getNameNew());
        } else {
            holder.tv_content_name.setText(couponBean.getName());
        }

        // The else branch clears the text explicitly because holders are recycled and would
        // otherwise keep the previous row's description.
        if (couponBean.getDescribe() != null && !couponBean.getDescribe().equals("")) {
            holder.tv_content_b.setText(couponBean.getDescribe());
        } else {
            holder.tv_content_b.setText("");
        }

        // Claimed count is totalCount minus restCount. For example, 100 total with 40 left shows
        // "已领60"; a restCount of zero shows "已领光".
        if (couponBean.getRestCount() == 0) {
            holder.tv_content_date.setText("已领光");
        } else {
            holder.tv_content_date.setText("已领" + (couponBean.getTotalCount() - couponBean.getRestCount()));
        }
        // getDiscountType is dereferenced directly, so it must not be null; only "6" shows the
        // badge, and every other type uses GONE so the badge takes no space.
        if (couponBean.getDiscountType().equals("6")) {
            holder.tv_content_grade.setVisibility(View.VISIBLE);
            //1：约美，2：银卡，3：金卡，4：白金卡
            switch (Integer.valueOf(couponBean.getMemberLevel())) {
                case 1:
                    holder.tv_content_grade.setText("约美会员");
                    break;
                case 2:
                    holder.tv_content_grade.setText("银卡会员");
                    holder.tv_content_grade.setBackgroundResource(R.color.coupon2);
                    break;
                case 3:
                    holder.tv_content_grade.setText("金卡会员");
                    holder.tv_content_grade.setBackgroundResource(R.color.coupon1);
                    break;
                case 4:
                    holder.tv_content_grade.setText("白金卡会员");
                    holder.tv_content_grade.setBackgroundResource(R.color.black);
                    break;
            }
        } else {
            holder.tv_content_grade.setVisibility(View.GONE);
        }
        // The listener captures the final couponBean, so a click opens the coupon bound at bind
        // time; the URL carries the current user id from AppApplication and the coupon id, and 优惠券
        // is passed under NAME.
        holder.my_order_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(context, ActivityShow.class);
                i.putExtra("URL", "http://www.shop.example/hbsy/api/couponNew/coupondetail?userId=" + AppApplication.getInstance().getUserId_2() + "&couponId=" + couponBean.getCouponId());
                i.putExtra("NAME", "优惠券");
                context.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return couponList.size();
    }


    /**
     * Caches the row's child views so binding avoids repeated findViewById calls; the clickable
     * root is the RelativeLayout with id coupon_item_layout.
     */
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
