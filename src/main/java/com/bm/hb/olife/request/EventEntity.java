/*
 * Models a response holding three independent lists under one DataBean: activity types, activity
 * adverts and banners. Each entry type is a static nested class with getters only. None of the
 * fields is assigned in this code, so every getter can return null, and a caller must check the
 * outer data and each list separately.
 */
package com.bm.hb.olife.request;

import java.util.List;

public class EventEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ActivityTypeBean> activityType;
        private List<ActivityADBean> activityAD;
        private List<BannerListBean> bannerList;

        public List<ActivityTypeBean> getActivityType() {
            return activityType;
        }

        public List<ActivityADBean> getActivityAD() {
            return activityAD;
        }

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        /**
         * One activity category: typeId identifies it, and typeName and picUrl are what a row
         * shows.
         */
        public static class ActivityTypeBean {
            private String typeId;
            private String typeName;
            private String picUrl;

            public String getTypeId() {
                return typeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }

        /**
         * An advert image tied to an activity by activityId.
         */
        public static class ActivityADBean {
            private String activityId;
            private String picUrl;

            public String getActivityId() {
                return activityId;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }

        /**
         * A banner entry; actid links it to an activity, and the rest are display strings, with
         * the time span already given as text in activityTimeDuring.
         */
        public static class BannerListBean {
            private String actid;
            private String image;
            private String hdtitle;
            private String activityTimeDuring;
            private String hdaddress;
            private String subhead;

            public String getActid() {
                return actid;
            }

            public String getImage() {
                return image;
            }

            public String getHdtitle() {
                return hdtitle;
            }

            public String getActivityTimeDuring() {
                return activityTimeDuring;
            }

            public String getHdaddress() {
                return hdaddress;
            }

            public String getSubhead() {
                return subhead;
            }
        }
    }
}
