/*
 * Extends BaseRequest with one data object that holds an activity address and a list of entries.
 * Each entry carries only a main picture address. Both levels stay null until something fills
 * them.
 */
package com.bm.hb.olife.bean;

import com.bm.hb.olife.response.BaseRequest;

import java.util.List;

public class DiscoverEverDaySaleEntity extends BaseRequest {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String activityUrl;
        private List<ListBean> list;

        public String getActivityUrl() {
            return activityUrl;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String mainUrl;

            public String getMainUrl() {
                return mainUrl;
            }
        }
    }
}
