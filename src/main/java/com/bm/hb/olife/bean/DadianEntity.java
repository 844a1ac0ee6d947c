/*
 * Holds a list of mall entries, each an id and a name kept as text, with getters only.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class DadianEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String mallId;
        private String mallName;

        public String getMallId() {
            return mallId;
        }

        public String getMallName() {
            return mallName;
        }
    }
}
