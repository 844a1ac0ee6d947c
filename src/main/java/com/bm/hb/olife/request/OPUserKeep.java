/*
 * Names a kept item for a user: keeptype gives its kind and keepid gives which one; all three
 * strings start null.
 */
package com.bm.hb.olife.request;

public class OPUserKeep {
    private String userid;
    private String keeptype;
    private String keepid;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setKeeptype(String keeptype) {
        this.keeptype = keeptype;
    }

    public void setKeepid(String keepid) {
        this.keepid = keepid;
    }
}
