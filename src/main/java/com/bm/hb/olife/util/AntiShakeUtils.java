package com.bm.hb.olife.util;

import android.view.View;

/** Drops repeated clicks on the same view. */
public class AntiShakeUtils {
    private static View lastView;
    private static long lastTime;

    /** True when the same view was clicked less than interval ms ago. */
    public static boolean isInvalidClick(View v, long interval) {
        long now = System.currentTimeMillis();
        boolean invalid = v == lastView && now - lastTime < interval;
        lastView = v;
        lastTime = now;
        return invalid;
    }
}
