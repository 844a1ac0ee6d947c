/*
 * Extends BaseRequest with one DataBean that carries two read-only lists: VideoClassification
 * entries for the types and HomeBinner entries for the banner.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class VideoResponse extends BaseRequest {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<VideoClassification> videoLiveType;
        private List<HomeBinner> banner;

        public List<VideoClassification> getVideoLiveType() {
            return videoLiveType;
        }

        public List<HomeBinner> getBanner() {
            return banner;
        }
    }
}
