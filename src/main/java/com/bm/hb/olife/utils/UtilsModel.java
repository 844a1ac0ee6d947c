package com.bm.hb.olife.utils;

import android.content.Context;
import android.view.View;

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

    /** The answer carries the view the request was sent for. */
    public void doPost(String url, Params params, String action, Object tag, Context context, View view) {
        send(url, params, action, context, 0, view);
    }

    public void doPost(String url, Params params, String action, Object tag, Context context, int position) {
        send(url, params, action, context, position, null);
    }

    private void send(String url, Params params, final String action, Context context, final int position, final View view) {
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
                msg.setView(view);
                EventBus.getDefault().post(msg);
            }
        }, action, context);
    }
}
