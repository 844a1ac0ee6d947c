/*
 * Holds a list of comments, each with its own id, a topicId and a businessPartyId, the poster's
 * head image and name, rr, an update date and the contents, all strings read through getters.
 */
package com.bm.hb.olife.bean;

import com.bm.hb.olife.response.BaseRequest;

import java.util.List;

public class CircleCommentEntity extends BaseRequest {
    /**
     * Null until set, and the getter returns the list itself rather than a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String topicId;
        private String businessPartyId;
        private String headImgUrl;
        private String memberName;
        private String rr;
        private String updateDate;
        private String contents;

        public String getId() {
            return id;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getBusinessPartyId() {
            return businessPartyId;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getRr() {
            return rr;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getContents() {
            return contents;
        }
    }
}
