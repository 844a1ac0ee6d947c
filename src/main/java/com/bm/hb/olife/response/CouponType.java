/*
 * Mutable pair of a discount name and a discount type, both strings. CouponTypeResponse carries a
 * list of these as one of its three lists.
 */
package com.bm.hb.olife.response;

public class CouponType {
    private String discountName;
    private String discountType;

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }
}
