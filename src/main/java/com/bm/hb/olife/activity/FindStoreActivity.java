/*
 * Builds a store-finding screen with two parts: a ViewPager holding two icon grids, and a list of
 * store entries. initView first splits paired titles and icons from two resource arrays into two
 * page lists. It then wraps each list in a GridView page, hands both pages to the pager adapter,
 * and finally attaches the store list adapter. initData has to run before initGridview because the
 * grid adapters are given the page lists when they are created. Reponse ignores every event.
 */
package com.bm.hb.olife.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.MyGridFindStoreAdapter;
import com.bm.hb.olife.adapter.MyPagerAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.HomeIconInfo;

import java.util.ArrayList;
import java.util.List;

public class FindStoreActivity extends BaseActivity {

    private TextView mTextView;

    @Override
    public void initView(Bundle savedInstanceState) {
        //显示数据
        initData();
        //放gridview的viewpager
        initGridview();
        //放listview
        initListview();
    }

    private ListView mListView;

    private void initListview() {
        mListView = (ListView) findViewById(R.id.fd_listview);
        // Each row comes from FindStoreAdapter, which uses this activity as the Context for
        // inflating rows.
        mListView.setAdapter(new FindStoreAdapter(this));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_findstore;
    }

    @Override
    public void Reponse(EventMsg msg) {

    }


    /**
     * Grid items for the first page (label indices 0–7) and the second page (index 8 onward);
     * mViews holds the two inflated page views.
     */
    private List<HomeIconInfo> mPagerOneData = new ArrayList<>();
    private List<HomeIconInfo> mPagerTwoData = new ArrayList<>();
    private  List<View> mViews = new ArrayList<>();
    private void initData() {
        String[] titles = getResources().getStringArray(R.array.yue_bar_labels);
        // Entry i of the icon array is paired with label i; getResourceId falls back to 0 when
        // that entry has no resource id.
        TypedArray icons = getResources().obtainTypedArray(R.array.yue_bar_icon);
        for (int i = 0; i < titles.length; i++) {
            // With 12 labels, indices 0–7 fill page one and 8–11 fill page two; with 8 or fewer
            // labels, page two stays empty.
            if (i < 8) {

                 mPagerOneData.add(new HomeIconInfo(titles[i],icons.getResourceId(i,0)));

            } else {
                 mPagerTwoData.add(new HomeIconInfo(titles[i],icons.getResourceId(i,0)));
            }

        }
        // Recycled only after the loop, once every resource id has been copied into a
        // HomeIconInfo.
        icons.recycle();

    }

    private void initGridview() {
        ViewPager mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // Both pages inflate the same layout with no parent, so each page is its own view tree.
        View View1 = getLayoutInflater().inflate(R.layout.home_gridview, null);
        GridView gridView1 = (GridView) View1.findViewById(R.id.gridView);
        //设置gv显示八个
        gridView1.setAdapter(new MyGridFindStoreAdapter(mPagerOneData, this));
        //设置每个item的点击事件
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        //第二个界面
        View View2 = getLayoutInflater().inflate(R.layout.home_gridview, null);
        GridView gridView2 = (GridView) View2.findViewById(R.id.gridView);
        gridView2.setAdapter(new MyGridFindStoreAdapter(mPagerTwoData, this));
        //设置每个点击事件
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        mViews.add(View1);
        mViews.add(View2);
        //viewpager适配器
        mViewPager.setAdapter(new MyPagerAdapter(mViews));
    }
}
