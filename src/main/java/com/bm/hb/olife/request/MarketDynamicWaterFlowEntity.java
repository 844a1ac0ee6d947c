/*
 * Models a paged feed response on top of whatever BaseRequest holds, nested two levels: the outer
 * DataBeanX, then a list of DataBean rows. Rows are read-only except for isSupport and supportNum.
 * Those two have setters, so their values can be changed on a row already held without fetching it
 * again.
 */
package com.bm.hb.olife.request;

import com.bm.hb.olife.response.BaseRequest;

import java.util.List;

public class MarketDynamicWaterFlowEntity extends BaseRequest {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One feed item. fileType and isSupport are ints that default to 0, and imageRatio is a
         * float that stays 0.0 if absent, so any caller that sizes an image from it must handle
         * 0.0.
         */
        public static class DataBean {
            private String id;
            private String topicType;
            private int fileType;
            private String coverImage;
            private String memberIcon;
            private String memberName;
            private String topicContent;
            private int isSupport;
            private int supportNum;
            private float imageRatio;

            public String getId() {
                return id;
            }

            public String getTopicType() {
                return topicType;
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

            public int getIsSupport() {
                return isSupport;
            }

            /**
             * isSupport and supportNum are independent fields; setting one does not adjust the
             * other, so a caller changing support must update both.
             */
            public void setIsSupport(int isSupport) {
                this.isSupport = isSupport;
            }

            public int getSupportNum() {
                return supportNum;
            }

            public void setSupportNum(int supportNum) {
                this.supportNum = supportNum;
            }

            public float getImageRatio() {
                return imageRatio;
            }
        }
    }
}
