/*
 * Wraps the top-level MyData layout lists in the code and message envelope.
 */
package com.bm.hb.olife.response;

public class HomeBannerResponse extends BaseRequest {
    private MyData data;

    public MyData getData() {
        return data;
    }
}
