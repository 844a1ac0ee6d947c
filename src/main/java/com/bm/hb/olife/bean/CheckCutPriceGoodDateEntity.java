/*
 * Adds a single flag string to BaseRequest, read through a getter.
 */
package com.bm.hb.olife.bean;

import com.bm.hb.olife.response.BaseRequest;

public class CheckCutPriceGoodDateEntity extends BaseRequest {
    private String flag;

    public String getFlag() {
        return flag;
    }
}
