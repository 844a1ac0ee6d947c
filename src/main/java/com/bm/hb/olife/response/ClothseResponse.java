/*
 * Response bean whose data is a list of ClothseDetail entries, null until set.
 */
package com.bm.hb.olife.response;

import java.util.List;

/**收货地址
 */

public class ClothseResponse extends BaseRequest {
    private List<ClothseDetail> data;

    public List<ClothseDetail> getData() {
        return data;
    }

    public void setData(List<ClothseDetail> data) {
        this.data = data;
    }
}
