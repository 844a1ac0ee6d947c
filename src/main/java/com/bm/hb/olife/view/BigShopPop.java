/*
 * A drop-down popup offers three shop choices, each a clickable row. Clicking a row sets a mall
 * id, closes the popup and posts that id, with the latitude and longitude given to the
 * constructor, to the pop-shops endpoint under the tag "getPopShops". showPopupWindow toggles
 * between showing the popup below an anchor view and closing it.
 */
package com.bm.hb.olife.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bm.hb.olife.R;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

public class BigShopPop extends PopupWindow implements View.OnClickListener {

    private View conentView;
    private Context mContext;
    private LinearLayout big_shop_hui;
    private LinearLayout big_shop_xi;
    private LinearLayout big_shop_zhong;
    /**
     * Set only in onClick; a click on an unmatched view keeps the previous value, which is null
     * before any match.
     */
    private String mallId;
    private String lat;
    private String lng;

    public BigShopPop(final Context context,String lat,String lng) {
        this.mContext = context;
        this.lat = lat;
        this.lng = lng;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.big_shop_pop, null);
        big_shop_hui = (LinearLayout) conentView.findViewById(R.id.big_shop_hui);
        big_shop_xi = (LinearLayout) conentView.findViewById(R.id.big_shop_xi);
        big_shop_zhong = (LinearLayout) conentView.findViewById(R.id.big_shop_zhong);
        big_shop_hui.setOnClickListener(this);
        big_shop_xi.setOnClickListener(this);
        big_shop_zhong.setOnClickListener(this);
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Together with the background drawable set below, this lets a touch outside the popup
        // close it.
        this.setOutsideTouchable(true);

        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.big_shop_hui:
                // The rows map to mall ids "1", "3" and "4".
                mallId = "1";
                break;
            case R.id.big_shop_xi:
                mallId = "3";
                break;
            case R.id.big_shop_zhong:
                mallId = "4";
                break;
        }
        // The popup closes before the request is sent, so it never stays open while waiting.
        this.dismiss();
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("longitude",lng);
        params.put("latitude",lat);
        params.put("mallId",mallId);
        // The request carries the three params built above.
        model.doPost("http://www.shop-api.example/hbsy/api/page/getPopShops", params,"getPopShops",null,mContext);

    }

    /**
     * 显示popupWindow，已显示时则关闭
     */
    public void showPopupWindow(View parent) {
        // A second call while the popup is showing closes it instead.
        if (!isShowing()) {
            // 在anchor视图下方显示，X轴偏移anchor宽度的一半
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 0);
        } else {
            this.dismiss();
        }
    }


}
