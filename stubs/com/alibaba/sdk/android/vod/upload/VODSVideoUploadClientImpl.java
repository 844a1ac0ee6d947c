// Stand-in for the Aliyun VOD upload SDK (not served by any registry), plain: the video cloud can't be
// reached, so every upload fails at once through the callback; nothing is uploaded.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
    }

    @Override
    public void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback) {
        callback.onUploadFailed("UploadUnavailable", "video upload service not available");
    }
}
