/*
 * Pairs the inherited BaseRequest members with a list of ParkResponse entries in data, which stays
 * null until setData runs.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class ParkListResponse extends BaseRequest {

    private List<ParkResponse> data;

    public List<ParkResponse> getData() {
        return data;
    }

    public void setData(List<ParkResponse> data) {
        this.data = data;
    }

}
