/*
 * Response bean whose data is a list of ChooseCouponBean entries, null until set.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class ChooseCouponBackBean extends BaseRequest {
    private List<ChooseCouponBean> data;

    public List<ChooseCouponBean> getData() {
        return data;
    }

    public void setData(List<ChooseCouponBean> data) {
        this.data = data;
    }
}
