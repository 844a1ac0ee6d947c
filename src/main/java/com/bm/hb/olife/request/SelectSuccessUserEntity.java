/*
 * Models a response whose data is a flat list of DataBean rows, each with the upper-case strings
 * NICKNAME, ORDERPRICE and GOODSNAME; the getters keep that upper-case spelling.
 */
package com.bm.hb.olife.request;

import java.util.List;

public class SelectSuccessUserEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String NICKNAME;
        private String ORDERPRICE;
        private String GOODSNAME;

        public String getNICKNAME() {
            return NICKNAME;
        }

        public String getORDERPRICE() {
            return ORDERPRICE;
        }

        public String getGOODSNAME() {
            return GOODSNAME;
        }
    }
}
