package com.jalbemex.location;

/** State shared by the location sensors. */
public class LocationApp {
    private static LocationApp instance;
    private boolean wifiopen;

    public static synchronized LocationApp getInstance() {
        if (instance == null) {
            instance = new LocationApp();
        }
        return instance;
    }

    /** Whether Wi-Fi was on at the last scan. */
    public void setWifiopen(boolean wifiopen) {
        this.wifiopen = wifiopen;
    }
}
