/*
 * Extends the code and message envelope with a data string and a QueryDateBean that holds the
 * order pay number.
 */
package com.bm.hb.olife.response;

public class PayResponse extends BaseRequest {
    private String data;
    private QueryDateBean queryDate;

    public String getData() {
        return data;
    }

    public QueryDateBean getQueryDate() {
        return queryDate;
    }

    public static class QueryDateBean {
        private String orderPayNo;

        public String getOrderPayNo() {
            return orderPayNo;
        }
    }
}
