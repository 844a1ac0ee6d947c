/*
 * Holds one DataBean with a coupon name and a link URL. This class has no code or message fields.
 */
package com.bm.hb.olife.response;

public class RandomCouponEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String couponName;
        private String linkUrl;

        public String getCouponName() {
            return couponName;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
