/*
 * Collects a coupon's id, name, discount amount and discount type through setters only, and the
 * class declares no getters. Each field stays null until its setter runs.
 */
package com.bm.hb.olife.response;

public class CouponNewTodayEntity {
    private String couponId;
    private String couponName;
    private String discountMoney;
    private String discountType;

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }
}
