/*
 * Holds one record line, made of a pay-type label, an order price and a creation text, each with a
 * plain getter and setter.
 */
package com.bm.hb.olife.response;

public class RecordDetail {

    private String payTypeStr;
    /**
     * orderPrice is a double defaulting to 0.0, so amounts like 0.1 are stored approximately and
     * need rounding when shown or summed.
     */
    private double orderPrice;
    private String createStr;

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getCreateStr() {
        return createStr;
    }

    public void setCreateStr(String createStr) {
        this.createStr = createStr;
    }
}
