/*
 * Joins a Wi-Fi network through the system WifiManager. A caller can turn Wi-Fi on, look up a
 * saved configuration by name, build a new configuration for an open, WEP or WPA network, and then
 * save and connect to it with addNetwork. The WifiManager is the application context's service, so
 * it is not tied to the calling screen.
 */
package com.bm.hb.olife.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/** Joins a shop's Wi-Fi network. */
public class WifiAdmin {
    /**
     * Public so callers can use the manager directly; every method here goes through it.
     */
    public WifiManager mWifiManager;

    public WifiAdmin(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void openWifi() {
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
    }

    /** The saved configuration of the network named SSID, or null. */
    public WifiConfiguration IsExsits(String SSID) {
        List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                // WifiConfiguration keeps a network name inside double quotes, so SSID is wrapped
                // the same way before comparing; "Shop" matches a stored "\"Shop\"".
                if (("\"" + SSID + "\"").equals(config.SSID)) {
                    return config;
                }
            }
        }
        return null;
    }

    /** Type 1: open network, 2: WEP, 3: WPA/WPA2 with a password. */
    public WifiConfiguration CreateWifiInfo(String SSID, String password, int type) {
        WifiConfiguration config = new WifiConfiguration();
        // Quoted for the same reason as in IsExsits, so a saved network can be found again by its
        // plain name.
        config.SSID = "\"" + SSID + "\"";
        if (type == 1) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == 2) {
            config.hiddenSSID = true;
            config.wepKeys[0] = "\"" + password + "\"";
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.wepTxKeyIndex = 0;
        } else if (type == 3) {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        // Any type other than 1, 2 or 3 returns a configuration with only the quoted SSID set.
        return config;
    }

    /** Saves the network and connects to it. */
    public boolean addNetwork(WifiConfiguration config) {
        int id = mWifiManager.addNetwork(config);
        // addNetwork answers -1 when the network cannot be saved, and the && then skips
        // enableNetwork; passing true asks the system to connect to this network in preference to
        // the others.
        return id != -1 && mWifiManager.enableNetwork(id, true);
    }
}
