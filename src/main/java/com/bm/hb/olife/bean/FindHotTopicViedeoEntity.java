package com.bm.hb.olife.bean;

import java.util.List;

public class FindHotTopicViedeoEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String topicId;
        private int fileType;
        private String coverImage;
        private String memberIcon;
        private String memberName;
        private String topicContent;
        private String isSupport;
        private int supportNum;
        private double imageRatio;

        public String getTopicId() {
            return topicId;
        }

        public int getFileType() {
            return fileType;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getMemberIcon() {
            return memberIcon;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getTopicContent() {
            return topicContent;
        }

        public String getIsSupport() {
            return isSupport;
        }

        public void setIsSupport(String isSupport) {
            this.isSupport = isSupport;
        }

        public int getSupportNum() {
            return supportNum;
        }

        public void setSupportNum(int supportNum) {
            this.supportNum = supportNum;
        }

        public double getImageRatio() {
            return imageRatio;
        }
    }
}
