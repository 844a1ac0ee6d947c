// Stand-in for the Aliyun VOD upload SDK (not served by any registry), plain: a video's title,
// description and category, which the plain client does not send.
package com.alibaba.sdk.android.vod.upload.model;

public class SvideoInfo {
    public void setTitle(String title) {
    }

    public void setDesc(String desc) {
    }

    public void setCateId(int cateId) {
    }
}
