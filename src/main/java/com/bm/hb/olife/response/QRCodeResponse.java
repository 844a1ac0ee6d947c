/*
 * Holds one data string. Unlike similar types, it does not extend BaseRequest, so it has no code
 * or message fields.
 */
package com.bm.hb.olife.response;

public class QRCodeResponse {
    private String data;

    public String getData() {
        return data;
    }
}
