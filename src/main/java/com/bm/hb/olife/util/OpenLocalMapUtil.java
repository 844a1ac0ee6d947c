package com.bm.hb.olife.util;

import android.net.Uri;

import java.io.File;

/** Route links for the Baidu and AMap (Gaode) map apps and for Baidu's web map. */
public class OpenLocalMapUtil {

    public static boolean isBaiduMapInstalled() {
        return new File("/data/data/com.baidu.BaiduMap").exists();
    }

    public static boolean isGdMapInstalled() {
        return new File("/data/data/com.autonavi.minimap").exists();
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
