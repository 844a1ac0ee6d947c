/*
 * Singleton wrapper around the system Wi-Fi manager that starts scans and reports the device's IP
 * address. init must run first: it stores the context in a static field, obtains the manager and
 * returns whether Wi-Fi is on. Before that, scan, disableWifi and getIp treat the missing manager
 * as Wi-Fi being off. scan records the on/off state in LocationApp and, when asked, pushes the
 * current scan results into WifiEntity. destroy drops only the manager and leaves the singleton
 * and the context in place.
 */
package com.jalbemex.location.sensor;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.jalbemex.location.LocationApp;
import com.jalbemex.location.entity.WifiEntity;
import com.jalbemex.location.utils.UtilLoc;

import java.util.List;

public class WifiSensor {
    private static Context context = null;
    private static WifiSensor instance;
    private WifiManager wifiManager = null;

    public static synchronized WifiSensor getInstance() {
        WifiSensor wifiSensor;
        synchronized (WifiSensor.class) {
            if (instance == null) {
                instance = new WifiSensor();
            }
            wifiSensor = instance;
        }
        return wifiSensor;
    }

    private WifiSensor() {
    }

    public void disableWifi() {
        if (this.wifiManager != null) {
            this.wifiManager.setWifiEnabled(false);
        }
    }

    public boolean init(Context context) {
        WifiSensor.context = context;
        this.wifiManager = (WifiManager) WifiSensor.context.getSystemService("wifi");
        return this.wifiManager.isWifiEnabled();
    }

    public void scan(boolean z) {
        // The state is published to LocationApp on every call; when there is no manager, false is
        // reported.
        boolean isWifiEnabled = this.wifiManager != null && this.wifiManager.isWifiEnabled();
        LocationApp.getInstance().setWifiopen(isWifiEnabled);
        if (this.wifiManager != null && isWifiEnabled) {
            this.wifiManager.startScan();
            // startScan only requests a scan, so getScanResults returns whatever results the
            // system already holds.
            if (z) {
                List<ScanResult> scanResults = this.wifiManager.getScanResults();
                WifiEntity instance = WifiEntity.getInstance();
                instance.put(scanResults);
            }
        }
    }

    public String getIp() {
        // This default is returned when no address is found or when any exception is thrown.
        String str = "0.0.0.0";
        try {
            String ip;
            if (this.wifiManager != null) {
                ip = UtilLoc.intToIp(this.wifiManager.getConnectionInfo().getIpAddress());
            } else {
                ip = "0.0.0.0";
            }
            // No Wi-Fi address: fall back to the local interface address
            if (ip.equals("0.0.0.0")) {
                ip = UtilLoc.getLocalIpAddress();
                if (ip == null) {
                    return str;
                }
            }
            str = ip;
        } catch (Exception e) {
        }
        return str;
    }

    public void destroy() {
        if (this.wifiManager != null) {
            this.wifiManager = null;
        }
    }
}
