/*
 * Extends the code and message envelope with a DataBean that holds a single flag string.
 */
package com.bm.hb.olife.response;

public class MineMsgNotReadResponse extends BaseRequest {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String flag;

        public String getFlag() {
            return flag;
        }
    }
}
