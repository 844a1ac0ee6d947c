/*
 * Pairs the inherited BaseRequest members with a list of RewordListDetail entries held in data.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class RewordListResponse  extends BaseRequest{

    private List<RewordListDetail> data;

    public List<RewordListDetail> getData() {
        return data;
    }

    public void setData(List<RewordListDetail> data) {
        this.data = data;
    }
}
