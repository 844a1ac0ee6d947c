/*
 * Holds one video entry as a flat bean of nineteen fields mixing String, int and long values, each
 * with a getter and setter named after the field exactly as spelled. For upper-case fields such as
 * VIDEOURL or ISSUPPORT, JavaBeans introspection keeps that spelling as the property name, because
 * the first two letters are capitals. Nothing validates or converts a value between setter and
 * getter.
 */
package com.bm.hb.olife.response;

public class PlayDetail {

    private String liveAddress;
    /**
     * ISSUPPORT, COMMENT_COUNTS and SUPPORT_COUNTS are primitive ints, so an unset value reads as
     * 0 and cannot be told apart from a real 0.
     */
    private int ISSUPPORT;
    private int RR;
    private String PUBLISHER;
    private int COMMENT_COUNTS;
    private String nickName;
    private String videoProfile;
    private String title;
    private String picUrl;
    private String publisherId;
    private String VIDEOURL;
    private String HEADPICURL;
    private String sortId;
    private String VIDEOTYPENAME;
    private int SUPPORT_COUNTS;
    private String videoLiveType;
    private String videoLiveId;
    /**
     * status, videoLiveType and videoLiveId are text, so callers compare strings rather than
     * numeric codes.
     */
    private String status;
    /**
     * createDate is a primitive long that defaults to 0 when never set; the code does no date
     * conversion, so any unit or epoch is up to the caller.
     */
    private long createDate;
    public String getLiveAddress() {
        return liveAddress;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public int getISSUPPORT() {
        return ISSUPPORT;
    }

    public void setISSUPPORT(int ISSUPPORT) {
        this.ISSUPPORT = ISSUPPORT;
    }

    /**
     * getRR and setRR read and write the int field RR directly, with the same 0 default as the
     * other ints.
     */
    public int getRR() {
        return RR;
    }

    public void setRR(int RR) {
        this.RR = RR;
    }

    public String getPUBLISHER() {
        return PUBLISHER;
    }

    public void setPUBLISHER(String PUBLISHER) {
        this.PUBLISHER = PUBLISHER;
    }

    public int getCOMMENT_COUNTS() {
        return COMMENT_COUNTS;
    }

    public void setCOMMENT_COUNTS(int COMMENT_COUNTS) {
        this.COMMENT_COUNTS = COMMENT_COUNTS;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getVideoProfile() {
        return videoProfile;
    }

    public void setVideoProfile(String videoProfile) {
        this.videoProfile = videoProfile;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getVIDEOURL() {
        return VIDEOURL;
    }

    public void setVIDEOURL(String VIDEOURL) {
        this.VIDEOURL = VIDEOURL;
    }

    public String getHEADPICURL() {
        return HEADPICURL;
    }

    public void setHEADPICURL(String HEADPICURL) {
        this.HEADPICURL = HEADPICURL;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getVIDEOTYPENAME() {
        return VIDEOTYPENAME;
    }

    public void setVIDEOTYPENAME(String VIDEOTYPENAME) {
        this.VIDEOTYPENAME = VIDEOTYPENAME;
    }

    /**
     * Like getCOMMENT_COUNTS, returns the raw int with no bounds check, and it can never be null
     * because it is a primitive.
     */
    public int getSUPPORT_COUNTS() {
        return SUPPORT_COUNTS;
    }

    public void setSUPPORT_COUNTS(int SUPPORT_COUNTS) {
        this.SUPPORT_COUNTS = SUPPORT_COUNTS;
    }

    public String getVideoLiveType() {
        return videoLiveType;
    }

    public void setVideoLiveType(String videoLiveType) {
        this.videoLiveType = videoLiveType;
    }

    public String getVideoLiveId() {
        return videoLiveId;
    }

    public void setVideoLiveId(String videoLiveId) {
        this.videoLiveId = videoLiveId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the raw long; convert it to a date only after deciding the unit, since the bean does
     * not record one.
     */
    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
