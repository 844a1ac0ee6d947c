/*
 * Holds a list of activity entries under data, each with an id, a name, a page type and an
 * isItDefault value. The default marker is a String, not a boolean, so callers compare its text.
 * Everything is read-only here.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class ShoppingActivityInfoEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String avtivityId;
        private String avtivityName;
        private String pageType;
        private String isItDefault;

        public String getAvtivityId() {
            return avtivityId;
        }

        public String getAvtivityName() {
            return avtivityName;
        }

        public String getPageType() {
            return pageType;
        }

        public String getIsItDefault() {
            return isItDefault;
        }
    }
}
