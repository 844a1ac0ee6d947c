/*
 * Holds twenty values as mutable String fields plus one String array, each with a public getter
 * and setter and no other logic. Measurements are kept as text like every other field, so nothing
 * here parses them or checks units, ranges or defaults. Only the implicit no-argument constructor
 * exists, so an instance starts with every field null and is filled one setter at a time, in any
 * order.
 */
package com.bm.hb.olife.bean;

/**
 * Has no validation or derived values, so two instances with the same field values differ only by
 * identity; equals and hashCode are not overridden.
 */
public class AddCustmizationSureEntity {
    /**
     * Values that read as numbers, such as age, height or weight, are Strings here, so "175" and
     * any non-numeric text are stored alike and any conversion is left to the caller.
     */
    private String userName;
    private String userAge;
    private String userHeight;
    private String userWeight;
    private String userWaist;
    private String userChest;
    private String userShoulder;
    private String userAbdominal;
    private String userBack;
    private String userLeg;
    private String userRemark;
    private String userBigArm;
    private String userFat;
    private String userFlat;
    private String userSlip;
    private String userStraighten;
    private String userHunchback;
    private String userId;
    private String sizeId;
    /**
     * isDefault is a String rather than a boolean, so no particular spelling of true or false is
     * enforced by this class.
     */
    private String isDefault;
    /**
     * The only non-String field; it may be null or empty, and no length is fixed here.
     */
    private String[] physicalCharacteristics;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserHeight() {
        return userHeight;
    }

    public void setUserHeight(String userHeight) {
        this.userHeight = userHeight;
    }

    public String getUserWeight() {
        return userWeight;
    }

    public void setUserWeight(String userWeight) {
        this.userWeight = userWeight;
    }

    public String getUserWaist() {
        return userWaist;
    }

    public void setUserWaist(String userWaist) {
        this.userWaist = userWaist;
    }

    public String getUserChest() {
        return userChest;
    }

    public void setUserChest(String userChest) {
        this.userChest = userChest;
    }

    public String getUserShoulder() {
        return userShoulder;
    }

    public void setUserShoulder(String userShoulder) {
        this.userShoulder = userShoulder;
    }

    public String getUserAbdominal() {
        return userAbdominal;
    }

    public void setUserAbdominal(String userAbdominal) {
        this.userAbdominal = userAbdominal;
    }

    public String getUserBack() {
        return userBack;
    }

    public void setUserBack(String userBack) {
        this.userBack = userBack;
    }

    public String getUserLeg() {
        return userLeg;
    }

    public void setUserLeg(String userLeg) {
        this.userLeg = userLeg;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public String getUserBigArm() {
        return userBigArm;
    }

    public void setUserBigArm(String userBigArm) {
        this.userBigArm = userBigArm;
    }

    public String getUserFat() {
        return userFat;
    }

    public void setUserFat(String userFat) {
        this.userFat = userFat;
    }

    public String getUserFlat() {
        return userFlat;
    }

    public void setUserFlat(String userFlat) {
        this.userFlat = userFlat;
    }

    public String getUserSlip() {
        return userSlip;
    }

    public void setUserSlip(String userSlip) {
        this.userSlip = userSlip;
    }

    public String getUserStraighten() {
        return userStraighten;
    }

    public void setUserStraighten(String userStraighten) {
        this.userStraighten = userStraighten;
    }

    public String getUserHunchback() {
        return userHunchback;
    }

    public void setUserHunchback(String userHunchback) {
        this.userHunchback = userHunchback;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getSizeId() {
        return sizeId;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    /**
     * Returns the same array object the setter stored, not a copy, so writing into the returned
     * array changes this object's state.
     */
    public String[] getPhysicalCharacteristics() {
        return physicalCharacteristics;
    }

    /**
     * Keeps the caller's array by reference; later changes the caller makes to that array show
     * through getPhysicalCharacteristics.
     */
    public void setPhysicalCharacteristics(String[] physicalCharacteristics) {
        this.physicalCharacteristics = physicalCharacteristics;
    }
}
