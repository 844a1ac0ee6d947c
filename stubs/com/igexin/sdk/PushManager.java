// Stand-in for the Getui push SDK (not served by any registry), plain: push is a remote service, so
// nothing registers and no client id is assigned (getClientid answers "").
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class userServiceClass) {
    }

    public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
    }

    public String getClientid(Context context) {
        return "";
    }
}
