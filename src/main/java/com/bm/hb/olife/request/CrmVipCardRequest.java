/*
 * Pairs an int queryType with the string queryValue it applies to; queryType reads 0 if never set.
 */
package com.bm.hb.olife.request;

public class CrmVipCardRequest {
    private int queryType;
    private String queryValue;

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public void setQueryValue(String queryValue) {
        this.queryValue = queryValue;
    }
}
