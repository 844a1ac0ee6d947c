/*
 * Holds payType, orderNo and userId as strings for one cashier request; all three start null and
 * are set one by one.
 */
package com.bm.hb.olife.request;

public class GetCashierRequest {
    private String payType;
    private String orderNo;
    private String userId;

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
