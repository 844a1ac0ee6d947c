// Stand-in for the Aliyun short-video SDK (not served by any registry), plain: recording settings,
// which the plain recorder does not use.
package com.aliyun.svideo.sdk.external.struct.snap;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;

public class AliyunSnapVideoParam {

    /**
     * Every setter here ignores its argument and build() returns an empty param, unlike the Aliyun
     * SDK's builder, which keeps each setting for the recorder.
     */
    public static class Builder {
        public Builder setResolutionMode(int mode) { return this; }
        public Builder setRatioMode(int mode) { return this; }
        public Builder setRecordMode(int mode) { return this; }
        public Builder setFilterList(String[] filters) { return this; }
        public Builder setBeautyLevel(int level) { return this; }
        public Builder setBeautyStatus(boolean on) { return this; }
        public Builder setCameraType(CameraType type) { return this; }
        public Builder setFlashType(FlashType type) { return this; }
        public Builder setNeedClip(boolean needClip) { return this; }
        public Builder setMaxDuration(int ms) { return this; }
        public Builder setMinDuration(int ms) { return this; }
        public Builder setVideoQuality(VideoQuality quality) { return this; }
        public Builder setGop(int gop) { return this; }
        public Builder setVideoCodec(VideoCodecs codec) { return this; }
        public Builder setFrameRate(int fps) { return this; }
        public Builder setCropMode(VideoDisplayMode mode) { return this; }
        public Builder setSortMode(int mode) { return this; }

        public AliyunSnapVideoParam build() {
            return new AliyunSnapVideoParam();
        }
    }
}
