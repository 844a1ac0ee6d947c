/*
 * Wraps a list of entries, each holding identifiers, a member name, a date, a picture path,
 * content, an action and repliesName, all as strings. It extends BaseRequest, so any shared
 * response fields come from there. Getters are the only access, so the values arrive by
 * reflection.
 */
package com.bm.hb.olife.bean;

import com.bm.hb.olife.response.BaseRequest;

import java.util.List;

public class LookForSayEntity extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String comment_id;
        private String creator;
        private String member_name;
        private String create_date;
        private String picpath;
        private String content;
        private String action;
        private String repliesName;

        public String getComment_id() {
            return comment_id;
        }

        public String getCreator() {
            return creator;
        }

        public String getMember_name() {
            return member_name;
        }

        /**
         * create_date is kept as raw text, so any date handling is left to the caller.
         */
        public String getCreate_date() {
            return create_date;
        }

        public String getPicpath() {
            return picpath;
        }

        public String getContent() {
            return content;
        }

        public String getAction() {
            return action;
        }

        public String getRepliesName() {
            return repliesName;
        }
    }
}
