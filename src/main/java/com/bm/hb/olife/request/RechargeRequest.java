/*
 * Carries userId, payType and price for one recharge; price is a string, so the caller decides its
 * format.
 */
package com.bm.hb.olife.request;

public class RechargeRequest {
    private String userId;
    private String payType;
    private String price;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
