/*
 * Wraps a list of DataBean entries that are read through getters, and extends BaseRequest for any
 * shared fields.
 */
package com.bm.hb.olife.bean;

import com.bm.hb.olife.response.BaseRequest;

import java.util.List;

public class MineMessageResponse extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String col1;
        private String iswrite;
        private String createdate;
        private String msg;

        public String getId() {
            return id;
        }

        public String getCol1() {
            return col1;
        }

        public String getIswrite() {
            return iswrite;
        }

        /**
         * iswrite is the only field with a setter, so callers can overwrite it in memory after
         * loading while every other field stays as delivered.
         */
        public void setIswrite(String iswrite) {
            this.iswrite = iswrite;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getMsg() {
            return msg;
        }
    }
}
