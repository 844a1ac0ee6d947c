/*
 * Read-only holder of a shop name, a price and a code, all as strings.
 */
package com.bm.hb.olife.response;

public class QrResponse {
    private String shopName;
    private String price;
    private String code;

    public String getShopName() {
        return shopName;
    }

    public String getPrice() {
        return price;
    }

    public String getCode() {
        return code;
    }
}
