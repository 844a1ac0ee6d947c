/*
 * Response bean that carries one ActEnteredRequest, with its order, cast and msc parts, as data.
 */
package com.bm.hb.olife.response;

import com.bm.hb.olife.request.ActEnteredRequest;

/**返回上传活动的结果
 */

public class ActivityUpResponse extends BaseRequest {
    private ActEnteredRequest data;

    public ActEnteredRequest getData() {
        return data;
    }

    public void setData(ActEnteredRequest data) {
        this.data = data;
    }
}
