/*
 * Builds the guide screen in code. onCreate asks the subclass for the pager id and the pages, and
 * fills a ViewPager through FragmentTabAdapter inside a FrameLayout. If drawDot() is true, it also
 * asks for the two dot bitmaps and lays a row of dots over the bottom centre. A page-change
 * listener then repaints the dots so that only the current page's dot uses the selected bitmap.
 * The abstract methods are called only during onCreate.
 */
package com.torrivel.ui.guide;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Guide screen: the pages of buildGuideContent() to swipe through, with a row of dots at the
 * bottom marking the current page when drawDot() says so.
 */
public abstract class AbsGuideActivity extends FragmentActivity {

    /** The id the pager gets (a FragmentPagerAdapter needs one). */
    public abstract int getPagerId();

    public abstract boolean drawDot();

    public abstract Bitmap dotDefault();

    public abstract Bitmap dotSelected();

    public abstract List<SinglePage> buildGuideContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        ViewPager pager = new ViewPager(this);
        pager.setId(getPagerId());
        List<SinglePage> pages = buildGuideContent();
        pager.setAdapter(new FragmentTabAdapter(this, pages));
        root.addView(pager);
        if (drawDot()) {
            // Both bitmaps are read once and kept final, so the listener below reuses the same two
            // images.
            final Bitmap normal = dotDefault();
            final Bitmap selected = dotSelected();
            final LinearLayout dots = new LinearLayout(this);
            // A 4 dp spacing converted to pixels. For example, at density 2.0 the gap is 8 px:
            // each dot gets 8 px of padding on its left and right, and the row sits 48 px above
            // the bottom.
            int gap = (int) (4 * getResources().getDisplayMetrics().density);
            // One dot per page, with the first marked selected because the pager starts on page 0.
            for (int i = 0; i < pages.size(); i++) {
                ImageView dot = new ImageView(this);
                dot.setImageBitmap(i == 0 ? selected : normal);
                dot.setPadding(gap, 0, gap, 0);
                dots.addView(dot);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            params.bottomMargin = gap * 6;
            root.addView(dots, params);
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Repaints every dot on each selection rather than only the old and new ones,
                    // so no previous position has to be remembered.
                    for (int i = 0; i < dots.getChildCount(); i++) {
                        ((ImageView) dots.getChildAt(i)).setImageBitmap(i == position ? selected : normal);
                    }
                }
            });
        }
        setContentView(root);
    }
}
