/*
 * Holds a list of records, each with a score, a proctype and a procdate kept as strings, plus a
 * separate datab string, on top of BaseRequest; everything is read through getters.
 */
package com.bm.hb.olife.base;

import com.bm.hb.olife.response.BaseRequest;

import java.util.List;

public class RecordResopnse1 extends BaseRequest {
    private String datab;
    private List<DataBean> data;

    public String getDatab() {
        return datab;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String score;
        private String proctype;
        private String procdate;

        public String getScore() {
            return score;
        }

        public String getProctype() {
            return proctype;
        }

        public String getProcdate() {
            return procdate;
        }
    }
}
