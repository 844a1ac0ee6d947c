package com.bm.hb.olife.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the push SDK hands its messages to (registered with
 * PushManager.registerPushIntentService).
 */
public class DemoIntentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
