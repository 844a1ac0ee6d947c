/*
 * RecyclerView adapter that lists the coupons a user can apply, one row per entry of the list it
 * is given. Each row shows the coupon's name, an image and a rule text chosen by discount type.
 * Tapping a row hands the coupon's id, name and the index passed to the constructor back to the
 * host Activity as result code 10011, then closes that Activity. The adapter reads the caller's
 * list directly, so the row count and contents follow that list.
 */
package com.bm.hb.olife.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.response.CanUseConpouDetail;
import com.bm.hb.olife.utils.ImageUtils;

import java.util.List;

public class ChooseCouponAdapterForUse
        extends
        RecyclerView.Adapter<ChooseCouponAdapterForUse.ViewHolderForConpou> {

    /**
     * Holds the same tag text as the goods coupon adapter, so the two are not told apart by tag
     * alone.
     */
    public static final String TAG = "ChooseCouponAdapter";

    /**
     * Held by reference, not copied, so the caller must notify the adapter after changing this
     * list.
     */
    private List<CanUseConpouDetail> couponList;

    /**
     * Typed as Activity rather than Context because the click handler calls setResult and finish
     * on it.
     */
    private Activity context;

    private LayoutInflater inflater;

    /**
     * Index given by the caller and echoed back unchanged as the "position" result extra; binding
     * never changes it.
     */
    private int positio;

    public ChooseCouponAdapterForUse(List<CanUseConpouDetail> couponList,
                                     Activity context, int positio) {
        super();
        this.couponList = couponList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.positio = positio;
    }

    @Override
    public ViewHolderForConpou onCreateViewHolder(ViewGroup parent,
                                                  int viewType) {
        // Passing the parent while leaving attachToRoot false lets the parent's layout params
        // apply, while the RecyclerView adds the row to itself.
        return new ViewHolderForConpou(inflater.inflate(R.layout.use_conpou_item,
                parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderForConpou holder, final int position) {
        // 名称
        holder.conpouName.setText("" + couponList.get(position).getNameNew());

        // getPicUrlNew is appended to a fixed image host prefix, so it is expected to be a path
        // relative to that host.
        ImageUtils.initImg(context, "http://img.shop.example/"
                + couponList.get(position).getPicUrlNew(), holder.coupon_img);
        // 详情
        if (couponList.get(position).getDiscountType().equals("0")) {
            // Type "0" reads as "spend X, take Y off": fullMoney 100 and discountMoney 20 show
            // "满100减20".
            holder.conpouDetail.setText("满"
                    + couponList.get(position).getFullMoney() + "减"
                    + couponList.get(position).getDiscountMoney());

        } else if (couponList.get(position).getDiscountType().equals("1")) {
            // Type "1" treats discountMoney as the discount rate: fullMoney 100 and discountMoney
            // 8 show "满100打8折".
            holder.conpouDetail.setText("满"
                    + couponList.get(position).getFullMoney() + "打"
                    + couponList.get(position).getDiscountMoney() + "折");
        } else {
            // Any other type falls back to the coupon's name, so the name appears in both text
            // views.
            holder.conpouDetail
                    .setText(couponList.get(position).getNameNew());
        }

        // The listener is replaced on every bind, so a recycled holder always acts for the row it
        // currently shows.
        holder.conpouId.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.putExtra("conpouId", couponList.get(position).getId());
                intent.putExtra("conpouName", couponList.get(position)
                        .getNameNew());
                if (position != -1) {
                    // Stores the constructor's positio, not the bound row index.
                    intent.putExtra("position", positio);
                }
                // The host Activity's caller receives code 10011 with this intent once finish
                // completes.
                context.setResult(10011, intent);
                context.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return couponList.size();
    }

    /**
     * Looks up the four row views once per inflated row, so each bind only sets their contents.
     */
    static class ViewHolderForConpou extends RecyclerView.ViewHolder {

        private ImageView coupon_img;

        private TextView conpouName;

        private TextView conpouDetail;

        private LinearLayout conpouId;

        public ViewHolderForConpou(View view) {
            super(view);

            coupon_img = (ImageView) view.findViewById(R.id.coupon_img);
            conpouName = (TextView) view.findViewById(R.id.conpouName);
            conpouDetail = (TextView) view.findViewById(R.id.conpouDetail);
            // This container is the view that receives the row's click listener.
            conpouId = (LinearLayout) view.findViewById(R.id.conpouId);
        }

    }

}
