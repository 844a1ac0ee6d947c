/*
 * Pairs a couponId with a price string, with setters only and no getters.
 */
package com.bm.hb.olife.request;

public class PriceForConponResult {
    private String couponId;
    private String price;

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
