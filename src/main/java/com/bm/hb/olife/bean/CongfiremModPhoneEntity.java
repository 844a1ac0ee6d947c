/*
 * Adds one text message field to the fields inherited from BaseRequest.
 */
package com.bm.hb.olife.bean;

import com.bm.hb.olife.response.BaseRequest;

public class CongfiremModPhoneEntity extends BaseRequest {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
