/*
 * Carries a list of HomeCenterDetail entries as data, plus whatever it inherits from BaseRequest;
 * setData keeps the caller's list itself.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class HomeCenterRequest extends BaseRequest{
    private List<HomeCenterDetail> data;

    public List<HomeCenterDetail> getData() {
        return data;
    }

    public void setData(List<HomeCenterDetail> data) {
        this.data = data;
    }
}
