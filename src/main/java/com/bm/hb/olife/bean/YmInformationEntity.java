/*
 * Extends BaseRequest with a list of information items. Each item holds a title, a type, a
 * picture, a creation-time string, a mall name and an action URL, all read-only.
 */
package com.bm.hb.olife.bean;

import com.bm.hb.olife.response.BaseRequest;

import java.util.List;

public class YmInformationEntity extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String type;
        private String picUrl;
        /**
         * The creation time is already text and is not parsed into a date here.
         */
        private String creatTimeStr;
        private String mallName;
        private String actionUrl;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getCreatTimeStr() {
            return creatTimeStr;
        }

        public String getMallName() {
            return mallName;
        }

        public String getActionUrl() {
            return actionUrl;
        }
    }
}
