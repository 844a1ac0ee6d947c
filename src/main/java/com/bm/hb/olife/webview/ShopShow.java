/*
 * Shows a shop page: a sticky header whose top text holds the shop description, above a ViewPager
 * with two tabs, 店长说 and 商品展示, the second built from the SHOPID extra. initView calls webViewSet,
 * which builds the tabs and then calls getShopMessage. That posts the shop id under the
 * GETSHOPMESSAGE action, and Reponse matches the same action and renders the first returned
 * record's description as HTML in the top view. fragments and getActivityItem are parallel lists,
 * so each tab's title sits at the same index as its fragment.
 */
package com.bm.hb.olife.webview;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.SayFragment;
import com.bm.hb.olife.adapter.FragmentsPageAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.fragment.CommodityFragment;
import com.bm.hb.olife.response.ShopShowDetail;
import com.bm.hb.olife.response.ShopShowResponse;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.StickyNavLayout;
import com.fir.mybase.http.Params;
import com.gxz.PagerSlidingTabStrip;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

public class ShopShow extends BaseActivity {

    private WebView webView;
    private TextView head_title_tv;
    private Button bt_leftButton;

    private ProgressBar mProgressDialog;
    private StickyNavLayout id_stick;
    private TextView id_stickynavlayout_topview;
    private String titleName = "-10";
    private boolean hasLoaded = false;


    private String url;
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private ViewPager viewPager;
    private String shopId;
    /**
     * Same order as getActivityItem: index 0 is 店长说, index 1 is 商品展示, and the adapter pairs them
     * by position.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private List<String> getActivityItem = new ArrayList<>();
    /**
     * Passed to doPost as the action and compared in Reponse, so both sides must use this value.
     */
    private String GETSHOPMESSAGE = "get_shop_message";
    /**
     * Each override only calls the superclass, so page changes need no handling here beyond the
     * tab strip's own.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };
    public String ACTIVITY_KEEP = "activity_keep";

    @Override
    public int getLayout() {
        return R.layout.shop_show;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webViewSet();

    }

    /**
     * 初始化 标签页并获取商家信息
     */
    public void webViewSet() {
        Intent data = getIntent();
        id_stick = (StickyNavLayout) findViewById(R.id.id_stick);
        id_stickynavlayout_topview = (TextView) findViewById(R.id.tv);
        // shopId is read here and again below; both reads take the same extra.
        shopId = data.getStringExtra("SHOPID");

        head_title_tv = (TextView) findViewById(R.id.head_title_tv);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        bt_leftButton.setVisibility(View.VISIBLE);
        titleName = data.getStringExtra("NAME");// 获取标题
        url = data.getStringExtra("URL");

        shopId = data.getStringExtra("SHOPID");
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.id_stickynavlayout_indicator);
        viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        //  店长说   商品展示
        fragments.add(SayFragment.newInstance("店长说", "店长说", "1111"));
        getActivityItem.add("店长说");
        fragments.add(CommodityFragment.newInstance("商品展示", "商品展示", shopId));

        getActivityItem.add("商品展示");
        FragmentsPageAdapter mAdapter = new FragmentsPageAdapter(this.getSupportFragmentManager(), fragments, getActivityItem);
        viewPager.setAdapter(mAdapter);
        // Bound after the adapter is set, so the strip attaches to a pager that already has its
        // two pages and titles.
        pagerSlidingTabStrip.setViewPager(viewPager);
        pagerSlidingTabStrip.setOnPageChangeListener(mPageChangeListener);

        // Requested after the tabs exist; the description arrives later through Reponse.
        getShopMessage();


    }

    /**
     * 初始化 进度条
     */
    private void initProgressBar() {
        mProgressDialog.setMax(100);// 设置进度条的最大幅度为100%
        mProgressDialog.setProgressDrawable(getResources().getDrawable(
                R.drawable.color_progressbar));// 设置进度条的Drawable为color_progressbar
    }

    @Override
    public void Reponse(EventMsg msg) {
        msg.getAction().equals(ACTIVITY_KEEP);
        if (msg.getAction().equals(GETSHOPMESSAGE)) {
            // A failed request leaves the top text unchanged.
            if (msg.isSucess()) {

                ShopShowResponse ShopShowResponse = gson.fromJson(msg.getMsg(), ShopShowResponse.class);
                // Only the first record is used, so the response is expected to hold at least one.
                ShopShowDetail ShopShowDetail = ShopShowResponse.getData().get(0);

                // The description is parsed as HTML, so its markup is rendered as styled text
                // instead of showing as tags.
                id_stickynavlayout_topview.setText(Html.fromHtml(ShopShowDetail.getShopDescription()));


            }

        }

    }

    /**
     * 动态获取 商家描述
     */
    public void getShopMessage() {
        UtilsModel model = new UtilsModel();
        Params param = new Params();

        // The shop id is sent as the id form parameter to the query endpoint.
        param.put("id", shopId);

        model.doPost("http://www.shop-portal.example/hbsy/api/oshopFind/queryByIdToJson", param, GETSHOPMESSAGE, null, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back steps through webView history when it can and consumes the key; otherwise the
        // default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    public void sendMessage(String message) {
    }


}
