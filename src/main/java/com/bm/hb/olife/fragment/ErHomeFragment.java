/*
 * Builds a tabbed mall-category screen: a TabLayout over a NoScrollViewPager, with a fixed "发现"
 * tab first and one tab per mall from a navigation list. initView inflates the layout, wires the
 * click listeners and posts the navigation request. When either connectivity check fails, it also
 * builds tabs from the cached JSON. The reply arrives through Reponse, which saves it to the
 * cache, replaces the tabs and adapter, and closes the progress dialog after a countdown. Later
 * events named after compass directions select the tab of the mall with a matching id.
 * mallnavigationEntityList and getActivityItem are shared by both build paths and by the direction
 * handlers.
 */
package com.bm.hb.olife.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.SearchActivity;
import com.bm.hb.olife.adapter.ErHomeAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.MallnavigationEntity;
import com.bm.hb.olife.bean.login.LoginBackBean;
import com.bm.hb.olife.response.ActitvtyClassResponse;
import com.bm.hb.olife.utils.InternetUtil;
import com.bm.hb.olife.utils.SaveJson;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.MyPop;
import com.bm.hb.olife.view.NoScrollViewPager;
import com.bm.hb.olife.view.ProgressDialog;
import com.bm.hb.olife.view.niorgai.StatusBarCompat;
import com.fir.mybase.http.Params;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalDb;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城分类
 */
public class ErHomeFragment extends BaseFragment implements View.OnClickListener {
    private static ErHomeFragment ERINSTANCE = null;
    // 登录的user实体
    private LoginBackBean bean;


    //更多操作
    private FrameLayout fl_action_more;
    //标题栏布局
    private RelativeLayout rl_bar;
    //标题背景
    private View view_title_bg;
    //标题内容
    private TextView tv_title;
    // 导航条
    private TabLayout pagerSlidingTabStrip;
    // viewpage
    private NoScrollViewPager viewPager;
    private FinalDb db;
    //获取的活动类型
    private List<ActitvtyClassResponse> getActivityItem = new ArrayList<ActitvtyClassResponse>();
    //选中的类型位置
    private int selectActivityLocation = 0;
    // 网络异常时显示
    private RelativeLayout net_work_erro_Rel;

    // 加载进度框
    private ProgressDialog mProgressDialog;

    // 刷新导航菜单
    private Button net_work_erro_btn;


    /**
     * Mall entries from the latest navigation data. Entry i backs tab i + 1, because tab 0 is the
     * fixed "发现" tab; the direction handlers search this list by mall id.
     */
    private List<MallnavigationEntity.DataBean> mallnavigationEntityList = new ArrayList<>();

    /**
     * One key serves three uses: the navigation request is posted with it, Reponse recognises the
     * reply by it, and the reply JSON is saved to and read back from the cache under it.
     */
    private String MALLNAVIGATION = "mallNavigation";


    /**
     * Makes a new fragment on every call rather than reusing one, and stores it in the static
     * field.
     */
    public static synchronized ErHomeFragment getInstance() {
        ERINSTANCE = new ErHomeFragment();
        return ERINSTANCE;
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent, so layout params on the root of the XML are not resolved
        // against container.
        View view = inflater.inflate(R.layout.home_er_fragment, null);
        pagerSlidingTabStrip = view.findViewById(R.id.id_stickynavlayout_indicator);
        viewPager = view.findViewById(R.id.id_stickynavlayout_viewpager);

        net_work_erro_Rel = view.findViewById(R.id.net_work_erro_Rel);
        // Must run after the tab strip, pager and error panel are looked up, because the offline
        // branch uses them at once.
        intitView(view);
        StatusBarCompat.changeToLightStatusBar(getActivity());
        StatusBarCompat.translucentStatusBar(getActivity(), true);
        return view;

    }

