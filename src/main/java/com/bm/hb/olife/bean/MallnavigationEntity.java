/*
 * Wraps a list of DataBean entries, each with an int mallId and two strings; a missing mallId
 * reads back as 0, not null.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class MallnavigationEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int mallId;
        private String mallName;
        private String mallTel;

        public int getMallId() {
            return mallId;
        }

        public String getMallName() {
            return mallName;
        }

        public String getMallTel() {
            return mallTel;
        }
    }
}
