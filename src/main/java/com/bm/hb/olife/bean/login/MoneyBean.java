/*
 * Plain mutable holder for four account values and a member level, read and written only through
 * its getters and setters.
 */
package com.bm.hb.olife.bean.login;

public class MoneyBean {
    /**
     * This is the only amount held as a double; ye, jf and yhq are kept as strings.
     */
    private double YMBValue;
    private String ye;
    private String jf;
    private String yhq;
    /**
     * Stays 0 until setMemberLevel is called.
     */
    private int memberLevel;

    public double getYMBValue() {
        return YMBValue;
    }

    public void setYMBValue(double YMBValue) {
        this.YMBValue = YMBValue;
    }

    public String getYe() {
        return ye;
    }

    public void setYe(String ye) {
        this.ye = ye;
    }

    public String getJf() {
        return jf;
    }

    public void setJf(String jf) {
        this.jf = jf;
    }

    public String getYhq() {
        return yhq;
    }

    public void setYhq(String yhq) {
        this.yhq = yhq;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }
}
