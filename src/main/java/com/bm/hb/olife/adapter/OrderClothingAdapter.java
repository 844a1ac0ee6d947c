package com.bm.hb.olife.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bm.hb.olife.fragment.OrderFragment;

/**
 * One page of goods orders (type "3") per tab title. A tab's position is the order status it asks
 * for: 0 all, 1 unpaid, 2 to ship, 3 to receive, 4 to review. The value "3" + title names the
 * page's answers, apart from the food and play order pages of the same titles.
 */
public class OrderClothingAdapter extends FragmentStatePagerAdapter {
    private String[] tabTilte;

    public OrderClothingAdapter(FragmentManager fm, String[] tabTilte) {
        super(fm);
        this.tabTilte = tabTilte;
    }

    @Override
    public Fragment getItem(int position) {
        return OrderFragment.newInstance(position + "", "3" + tabTilte[position], "3");
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTilte[position];
    }

    @Override
    public int getCount() {
        return tabTilte.length;
    }
}
