/*
 * Read-only holder whose data object carries a single certification flag, stored as a string.
 */
package com.bm.hb.olife.bean;

public class UserCertificationBusinessPartyEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String isCertified;

        public String getIsCertified() {
            return isCertified;
        }
    }
}
