/*
 * Only forwards its constructors to RoundedImageView, so it draws exactly as that class does, with
 * the corners chosen there.
 */
package com.bm.hb.olife.util;

import android.content.Context;
import android.util.AttributeSet;

/** An ImageView with its four corners rounded. */
public class RoundedEvloImageView extends RoundedImageView {
    public RoundedEvloImageView(Context context) {
        super(context);
    }

    public RoundedEvloImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
