/*
 * Checks connectivity through the system ConnectivityManager, asking either about whichever
 * network is active or about Wi-Fi alone.
 */
package com.bm.hb.olife.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetUtil {
    /** Whether any network is connected. */
    public static boolean isNetworkConnected(Context context) {
        // The answer is null when no network is active, which counts as not connected.
        NetworkInfo info = manager(context).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether a Wi-Fi network is connected. */
    public static boolean isWifiConnected(Context context) {
        // Can be null, for example on a device with no Wi-Fi, and that case counts as not
        // connected.
        NetworkInfo info = manager(context).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    private static ConnectivityManager manager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
