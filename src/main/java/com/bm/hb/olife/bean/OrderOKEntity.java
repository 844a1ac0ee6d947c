/*
 * Wraps one DataBean with two strings, orderId and orderPayNo, which can be read only through
 * getters and are null when absent.
 */
package com.bm.hb.olife.bean;

public class OrderOKEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderId;
        private String orderPayNo;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderPayNo() {
            return orderPayNo;
        }
    }
}
