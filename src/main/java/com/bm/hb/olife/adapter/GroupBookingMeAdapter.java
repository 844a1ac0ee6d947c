/*
 * Supplies the pages for the user's group-booking screen. Each tab title gets one
 * GroupBookingMeListFragment, which receives that title under "type" in its arguments. The page
 * count equals the length of the title array. getItem builds a new fragment each time the state
 * pager asks for one.
 */
package com.bm.hb.olife.adapter;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bm.hb.olife.fragment.GroupBookingMeListFragment;

public class GroupBookingMeAdapter extends FragmentStatePagerAdapter {
    private String[] tabTilte;

    public GroupBookingMeAdapter(FragmentManager fm, String[] tabTilte) {
        super(fm);
        this.tabTilte = tabTilte;
    }

    @Override
    public Fragment getItem(int i) {
        GroupBookingMeListFragment dynamicFragment = new GroupBookingMeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", tabTilte[i]);
        dynamicFragment.setArguments(bundle);
        return dynamicFragment;
    }

    @Override
    public int getCount() {
        return tabTilte.length;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
