// Stand-in for me.stefan.library.mu5viewpager (not served): what a Mu5ViewPager asks of its owner.
package me.stefan.library.mu5viewpager;

import android.widget.ImageView;

public interface Mu5Interface {
    /** The page now shown. */
    void onIndexChange(int position);

    /** Load the image at url, then hand it back with Mu5ViewPager.bindSource(bitmap, index, view). */
    void onLoadImage(ImageView view, String url, int index);
}
