/*
 * Carries one MyCrmVip as data, plus whatever it inherits from BaseRequest; data is null until
 * set.
 */
package com.bm.hb.olife.response;

public class MyCrmVipResponse extends BaseRequest {
	private MyCrmVip data; //会员信息

    public MyCrmVip getData() {
        return data;
    }

    public void setData(MyCrmVip data) {
        this.data = data;
    }
}
