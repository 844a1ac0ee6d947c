/*
 * Subclass of RoundedImageView that adds nothing but two pass-through constructors, one for
 * creating the view in code and one for layout XML.
 */
package com.bm.hb.olife.util;

import android.content.Context;
import android.util.AttributeSet;

/** An ImageView with its four corners rounded. */
public class RoundedImagesView extends RoundedImageView {
    public RoundedImagesView(Context context) {
        super(context);
    }

    public RoundedImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
