/*
 * Carries a list of CommentSay entries as data, plus whatever it inherits from BaseRequest;
 * setData keeps the caller's list, not a copy.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class CommentForSay extends BaseRequest {
	private List<CommentSay> data;

    public List<CommentSay> getData() {
        return data;
    }

    public void setData(List<CommentSay> data) {
        this.data = data;
    }
}
