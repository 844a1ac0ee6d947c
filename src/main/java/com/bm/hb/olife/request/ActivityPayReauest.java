/*
 * Bean for an activity payment, holding the common parameters, the order data and a payment type
 * String; each is set and read through plain accessors with no checks, and all three stay null
 * until set.
 */
package com.bm.hb.olife.request;

public class ActivityPayReauest {
    private ActivityCommon commonParam;
    private ActivityPay orderData;
    private String payType;

    public ActivityCommon getCommonParam() {
        return commonParam;
    }

    public void setCommonParam(ActivityCommon commonParam) {
        this.commonParam = commonParam;
    }

    public ActivityPay getOrderData() {
        return orderData;
    }

    public void setOrderData(ActivityPay orderData) {
        this.orderData = orderData;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
