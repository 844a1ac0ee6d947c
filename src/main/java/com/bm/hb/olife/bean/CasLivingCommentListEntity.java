/*
 * Describes a list of comments. Each comment has ids for itself and its user, the user's avatar,
 * nickname and member level, a date, its evaluate text, and isCover with coverUserEvaluate and
 * coverUserName. All fields are strings read through getters, and CasTopicCommentListEntity
 * extends this class without changes.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class CasLivingCommentListEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String commentId;
        private String userId;
        private String headImage;
        private String nickName;
        private String memberLevel;
        private String createDate;
        private String evaluate;
        /**
         * isCover is a string rather than a boolean, so testing it means comparing text.
         * coverUserEvaluate and coverUserName sit beside it as separate fields.
         */
        private String isCover;
        private String coverUserEvaluate;
        private String coverUserName;

        public String getCommentId() {
            return commentId;
        }

        public String getUserId() {
            return userId;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getNickName() {
            return nickName;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public String getIsCover() {
            return isCover;
        }

        public String getCoverUserEvaluate() {
            return coverUserEvaluate;
        }

        public String getCoverUserName() {
            return coverUserName;
        }
    }
}
