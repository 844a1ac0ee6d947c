/*
 * Pairs the inherited BaseRequest members with a list of ReturnGoodInfo entries held in data.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class ReturnGoodGetInfo extends BaseRequest{
    private List<ReturnGoodInfo> data;

    public List<ReturnGoodInfo> getData() {
        return data;
    }

    public void setData(List<ReturnGoodInfo> data) {
        this.data = data;
    }

}
