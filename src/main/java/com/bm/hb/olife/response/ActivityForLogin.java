/*
 * Response bean that adds one ActivityLogin, which holds a picture path and a url, as data to
 * BaseRequest.
 */
package com.bm.hb.olife.response;

public class ActivityForLogin extends BaseRequest {
    private ActivityLogin data;

    public ActivityLogin getData() {
        return data;
    }

    public void setData(ActivityLogin data) {
        this.data = data;
    }
}
