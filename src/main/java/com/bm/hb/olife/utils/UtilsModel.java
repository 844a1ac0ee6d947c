package com.bm.hb.olife.utils;

import android.content.Context;

import com.bm.hb.olife.bean.EventMsg;
import com.fir.mybase.http.Params;
import com.fir.mybase.http.PostCallBack;
import com.fir.mybase.http.RequestMsg;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a request to the backend; its answer goes out on the EventBus as an EventMsg under the
 * given action, with the list position it was sent for.
 */
public class UtilsModel {

    public void doPost(String url, Params params, String action, Object tag, Context context) {
        doPost(url, params, action, tag, context, 0);
    }

    public void doPost(String url, Params params, final String action, Object tag, Context context, final int position) {
        new RequestMsg().postMessage(url, params, new PostCallBack() {
            @Override
            public void onStart(String uri, Params params) {
            }

            @Override
            public void onComplete(String result) {
                post(result, true);
            }

            @Override
            public void onFailed(String result) {
                post(result, false);
            }

            private void post(String result, boolean sucess) {
                EventMsg msg = new EventMsg();
                msg.setAction(action);
                msg.setSucess(sucess);
                msg.setMsg(result);
                msg.setLocation(position);
                EventBus.getDefault().post(msg);
            }
        });
    }
}
