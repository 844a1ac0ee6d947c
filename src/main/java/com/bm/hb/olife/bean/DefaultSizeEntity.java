/*
 * Wraps one record rather than a list, holding a user id, a user name and a size id. The data
 * field stays null when nothing fills it.
 */
package com.bm.hb.olife.bean;

public class DefaultSizeEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String userName;
        private String sizeId;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getSizeId() {
            return sizeId;
        }
    }
}
