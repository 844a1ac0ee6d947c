/*
 * Read-only message record with a creation date, the message text and col1, all as strings.
 */
package com.bm.hb.olife.response;

public class MessageDetail {
    private String createdate;
    private String msg;
    private String col1;

    public String getCreatedate() {
        return createdate;
    }

    public String getMsg() {
        return msg;
    }

    public String getCol1() {
        return col1;
    }
}