    private void intitView(View view) {
        mProgressDialog = new ProgressDialog(getActivity());
        rl_bar = view.findViewById(R.id.rl_bar);
        view_title_bg = view.findViewById(R.id.view_title_bg);
        tv_title = view.findViewById(R.id.tv_title);
        fl_action_more = view.findViewById(R.id.fl_action_more);
        net_work_erro_btn = view.findViewById(R.id.net_work_erro_btn);


        // initData runs on every inflation, online or not, so a later reply may replace tabs that
        // were built from the cache.
        initLis();
        initData();

        //无wifi或无网络时读取本地缓存
        if (!(InternetUtil.isWifiConnected(getActivity())) || !(InternetUtil.isNetworkConnected(getActivity()))) {
            // The branch runs when either check is false, so a mobile-data connection without wifi
            // also builds from the cache before the reply arrives.
            try {
                String files = SaveJson.readTextFile(MALLNAVIGATION);
                MallnavigationEntity mallnavigationEntity = gson.fromJson(files, MallnavigationEntity.class);
                mallnavigationEntityList.clear();
                mallnavigationEntityList.addAll(mallnavigationEntity.getData());
                net_work_erro_Rel.setVisibility(View.GONE);

                // Holds one title more than there are malls. With 3 malls, mTitles has 4 slots:
                // index 0 is "发现" and indexes 1 to 3 are the mall names in list order.
                String[] mTitles = new String[mallnavigationEntityList.size() + 1];

                mTitles[0] = "发现";
                // Tab labels are read from getActivityItem by index, so entries are added in the
                // same order as mTitles.
                getActivityItem.add(new ActitvtyClassResponse("发现", "发现"));

                for (int i = 0; i < mallnavigationEntityList.size(); i++) {
                    mTitles[i + 1] = mallnavigationEntityList.get(i).getMallName();
                    getActivityItem.add(new ActitvtyClassResponse(mallnavigationEntityList.get(i).getMallName(), mallnavigationEntityList.get(i).getMallName()));

                }


                for (int i = 0; i < mTitles.length; i++) {
                    pagerSlidingTabStrip.addTab(pagerSlidingTabStrip.newTab().setText(getActivityItem.get(i).getName()));
                }

                pagerSlidingTabStrip.setTabGravity(TabLayout.GRAVITY_FILL);//设置tab模式，当前为系统默认模式
                pagerSlidingTabStrip.setTabTextColors(Color.parseColor("#ffca43"), Color.parseColor("#000000"));//设置tab正常时，字体颜色跟选中时字体颜色
                pagerSlidingTabStrip.setSelectedTabIndicatorColor(Color.parseColor("#ffca43"));
                ErHomeAdapter mAdapter = new ErHomeAdapter(getChildFragmentManager(), mTitles, mallnavigationEntityList);
                viewPager.setAdapter(mAdapter);//给ViewPager设置适配器

                //使用TabLayout和ViewPager相关联，这样ViewPager和TabLayout就能相互关联了
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(pagerSlidingTabStrip));
                //缓存全部页面
                viewPager.setOffscreenPageLimit(mallnavigationEntityList.size() + 1);

                // Selecting a tab moves the pager and records the position. The other direction,
                // pager to tab, is handled by the page-change listener added above.
                pagerSlidingTabStrip.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        viewPager.setCurrentItem(tab.getPosition());
                        selectActivityLocation = tab.getPosition();
                        // Finds the label by walking the view tree. The TabLayout's first child
                        // holds one view per tab, and child 1 of that tab view is cast to
                        // TextView, so this depends on TabLayout's internal layout.
                        TextView textView = (TextView) ((LinearLayout) ((LinearLayout) pagerSlidingTabStrip.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                        textView.setTextSize(28);
                        textView.setTextColor(getResources().getColor(R.color.erhead_bg));

                        textView.setTextAppearance(getActivity(), Typeface.BOLD);


                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        TextView textView = (TextView) ((LinearLayout) ((LinearLayout) pagerSlidingTabStrip.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                        textView.setTextSize(16);
                        textView.setTextColor(getResources().getColor(R.color.black));
                        textView.setTextAppearance(getActivity(), 0);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });


            } catch (Exception e) {
                // Any failure above, such as no cached file or JSON without data, shows the error
                // panel with its retry button instead of tabs.
                net_work_erro_Rel.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Posts the navigation request with an empty parameter set. The reply is not returned here; it
     * comes back later through Reponse.
     */
    private void initData() {
        UtilsModel utilsModel = new UtilsModel();
        utilsModel.doPost("http://www.shop-portal.example/hbsy/api/page/mallNavigation", new Params(), MALLNAVIGATION, null, getActivity());
    }


    private void initLis() {
        tv_title.setOnClickListener(this);
        fl_action_more.setOnClickListener(this);
        net_work_erro_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:  //去搜索
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;

            case R.id.fl_action_more: //更多操作
                MyPop myPop = new MyPop(getActivity());
                // 显示PopupWindow
                myPop.showPopupWindow(v);
                break;
            // Retries the request and also posts a "HomeErro" event for other subscribers. The
            // error panel stays up until a successful reply hides it.
            case R.id.net_work_erro_btn:
                //重新请求网络
                initData();
                EventMsg eventMsg = new EventMsg();
                eventMsg.setAction("HomeErro");
                EventBus.getDefault().post(eventMsg);

                break;

        }
    }

    /**
     * Counts down from 3. The tick that reaches 0 dismisses the dialog and ends its task; a task
     * scheduled after that ends on its first tick.
     */
    private int times = 3;
    private Timer timer = new Timer();

    /**
     * 响应
     */
    @Override
    public void Reponse(EventMsg event) {
        // Handles the navigation reply first, then checks the same event against each direction
        // action; an action string matches at most one of these branches.
        if (event.getAction().equals(MALLNAVIGATION)) {
            try {
                // A reply that is not a success shows the error panel. An exception while parsing
                // or building tabs shows a toast instead.
                if (event.isSucess()) {
                    try {
                        // The timer first fires after one second and then every second, so the
                        // dialog closes about three seconds after a successful reply, and the task
                        // stops repeating.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                times = times - 1;
                                if (times <= 0) {
                                    if (mProgressDialog != null) {
                                        mProgressDialog.dismiss();
                                    }
                                    cancel();
                                }

                            }
                        }, 1000, 1000);
                    } catch (Exception e) {
                        Log.d("sssssss", "s");
                    }


                    // The panel is hidden before parsing, so a reply that fails to parse leaves
                    // only the toast.
                    net_work_erro_Rel.setVisibility(View.GONE);
                    MallnavigationEntity mallnavigationEntity = gson.fromJson(event.getMsg(), MallnavigationEntity.class);
                    // Saved under the same key that initView reads when offline, so the next
                    // offline start shows these tabs.
                    SaveJson.saveToSDCard(getActivity(), MALLNAVIGATION, event.getMsg());
                    mallnavigationEntityList.clear();
                    mallnavigationEntityList.addAll(mallnavigationEntity.getData());

                    String[] mTitles = new String[mallnavigationEntityList.size() + 1];

                    mTitles[0] = "发现";
                    // Cleared here, unlike on the offline path, so that labels line up index for
                    // index with the mTitles built from this reply.
                    getActivityItem.clear();
                    getActivityItem.add(new ActitvtyClassResponse("发现", "发现"));

                    for (int i = 0; i < mallnavigationEntityList.size(); i++) {
                        mTitles[i + 1] = mallnavigationEntityList.get(i).getMallName();
                        getActivityItem.add(new ActitvtyClassResponse(mallnavigationEntityList.get(i).getMallName(), mallnavigationEntityList.get(i).getMallName()));

                    }


                    // Tabs from the cached list or an earlier answer give way to these.
                    pagerSlidingTabStrip.removeAllTabs();
                    for (int i = 0; i < mTitles.length; i++) {
                        TabLayout.Tab tab = pagerSlidingTabStrip.newTab();
                        // Each tab uses a custom layout whose R.id.text view carries the label,
                        // which the listener below restyles. The first tab is styled as selected
                        // because TabLayout selects the first tab added to an empty strip.
                        tab.setCustomView(R.layout.erhome_tab_text);
                        TextView text = tab.getCustomView().findViewById(R.id.text);
                        text.setText(getActivityItem.get(i).getName());
                        pagerSlidingTabStrip.addTab(tab);
                        if (i == 0) {
                            text.setTextAppearance(getActivity(), Typeface.BOLD);
                            text.setTextColor(getResources().getColor(R.color.erhead_bg));
                            text.setTextSize(18);
                        }
                    }
                    pagerSlidingTabStrip.setTabGravity(TabLayout.GRAVITY_FILL);//设置tab模式，当前为系统默认模式
                    pagerSlidingTabStrip.setTabTextColors(Color.parseColor("#e60027"), Color.parseColor("#000000"));//设置tab正常时，字体颜色跟选中时字体颜色
                    pagerSlidingTabStrip.setSelectedTabIndicatorColor(Color.parseColor("#e60027"));

                    // A new adapter replaces the previous one on each successful reply, so the
                    // pages follow the current mall list.
                    ErHomeAdapter mAdapter = new ErHomeAdapter(getChildFragmentManager(), mTitles, mallnavigationEntityList);
                    viewPager.setAdapter(mAdapter);//给ViewPager设置适配器

                    //使用TabLayout和ViewPager相关联，这样ViewPager和TabLayout就能相互关联了
                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(pagerSlidingTabStrip));
                    //缓存全部页面
                    viewPager.setOffscreenPageLimit(mallnavigationEntityList.size() + 1);

                    // Casts child 1 of the first tab's view to a TextView and enlarges it, using
                    // the same child-index path as the offline listener.
                    TextView view = (TextView) ((LinearLayout) ((LinearLayout) pagerSlidingTabStrip.getChildAt(0))
                            .getChildAt(0)).getChildAt(1);
                    view.setTextSize(20);
                    view.setTextAppearance(getActivity(), Typeface.BOLD);

                    // With custom views, these listeners find the label through
                    // tab.getCustomView() instead of the child-index path. They switch it between
                    // the selected style (bold, size 18) and the normal style (black, size 16).
                    pagerSlidingTabStrip.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            viewPager.setCurrentItem(tab.getPosition());
                            selectActivityLocation = tab.getPosition();

                            TextView textView = tab.getCustomView().findViewById(R.id.text);
                            TextView viewById = tab.getCustomView().findViewById(R.id.text);
                            viewById.setTextColor(getResources().getColor(R.color.erhead_bg));
                            viewById.setTextAppearance(getActivity(), Typeface.BOLD);
                            viewById.setTextSize(18);


                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            TextView textView = tab.getCustomView().findViewById(R.id.text);
                            TextView viewById = tab.getCustomView().findViewById(R.id.text);
                            viewById.setTextColor(getResources().getColor(R.color.black));
                            viewById.setTextSize(16);
                            viewById.setTextAppearance(getActivity(), 0);
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });


                } else {
                    net_work_erro_Rel.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                ToastUtil.show(getActivity(), "网络异常，请稍后...", Toast.LENGTH_LONG);
            }

        }

        // Each direction action selects the tab of the mall with a fixed id; the tab index is the
        // list index plus one. For example, "west" with mall id 1 at list index 2 selects tab 3.
        // If no mall has that id, nothing is selected.
        if (event.getAction().equals("west")) {
            for (int i = 0; i < mallnavigationEntityList.size(); i++) {
                if (mallnavigationEntityList.get(i).getMallId() == 1) {
                    pagerSlidingTabStrip.getTabAt(i + 1).select();
                }
            }


        }
        if (event.getAction().equals("east")) {
            for (int i = 0; i < mallnavigationEntityList.size(); i++) {
                if (mallnavigationEntityList.get(i).getMallId() == 4) {
                    pagerSlidingTabStrip.getTabAt(i + 1).select();
                }
            }


        }
        if (event.getAction().equals("north")) {
            for (int i = 0; i < mallnavigationEntityList.size(); i++) {
                if (mallnavigationEntityList.get(i).getMallId() == 3) {
                    pagerSlidingTabStrip.getTabAt(i + 1).select();
                }
            }


        }
        if (event.getAction().equals("center")) {
            for (int i = 0; i < mallnavigationEntityList.size(); i++) {
                if (mallnavigationEntityList.get(i).getMallId() == 2) {
                    pagerSlidingTabStrip.getTabAt(i + 1).select();
                }
            }


        }
        if (event.getAction().equals("south")) {
            for (int i = 0; i < mallnavigationEntityList.size(); i++) {
                if (mallnavigationEntityList.get(i).getMallId() == 5) {
                    pagerSlidingTabStrip.getTabAt(i + 1).select();
                }
            }


        }

    }

    /**
     * Leaves the bundle untouched, so the tabs are rebuilt by initView and the reply rather than
     * restored.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

}
