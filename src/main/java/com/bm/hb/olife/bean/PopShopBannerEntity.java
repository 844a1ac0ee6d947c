/*
 * Wraps a list of DataBean entries, each pairing a picture URL with a link string; both stay null
 * when absent.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class PopShopBannerEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String picUrl;
        private String adLink;

        public String getPicUrl() {
            return picUrl;
        }

        public String getAdLink() {
            return adLink;
        }
    }
}
