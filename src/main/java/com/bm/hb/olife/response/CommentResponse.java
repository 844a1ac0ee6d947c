/*
 * Pairs the code and message envelope with a list of CommentDetail records.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class CommentResponse extends BaseRequest {
    private List<CommentDetail> data;

    public List<CommentDetail> getData() {
        return data;
    }
}
