/*
 * Read-only holder for a list of malls, each with just its name and phone number as strings.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class UserMessageMallEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String mallName;
        private String mallTel;

        public String getMallName() {
            return mallName;
        }

        public String getMallTel() {
            return mallTel;
        }
    }
}
