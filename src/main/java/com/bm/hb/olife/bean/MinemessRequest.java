/*
 * Collects four string parameters through setters only. With no getters, the values can be read
 * back only by reflection, such as by a serializer, and any setter left uncalled leaves its field
 * null.
 */
package com.bm.hb.olife.bean;

public class MinemessRequest {
    private String userId;
    private String osType;
    private String pageIndex;
    private String pageSize;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
