/*
 * Carries one ParkAllNum as data, plus whatever it inherits from BaseRequest; data is null until
 * set.
 */
package com.bm.hb.olife.response;

public class ParkAllResponse extends BaseRequest {
	private ParkAllNum data;

    public ParkAllNum getData() {
        return data;
    }

    public void setData(ParkAllNum data) {
        this.data = data;
    }
}
