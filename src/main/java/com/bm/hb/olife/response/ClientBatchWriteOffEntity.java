/*
 * Adds a msg string alongside the inherited code and message fields.
 */
package com.bm.hb.olife.response;

public class ClientBatchWriteOffEntity extends BaseRequest {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
