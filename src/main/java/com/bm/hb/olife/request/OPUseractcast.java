/*
 * Holds the string ids userid, actid, screenid and castid together with castmoney and num.
 * castmoney and num are the only values with getters, and because they are primitives they read as
 * 0.0 and 0 until set.
 */
package com.bm.hb.olife.request;

public class OPUseractcast {
    private String userid;
    private String actid;
    private String screenid;
    private String castid;
    private double castmoney;
    private int num;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setActid(String actid) {
        this.actid = actid;
    }

    public void setScreenid(String screenid) {
        this.screenid = screenid;
    }

    public void setCastid(String castid) {
        this.castid = castid;
    }

    public double getCastmoney() {
        return castmoney;
    }

    public void setCastmoney(double castmoney) {
        this.castmoney = castmoney;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
