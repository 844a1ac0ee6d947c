// Stand-in for the Aliyun short-video recorder (not served by any registry), plain: recording needs
// the camera, so nothing opens and no video comes back.
package com.aliyun.svideo.snap.record;

import android.app.Activity;

import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;

public class AliyunVideoRecorder {

    public static void startRecordForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
    }
}
