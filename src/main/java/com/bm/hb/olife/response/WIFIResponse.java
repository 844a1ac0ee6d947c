/*
 * Extends BaseRequest with one DataBean holding an account and a password as Strings; with no
 * setters, both are read-only here.
 */
package com.bm.hb.olife.response;

public class WIFIResponse extends BaseRequest {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String account;
        private String password;

        public String getAccount() {
            return account;
        }

        public String getPassword() {
            return password;
        }
    }
}
