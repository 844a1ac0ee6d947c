/*
 * Gathers userid, hdclass, page and rows for a paged request; page and rows are strings, so
 * nothing here checks that they are numeric.
 */
package com.bm.hb.olife.request;

public class ActivityRequest {
    private String userid;
    private String hdclass;
    private String page;
    private String rows;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setHdclass(String hdclass) {
        this.hdclass = hdclass;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
