/*
 * Screen that offers to open the system notification settings for this app, closing itself either
 * way. The go-to-settings button tries the app notification settings action and falls back to the
 * app details page if that launch throws. The close icon just finishes the screen.
 */
package com.bm.hb.olife.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bm.hb.olife.R;

public class NotifyauthorityActivity extends Activity{
    private ImageView delete_activity;
    private Button go_set;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notify_authority);
        delete_activity=(ImageView)findViewById(R.id.delete_activity);
        go_set=(Button)findViewById(R.id.go_set);

        delete_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        go_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    //直接进入手机中的通知设置界面
                    Intent intent = new Intent();
                    // The package name and uid are put under several extra keys, so whichever of
                    // these keys the settings screen reads, it can identify this app.
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                    intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);

                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    //如果出现异常便跳转到应用设置界面
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
                // Runs after either launch attempt, so this screen is not left behind under the
                // settings page.
                finish();

            }
        });



    }
}
