/*
 * Holds a payment's order pay number, price and content for reading. The payType field can only be
 * written, through its setter.
 */
package com.bm.hb.olife.response;

public class ClothsePayDetail {
    private String orderPayNo;
    private String payPrice;
    private String orderContent;
    private String payType;

    public String getOrderPayNo() {
        return orderPayNo;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getOrderContent() {
        return orderContent;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
