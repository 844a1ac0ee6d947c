/*
 * Holds a list of entries, each with id, creator, dialogue, MEMBER_NAME, PICPATH, an update date,
 * contents, action and repliesName, all strings read through getters.
 */
package com.bm.hb.olife.bean;

import com.bm.hb.olife.response.BaseRequest;

import java.util.List;

public class CircleHuifuEntity extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String creator;
        private String dialogue;
        /**
         * MEMBER_NAME and PICPATH are upper-case, unlike the other fields, so any name-based
         * mapping has to match that exact casing. Their getters are getMEMBER_NAME and getPICPATH.
         */
        private String MEMBER_NAME;
        private String PICPATH;
        private String updateDate;
        private String contents;
        private String action;
        private String repliesName;

        public String getId() {
            return id;
        }

        public String getCreator() {
            return creator;
        }

        public String getDialogue() {
            return dialogue;
        }

        public String getMEMBER_NAME() {
            return MEMBER_NAME;
        }

        public String getPICPATH() {
            return PICPATH;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getContents() {
            return contents;
        }

        public String getAction() {
            return action;
        }

        public String getRepliesName() {
            return repliesName;
        }
    }
}
