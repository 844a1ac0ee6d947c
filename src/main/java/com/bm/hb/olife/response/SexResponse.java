/*
 * Pairs the inherited BaseRequest members with one SexBackBean payload in data, null until setData
 * runs.
 */
package com.bm.hb.olife.response;

import com.bm.hb.olife.bean.SexBackBean;

/**
 * 提交性别返回数据
 */

public class SexResponse extends BaseRequest{

    private SexBackBean data;

    public SexBackBean getData() {
        return data;
    }

    public void setData(SexBackBean data) {
        this.data = data;
    }


}
