/*
 * Holds one topic entry with its images, all behind plain getter and setter pairs: mostly String
 * fields, some int and long values, and a list of CricleImageList items. MyTopicResponse carries a
 * list of these. Counts are split across types: supportCounts and replyCounts are text, while
 * REWARD_COUNTS and topicReplyCounts are int, so callers must read each with its own type.
 */
package com.bm.hb.olife.response;

import java.util.List;

/**
 * @Desciption:话题对象
 */

public class CricleTopicDetail {
    private String shareTitle;
    /**
     * supportCounts and replyCounts are Strings, so incrementing one means parsing, adding and
     * formatting back. Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String supportCounts;
    private String creator;
    /**
     * R, power, invitationStatus, REWARD_COUNTS and topicReplyCounts are int, so when never set
     * they read 0 rather than null, and a zero cannot be told apart from a missing value.
     */
    private int R;
    private String partyName;
    private String id;
    private String topicId;
    private String memberLevel;
    /**
     * isSupport is a String rather than a boolean, so tests on it are string comparisons and must
     * cope with null.
     */
    private String isSupport;
    private String userImage;
    private String topicTitle;
    /**
     * updateDate and createDate are long and default to 0 when unset. createDateStr is a separate
     * String, and nothing in this class keeps it in step with createDate.
     */
    private long updateDate;
    private String createDateStr;
    private String topicContent;
    private String memberName;
    private String businessTopicImage;
    private String businessPartyId;
    /**
     * image1 is a single String held apart from imageList and businessTopicImage; setting one does
     * not touch the others.
     */
    private String image1;
    private String userName;
    private String mobel;
    private String replyCounts;
    private String updator;
    private long createDate;
    private int invitationStatus;
    private int power;
    private int REWARD_COUNTS;
    private int topicReplyCounts;
    /**
     * imageList is null until setImageList runs, so iterate it only after a null check. An empty
     * list and a missing list are different states here.
     */
    private List<CricleImageList> imageList;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public int getREWARD_COUNTS() {
        return REWARD_COUNTS;
    }

    public void setREWARD_COUNTS(int REWARD_COUNTS) {
        this.REWARD_COUNTS = REWARD_COUNTS;
    }

    /**
     * getImageList returns the stored list itself, so adding or removing items through it changes
     * this entry's images directly.
     */
    public List<CricleImageList> getImageList() {
        return imageList;
    }

    public void setImageList(List<CricleImageList> imageList) {
        this.imageList = imageList;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public int getTopicReplyCounts() {
        return topicReplyCounts;
    }

    public void setTopicReplyCounts(int topicReplyCounts) {
        this.topicReplyCounts = topicReplyCounts;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public int getR() {
        return R;
    }

    /**
     * The parameter r differs from the int field R only in case, so the bare R on the left is the
     * field.
     */
    public void setR(int r) {
        R = r;
    }
    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }
    public String getMobel() {
        return mobel;
    }

    public void setMobel(String mobel) {
        this.mobel = mobel;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }
    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }
    public String getSupportCounts() {
        return supportCounts;
    }

    public void setSupportCounts(String supportCounts) {
        this.supportCounts = supportCounts;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }
    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }
    public String getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(String isSupport) {
        this.isSupport = isSupport;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }
    public String getBusinessTopicImage() {
        return businessTopicImage;
    }

    public void setBusinessTopicImage(String businessTopicImage) {
        this.businessTopicImage = businessTopicImage;
    }

    public String getBusinessPartyId() {
        return businessPartyId;
    }

    public void setBusinessPartyId(String businessPartyId) {
        this.businessPartyId = businessPartyId;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getReplyCounts() {
        return replyCounts;
    }

    public void setReplyCounts(String replyCounts) {
        this.replyCounts = replyCounts;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public int getInvitationStatus() {
        return invitationStatus;
    }

    public void setInvitationStatus(int invitationStatus) {
        this.invitationStatus = invitationStatus;
    }
}
