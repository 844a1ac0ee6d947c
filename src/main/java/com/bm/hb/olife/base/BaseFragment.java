package com.bm.hb.olife.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.utils.HttpUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a screen: initView builds its views, and the answers of its requests arrive on the
 * EventBus and reach Reponse on the main thread while its view exists.
 */
public abstract class BaseFragment extends Fragment {
    public Gson gson = new Gson();
    private final List<EventMsg> pendingMsgs = new ArrayList<>();

    /** Pages that ask in onCreate hear the answer: it reaches Reponse once their view is made. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return initView(inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getView() != null && !pendingMsgs.isEmpty()) {
            List<EventMsg> msgs = new ArrayList<>(pendingMsgs);
            pendingMsgs.clear();
            for (EventMsg pending : msgs) {
                Reponse(pending);
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(final EventMsg msg) {
        HttpUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    Reponse(msg);
                } else {
                    pendingMsgs.add(msg);
                }
            }
        });
    }

    /** Counts a visit of the page under the event id. */
    public void setStat(Context context, String name, String eventId) {
        MobclickAgent.onEvent(context, eventId, name);
    }

    /** Loads the page again for another type; pages that show a type override it. */
    public void reData(String type) {
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    public abstract void Reponse(EventMsg msg);
}
