/*
 * Pairs the inherited BaseRequest members with one RegistryInfoBean payload held in data, null
 * until setData runs.
 */
package com.bm.hb.olife.response;

import com.bm.hb.olife.bean.login.RegistryInfoBean;

/**
 * 注册返回数据
 */

public class RegistResponse extends BaseRequest {

    private RegistryInfoBean data;


    public RegistryInfoBean getData() {
        return data;
    }

    public void setData(RegistryInfoBean data) {
        this.data = data;
    }
}
