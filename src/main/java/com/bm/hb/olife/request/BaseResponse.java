/*
 * Adds a msg string to what BaseRequest holds; nothing here assigns it.
 */
package com.bm.hb.olife.request;

import com.bm.hb.olife.response.BaseRequest;

public class BaseResponse extends BaseRequest {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
