/*
 * Wraps a list of DataBean entries holding image paths, business dates, an address, a phone
 * number, an app id and a page URL, all as strings. The list getter returns the stored reference,
 * and each field stays null when it is absent from the source data.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class MallEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String newbackgroundimg;
        private String newlogoimg;
        private String businessDate;
        private String mallAddress;
        private String mallTel;
        private String ghAppId;
        private String pageUrl;

        public String getNewbackgroundimg() {
            return newbackgroundimg;
        }

        public String getNewlogoimg() {
            return newlogoimg;
        }

        /**
         * businessDate is plain text, so no date parsing happens here.
         */
        public String getBusinessDate() {
            return businessDate;
        }

        public String getMallAddress() {
            return mallAddress;
        }

        public String getMallTel() {
            return mallTel;
        }

        public String getGhAppId() {
            return ghAppId;
        }

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
