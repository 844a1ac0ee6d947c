/*
 * Describes one topic in detail: its text, author and dates, counts of browses, supports and
 * comments, its pictures with image ratios, the avatars of supporting users, and a share title,
 * link, description and picture. Counts are kept as strings, while fileType and isSupport are
 * ints. isSupport is the only field with a setter.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class BusinessPartyTopicDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private int fileType;
        private List<PicMapBean> picMap;
        private String topic;
        private String headImage;
        private String createDate;
        private String browse;
        private String supportNum;
        private String memberLevel;
        private String memberName;
        private String commentNum;
        private List<SupportUsersMapBean> supportUsersMap;
        /**
         * The only mutable field. Setting it leaves supportNum, a separate string, unchanged, so
         * the two can disagree until both are updated.
         */
        private int isSupport;
        private String creator;
        private String shareTitle;
        private String shareUrl;
        private String shareDescription;
        private String sharePicPath;

        public String getId() {
            return id;
        }

        public int getFileType() {
            return fileType;
        }

        public List<PicMapBean> getPicMap() {
            return picMap;
        }

        public String getTopic() {
            return topic;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getBrowse() {
            return browse;
        }

        public String getSupportNum() {
            return supportNum;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public List<SupportUsersMapBean> getSupportUsersMap() {
            return supportUsersMap;
        }

        public int getIsSupport() {
            return isSupport;
        }

        public void setIsSupport(int isSupport) {
            this.isSupport = isSupport;
        }

        public String getCreator() {
            return creator;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareDescription() {
            return shareDescription;
        }

        public String getSharePicPath() {
            return sharePicPath;
        }

        /**
         * One picture of the topic, with its path and its ratio.
         */
        public static class PicMapBean {
            private String picPath;
            /**
             * A double that stays 0.0 for any entry where it was never set.
             */
            private double imageRatio;

            public String getPicPath() {
                return picPath;
            }

            public double getImageRatio() {
                return imageRatio;
            }
        }

        /**
         * One supporting user, carrying only that user's avatar.
         */
        public static class SupportUsersMapBean {
            private String supportUserAvatar;

            public String getSupportUserAvatar() {
                return supportUserAvatar;
            }
        }
    }
}
