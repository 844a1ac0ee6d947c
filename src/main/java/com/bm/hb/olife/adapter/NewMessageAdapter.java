/*
 * Supplies a message pager in which position 0 yields a MineMessageFragment, position 1 a
 * XiTongMessageFragment, and any other position null. The page count comes from the length of the
 * title array passed in.
 */
package com.bm.hb.olife.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bm.hb.olife.fragment.MineMessageFragment;
import com.bm.hb.olife.fragment.XiTongMessageFragment;

public class NewMessageAdapter extends FragmentStatePagerAdapter {
    private String[] tabTilte;
    private String type;

    public NewMessageAdapter(FragmentManager fm, String[] tabTilte) {
        super(fm);
        this.tabTilte = tabTilte;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; the state adapter decides when to ask for one and
        // may recreate pages later.
        switch (position) {
            case 0:
                Fragment fragment_x = new MineMessageFragment();
                return fragment_x;
            case 1:
                Fragment fragment_x1 = new XiTongMessageFragment();
                return fragment_x1;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabTilte.length;
    }

}
