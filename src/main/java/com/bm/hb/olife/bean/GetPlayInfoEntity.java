/*
 * Wraps one set of temporary access values: a key id, a key secret, a security token and an
 * expiration text. The class only carries these values; nothing here checks the expiration or
 * replaces the values when they lapse.
 */
package com.bm.hb.olife.bean;

public class GetPlayInfoEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String expiration;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getExpiration() {
            return expiration;
        }
    }
}
