/*
 * Adds a msg string and a data string to BaseRequest, both read through getters only.
 */
package com.bm.hb.olife.bean;

import com.bm.hb.olife.response.BaseRequest;

public class AddCustomRequest extends BaseRequest {
    private String msg;
    private String data;

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
