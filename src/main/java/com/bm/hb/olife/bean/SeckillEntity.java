/*
 * Wraps one DataBean with a long remindTime, an isNEnd string, a list of ListBean price entries
 * and several activity and share strings, and extends BaseRequest for shared fields. Everything is
 * read through getters only, so the values arrive by reflection.
 */
package com.bm.hb.olife.bean;

import com.bm.hb.olife.response.BaseRequest;

import java.util.List;

public class SeckillEntity extends BaseRequest {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A long that reads as 0 when absent; this class does not fix its unit, so callers must
         * know the unit before converting it.
         */
        private long remindTime;
        private String isNEnd;
        private List<ListBean> list;
        private String activityUrl;
        private String shareUrl;
        private String shareDiscription;
        private String shareHeadImgUrl;
        private String shareTitle;

        public long getRemindTime() {
            return remindTime;
        }

        public String getIsNEnd() {
            return isNEnd;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareDiscription() {
            return shareDiscription;
        }

        public String getShareHeadImgUrl() {
            return shareHeadImgUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public static class ListBean {
            /**
             * newPrice and oldPrice are strings, so any comparison or discount calculation needs
             * parsing first.
             */
            private String newPrice;
            private String oldPrice;
            private String picPath;

            public String getNewPrice() {
                return newPrice;
            }

            public String getOldPrice() {
                return oldPrice;
            }

            public String getPicPath() {
                return picPath;
            }
        }
    }
}
