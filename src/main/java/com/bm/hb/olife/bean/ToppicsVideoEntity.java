/*
 * Holds a list of circle topics for a video feed. Each topic carries its id, a file type, a cover
 * image, the poster's icon and name, the text, a support flag, a support count and an image ratio.
 * Only the support flag and the support count have setters, so a caller can update both in place
 * together without reloading the list.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class ToppicsVideoEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<CircleTopicBean> circleTopic;

        public List<CircleTopicBean> getCircleTopic() {
            return circleTopic;
        }

        public static class CircleTopicBean {
            private String topicId;
            /**
             * The file type is a string; nothing here limits it to a fixed set of values.
             */
            private String fileType;
            private String coverImage;
            private String memberIcon;
            private String memberName;
            private String topicContent;
            private String isSupport;
            /**
             * Primitive int, so the count starts at 0 and can never be null.
             */
            private int supportNum;
            /**
             * Primitive double, so an object whose ratio was never filled reads as 0.0.
             */
            private double imageRatio;

            public String getTopicId() {
                return topicId;
            }

            public String getFileType() {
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
}
