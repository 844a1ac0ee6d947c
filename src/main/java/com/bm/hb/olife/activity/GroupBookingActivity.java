/*
 * Hosts the group-buying screens as two tab fragments in R.id.group_content, switched by a
 * RadioGroup or by an EventBus "selectGroupBookingMeFragment" event that opens the "my" tab.
 * changeFragment hides whichever other tab fragment is visible, then shows the requested one, or
 * creates and adds it on first use. Each fragment is tagged with its tab's view id as a string,
 * and the fragment is found again later by that tag. The FragmentManager is kept in a static field
 * that onCreate sets and onDestroy clears.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.fragment.GroupBookingListFragment;
import com.bm.hb.olife.fragment.GroupBookingMeFragment;
import com.bm.hb.olife.utils.HttpUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 团购页面
 */
public class GroupBookingActivity extends CheckPermissionsActivity {

    @Subscribe
    public void onEventMainThread(final EventMsg msg) {
        // The event may arrive off the main thread, so the fragment change is posted to the UI
        // thread.
        HttpUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (msg.getAction().equals("selectGroupBookingMeFragment")) {
                    changeFragment(R.id.group_my);
                }
            }
        });
    }

    /**
     * onDestroy nulls this only if it still points to this activity's manager, so a newer
     * instance's manager is not wiped out.
     */
    public static FragmentManager fragmentManager;
    /**
     * Index 0 maps to the list fragment and index 1 to the "my" fragment; changeFragment relies on
     * this order.
     */
    private static final int[] FRAGMENTS_RESID = {R.id.group_home, R.id.group_my};
    //tab切换按钮
    private RadioGroup tabRadioGroup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_group_booking);
        fragmentManager = getSupportFragmentManager();
        tabRadioGroup = (RadioGroup) findViewById(R.id.tab_buttons);
        AppApplication.getInstance().addActivity(this);
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                changeFragment(checkedId);
            }
        });
        // The home tab is shown first.
        changeFragment(R.id.group_home);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fragmentManager == getSupportFragmentManager()) {
            fragmentManager = null;
        }
    }


    public void changeFragment(int id) {
        // Calls that arrive after onDestroy has cleared the manager are ignored.
        if (fragmentManager == null) return;
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < FRAGMENTS_RESID.length; i++) {
            if (FRAGMENTS_RESID[i] != id) {
                Fragment ff = fragmentManager.findFragmentByTag(String.valueOf(FRAGMENTS_RESID[i]));
                if (ff != null && ff.isVisible()) {
                    ft.hide(ff);
                }
            }
        }
        Fragment f = fragmentManager.findFragmentByTag(String.valueOf(id));
        // A fragment is created only the first time its tab is chosen, and after that it is only
        // hidden or shown, so it keeps its state. For example, the first switch to group_my hides
        // the list fragment and adds a new GroupBookingMeFragment tagged with group_my's id.
        if (f == null) {
            if (FRAGMENTS_RESID[0] == id) {
                f = new GroupBookingListFragment();
            } else if (FRAGMENTS_RESID[1] == id) {
                f = new GroupBookingMeFragment();
            }
            // The transaction is committed only in the add branch and the show branch.
            if (f != null && !f.isAdded()) {
                ft.add(R.id.group_content, f, String.valueOf(id));
                ft.commit();
            }
        } else {
            if (!f.isVisible()) {
                ft.show(f);
                ft.commit();
            }
        }
    }

}
