/*
 * Carries a list of HomeBinner entries as data, plus whatever it inherits from BaseRequest; data
 * stays null until setData runs.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class HomeBinnerResponse extends BaseRequest {
	private List<HomeBinner> data;

    public List<HomeBinner> getData() {
        return data;
    }

    public void setData(List<HomeBinner> data) {
        this.data = data;
    }
}
