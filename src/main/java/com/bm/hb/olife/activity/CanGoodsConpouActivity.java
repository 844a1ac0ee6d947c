package com.bm.hb.olife.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.adapter.ChooseCouponGoodsAdapter;

/**
 * 可用优惠券 for a goods page: the same list, but a tapped coupon goes back to the page's script
 * on the EventBus (ChooseCouponGoodsAdapter, action "getCouponsss").
 */
public class CanGoodsConpouActivity extends CanUseConpou {

    @Override
    protected RecyclerView.Adapter newAdapter() {
        return new ChooseCouponGoodsAdapter(couponList, this, -1);
    }
}
