/*
 * Pairs a type name with its id. Both values come in through the constructor, and no method
 * changes either one later.
 */
package com.bm.hb.olife.response;

public class VideoClassification {
    private String typeName;
    private String videoLiveTypeId;

    public VideoClassification(String typeName, String videoLiveTypeId) {
        this.typeName = typeName;
        this.videoLiveTypeId = videoLiveTypeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getVideoLiveTypeId() {
        return videoLiveTypeId;
    }
}
