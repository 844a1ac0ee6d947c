/*
 * Pager for the social screen: position 0 yields the activities page and every other position the
 * circles page. The titles and page count come from tabTilte.
 */
package com.bm.hb.olife.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bm.hb.olife.fragment.CircleFragment;
import com.bm.hb.olife.fragment.EventFragment;

/**
 * The social pages: tab 0 is the activities page, tab 1 the circles page.
 */
public class SocialAdapter extends FragmentStatePagerAdapter {
    private String[] tabTilte;

    public SocialAdapter(FragmentManager fm, String[] tabTilte) {
        super(fm);
        this.tabTilte = tabTilte;
    }

    @Override
    public Fragment getItem(int position) {
        // With more than two titles, each position past 0 asks CircleFragment.getInstance for its
        // page.
        if (position == 0) {
            return EventFragment.getInstance();
        } else {
            return CircleFragment.getInstance();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTilte[position];
    }

    @Override
    public int getCount() {
        // The page count is the number of titles, e.g. two titles give two pages.
        return tabTilte.length;
    }
}
