/*
 * Pairs the inherited BaseRequest members with a list of ReturnOrderDetail entries in data, null
 * until setData runs.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class ReturnOrderResponse extends BaseRequest {

    private List<ReturnOrderDetail> data;

    public List<ReturnOrderDetail> getData() {
        return data;
    }

    public void setData(List<ReturnOrderDetail> data) {
        this.data = data;
    }

}
