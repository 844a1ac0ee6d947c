/*
 * Holds one circle entry as thirteen String fields with plain accessors, and CricleResponse groups
 * lists of these. Every field starts null, so readers must allow for absent values.
 */
package com.bm.hb.olife.response;

/**
 * @Desciption:商圈基础数据
 */

public class CricleListResponse {
    /**
     * attentionCount is text, so adding to or comparing counts needs Integer.parseInt, which
     * throws NumberFormatException on null or non-numeric input.
     */
    private String attentionCount;
    private String pId;
    /**
     * isTop is a String, not a boolean, so checks on it are string comparisons, and a null value
     * must be handled.
     */
    private String isTop;
    private String R;
    private String id;
    private String creator;
    private String businessPartyId;
    private String createDate;
    private String updateDate;
    private String partyName;
    private String bPIntroduction;
    private String updator;
    private String businessImage;

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    /**
     * The accessors for pId and bPIntroduction keep the lower-case second letter (getpId,
     * getbPIntroduction), so code that calls getPId or getBPIntroduction will not find them.
     */
    public String getbPIntroduction() {
        return bPIntroduction;
    }

    public void setbPIntroduction(String bPIntroduction) {
        this.bPIntroduction = bPIntroduction;
    }

    public String getR() {
        return R;
    }

    /**
     * The parameter r differs from the field R only in case, so the bare R is the field.
     */
    public void setR(String r) {
        R = r;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }
    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }
    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public String getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(String attentionCount) {
        this.attentionCount = attentionCount;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusinessPartyId() {
        return businessPartyId;
    }

    public void setBusinessPartyId(String businessPartyId) {
        this.businessPartyId = businessPartyId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getBusinessImage() {
        return businessImage;
    }

    public void setBusinessImage(String businessImage) {
        this.businessImage = businessImage;
    }


}
