package com.bm.hb.olife.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

/** The installed version, compared with the server's newest version whose apk is at url. */
public class UpdateApp {
    private final Activity activity;

    public UpdateApp(String url, Activity activity) {
        this.activity = activity;
    }

    /** versionCode of the installed app, 0 if unknown. */
    public int getVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
