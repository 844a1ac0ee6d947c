/*
 * Reads the screen width in pixels from the resources' display metrics.
 */
package com.bm.hb.olife.utils;

import android.content.Context;

public class ScreenUtils {
    /** Screen width in pixels. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
