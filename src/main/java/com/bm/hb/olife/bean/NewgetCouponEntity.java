/*
 * Holds a single msg string that is read through its getter and has no setter.
 */
package com.bm.hb.olife.bean;

public class NewgetCouponEntity {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
