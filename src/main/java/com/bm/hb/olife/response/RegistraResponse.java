/*
 * Pairs the inherited BaseRequest members with a list of OPActscreenAndCasts in data, null until
 * set.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class RegistraResponse extends BaseRequest {

    private List<OPActscreenAndCasts> data;

    public List<OPActscreenAndCasts> getData() {
        return data;
    }

    public void setData(List<OPActscreenAndCasts> data) {
        this.data = data;
    }
}
