/*
 * Carries the inherited code and message fields plus one string payload in data.
 */
package com.bm.hb.olife.response;

public class AllIntegralResponse extends BaseRequest {
    private String data;

    public String getData() {
        return data;
    }
}
