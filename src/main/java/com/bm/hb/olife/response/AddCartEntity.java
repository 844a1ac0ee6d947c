/*
 * Adds a msg string to BaseRequest's fields; nothing here assigns it.
 */
package com.bm.hb.olife.response;

public class AddCartEntity extends BaseRequest {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
