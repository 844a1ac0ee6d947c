/*
 * Collects personal details for one request through eight independent string setters and no
 * getters. Any field not set stays null, and no format is checked, so values such as birthDay and
 * sex are stored exactly as given.
 */
package com.bm.hb.olife.request;

public class CreateCrmRequest {
    private String userId;
    private String mobile;
    private String idNumber;
    private String code;
    private String vipName;
    private String mallId;
    private String sex;
    private String birthDay;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }
}
