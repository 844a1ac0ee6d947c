/*
 * Adds one data string to the inherited code and message fields.
 */
package com.bm.hb.olife.response;

public class PhotoUpdateResponse extends BaseRequest {
    private String data;

    public String getData() {
        return data;
    }
}
