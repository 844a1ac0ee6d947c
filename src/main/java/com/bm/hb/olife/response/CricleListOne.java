/*
 * Wraps one CricleResponse, which holds four lists of CricleListResponse entries, as data, plus
 * whatever it inherits from BaseRequest.
 */
package com.bm.hb.olife.response;

/**
 * @Desciption:总数据
 */

public class CricleListOne extends BaseRequest{
    private CricleResponse data;

    public CricleResponse getData() {
        return data;
    }

    public void setData(CricleResponse data) {
        this.data = data;
    }
}
