/*
 * Runs a shake-to-win screen. While the activity is in the foreground, a strong enough shake
 * vibrates the phone, plays a searching sound and animation for 1.2 seconds, then posts the user's
 * last known coordinates to the shake endpoint. At startup it fetches a display config whose isOn
 * flag picks between two downloaded images flipped by a Timer or a built-in frame animation. Both
 * network replies arrive as EventMsg events and are told apart by their action strings. The
 * isShake and isNetWork flags block new shakes until the current one ends and its reply arrives.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.YaoYiYaoBEntity;
import com.bm.hb.olife.response.ShakeBackBean;
import com.bm.hb.olife.utils.HttpUtils;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own accelerometer listener; registration follows onResume and onPause.
 */
public class YaoYiYaoActivity extends LocationActivity implements SensorEventListener {
    private SensorManager sensorManager;
    private Vibrator vibrator;
    private Button myCoupon;
    private TextView head_title_tv;
    private Button rl_titleBg;
    private AMapLocationClient locationClient = null;
    private double lon, lat;
    /**
     * True from the moment the handler processes SHAKE_START until it processes SHAKE_END, so a
     * second shake inside that window does not restart the sequence.
     */
    private boolean isShake = false;
    /**
     * Set when the shake request is sent and cleared only when its SHAKE_GET_MESSAGE event
     * arrives; while true, every sensor event is dropped.
     */
    private boolean isNetWork = false;
    private ImageView animation_yaoyiyao;
    private ImageView animation_yaoyiyao2;
    private AnimationDrawable animationDrawable;
    private SoundPool mSound;
    private HashMap<Integer, Integer> soundPoolMap;
    /**
     * Only used in isOn "0" mode; it is nulled in stopAnimation so the next shake builds a new
     * one.
     */
    Timer timer;
    private MediaPlayer mPlayer;
    private MediaPlayer mPlayer1;//找到了
    private MediaPlayer mPlayer2;//没找到
    private LinearLayout layoutChart;

    private ProgressDialog progressDialog;
    /**
     * Not a URL but the action key that tags the config request and lets onEventMainThread
     * recognise its reply.
     */
    private String shakeImgUrl = "shakeImgUrl";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be registered before initData posts, or the config reply event would have no
        // subscriber; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.yaoyiyao_layout);
        layoutChart = (LinearLayout) findViewById(R.id.layoutChart);
        gson = new Gson();
        myCoupon = (Button) findViewById(R.id.myCoupon);
        rl_titleBg = (Button) findViewById(R.id.bt_leftButton);
        head_title_tv = (TextView) findViewById(R.id.head_title_tv);
        rl_titleBg.setVisibility(View.VISIBLE);
        head_title_tv.setText("摇一摇");
        rl_titleBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        animation_yaoyiyao = (ImageView) findViewById(R.id.yaoyiyao_test1_img);
        animation_yaoyiyao2 = (ImageView) findViewById(R.id.yaoyiyao_test2_img);

