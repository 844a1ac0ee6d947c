/*
 * Process-wide holder for the latest Wi-Fi scan results, created lazily by getInstance; each put
 * replaces the whole list instead of adding to it.
 */
package com.jalbemex.location.entity;

import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;

/** The latest Wi-Fi scan results. */
public class WifiEntity {
    private static WifiEntity instance;
    /**
     * Owned by this holder: put copies the given elements in, so later changes to the caller's
     * list do not show here.
     */
    private final List<ScanResult> scanResults = new ArrayList<>();

    public static synchronized WifiEntity getInstance() {
        if (instance == null) {
            instance = new WifiEntity();
        }
        return instance;
    }

    /** Replaces the kept results with these. */
    public synchronized void put(List<ScanResult> results) {
        scanResults.clear();
        // A null result list leaves the kept list empty instead of failing.
        if (results != null) {
            scanResults.addAll(results);
        }
    }
}
