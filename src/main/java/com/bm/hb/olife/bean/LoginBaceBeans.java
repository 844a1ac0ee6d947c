/*
 * Carries three string fields of a login result that can be read only through getters; isCertified
 * is text, not a boolean.
 */
package com.bm.hb.olife.bean;

public class LoginBaceBeans {
    private String fullName;
    private String idNumber;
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
