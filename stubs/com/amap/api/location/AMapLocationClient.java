// Stand-in for the AMap location SDK (not served by any registry), plain: locating is a device
// service, so startLocation() reports once, on the main thread, that no fix was made (error 12, no
// location permission); there are no coordinates.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                // 12: the SDK's code for "no location permission".
                listener.onLocationChanged(new AMapLocation(12, "no location service"));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        main.removeCallbacks(report);
        main.post(report);
    }

    public void stopLocation() {
        main.removeCallbacks(report);
    }

    public void onDestroy() {
        main.removeCallbacks(report);
        listener = null;
    }
}
