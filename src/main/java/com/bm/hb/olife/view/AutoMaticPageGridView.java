/*
 * Pages cells through a ViewPager. setAdapter(BaseAutoAdapter) wraps the adapter in a PagerAdapter
 * that counts pages from getCounts() and builds each page as `lines` rows of four equal cells.
 * Positions past the item count get blank Views, so a partly filled page keeps its grid. A click
 * on a real cell reports its absolute index and adapter.getItem(index) to the callback, if one is
 * set. perPage is fixed when setAdapter runs, but instantiateItem reads `lines` live, so setLines
 * has to come before setAdapter.
 */
package com.bm.hb.olife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** Pages of cells, four to a row and `lines` rows (two unless set) to a page, made by a BaseAutoAdapter. */
public class AutoMaticPageGridView extends ViewPager {
    private static final int COLUMNS = 4;
    private int lines = 2;
    private OnItemClickCallBack callBack;

    public AutoMaticPageGridView(Context context) {
        super(context);
    }

    public AutoMaticPageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    public void setAdapter(final BaseAutoAdapter adapter) {
        final int perPage = lines * COLUMNS;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Rounds up, for example 10 items at 8 per page give (10+7)/8 = 2 pages, and 0
                // items give 0 pages.
                return (adapter.getCounts() + perPage - 1) / perPage;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page view is itself the key object that instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                LinearLayout pageView = new LinearLayout(getContext());
                pageView.setOrientation(LinearLayout.VERTICAL);
                for (int line = 0; line < lines; line++) {
                    LinearLayout row = new LinearLayout(getContext());
                    for (int column = 0; column < COLUMNS; column++) {
                        // Absolute item index, for example page 1, row 0, column 2 at 8 per page
                        // gives 8+0+2 = 10.
                        final int index = page * perPage + line * COLUMNS + column;
                        // A blank View fills positions past the last item.
                        View cell = new View(getContext());
                        if (index < adapter.getCounts()) {
                            cell = adapter.getItemView(index, row);
                            cell.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (callBack != null) {
                                        callBack.OnItemClicked(index, adapter.getItem(index));
                                    }
                                }
                            });
                        }
                        // Width 0 with weight 1 gives four equal columns.
                        row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    }
                    // Height 0 with weight 1 shares the page height equally among the rows.
                    pageView.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                }
                container.addView(pageView);
                return pageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are dropped here and built anew on the next instantiateItem.
                container.removeView((View) object);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnItemClickCallBack {
        void OnItemClicked(int index, Object data);
    }
}
