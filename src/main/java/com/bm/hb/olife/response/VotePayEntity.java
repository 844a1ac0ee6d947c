/*
 * Holds one payment record under data. In DataBean, payPrice and orderName can only be read, while
 * payType can only be written, because it has no getter.
 */
package com.bm.hb.olife.response;

public class VotePayEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String payPrice;
        private String orderName;
        private String payType;

        public String getPayPrice() {
            return payPrice;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }
    }
}
