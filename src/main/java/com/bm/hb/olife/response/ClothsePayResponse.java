/*
 * Response bean whose data is a single ClothsePayDetail, null until set.
 */
package com.bm.hb.olife.response;

/**修改封装
 */

public class ClothsePayResponse extends BaseRequest {
    private ClothsePayDetail data;

    public ClothsePayDetail getData() {
        return data;
    }

    public void setData(ClothsePayDetail data) {
        this.data = data;
    }
}
