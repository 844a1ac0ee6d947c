/*
 * Holds a list of parking coupons under a data object: the outer class carries one DataBean, and
 * that DataBean carries the list of MyParkingCouponListBean entries. Nothing in these classes
 * fills couponId, nameNew or describe, so those stay null until something outside sets the fields.
 * Only PICURLNEW and is can be changed through setters.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class ReturnmyparkingCouponEntity extends BaseRequest {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MyParkingCouponListBean> myParkingCouponList;

        public List<MyParkingCouponListBean> getMyParkingCouponList() {
            return myParkingCouponList;
        }

        public static class MyParkingCouponListBean {
            private String couponId;
            private String PICURLNEW;
            private String nameNew;
            private String describe;
            /**
             * Starts false, and only setIs changes it; nothing here gives the flag a meaning.
             */
            private boolean is;

            public String getCouponId() {
                return couponId;
            }

            public String getPICURLNEW() {
                return PICURLNEW;
            }

            public void setPICURLNEW(String PICURLNEW) {
                this.PICURLNEW = PICURLNEW;
            }

            public String getNameNew() {
                return nameNew;
            }

            public String getDescribe() {
                return describe;
            }

            public boolean isIs() {
                return is;
            }

            public void setIs(boolean is) {
                this.is = is;
            }
        }
    }
}