        // Starts continuous updates (see getDefaultOption) that keep lon and lat fresh for the
        // shake request; the client is stopped and destroyed in onDestroy.
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
        myCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                // A logged-out user is sent to the login screen instead of the coupon page.
                if (AppApplication.getInstance().isLogin()) {
                    mIntent.setClass(YaoYiYaoActivity.this, ActivityShow.class);
                    mIntent.putExtra("URL", "http://www.shop.example/hbsy/api/myCoupon/returnMyCoupon?userId=" + AppApplication.getInstance().getUserId_2());
                    mIntent.putExtra("NAME", "我的优惠券");
                } else {
                    mIntent.setClass(YaoYiYaoActivity.this, LoginActivity.class);
                }
                startActivity(mIntent);
            }
        });
        progressDialog = new ProgressDialog(this);
        // Dismissed only in the shakeImgUrl branch of onEventMainThread, whether or not that
        // request succeeded.
        progressDialog.show();
        initData();
        InitSounds();//加载音频

    }

    private void initData() {
        UtilsModel mUtilsModel = new UtilsModel();
        Params param = new Params();
        // Sends no parameters; until the reply fills yaoYiYaoBEntity, getData() is null, so
        // startAnimation and stopAnimation return at once.
        mUtilsModel.doPost("http://www.shop.example/hbsy/view/read/shakeImgUrl", param, shakeImgUrl, null, this);
    }

    private void InitSounds() {

        mPlayer = MediaPlayer.create(this, R.raw.shake_sound_male);//正在搜索
        mPlayer1 = MediaPlayer.create(this, R.raw.shake_match);//找到了
        mPlayer2 = MediaPlayer.create(this, R.raw.shake_nomatch);//没找到

    }

    private ShakeBackBean mShakeBackBean;
    private YaoYiYaoBEntity yaoYiYaoBEntity = new YaoYiYaoBEntity();
    private Gson gson;
    /**
     * Runs on the thread that created the activity, so the animation start and stop and the
     * request happen on the UI thread, in the order the sensor posted them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHAKE_START:
                    isShake = true;
                    startAnimation();
                    break;
                case SHAKE_END:
                    isShake = false;
                    stopAnimation();
                    // The request goes out only after the animation and sound have stopped, which
                    // ends the 1.2 second shake window.
                    getShakeMessage();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 获取默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(5000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        // Repeats every 5000 ms instead of a single fix, so lon and lat track the user while the
        // screen is open.
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // Called on the class, not on mOption, so the protocol is set statically rather than
        // carried by this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        return mOption;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//统计时长

        // Paired with the unregister in onPause, so shakes are detected only while the screen is
        // in the foreground.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//统计时长
        sensorManager.unregisterListener(this);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopLocation();
        // Drops a pending SHAKE_END, so a shake started just before closing does not send a
        // request after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
        if (mPlayer != null) {
            mPlayer.release();
        }
        if (mPlayer1 != null) {
            mPlayer1.release();
        }
        if (mPlayer2 != null) {
            mPlayer2.release();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A shake request is still waiting for its reply, so readings are ignored entirely.
        if (isNetWork) {
            return;
        }
        int sensorType = event.sensor.getType();
        //values[0]:X轴，values[1]：Y轴，values[2]：Z轴
        float[] values = event.values;
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			/*三轴数值绝对值之和超过18则视为已经摇动*/
            if ((Math.abs(values[0]) + Math.abs(values[1]) + Math.abs(values[2])) > 18 && !isShake) {
                //震动手机
                vibrator.vibrate(new long[]{200, 300, 200, 300, 200}, -1);
                //-1是不重复，非-1为从pattern的指定下标开始重复
                handler.sendEmptyMessage(SHAKE_START);
                // 1200 ms later SHAKE_END stops the effects and sends the request, so each shake
                // lasts a fixed 1.2 seconds.
                handler.sendEmptyMessageDelayed(SHAKE_END, 1200);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void startAnimation() {
        // Until the config reply has been parsed there is no mode to choose, so neither the
        // animation nor the search sound starts.
        if (yaoYiYaoBEntity.getData() == null) {
            return;
        }
        // Mode "0" alternates the two images downloaded from d1Img and d2Img; any other value uses
        // the bundled frame animation.
        if (yaoYiYaoBEntity.getData().getIsOn().equals("0")) {
            // A TimerTask cannot be scheduled twice, so stopAnimation nulls both task and timer
            // and a fresh pair is built here on the next shake.
            if (task == null) {
                task = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // Runs on the Timer's thread, so it only posts to mReadDataHandler,
                            // which changes visibility on the main thread.
                            mReadDataHandler.sendEmptyMessage(0);
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
            }
            if (timer == null) {
                timer = new Timer();
                // First flip at 0 ms, then every 300 ms: 0, 300, 600, 900 and 1200 within one
                // shake window.
                timer.schedule(task, 0, 300);
            }
        } else {
            // Sets the drawable again before starting it, so every shake restarts the frame
            // animation.
            animation_yaoyiyao.setImageResource(R.drawable.animation_yaoyiyao_item);
            animationDrawable = (AnimationDrawable) animation_yaoyiyao.getDrawable();
            animationDrawable.start();
        }

        // The player is created in InitSounds, which runs after initData in onCreate.
        mPlayer.start();
    }

    public void stopAnimation() {
        if (yaoYiYaoBEntity.getData() == null) {
            return;
        }

        if (yaoYiYaoBEntity.getData().getIsOn().equals("0")) {
            if (timer != null) {
                timer.cancel();
                timer = null;
                // Both are cleared together, so the null checks in startAnimation rebuild them as
                // a pair.
                task = null;

            }
        } else {
            animationDrawable = (AnimationDrawable) animation_yaoyiyao.getDrawable();
            if (animationDrawable != null && animationDrawable.isRunning()) {
                // Resets the view to a fresh copy of the frame animation, then stops the reference
                // taken before the reset.
                animation_yaoyiyao.setImageResource(R.drawable.animation_yaoyiyao_item);
                animationDrawable.stop();
            }
        }
        // Pause rather than stop, so the next start() resumes the same prepared player without
        // another prepare.
        mPlayer.pause();
    }

    /**
     * Tracks which of the two images the next tick shows.
     */
    boolean showFirstImage = true;
    private ReadDataHandler mReadDataHandler = new ReadDataHandler();


    /**
     * Each message swaps visibility: the first tick shows image 1 and hides image 2, the second
     * does the reverse, and so on.
     */
    class ReadDataHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (showFirstImage) {
                animation_yaoyiyao.setVisibility(View.VISIBLE);
                animation_yaoyiyao2.setVisibility(View.GONE);
                showFirstImage = false;
            } else {
                animation_yaoyiyao.setVisibility(View.GONE);
                animation_yaoyiyao2.setVisibility(View.VISIBLE);

                showFirstImage = true;
            }

            super.handleMessage(msg);
        }

    }

    /**
     * Used only by the first shake; after a stop, startAnimation replaces it with an equivalent
     * anonymous task.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            new Runnable() {      // timer thread
                @Override
                public void run() {

                    try {

                        mReadDataHandler.sendEmptyMessage(0);
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.run();
        }
    };

    private static final int SHAKE_START = 1;
    private static final int SHAKE_END = 2;


    public void getShakeMessage() {
        // Set before posting so shakes during the request are ignored until onEventMainThread
        // clears it.
        isNetWork = true;
        UtilsModel mUtilsModel = new UtilsModel();
        Params param = new Params();
        param.put("rockType", "0");
        // Before the first successful fix lon and lat are still 0.0, so the request then sends
        // "0.0".
        param.put("longitude", "" + lon);
        param.put("latitude", "" + lat);
        param.put("userId", "" + AppApplication.getInstance().getUserId_2());
        mUtilsModel.doPost("http://www.shop.example/hbsy/api/find/shake", param, SHAKE_GET_MESSAGE, null, this);
    }

    /**
     * Action key that marks the shake reply among all EventMsg events on the default bus.
     */
    private String SHAKE_GET_MESSAGE = "shake_get_message";

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loaction) {
            if (loaction != null) {
                //解析定位结果
                Utils.getLocationStr(loaction);
                // Only a fix with error code 0 updates the coordinates; failed fixes keep the
                // previous values.
                if (loaction.getErrorCode() == 0) {
                    lon = loaction.getLongitude();
                    lat = loaction.getLatitude();
                }
            }
        }
    };

    @Subscribe
    public void onEventMainThread(final EventMsg event) {
        HttpUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (event.getAction().equals(SHAKE_GET_MESSAGE)) {
                    // Cleared before parsing, on success or failure, so shaking becomes possible
                    // again after any reply.
                    isNetWork = false;
                    if (event.isSucess()) {
                        mShakeBackBean = gson.fromJson(event.getMsg(), ShakeBackBean.class);
                        // Code "0" is a match, but a match still needs data; with null data only
                        // the server message is shown.
                        if (mShakeBackBean.getCode().equals("0")) {//找到了 查看优惠券
                            if (mShakeBackBean.getData() == null) {
                                Toast.makeText(YaoYiYaoActivity.this, mShakeBackBean.getMessage(), Toast.LENGTH_LONG).show();
                            } else {
                                mPlayer1.start();//找到了
                                Intent mIntent = new Intent();
                                mIntent.setClass(YaoYiYaoActivity.this, ActivityShow.class);
                                // The coupon detail page is addressed by the current user id plus
                                // the couponId returned in the reply.
                                mIntent.putExtra("URL", "http://www.shop.example/hbsy/api/couponNew/coupondetail?userId=" + AppApplication.getInstance().getUserId_2() + "&couponId=" + mShakeBackBean.getData().getCouponId());
                                mIntent.putExtra("NAME", "优惠券");
                                startActivity(mIntent);
                            }
                        } else {//没找到
                            Toast.makeText(YaoYiYaoActivity.this, mShakeBackBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(YaoYiYaoActivity.this, event.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                if (event.getAction().equals(shakeImgUrl)) {
                    // Dismissed before the success check, so a failed config request still removes
                    // the dialog.
                    progressDialog.dismiss();
                    if (event.isSucess()) {
                        yaoYiYaoBEntity = gson.fromJson(event.getMsg(), YaoYiYaoBEntity.class);
                        // The flag parsed here is the same one startAnimation and stopAnimation
                        // test on each shake.
                        if (yaoYiYaoBEntity.getData().getIsOn().equals("0")) {
                            ImageUtils.initImg(YaoYiYaoActivity.this, yaoYiYaoBEntity.getData().getD1Img(), animation_yaoyiyao, "");
                            ImageUtils.initImg(YaoYiYaoActivity.this, yaoYiYaoBEntity.getData().getD2Img(), animation_yaoyiyao2, "");
                        } else {
                            // Uses a static image as the background; the frame animation is only
                            // set in startAnimation.
                            animation_yaoyiyao.setBackgroundResource(R.mipmap.myyaoyiyao1);
                        }
                    }
                }


            }
        });
    }


    /**
     * Stops updates first, then destroys the client; called once from onDestroy.
     */
    private void stopLocation() {
        // 停止定位
        if (null != locationClient) {
            locationClient.stopLocation();
        }
        destroyLocation();
    }

    /**
     * 销毁定位
     *
     */
    private void destroyLocation() {
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            // Setting the client to null makes a second call a no-op and keeps the client from
            // being used after onDestroy.
            locationClient = null;
        }
    }

}
