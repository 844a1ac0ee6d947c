/*
 * RecyclerView adapter for the coupon picker in a goods context, built from the same coupon list
 * type and row layout as the plain coupon picker. Rows show the name, image and a rule text chosen
 * by discount type. A tap does not return an Activity result. It copies the coupon's id, name,
 * discount money and type into a CouponNewTodayEntity, serialises that with Gson into an EventMsg
 * and posts it on the default EventBus, then closes the host Activity.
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
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.CanUseConpouDetail;
import com.bm.hb.olife.response.CouponNewTodayEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseCouponGoodsAdapter
        extends
        RecyclerView.Adapter<ChooseCouponGoodsAdapter.ViewHolderForConpou> {

    public static final String TAG = "ChooseCouponAdapter";

    /**
     * Held by reference, not copied, so any change the caller makes must be followed by an adapter
     * notify call.
     */
    private List<CanUseConpouDetail> couponList;

    /**
     * Typed as Activity because the click handler calls finish on it.
     */
    private Activity context;

    private LayoutInflater inflater;

    /**
     * Inside onBindViewHolder, the parameter with the same name hides this field, so the click
     * handler uses the bound row index, not this value.
     */
    private int position;

    public ChooseCouponGoodsAdapter(List<CanUseConpouDetail> couponList,
                                    Activity context, int position) {
        super();
        this.couponList = couponList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.position = position;
    }

    @Override
    public ViewHolderForConpou onCreateViewHolder(ViewGroup viewGroup,
                                                  int viewType) {
        // The parent supplies layout params, while attachToRoot stays false so the RecyclerView
        // attaches the row itself.
        return new ViewHolderForConpou(inflater.inflate(R.layout.use_conpou_item,
                viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderForConpou viewHolder,
                                 final int position) {
        // 名称
        viewHolder.conpouName.setText("" + couponList.get(position).getNameNew());
        // getPicUrlNew is appended to a fixed image host prefix, so it must be a path relative to
        // that host.
        ImageUtils.initImg(context,  "http://img.shop.example/"+couponList.get(
                position).getPicUrlNew(), viewHolder.coupon_img);
        // 详情
        if (couponList.get(position).getDiscountType().equals("0")) {
            // Type "0" is a flat reduction: fullMoney 50 and discountMoney 10 show "满50减10".
            viewHolder.conpouDetail.setText("满"
                    + couponList.get(position).getFullMoney() + "减"
                    + couponList.get(position).getDiscountMoney());

        } else if (couponList.get(position).getDiscountType().equals("1")) {
            // Type "1" shows discountMoney as a rate: fullMoney 50 and discountMoney 9 show
            // "满50打9折".
            viewHolder.conpouDetail.setText("满"
                    + couponList.get(position).getFullMoney() + "打"
                    + couponList.get(position).getDiscountMoney() + "折");
        } else {
            // Unknown types show the name a second time in place of a rule.
            viewHolder.conpouDetail.setText(couponList.get(position)
                    .getNameNew());
        }

        // The listener is set again on every bind, so a recycled holder never keeps the previous
        // row's coupon.
        viewHolder.conpouId.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.putExtra("conpouId", couponList.get(position).getId());
                intent.putExtra("conpouName", couponList.get(position)
                        .getNameNew());
                intent.putExtra("discountMoney", couponList.get(position)
                        .getDiscountMoney());

                if (position != -1) {
                    intent.putExtra("position", position);
                }
                Gson gson = new Gson();

                // Gathers the four fields the receiver gets, taken from the tapped row;
                // discountType is passed on so the receiver can tell a reduction from a rate.
                CouponNewTodayEntity couponNewTodayEntity = new CouponNewTodayEntity();
                couponNewTodayEntity.setCouponId(couponList.get(position)
                        .getId());
                couponNewTodayEntity.setCouponName(couponList.get(position)
                        .getNameNew());
                couponNewTodayEntity.setDiscountMoney(couponList.get(position)
                        .getDiscountMoney());
                couponNewTodayEntity.setDiscountType(couponList.get(position)
                        .getDiscountType());

                // EventMsg carries only an action text and a string payload, so the action text is
                // all that marks this message as a chosen coupon.
                EventMsg eventMsg = new EventMsg();
                eventMsg.setAction("getCouponsss");
                // The payload is the JSON form of the entity filled in just above.
                eventMsg.setMsg(gson.toJson(couponNewTodayEntity));
                EventBus.getDefault().post(eventMsg);
                // On this path the host Activity closes without setResult, so the choice reaches
                // other screens only through the posted event.
                context.finish();

            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list size on each call, so the count follows the caller's list.
        return couponList.size();
    }

    /**
     * Looks up the row views once per inflated row, so each bind only sets their contents.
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
            conpouId = (LinearLayout) view.findViewById(R.id.conpouId);
        }

    }

}
