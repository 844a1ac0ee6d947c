/*
 * Pages over a fixed list of prebuilt views: instantiateItem adds the view at a position to the
 * container and returns that view as its key, so isViewFromObject compares by identity, and
 * destroyItem removes it again. A null list gives zero pages.
 */
package com.bm.hb.olife.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List<View> mViewList;

	// 构造方法，参数是我们的页卡，这样比较方便。
	public ViewPagerAdapter(List<View> viewlist) {
		mViewList = viewlist;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mViewList.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mViewList.get(position);
		container.addView(view);
		return mViewList.get(position);
	}

	@Override
	public int getCount() {
		if (mViewList == null) {
			return 0;
		}
		return mViewList.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
}
