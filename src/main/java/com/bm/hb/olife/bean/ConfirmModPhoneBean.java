/*
 * Holds mobel, code and mobelNew as strings, with plain accessors and no format or null checks.
 */
package com.bm.hb.olife.bean;

public class ConfirmModPhoneBean {

    private String mobel;
    private String code;
    /**
     * mobelNew is a separate field from mobel; setting one never changes the other.
     */
    private String mobelNew;

    public String getMobel() {
        return mobel;
    }

    public void setMobel(String mobel) {
        this.mobel = mobel;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMobelNew() {
        return mobelNew;
    }

    public void setMobelNew(String mobelNew) {
        this.mobelNew = mobelNew;
    }
}
