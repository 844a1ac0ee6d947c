/*
 * Adds a single data string to the inherited code and message fields.
 */
package com.bm.hb.olife.response;

public class ConpouUseResponse extends BaseRequest {
    private String data;

    public String getData() {
        return data;
    }
}
