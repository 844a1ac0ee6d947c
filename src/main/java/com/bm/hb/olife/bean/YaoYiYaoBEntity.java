/*
 * Read-only holder whose data object carries an on-flag string and two image strings, d1Img and
 * d2Img.
 */
package com.bm.hb.olife.bean;

public class YaoYiYaoBEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String isOn;
        private String d1Img;
        private String d2Img;

        public String getIsOn() {
            return isOn;
        }

        public String getD1Img() {
            return d1Img;
        }

        public String getD2Img() {
            return d2Img;
        }
    }
}
