/*
 * Wraps one DataBean holding a share image and a page URL; nothing here fills them, so data can be
 * null.
 */
package com.bm.hb.olife.request;

public class MiniDateEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shareImg;
        private String pageUrl;

        public String getShareImg() {
            return shareImg;
        }

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
