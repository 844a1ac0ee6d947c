/*
 * Extends BaseRequest with one read-only String under data.
 */
package com.bm.hb.olife.response;

public class TheMaximumEffectiveQuantityEntity extends BaseRequest {
    private String data;

    public String getData() {
        return data;
    }
}
