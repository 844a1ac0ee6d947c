/*
 * Extends the code and message envelope with a list of comments. Each comment carries an id, an
 * avatar URL, a member name, an update date, its contents and rr, all as strings.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class CommentEntity extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String comment_id;
        private String headImgUrl;
        private String memberName;
        /**
         * Unlike the long replayDate in CommentDetail, this date is a string, so it must be parsed
         * before any time comparison.
         */
        private String updateDate;
        private String contents;
        private String rr;

        public String getComment_id() {
            return comment_id;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getContents() {
            return contents;
        }

        public String getRr() {
            return rr;
        }
    }
}
