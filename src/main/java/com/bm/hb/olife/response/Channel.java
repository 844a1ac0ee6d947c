/*
 * Extends the code and message envelope with a list of DataBean entries. Each entry holds an
 * action URL, a food id, a type name and a picture URL, all as strings.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class Channel extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String actionUrl;
        private String foodId;
        private String typeName;
        private String picUrl;

        public String getActionUrl() {
            return actionUrl;
        }

        public String getFoodId() {
            return foodId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
