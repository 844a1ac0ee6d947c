/*
 * Collects actid, page and rows as strings for a query, with setters only and no getters.
 */
package com.bm.hb.olife.request;

public class ActScreenQuery {
    private String actid;
    private String page;
    private String rows;

    public void setActid(String actid) {
        this.actid = actid;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
