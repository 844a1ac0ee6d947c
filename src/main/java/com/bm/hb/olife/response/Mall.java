/*
 * Mutable pair of a mall id and a mall name. CouponTypeResponse carries a list of these objects.
 */
package com.bm.hb.olife.response;

public class Mall {
    private String mallId;
    private String mallName;

    public String getMallId() {
        return mallId;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }
}
