/*
 * Carries one MoneyBean as data, plus whatever it inherits from BaseRequest; data stays null until
 * setData runs.
 */
package com.bm.hb.olife.response;

import com.bm.hb.olife.bean.login.MoneyBean;

public class MoneyResponse extends BaseRequest{

	private MoneyBean data;
	
    public MoneyBean getData() {
        return data;
    }

    public void setData(MoneyBean data) {
        this.data = data;
    }
}
