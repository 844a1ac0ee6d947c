/*
 * Response bean whose data is a list of CanUseConpouDetail entries, null until set.
 */
package com.bm.hb.olife.response;

import java.util.List;

/**可用优惠券
 */

public class CanUseConpouResponse extends BaseRequest {
    private List<CanUseConpouDetail> data;

    public List<CanUseConpouDetail> getData() {
        return data;
    }

    public void setData(List<CanUseConpouDetail> data) {
        this.data = data;
    }
}
