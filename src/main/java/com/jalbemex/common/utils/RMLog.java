/*
 * Thin wrapper that forwards info-level messages to android.util.Log.
 */
package com.jalbemex.common.utils;

import android.util.Log;

public class RMLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
