/*
 * Extends the code and message envelope with one DataBean that holds three lists: coupon types,
 * classifications and malls. Any list is read through getData() first, which returns null if the
 * data field was never filled.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class CouponTypeResponse extends BaseRequest {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CouponType> couponType;
        private List<Classification> classification;
        private List<Mall> mall;

        public List<CouponType> getCouponType() {
            return couponType;
        }

        public List<Classification> getClassification() {
            return classification;
        }

        public List<Mall> getMall() {
            return mall;
        }
    }
}
