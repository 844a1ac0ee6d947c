/*
 * Models a response whose data is a flat list of DataBean records, on top of the fields
 * BaseRequest holds. Each record pairs plate and parkName with start and end times and several
 * amount fields. All of these are strings, so any arithmetic on them needs parsing first.
 */
package com.bm.hb.olife.request;

import com.bm.hb.olife.response.BaseRequest;

import java.util.List;

/** The user's parking records. */
public class StopBusBean extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * price, MEETPRICE, crmAmount and preferentialAmount are separate strings, and the class
     * enforces no relation between them, such as one being the sum of the others.
     */
    public static class DataBean {
        private String plate;
        private String parkName;
        private String startTime;
        private String endTime;
        private String price;
        private String MEETPRICE;
        private String CRMCARD;
        private String crmAmount;
        private String preferentialAmount;
        /**
         * couponDescribe and remark are free text and stay null when absent.
         */
        private String couponDescribe;
        private String remark;

        public String getPlate() {
            return plate;
        }

        public String getParkName() {
            return parkName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPrice() {
            return price;
        }

        public String getMEETPRICE() {
            return MEETPRICE;
        }

        public String getCRMCARD() {
            return CRMCARD;
        }

        public String getCrmAmount() {
            return crmAmount;
        }

        public String getPreferentialAmount() {
            return preferentialAmount;
        }

        public String getCouponDescribe() {
            return couponDescribe;
        }

        public String getRemark() {
            return remark;
        }
    }
}
