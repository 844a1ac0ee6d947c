/*
 * Extends BaseRequest with a single read-only status string.
 */
package com.bm.hb.olife.bean;

import com.bm.hb.olife.response.BaseRequest;

public class UpdateCartEntity extends BaseRequest {
    private String status;

    public String getStatus() {
        return status;
    }
}
