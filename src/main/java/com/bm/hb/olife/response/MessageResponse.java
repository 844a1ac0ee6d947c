/*
 * Pairs the code and message envelope with a list of MessageDetail records.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class MessageResponse extends BaseRequest {
    private List<MessageDetail> data;

    public List<MessageDetail> getData() {
        return data;
    }
}
