/*
 * Plain holder for a registration: phone, password, verification code and invite code, each with a
 * getter and a setter.
 */
package com.bm.hb.olife.bean.login;

public class RegistryInfoBean {
    private String phone;
    private String password;
    private String verifyCode;
    /**
     * A string like the others; nothing here requires it to be set.
     */
    private String inviteCode;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
