/*
 * Holds a list of first-level classifications under data, each with an id, a name and a typeClass.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class getFirstClassifyEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String firstClassifyId;
        private String firstClassifyName;
        private String typeClass;
        /**
         * is starts false and only setIs changes it; nothing here limits it to one entry, so a
         * caller that marks one entry must clear the rest itself.
         */
        private boolean is;

        public String getFirstClassifyId() {
            return firstClassifyId;
        }

        public String getFirstClassifyName() {
            return firstClassifyName;
        }

        public String getTypeClass() {
            return typeClass;
        }

        public boolean isIs() {
            return is;
        }

        public void setIs(boolean is) {
            this.is = is;
        }
    }
}
