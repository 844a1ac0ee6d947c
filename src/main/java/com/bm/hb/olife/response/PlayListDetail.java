/*
 * Wraps the list of PlayDetail entries under videoLiveTypeData; the list is null until
 * setVideoLiveTypeData runs, and the same reference is stored and returned.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class PlayListDetail {
    private List<PlayDetail> videoLiveTypeData;

    public List<PlayDetail> getVideoLiveTypeData() {
        return videoLiveTypeData;
    }

    public void setVideoLiveTypeData(List<PlayDetail> videoLiveTypeData) {
        this.videoLiveTypeData = videoLiveTypeData;
    }
}
