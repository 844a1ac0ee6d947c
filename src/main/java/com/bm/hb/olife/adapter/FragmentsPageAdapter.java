/*
 * Supplies a fixed list of fragments to a FragmentPagerAdapter, taking each tab title from a
 * parallel string list at the same index. The page count comes only from the fragment list, so the
 * title list must be at least as long.
 */
package com.bm.hb.olife.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bm.hb.olife.base.BaseFragment;

import java.util.List;

public class FragmentsPageAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> list;
    private List<String> getActivityItem;

    public FragmentsPageAdapter(FragmentManager fm, List<BaseFragment> list, List<String> getActivityItem) {
        super(fm);
        this.list = list;
        this.getActivityItem = getActivityItem;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getActivityItem.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }
}
