/*
 * Pairs the inherited BaseRequest members with one SayDetailResponse payload, stored in a
 * package-visible data field.
 */
package com.bm.hb.olife.response;

/**
 * 发表说说返回数据
 */

public class SayResponse extends BaseRequest {
    SayDetailResponse data;

    public SayDetailResponse getData() {
        return data;
    }

    public void setData(SayDetailResponse data) {
        this.data = data;
    }
}
