/*
 * Read-only record of a detail text, an update date and a change score, all stored as strings.
 */
package com.bm.hb.olife.response;

public class IntegraShop {
    private String detail;
    private String updateDate;
    private String changeScore;

    public String getDetail() {
        return detail;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getChangeScore() {
        return changeScore;
    }
}
