/*
 * Shows a message screen with two tabs, system notices and activity messages, over a ViewPager
 * whose fragments come from NewMessageAdapter. The tabs and the pager are kept in step both ways:
 * the pager's page-change listener moves the tab indicator, and selecting a tab sets the pager's
 * page. The back button in the header finishes the screen.
 */
package com.bm.hb.olife.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.NewMessageAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.google.android.material.tabs.TabLayout;

//新建消息页面
public class NewMessageActivity extends BaseActivity implements View.OnClickListener{
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * The same array supplies the tab labels and is handed to the adapter, so tab i lines up with
     * page i.
     */
    private String[] tabTitle={"系统通知","活动消息"};
    @Override
    public void initView(Bundle savedInstanceState) {
        TextView head_title_tv=findViewById(R.id.head_title_tv);
        head_title_tv.setText("消息");

        Button bt_leftButton=findViewById(R.id.bt_leftButton);
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(this);
        mViewPager=findViewById(R.id.fun_mViewPager);
        mTabLayout = (TabLayout) findViewById(R.id.fun_mTabLayout);
        initData();
    }

    private void initData() {
        for (int i=0;i<tabTitle.length;i++){
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitle[i]));
        }
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Unselected tabs read black, and the selected tab and its indicator both use the same
        // red.
        mTabLayout.setTabTextColors(Color.BLACK, Color.parseColor("#ef3f32"));
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ef3f32"));

        mViewPager.setAdapter(new NewMessageAdapter(getSupportFragmentManager(),tabTitle));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // A limit of 2 covers both pages, so switching tabs does not tear down the other page's
        // fragment.
        mViewPager.setOffscreenPageLimit(2);

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中的tab
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.act_mine_message;
    }

    @Override
    public void Reponse(EventMsg msg) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_leftButton){

            finish();
        }

    }
}
