package com.bm.hb.olife.base;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.utils.HttpUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A screen with its layout (none when getLayout is 0): the answers of its requests arrive on the EventBus and reach
 * Reponse on the main thread.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Gson gson = new Gson();
    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayout() != 0) {
            setContentView(getLayout());
        }
        EventBus.getDefault().register(this);
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(final EventMsg msg) {
        HttpUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Reponse(msg);
            }
        });
    }

    /** The title bar's back button closes the screen. */
    public void bindExit() {
        findViewById(R.id.bt_leftButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setHeadName(String name) {
        ((TextView) findViewById(R.id.head_title_tv)).setText(name);
    }

    /** The id the backend knows this device by. */
    public String getdeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public abstract void initView(Bundle savedInstanceState);

    public abstract int getLayout();

    public abstract void Reponse(EventMsg msg);
}
