/*
 * Serves a fixed list of PlayFragmentN pages to a ViewPager, taking each page's tab title from a
 * parallel list of strings at the same index.
 */
package com.bm.hb.olife.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bm.hb.olife.fragment.PlayFragmentN;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<PlayFragmentN> list;
    private List<String> getActivityItem;

    public ViewPagerAdapter(FragmentManager fm, List<PlayFragmentN> list,  List<String> getActivityItem) {
        super(fm);
        this.list = list;
        this.getActivityItem = getActivityItem;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are matched to pages by index, so getActivityItem needs at least as many entries
        // as the fragment list.
        return getActivityItem.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int i) {
        return list.get(i);
    }
}
