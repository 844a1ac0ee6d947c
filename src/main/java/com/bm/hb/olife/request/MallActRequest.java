/*
 * Asks for one page of results for a mall: mallId picks the mall, and pageIndex and pageSize, kept
 * as strings, choose the slice.
 */
package com.bm.hb.olife.request;

public class MallActRequest {
    private String mallId;
    private String pageIndex;
    private String pageSize;

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
