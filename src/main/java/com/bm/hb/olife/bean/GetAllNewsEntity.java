/*
 * Holds a list of messages, each with a creation date, content, a type and a written marker, all
 * as text. The date and the marker therefore need parsing or a string comparison before use.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class GetAllNewsEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String createDate;
        private String msgContent;
        private String msgType;
        private String isWrite;

        public String getCreateDate() {
            return createDate;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getIsWrite() {
            return isWrite;
        }
    }
}
