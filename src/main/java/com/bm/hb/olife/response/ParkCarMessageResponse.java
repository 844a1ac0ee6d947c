/*
 * Pairs the inherited BaseRequest members with a single ParkDetail payload held in data.
 */
package com.bm.hb.olife.response;

/**
 * 停车服务返回
 */

public class ParkCarMessageResponse extends BaseRequest{

    private ParkDetail data;

    public ParkDetail getData() {
        return data;
    }

    public void setData(ParkDetail data) {
        this.data = data;
    }

}
