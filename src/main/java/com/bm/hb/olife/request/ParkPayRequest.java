/*
 * Holds orderID, paid and payType for one payment; paid is a string, so its amount format is left
 * to the caller.
 */
package com.bm.hb.olife.request;

public class ParkPayRequest {
    private String orderID;
    private String paid;
    private String payType;

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
