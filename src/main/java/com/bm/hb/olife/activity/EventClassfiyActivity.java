/*
 * Lists activities of one type in pages of eight, with a three-part drop-down to change the type,
 * change the time range, or reset both. initView takes the starting type id and title from the
 * intent, then requests the type list (initData) and the first page (initList). Reponse tells the
 * two replies apart by the action strings passed to doPost. The type reply builds the menu through
 * initType, and each page reply replaces the list when paIndex is 1 and appends otherwise.
 * Pull-to-refresh resets to page 1, load-more advances paIndex, and any menu choice changes the
 * filters and reloads page 1.
 */
package com.bm.hb.olife.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.EventActAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventActEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.EventEntity;
import com.bm.hb.olife.response.Mall;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;
import com.jayfang.dropdownmenu.DropDownMenu;
import com.jayfang.dropdownmenu.OnMenuSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class EventClassfiyActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView event_rey;
    private Button money_bt_leftButton;
    private TextView money_head_title_tv;
    private EventEntity even;
    private DropDownMenu menu;
    /**
     * Action keys passed to doPost and matched in Reponse to tell the type-list reply from a page
     * reply.
     */
    private String INDEXOFACTIVITYS = "indexOfActivitys";
    private String ACTIVITYPAGES = "activityPages.";
    private SmartRefreshLayout circle_swipeLayout;
    /**
     * One-based page number sent as paIndex; a value of 1 also tells Reponse to replace the rows
     * rather than append.
     */
    private int paIndex = 1;
    private EventActAdapter adapter;
    private List<EventActEntity.DataBean> data;
    /**
     * Time filter sent with each page request; "0" is the id of the 全部 entry and the value the
     * third menu restores.
     */
    private String timeType="0";
    /**
     * Type filter, starting from the intent's id extra; the first menu changes it and the third
     * empties it.
     */
    private String activityTypeId;
    private String name;

    @Override
    public void initView(Bundle savedInstanceState) {
        menu = findViewById(R.id.menu);
        event_rey = findViewById(R.id.event_rey);
        money_bt_leftButton = findViewById(R.id.money_bt_leftButton);
        money_head_title_tv = findViewById(R.id.money_head_title_tv);
        money_head_title_tv.setText("活动分类");
        money_bt_leftButton.setOnClickListener(this);
        activityTypeId = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");

        event_rey.setLayoutManager(new LinearLayoutManager(this));
        data = new ArrayList<>();
        adapter = new EventActAdapter(this, data);
        event_rey.setAdapter(adapter);
        circle_swipeLayout = findViewById(R.id.circle_swipeLayout);
        initData();
        initList();

        circle_swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                // A refresh starts over from page 1 and also reloads the type list, which rebuilds
                // the menu.
                paIndex = 1;
                initList();
                initData();
                circle_swipeLayout.finishRefresh();
            }
        });
        circle_swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more only moves the page forward; Reponse appends the reply because paIndex
                // is no longer 1.
                paIndex += 1;
                initList();
                // The load-more indicator is closed right away, before the page reply arrives.
                circle_swipeLayout.finishLoadMore();
            }
        });
    }

    private void initData() {
        UtilsModel utilsModel = new UtilsModel();
        String addCarUrl = "http://mall.example/hbsy/api/activty/indexOfActivity";
        Params params = new Params();
        utilsModel.doPost(addCarUrl, params, INDEXOFACTIVITYS, null, this);
    }

    private void initList() {
        UtilsModel utilsModel = new UtilsModel();
        String addCarUrl = "http://mall.example/hbsy/api/activty/activityPage";
        Params params = new Params();
        params.put("paIndex", paIndex + "");
        // Page size is fixed at eight rows.
        params.put("paSize", "8");
        params.put("activityTypeId", activityTypeId);
        params.put("timeType", timeType);
        utilsModel.doPost(addCarUrl, params, ACTIVITYPAGES, null, this);

    }

    @Override
    public void Reponse(EventMsg msg) {
        // 网络请求结果的回调
        try {
            // Any exception while parsing or building the menu is caught and reported with a short
            // message, leaving the screen as it was.
            if (msg.getAction().equals(INDEXOFACTIVITYS)) {
                // The parsed type list is kept in even because the menu listener later looks up
                // type ids by the picked position.
                even = gson.fromJson(msg.getMsg(), EventEntity.class);
                initType(menu);
            }
            if (msg.getAction().equals(ACTIVITYPAGES)) {
                EventActEntity eventAct = gson.fromJson(msg.getMsg(), EventActEntity.class);
                // Page 1 replaces the list so a refresh or new filter does not repeat earlier
                // rows; after two load-mores the list holds up to 24 rows, and a menu pick clears
                // it to the new first 8.
                if (paIndex == 1) {
                    data.clear();
                }
                data.addAll(eventAct.getData());
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "数据加载失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Default titles for the three menus, filled in by initType; the local list of the same name
     * inside initType holds the menu items instead.
     */
    private String[] strings = {"", "", ""};

    public void initType(DropDownMenu menu) {
        // The first title is the type name from the intent, not one of the menu items.
        strings[0] = name;
        strings[1] = "全部时间";
        strings[2] = "默认排序";

        // Fixed time choices: each id is sent as timeType when picked, and each name is shown in
        // the second menu.
        List<Mall> malls=new ArrayList<>();
        Mall mall0=new Mall();
        mall0.setMallId("0");
        mall0.setMallName("全部");
        malls.add(mall0);

        Mall mall1=new Mall();
        mall1.setMallId("1");
        mall1.setMallName("本月");
        malls.add(mall1);

        Mall mall2=new Mall();
        mall2.setMallId("2");
        mall2.setMallName("下周");
        malls.add(mall2);

        Mall mall3=new Mall();
        mall3.setMallId("3");
        mall3.setMallName("一个月内");
        malls.add(mall3);

        // The item arrays are sized from the server's type list and the four time choices; the
        // third menu has a single item.
        String[] data_day = new String[even.getData().getActivityType().size()];
        String[] data_size = new String[malls.size()];
        String[] data_order = {"默认排序"};

        for (int i = 0; i < even.getData().getActivityType().size(); i++) {
            data_day[i] = "";
        }

        for (int i = 0; i < malls.size(); i++) {
            data_size[i] = "";
        }

        for (int i = 0; i < even.getData().getActivityType().size(); i++) {
            data_day[i] = even.getData().getActivityType().get(i).getTypeName();
        }

        for (int i = 0; i < malls.size(); i++) {
            data_size[i] =malls.get(i).getMallName();
        }

        List<String[]> strings = new ArrayList<>();
        strings.add(data_day);
        strings.add(data_size);
        strings.add(data_order);

        menu.setmMenuCount(3);
        menu.setDefaultMenuTitle(this.strings);
        menu.setShowCheck(true);

        menu.setmMenuTitleTextSize(12);
        menu.setmMenuTitleTextColor(Color.parseColor("#000000"));
        menu.setmMenuListTextSize(12);
        menu.setmMenuListTextColor(Color.BLACK);
        menu.setmMenuBackColor(Color.parseColor("#ffffff"));
        menu.setmMenuPressedBackColor(Color.WHITE);
        menu.setmMenuPressedTitleTextColor(Color.BLACK);
        menu.setmCheckIcon(R.drawable.ico_make);
        menu.setmUpArrow(R.drawable.arrow_up);
        menu.setmDownArrow(R.drawable.arrow_down);
        menu.setShowDivider(false);
        menu.setmMenuListBackColor(getResources().getColor(R.color.white));
        menu.setmMenuListSelectorRes(R.color.white);
        menu.setmArrowMarginTitle(20);
        // Items must be in menu order (types, times, sort) to match menuPos 0, 1 and 2 in the
        // listener below.
        menu.setmMenuItems(strings);
        menu.setIsDebug(false);

        menu.setMenuSelectedListener(new OnMenuSelectedListener() {
            @Override
            public void onSelected(View listView, int dataPos, int menuPos) {
                // dataPos indexes the same lists the menu shows: picking the third type sends that
                // type's id, and picking 本月 sets timeType to "1".
                if (menuPos == 0) {
                    activityTypeId = even.getData().getActivityType().get(dataPos).getTypeId();
                }
                if (menuPos == 1) {
                    timeType = malls.get(dataPos).getMallId();
                }
                if (menuPos == 2) {
                    // The sort menu resets both filters to their widest values: an empty type id
                    // and time "0".
                    activityTypeId = "";
                    timeType = "0";
                }
                // Any selection restarts from page 1, so Reponse clears the old rows.
                paIndex = 1;
                initList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.money_bt_leftButton:
                finish();
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_activity_classfiy;
    }
}
