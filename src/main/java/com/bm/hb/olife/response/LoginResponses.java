/*
 * Carries one LoginBaceBeans as data. Unlike LoginResponse, it does not extend BaseRequest, so
 * data is its only field.
 */
package com.bm.hb.olife.response;

import com.bm.hb.olife.bean.LoginBaceBeans;

public class LoginResponses{
	private LoginBaceBeans data;

	
	public LoginBaceBeans getData() {
        return data;
    }

    public void setData(LoginBaceBeans data) {
        this.data = data;
    }
}
