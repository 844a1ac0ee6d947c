/*
 * Holds one reward entry as eleven fields, ten of them String and rewardDate a long, each with a
 * getter and setter named after the field as spelled. Nothing parses, validates or converts values
 * on the way through.
 */
package com.bm.hb.olife.response;

public class RewordListDetail {

    /**
     * fromuserId and touserId are separate text ids; the bean does not check that they differ or
     * that either is set.
     */
    private String fromuserId;
    private String REWARD_ID;
    private String NICKNAME;
    private String R;
    private String topicId;
    private String touserId;
    private String rewardType;
    /**
     * rewardDate is a primitive long defaulting to 0, so an unset date cannot be told from a
     * stored 0.
     */
    private long rewardDate;
    private String PICURL;
    /**
     * rewardMoney is text, so totals across entries need each value parsed first, with null
     * entries skipped or rejected.
     */
    private String rewardMoney;
    private String topicTitle;

    public String getFromuserId() {
        return fromuserId;
    }

    public void setFromuserId(String fromuserId) {
        this.fromuserId = fromuserId;
    }

    public String getREWARD_ID() {
        return REWARD_ID;
    }

    public void setREWARD_ID(String REWARD_ID) {
        this.REWARD_ID = REWARD_ID;
    }

    public String getNICKNAME() {
        return NICKNAME;
    }

    public void setNICKNAME(String NICKNAME) {
        this.NICKNAME = NICKNAME;
    }

    public String getR() {
        return R;
    }

    public void setR(String R) {
        this.R = R;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTouserId() {
        return touserId;
    }

    public void setTouserId(String touserId) {
        this.touserId = touserId;
    }

    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public long getRewardDate() {
        return rewardDate;
    }

    public void setRewardDate(long rewardDate) {
        this.rewardDate = rewardDate;
    }

    public String getPICURL() {
        return PICURL;
    }

    public void setPICURL(String PICURL) {
        this.PICURL = PICURL;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }
}
