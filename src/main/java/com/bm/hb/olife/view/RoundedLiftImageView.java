/*
 * Every instance, whether made from code or XML, passes the fixed flags true, false, false, true
 * to RoundedImageView.
 */
package com.bm.hb.olife.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bm.hb.olife.util.RoundedImageView;

/** An ImageView with its two left corners rounded. */
public class RoundedLiftImageView extends RoundedImageView {
    public RoundedLiftImageView(Context context) {
        this(context, null);
    }

    public RoundedLiftImageView(Context context, AttributeSet attrs) {
        super(context, attrs, true, false, false, true);
    }
}
