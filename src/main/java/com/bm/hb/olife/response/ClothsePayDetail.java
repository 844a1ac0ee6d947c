package com.bm.hb.olife.response;

public class ClothsePayDetail {
    private String orderPayNo;
    private String payPrice;
    private String orderContent;

    public String getOrderPayNo() {
        return orderPayNo;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getOrderContent() {
        return orderContent;
    }
}
