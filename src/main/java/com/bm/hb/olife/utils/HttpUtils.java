/*
 * Queues a Runnable on the Handler from AppApplication.getMainHandler and returns without waiting
 * for it.
 */
package com.bm.hb.olife.utils;

import com.bm.hb.olife.AppApplication;

public class HttpUtils{

    /**在UI线程中执行*/
    public static void runOnUIThread(Runnable runable){
        // 得到对应的handler执行Runnable对象
        AppApplication.getMainHandler().post(runable);
    }
}
