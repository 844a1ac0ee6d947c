/*
 * Carries userId, cardID, code and mallId for one registration; all are strings, any left unset
 * stays null, and there are no getters.
 */
package com.bm.hb.olife.request;

public class RegisterRequest {
    private String userId;
    private String cardID;
    private String code;
    private String mallId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }
}
