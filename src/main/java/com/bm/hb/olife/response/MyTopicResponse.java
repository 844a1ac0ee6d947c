/*
 * Carries a list of CricleTopicDetail entries as data, plus whatever it inherits from BaseRequest;
 * data is null until setData runs.
 */
package com.bm.hb.olife.response;

import java.util.List;

/**
 * @Desciption:我的话题
 */

public class MyTopicResponse extends BaseRequest {
    private List<CricleTopicDetail> data;

    public List<CricleTopicDetail> getData() {
        return data;
    }

    public void setData(List<CricleTopicDetail> data) {
        this.data = data;
    }
}
