/*
 * Read-only record holding an id, image URL, actname, actcode, address, order time, screen start
 * time, screenname, countcast, soldNum, status, isUniversal and univerTime. Every field is a
 * string, so nothing here is parsed or validated.
 */
package com.bm.hb.olife.response;

public class MyActivityDetail {
    private String id;
    private String imageUrl;
    private String actname;
    private String actcode;
    private String address;
    private String ordertime;
    private String screenStartTime;
    private String screenname;
    private String countcast;
    /**
     * soldNum is text, so callers must parse it before arithmetic and must allow for null or
     * non-numeric values.
     */
    private String soldNum;
    private String status;
    /**
     * isUniversal is a string rather than a boolean, so code that checks it compares text.
     */
    private String isUniversal;
    private String univerTime;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getActname() {
        return actname;
    }

    public String getActcode() {
        return actcode;
    }

    public String getAddress() {
        return address;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public String getScreenStartTime() {
        return screenStartTime;
    }

    public String getScreenname() {
        return screenname;
    }

    public String getCountcast() {
        return countcast;
    }

    public String getSoldNum() {
        return soldNum;
    }

    public String getStatus() {
        return status;
    }

    public String getIsUniversal() {
        return isUniversal;
    }

    public String getUniverTime() {
        return univerTime;
    }
}
