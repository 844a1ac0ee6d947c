/*
 * Bean carrying a cast id, a user id and a needed number; needNum is a String, so the count is
 * text and nothing here checks that it is a positive number.
 */
package com.bm.hb.olife.request;

public class TicketForLimiteRequest {
    private String castId;
    private String userId;
    private String needNum;

    public String getCastId() {
        return castId;
    }

    public void setCastId(String castId) {
        this.castId = castId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNeedNum() {
        return needNum;
    }

    public void setNeedNum(String needNum) {
        this.needNum = needNum;
    }
}
