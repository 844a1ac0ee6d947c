/*
 * Read-only holder of a coupon's id, name, picture URL, discount type, full amount and discount
 * amount, all as strings.
 */
package com.bm.hb.olife.response;

public class CanUseConpouDetail {
    private String id;
    private String nameNew;
    private String picUrlNew;
    private String discountType;
    /**
     * The amounts are strings, so any arithmetic on them needs parsing first, including a check
     * for null.
     */
    private String fullMoney;
    private String discountMoney;

    public String getId() {
        return id;
    }

    public String getNameNew() {
        return nameNew;
    }

    public String getPicUrlNew() {
        return picUrlNew;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getFullMoney() {
        return fullMoney;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }
}
