/*
 * Pairs the inherited BaseRequest members with a list of PlaterMessage entries in data, null until
 * set.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class SelectPlateResponse extends BaseRequest {

    private List<PlaterMessage> data;

    public List<PlaterMessage> getData() {
        return data;
    }

    public void setData(List<PlaterMessage> data) {
        this.data = data;
    }

}
