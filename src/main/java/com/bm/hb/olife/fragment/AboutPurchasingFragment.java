/*
 * Shows shopping activity categories as tabs over a pager. initView binds the views, wires click
 * handling and posts a request at once. The base class later hands the reply to Reponse under the
 * action key shoppingActivityInfo. A reply that parses is passed to Date, which rebuilds the tabs,
 * attaches an AboutPurchasingAdapter to the pager and selects the category the server flags as
 * default. A failed parse swaps the tabs for an error layout whose button repeats the request, and
 * tab selection and pager page changes keep each other in step.
 */
package com.bm.hb.olife.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.SearchActivity;
import com.bm.hb.olife.adapter.AboutPurchasingAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.ActitvtyClassResponse;
import com.bm.hb.olife.response.ShoppingActivityInfoEntity;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.MyPop;
import com.bm.hb.olife.view.NoScrollViewPager;
import com.fir.mybase.http.Params;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**关于购买的fragment*/

public class AboutPurchasingFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Set by the tab listener in Date to the position of the most recently selected tab.
     */
    private int selectActivityLocation =0;//首页小分类当前选中的位置

    private TabLayout id_stickynavlayout_indicator;

    private NoScrollViewPager id_stickynavlayout_viewpager;

    private TextView tv_title;//搜索框
    private FrameLayout fl_action_more;

    private List<ActitvtyClassResponse> getActivityItem = new ArrayList<>();
    private RelativeLayout net_work_erro_Rel;
    private Button net_work_erro_btn;

    private static AboutPurchasingFragment PURCHASING;
    /**
     * Builds a new fragment on every call and only records it in PURCHASING, so two calls never
     * return the same object.
     */
    public static synchronized AboutPurchasingFragment getInstance() {

        PURCHASING = new AboutPurchasingFragment();
        return PURCHASING;

    }

    /**
     * Action key passed to doPost in init and matched in Reponse, so only this request's reply is
     * handled here.
     */
    private String SHOPPINGACTIVITYINFO = "shoppingActivityInfo";
    @Override
    public void Reponse(EventMsg mEventMsg) {
        //成功返回json数据在此处返回
        if(mEventMsg.getAction().equals(SHOPPINGACTIVITYINFO)){
            // Any exception while parsing or building the tabs, such as a null data list or a null
            // default flag, lands in the catch and shows the error layout in place of the tabs.
            try {
                ShoppingActivityInfoEntity mShoppingActivityInfoEntity =gson.fromJson(mEventMsg.getMsg(),ShoppingActivityInfoEntity.class);
                Date(mShoppingActivityInfoEntity.getData());
                net_work_erro_Rel.setVisibility(View.GONE);
                id_stickynavlayout_indicator.setVisibility(View.VISIBLE);
            }catch (Exception e){
                id_stickynavlayout_indicator.setVisibility(View.GONE);
                net_work_erro_Rel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View mView = View.inflate(getActivity(), R.layout.fragment_about_purchasing, null);
            id_stickynavlayout_indicator = (TabLayout)mView.findViewById(R.id.id_stickynavlayout_indicator);
            id_stickynavlayout_viewpager = (NoScrollViewPager ) mView.findViewById(R.id.id_stickynavlayout_viewpager);
            tv_title = (TextView) mView.findViewById(R.id.tv_title);
            fl_action_more=(FrameLayout)mView.findViewById(R.id.fl_action_more);
            net_work_erro_Rel = (RelativeLayout)mView.findViewById(R.id.net_work_erro_Rel);
            net_work_erro_btn = (Button) mView.findViewById(R.id.net_work_erro_btn);
            initLis();
            init();
        return mView;
    }

    /**
     * Runs once per parsed reply. Clearing getActivityItem and removing all tabs first means a
     * retry rebuilds the tabs instead of appending duplicates. The titles array, the tabs and the
     * adapter's pages all follow the order of mDataBean, so index i in each describes the same
     * entry. Tabs are added with selection off, so no tab is chosen until the default loop at the
     * end.
     */
    private void Date(List<ShoppingActivityInfoEntity.DataBean>mDataBean){
        /**第一步，取出标题*/
        String[] mTitles = new String[mDataBean.size()];
        for (int i=0;i<mDataBean.size();i++){
            mTitles[i]=mDataBean.get(i).getAvtivityName();

        }
        /**第二步,将返回的数据封装成一个集合，供下面数据遍历*/
        getActivityItem.clear();
        id_stickynavlayout_indicator.removeAllTabs();
        for (int i=0;i<mDataBean.size();i++){
            /**有几个就循环添加几个元素*/
            getActivityItem.add(new ActitvtyClassResponse(mDataBean.get(i).getAvtivityName(),mDataBean.get(i).getAvtivityName()));

            /**设置Tab Title
             getActivityItem要遍历的集合
             */
            id_stickynavlayout_indicator.addTab(id_stickynavlayout_indicator.newTab().setText(getActivityItem.get(i).getName()),false);
        }


        /**设置Tab固定，不可滚动*/
        id_stickynavlayout_indicator.setTabMode(TabLayout.MODE_FIXED);

        /**设置TabLayout 等分模式*/
        id_stickynavlayout_indicator.setTabGravity(TabLayout.GRAVITY_FILL);

        /**设置TabLayout 字体颜色  未选中灰色 选中红色*/
        id_stickynavlayout_indicator.setTabTextColors(Color.parseColor("#4A4A4A"), Color.parseColor("#E60027"));

        /**设置TabLayout Indicator 颜色*/
        id_stickynavlayout_indicator.setSelectedTabIndicatorColor(Color.parseColor("#FF1A1A"));




        /**设置ViewPager适配器 传入数据源*/
        AboutPurchasingAdapter fragmentAdapter = new AboutPurchasingAdapter(getChildFragmentManager(), mTitles,mDataBean);
        // The adapter gets the same titles array and list, giving one page per entry.
        id_stickynavlayout_viewpager.setAdapter(fragmentAdapter);
        /**设置ViewPager滑动监听，同步Tab*/
        id_stickynavlayout_viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(id_stickynavlayout_indicator));


        /**设置ViewPager 可预加载缓存Tab数*/
        id_stickynavlayout_viewpager.setOffscreenPageLimit(2);
        // 选中Tab时切换ViewPager到对应页
        id_stickynavlayout_indicator.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            /** 选中一个Tab后执行的监听！
             */
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager when a tab is picked; the page-change listener added above
                // handles the opposite direction, from pager to tab.
                id_stickynavlayout_viewpager.setCurrentItem(tab.getPosition());
                selectActivityLocation = tab.getPosition();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

        // Runs after the tab listener is set, so selecting the default tab also moves the pager to
        // it. If several entries carry "1", each later select replaces the earlier one and the
        // last wins. If none does, this loop selects nothing.
        for(int i=0;i<mDataBean.size();i++){
            if (mDataBean.get(i).getIsItDefault().equals("1")) {//1是默被选中状态，1 默认
                id_stickynavlayout_indicator.getTabAt(i).select();//选中状态
            }
        }
    }

    /**
     * Routes the three clickable views to onClick in this fragment.
     */
    private void initLis() {
        tv_title.setOnClickListener(this);
        fl_action_more.setOnClickListener(this);
        net_work_erro_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.net_work_erro_btn:
                // The retry button only reposts the request; the error layout is hidden again only
                // when Reponse parses a reply.
                init();
                break;
            case R.id.tv_title:
                startActivity(new Intent(getActivity(),SearchActivity.class));
                break;
            case R.id.fl_action_more:
                // A new MyPop is built and anchored to the tapped view on every tap.
                new MyPop(getActivity()).showPopupWindow(view);
                break;
        }

    }

    /**
     * Posts pageSize 10 with the action key Reponse waits for; nothing comes back from this call
     * itself, the reply arrives later through Reponse.
     */
    private void init() {
        UtilsModel model=new UtilsModel();
        Params param=new Params();
        param.put("pageSize","10");
        model.doPost("http://www.shop-service.example/hbsy/api/oLife/oAppointment/shoppingActivityInfo",param,SHOPPINGACTIVITYINFO,null,getActivity());
    }
}
