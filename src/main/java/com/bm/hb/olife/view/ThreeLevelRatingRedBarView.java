package com.bm.hb.olife.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/** The five-star rating in red, for the overall score. */
public class ThreeLevelRatingRedBarView extends ThreeLevelRatingBarView {
    public ThreeLevelRatingRedBarView(Context context, AttributeSet attrs) {
        super(context, attrs, Color.parseColor("#EA5656"));
    }
}
