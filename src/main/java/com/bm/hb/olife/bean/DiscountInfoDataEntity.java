/*
 * Wraps one discount result: a settlement price and a discount price as text, a mark text and a
 * coupon flag. All four values are read-only here.
 */
package com.bm.hb.olife.bean;

public class DiscountInfoDataEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String settlementPrice;
        private String discountPrice;
        private String markInfo;
        /**
         * A primitive boolean, so a value that is never written reads as false rather than null.
         */
        private boolean blnHaveCoupon;

        public String getSettlementPrice() {
            return settlementPrice;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getMarkInfo() {
            return markInfo;
        }

        public boolean isBlnHaveCoupon() {
            return blnHaveCoupon;
        }
    }
}
