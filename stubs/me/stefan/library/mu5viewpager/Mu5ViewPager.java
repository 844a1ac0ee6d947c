// Stand-in for me.stefan.library.mu5viewpager.Mu5ViewPager (not served): a ViewPager of images whose
// loading the owner (Mu5Interface) does.
package me.stefan.library.mu5viewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Pager of images with one ImageView per URL, built when the pager asks for it and loaded by the
 * Mu5Interface given to setData, which also hears each page selection; setData must come before
 * any page is built.
 */
public class Mu5ViewPager extends ViewPager {
    private Mu5Interface mu5Interface;

    public Mu5ViewPager(Context context) {
        this(context, null);
    }

    public Mu5ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mu5Interface != null) {
                    mu5Interface.onIndexChange(position);
                }
            }
        });
    }

    public void setData(final List<String> urls, Mu5Interface mu5Interface) {
        this.mu5Interface = mu5Interface;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = new ImageView(getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(view);
                Mu5ViewPager.this.mu5Interface.onLoadImage(view, urls.get(position), position);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** Shows the loaded image of page index in its view. */
    public void bindSource(Bitmap bitmap, int index, ImageView view) {
        view.setImageBitmap(bitmap);
    }
}
