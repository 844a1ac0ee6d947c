/*
 * Carries a list of NowResponse entries as data, plus whatever it inherits from BaseRequest;
 * setData keeps the caller's list.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class NowResponseBase extends BaseRequest{
	private List<NowResponse> data;
	public List<NowResponse> getData() {
        return data;
    }

    public void setData(List<NowResponse> data) {
        this.data = data;
    }
}
