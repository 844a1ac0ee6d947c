/*
 * Splits the data adapter's list into pages of rows × columns items. Each page is a FixedGridView,
 * whose adapter the data adapter builds from that page's sublist; clicks on it are forwarded
 * together with the page number. When the height is not fixed, each attached page is measured with
 * unlimited height, and the pager takes the tallest.
 */
package com.bm.hb.olife.view.gridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.hb.olife.view.FixedGridView;

/** A ViewPager of grids: each page shows rows x columns items of a GridViewPagerDataAdapter. Its height is its tallest page. */
public class GridViewPager extends ViewPager {

    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridViewPagerDataAdapter(final GridViewPagerDataAdapter<?> dataAdapter) {
        // Each call installs a new PagerAdapter; the data adapter's list is read when pages are
        // counted and built.
        setAdapter(new Pages<>(dataAdapter));
    }

    private class Pages<T> extends PagerAdapter {
        private final GridViewPagerDataAdapter<T> dataAdapter;
        private final int perPage;

        Pages(GridViewPagerDataAdapter<T> dataAdapter) {
            this.dataAdapter = dataAdapter;
            // rows and columns must both be above zero, because getCount divides by this product.
            perPage = dataAdapter.rows * dataAdapter.columns;
        }

        @Override
        public int getCount() {
            // Ceiling division: 10 items at 8 per page give (10 + 7) / 8 = 2 pages, and an empty
            // list gives 0.
            return (dataAdapter.data.size() + perPage - 1) / perPage;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int page) {
            FixedGridView grid = new FixedGridView(getContext());
            grid.setNumColumns(dataAdapter.columns);
            // For page 1 of 10 items at 8 per page, this is subList(8, 10), the last two items.
            int end = Math.min(dataAdapter.data.size(), (page + 1) * perPage);
            grid.setAdapter(dataAdapter.getGridViewAdapter(dataAdapter.data.subList(page * perPage, end), page));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position counts within this page's grid; the page number lets the data
                    // adapter find the item in the full list at page × perPage + position.
                    dataAdapter.onItemClick(parent, view, position, id, page);
                }
            });
            container.addView(grid);
            // The grid itself is the key object, which matches the identity check in
            // isViewFromObject.
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            // Only the pages currently attached as children are measured, so the height reflects
            // those pages.
            for (int i = 0; i < getChildCount(); i++) {
                View page = getChildAt(i);
                page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, page.getMeasuredHeight());
            }
            // Measures again with the tallest page's height as an exact size.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
