/*
 * Pages through a caller-supplied list of prebuilt views: instantiateItem adds the view at a
 * position to the container and returns that same view as the page key, isViewFromObject matches
 * keys by identity, and destroyItem removes that view again.
 */
package com.bm.hb.olife.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
    private List<View> mViews = new ArrayList<View>();

    public MyPagerAdapter(List<View> list) {
        // The caller's list reference is kept as given, so the page count follows whatever that
        // list holds.
        this.mViews = list;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 销毁position位置的界面
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews.get(position));
        super.destroyItem(container, position, object);
    }

    /**
     * 初始化position位置的界面
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

}
