/*
 * Lists the coupons usable for an order. initView posts the shop id, goods ids and price from the
 * intent, plus the user id, asking for page 1 with 30 coupons per page. Reponse appends the
 * returned coupons to couponList and refreshes the adapter. A subclass changes what a tap does by
 * overriding newAdapter, as CanGoodsConpouActivity does. newAdapter runs before the post, so the
 * adapter exists when the reply arrives.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.ChooseCouponAdapterForUse;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.CanUseConpousRequest;
import com.bm.hb.olife.response.CanUseConpouDetail;
import com.bm.hb.olife.response.CanUseConpouResponse;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * 可用优惠券 for an order: the coupons usable for the shop, goods and price handed in. Tapping one
 * returns its id and name ("conpouId", "conpouName") to the caller (ChooseCouponAdapterForUse).
 */
public class CanUseConpou extends BaseActivity {
    private String ACTION = "can_use_conpou_for_order";
    /**
     * Protected so a subclass's adapter can share the same list that Reponse fills.
     */
    protected List<CanUseConpouDetail> couponList = new ArrayList<>();
    private RecyclerView.Adapter adapter;

    @Override
    public int getLayout() {
        return R.layout.act_can_use_conpou;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bindExit();
        setHeadName("可用优惠券");
        RecyclerView listView = (RecyclerView) findViewById(R.id.conpou_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // Must be built before the post, because Reponse calls notifyDataSetChanged on it.
        adapter = newAdapter();
        listView.setAdapter(adapter);
        CanUseConpousRequest request = new CanUseConpousRequest();
        request.setShopId(getIntent().getStringExtra("shopId"));
        request.setGoodIds(getIntent().getStringExtra("goodId"));
        request.setPrice(getIntent().getStringExtra("price"));
        request.setUserId(AppApplication.getUserId_2());
        // Only the first page of up to 30 coupons is requested; no further pages are fetched here.
        request.setIndexPage("1");
        request.setIndexSize("30");
        Params params = new Params();
        params.put("param", gson.toJson(request));
        new UtilsModel().doPost("https://api.shop.example/hbsy/api/couponNew/getCouponByShopAndGoodsOrPrice", params, ACTION, null, this);
    }

    protected RecyclerView.Adapter newAdapter() {
        // The position extra, or -1 when absent, goes to the adapter along with the list.
        return new ChooseCouponAdapterForUse(couponList, this, getIntent().getIntExtra("position", -1));
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(ACTION)) {
            if (msg.isSucess()) {
                CanUseConpouResponse response = gson.fromJson(msg.getMsg(), CanUseConpouResponse.class);
                // A code other than "0", or null data, leaves the list empty without any message.
                if (response.getCode().equals("0") && response.getData() != null) {
                    couponList.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A failed request shows the no-coupons toast rather than an error text.
                Toast.makeText(this, "无可用优惠券", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
