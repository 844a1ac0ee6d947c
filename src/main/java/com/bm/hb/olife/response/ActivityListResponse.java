/*
 * Response bean whose data is a list of ActivityListDeResponse entries, added to BaseRequest; the
 * list is null until set.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class ActivityListResponse extends BaseRequest {
    private List<ActivityListDeResponse> data;

    public List<ActivityListDeResponse> getData() {
        return data;
    }

    public void setData(List<ActivityListDeResponse> data) {
        this.data = data;
    }
}
