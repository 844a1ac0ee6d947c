/*
 * Holds an order ID and a pay price string. Only the price has a setter, so only it can change
 * after loading.
 */
package com.bm.hb.olife.response;

public class ParkOrderPrceDetail {
    private String orderID;
    private String payPrice;

    public String getOrderID() {
        return orderID;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }
}
