/*
 * Holds circle topic posts reached through three wrappers: data, then circleTopic, then its data
 * list of posts, and each post has its own list of images. Reading posts takes
 * getData().getCircleTopic().getData(), and any step returns null when that part is absent, so
 * each step needs a check. Most post fields are read-only text. The support count, the support
 * state and the reward count have setters, so they can be changed in place on the stored post
 * without reading a new answer.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class FindHotCircleEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private CircleTopicBean circleTopic;

        public CircleTopicBean getCircleTopic() {
            return circleTopic;
        }

        public static class CircleTopicBean {
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                private String id;
                private String topicId;
                private String businessPartyId;
                private String creator;
                private String userImage;
                private String memberName;
                private String mobel;
                private String partyName;
                private String topicContent;
                /**
                 * Counts are text, so raising one means parsing, adding and writing the string
                 * back through the setter; for example "12" is parsed to 12, becomes 13 and is
                 * stored as "13". A value that is not a number fails to parse.
                 */
                private String supportCounts;
                private String topicReplyCounts;
                /**
                 * The only numeric field of a post; every other value is text. The class gives no
                 * unit for it.
                 */
                private long createDate;
                /**
                 * Support state is a String here, while HomeMarketDynamicListWaterFlowEntity keeps
                 * it as an int, so code written for one list does not fit the other.
                 */
                private String isSupport;
                private String REWARD_COUNTS;
                private String shareTitle;
                /**
                 * The image list may be null or empty, so its size needs checking before any image
                 * is read.
                 */
                private List<ImageListBean> imageList;

                public String getId() {
                    return id;
                }

                public String getTopicId() {
                    return topicId;
                }

                public String getBusinessPartyId() {
                    return businessPartyId;
                }

                public String getCreator() {
                    return creator;
                }

                public String getUserImage() {
                    return userImage;
                }

                public String getMemberName() {
                    return memberName;
                }

                public String getMobel() {
                    return mobel;
                }

                public String getPartyName() {
                    return partyName;
                }

                public String getTopicContent() {
                    return topicContent;
                }

                public String getSupportCounts() {
                    return supportCounts;
                }

                public void setSupportCounts(String supportCounts) {
                    this.supportCounts = supportCounts;
                }

                public String getTopicReplyCounts() {
                    return topicReplyCounts;
                }

                public long getCreateDate() {
                    return createDate;
                }

                public String getIsSupport() {
                    return isSupport;
                }

                public void setIsSupport(String isSupport) {
                    this.isSupport = isSupport;
                }

                public String getREWARD_COUNTS() {
                    return REWARD_COUNTS;
                }

                public void setREWARD_COUNTS(String REWARD_COUNTS) {
                    this.REWARD_COUNTS = REWARD_COUNTS;
                }

                public String getShareTitle() {
                    return shareTitle;
                }

                public List<ImageListBean> getImageList() {
                    return imageList;
                }

                public static class ImageListBean {
                    private String imagePath;

                    public String getImagePath() {
                        return imagePath;
                    }
                }
            }
        }
    }
}
