/*
 * Carries one LoginBackBean as data, plus whatever it inherits from BaseRequest; data is null
 * until setData runs.
 */
package com.bm.hb.olife.response;

import com.bm.hb.olife.bean.login.LoginBackBean;

public class LoginResponse extends BaseRequest{
	private LoginBackBean data;

	
	public LoginBackBean getData() {
        return data;
    }

    public void setData(LoginBackBean data) {
        this.data = data;
    }
}
