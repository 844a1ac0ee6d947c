/*
 * Checks whether the package com.bm.hb.olife holds a permission, given its short name: "CAMERA" is
 * checked as "android.permission.CAMERA".
 */
package com.bm.hb.olife.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Authority {

    public static boolean isauthority(Context context, String permission){
        PackageManager pm = context.getPackageManager();
        boolean permission_bool = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission." + permission, "com.bm.hb.olife"));
        return permission_bool;
    }
}
