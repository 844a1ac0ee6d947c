/*
 * Wraps a list of DataBean entries, each a flat record of six strings: an id, a service type, a
 * goods name, a goods property, a status and a picture URL. serviceType and orderStatus are raw
 * text, so callers compare strings rather than enum values.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class RefundRecordEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String returnId;
        private String serviceType;
        private String goodsName;
        private String goodProperty;
        private String orderStatus;
        private String picUrl;

        public String getReturnId() {
            return returnId;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodProperty() {
            return goodProperty;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
