package com.bm.hb.olife.util;

import android.content.pm.PackageManager;
import android.net.Uri;

import com.bm.hb.olife.AppApplication;

/** Route links for the Baidu and AMap (Gaode) map apps and for Baidu's web map. */
public class OpenLocalMapUtil {

    public static boolean isBaiduMapInstalled() {
        return isInstalled("com.baidu.BaiduMap");
    }

    public static boolean isGdMapInstalled() {
        return isInstalled("com.autonavi.minimap");
    }

    /** Asks the package manager; the manifest's queries make both map apps visible to it. */
    private static boolean isInstalled(String packageName) {
        try {
            AppApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Intent URI (for Intent.parseUri) of a driving route in the Baidu map app. */
    public static String getBaiduMapUri(String originLat, String originLon, String originName, String desLat, String desLon,
                                        String destination, String region, String src) {
        return "intent://map/direction?origin=latlng:" + originLat + "," + originLon + "|name:" + Uri.encode(originName)
                + "&destination=latlng:" + desLat + "," + desLon + "|name:" + Uri.encode(destination)
                + "&mode=driving&region=" + region + "&src=" + src
                + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
    }

    /** The same route on Baidu's web map. */
    public static String getWebBaiduMapUri(String originLat, String originLon, String originName, String desLat, String desLon,
                                           String destination, String region, String appName) {
        return "http://api.map.baidu.com/direction?origin=latlng:" + originLat + "," + originLon + "|name:" + Uri.encode(originName)
                + "&destination=latlng:" + desLat + "," + desLon + "|name:" + Uri.encode(destination)
                + "&mode=driving&region=" + region + "&output=html&src=" + appName;
    }

    /** Route URI for the AMap app; coordinates in its (GCJ-02) system. */
    public static String getGdMapUri(String appName, String fromLat, String fromLon, String fromName, String toLat, String toLon,
                                     String toName) {
        return "amapuri://route/plan/?sourceApplication=" + appName + "&slat=" + fromLat + "&slon=" + fromLon + "&sname=" + Uri.encode(fromName)
                + "&dlat=" + toLat + "&dlon=" + toLon + "&dname=" + Uri.encode(toName) + "&dev=0&t=0";
    }
}
