/*
 * Carries a list of OrderQrDetail entries as data, plus whatever it inherits from BaseRequest;
 * data is null until setData runs.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class OrderQrResponse extends BaseRequest{

      private List<OrderQrDetail>data;

    public List<OrderQrDetail> getData() {
        return data;
    }

    public void setData(List<OrderQrDetail> data) {
        this.data = data;
    }
}
