/*
 * Extends BaseRequest with a data object holding an activity URL and a list of entries. Each entry
 * pairs a picture URL with a goods URL. No setters exist.
 */
package com.bm.hb.olife.bean;

import com.bm.hb.olife.response.BaseRequest;

import java.util.List;

public class YmHoicenessEntity extends BaseRequest {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String activityUrl;
        /**
         * Each element pairs a picture with the goods link that belongs to it.
         */
        private List<ListBean> list;

        public String getActivityUrl() {
            return activityUrl;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String picUrl;
            private String goodUrl;

            public String getPicUrl() {
                return picUrl;
            }

            public String getGoodUrl() {
                return goodUrl;
            }
        }
    }
}
