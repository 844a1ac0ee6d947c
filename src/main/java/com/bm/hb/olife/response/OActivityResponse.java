/*
 * Carries a list of OActivity entries as data, plus whatever it inherits from BaseRequest; the
 * list is null until setData runs.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class OActivityResponse extends BaseRequest {
	private List<OActivity>data; //推荐活动
	
	public List<OActivity> getData() {
        return data;
    }

    public void setData(List<OActivity> data) {
        this.data = data;
    }
}
