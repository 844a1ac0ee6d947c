// Stand-in for ShareSDK (not served by any registry), plain: sharing goes to outside apps, so there
// is nothing to set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
