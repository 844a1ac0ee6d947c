/*
 * Read-only holder whose data object carries a tn string and an order id.
 */
package com.bm.hb.olife.bean;

public class UnionPayEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String tn;
        private String orderId;

        public String getTn() {
            return tn;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
