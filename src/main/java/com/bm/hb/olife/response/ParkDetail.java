/*
 * Holds one parking record as ten plain String fields with matching getters and setters; nothing
 * is parsed or checked, so times, amounts and flags arrive and leave as text.
 */
package com.bm.hb.olife.response;

public class ParkDetail {

    /**
     * Every field is a String that stays null until its setter runs, so a caller must null-check
     * and parse numbers or times itself.
     */
    private String advancedFreeMintute;
    private String endTime;
    private String plate;
    private String advPaid;
    private String parkID;
    private String isActiveStage;
    private String startTime;
    private String billID;
    private String parkName;
    /**
     * should and advPaid are kept as text, so any arithmetic on them needs parsing first and fails
     * on null or non-numeric content.
     */
    private String should;

    /**
     * isActiveStage is a String, not a boolean, so a caller compares its text rather than testing
     * it directly.
     */
    public String getIsActiveStage() {
        return isActiveStage;
    }

    public void setIsActiveStage(String isActiveStage) {
        this.isActiveStage = isActiveStage;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getParkID() {
        return parkID;
    }

    public void setParkID(String parkID) {
        this.parkID = parkID;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getBillID() {
        return billID;
    }

    public void setBillID(String billID) {
        this.billID = billID;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    public String getShould() {
        return should;
    }

    public void setShould(String should) {
        this.should = should;
    }

    public String getAdvPaid() {
        return advPaid;
    }

    public void setAdvPaid(String advPaid) {
        this.advPaid = advPaid;
    }

    public String getAdvancedFreeMintute() {
        return advancedFreeMintute;
    }

    public void setAdvancedFreeMintute(String advancedFreeMintute) {
        this.advancedFreeMintute = advancedFreeMintute;
    }
}
