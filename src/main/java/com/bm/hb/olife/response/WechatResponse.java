/*
 * Extends BaseRequest with two separate objects: data carries a prepayid, and queryDate carries an
 * order pay number and an order type. Each field is null until filled, independently of the other,
 * so callers check both before reading.
 */
package com.bm.hb.olife.response;

public class WechatResponse extends BaseRequest {
    private DataBean data;
    private QueryDateBean queryDate;

    public DataBean getData() {
        return data;
    }

    public QueryDateBean getQueryDate() {
        return queryDate;
    }

    public static class DataBean {
        private String prepayid;

        public String getPrepayid() {
            return prepayid;
        }
    }

    public static class QueryDateBean {
        private String orderPayNo;
        private String orderType;

        public String getOrderPayNo() {
            return orderPayNo;
        }

        public String getOrderType() {
            return orderType;
        }
    }
}
