/*
 * Extends BaseRequest with a status string and a data object holding a full name, an ID number and
 * a certification flag. No setters exist, so all three data fields are read-only.
 */
package com.bm.hb.olife.bean;

import com.bm.hb.olife.response.BaseRequest;

public class UserCertificationInfoEntity extends BaseRequest {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String fullName;
        private String idNumber;
        /**
         * The flag is a string, not a boolean, so callers compare text to test it.
         */
        private String isCertified;

        public String getFullName() {
            return fullName;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getIsCertified() {
            return isCertified;
        }
    }
}
