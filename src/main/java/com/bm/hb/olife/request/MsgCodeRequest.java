/*
 * Gathers six string fields for one request, each with a setter. code is the only one with a
 * getter, so it is the single value a caller can read back after setting it. timeStamp is kept as
 * text, not as a number.
 */
package com.bm.hb.olife.request;

public class MsgCodeRequest {
    private String phone;
    private String userId;
    private String code;
    private String type;
    private String accessKey;
    private String timeStamp;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
