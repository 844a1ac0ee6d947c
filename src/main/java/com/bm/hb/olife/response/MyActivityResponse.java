/*
 * Carries a list of MyActivityDetail entries as data, plus whatever it inherits from BaseRequest;
 * the getter returns the stored list itself.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class MyActivityResponse extends BaseRequest {
    private List<MyActivityDetail> data;

    public List<MyActivityDetail> getData() {
        return data;
    }

    public void setData(List<MyActivityDetail> data) {
        this.data = data;
    }
}
