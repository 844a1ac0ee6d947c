package com.bm.hb.olife.response;

/**
 * The envelope of every backend answer: code "0" is success, message says why otherwise.
 */
public class BaseRequest {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
