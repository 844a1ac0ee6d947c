/*
 * Asks for one page for a user: osType, pageIndex, pageSize and userId are all strings and stay
 * null until set.
 */
package com.bm.hb.olife.request;

public class MessageRequest {
    private String osType;
    private String pageIndex;
    private String pageSize;
    private String userId;

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
