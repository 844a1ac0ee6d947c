/*
 * Read-only holder for a single code string.
 */
package com.bm.hb.olife.response;

public class OrderQrDetail {
    private String code;

    public String getCode() {
        return code;
    }
}
