/*
 * Pairs the inherited BaseRequest members with one ParkOrderPrceDetail payload, exposed through
 * getData and setData.
 */
package com.bm.hb.olife.response;

public class ParkForOrderPrice extends BaseRequest{

    private ParkOrderPrceDetail data;

    public ParkOrderPrceDetail getData() {
        return data;
    }

    public void setData(ParkOrderPrceDetail data) {
        this.data = data;
    }

}
