/*
 * Plays the video whose path arrives in the url intent extra in a CustomVideoView and keeps
 * looping it.
 */
package com.bm.hb.olife.activity;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.view.CustomVideoView;

public class VideoDetailsAcitivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.act_video_details;
    }

    private CustomVideoView crivle_details_VideoView;

    @Override
    public void Reponse(EventMsg msg) {

    }

    @Override
    public void initView(Bundle bundle) {
        crivle_details_VideoView = (CustomVideoView) findViewById(R.id.crivle_details_VideoView);
        String VideoPath = getIntent().getStringExtra("url");
        //设置视频文件路径
        crivle_details_VideoView.setVideoPath(VideoPath);
        //让VideoVIew获取焦点
        crivle_details_VideoView.requestFocus();
        //让VideoVIew开始播放视频
        crivle_details_VideoView.start();
        //让VideoVIew循环播放视频
        crivle_details_VideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
            }
        });
    }
}
