/*
 * Exposes RoundedImageView in this package through its two constructors and adds no behavior of
 * its own.
 */
package com.bm.hb.olife.view;

import android.content.Context;
import android.util.AttributeSet;

/** An ImageView with its four corners rounded. */
public class RoundedImagesView extends com.bm.hb.olife.util.RoundedImageView {
    public RoundedImagesView(Context context) {
        super(context);
    }

    public RoundedImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
