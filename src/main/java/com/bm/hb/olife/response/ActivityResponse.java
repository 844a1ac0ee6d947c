/*
 * Response bean whose data is a list of ActitvtyClassResponse entries, added to BaseRequest and
 * null until set.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class ActivityResponse extends BaseRequest {
    private List<ActitvtyClassResponse> data;

    public List<ActitvtyClassResponse> getData() {
        return data;
    }

    public void setData(List<ActitvtyClassResponse> data) {
        this.data = data;
    }
}
