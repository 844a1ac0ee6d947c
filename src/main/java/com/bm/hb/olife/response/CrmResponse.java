/*
 * Carries a list of IntegralCrm records and an int total, plus whatever it inherits from
 * BaseRequest. datab reads 0 until set, the same as a true zero.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class CrmResponse extends BaseRequest {
	private List<IntegralCrm> data; //积分纪录
	private int datab;//积分

    public int getDatab() {
        return datab;
    }

    public void setDatab(int datab) {
        this.datab = datab;
    }

    public List<IntegralCrm> getData() {
        return data;
    }

    public void setData(List<IntegralCrm> data) {
        this.data = data;
    }
}
