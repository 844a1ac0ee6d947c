/*
 * Extends BaseRequest with one DataBean holding a mobile number, a card code and a card id, all
 * Strings and read-only here.
 */
package com.bm.hb.olife.response;

public class UserMessageResponse extends BaseRequest {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String mobile;
        private String cardCode;
        private String cardId;

        public String getMobile() {
            return mobile;
        }

        public String getCardCode() {
            return cardCode;
        }

        public String getCardId() {
            return cardId;
        }
    }
}
