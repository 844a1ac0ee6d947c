/*
 * Holds one shop description String, read-only here.
 */
package com.bm.hb.olife.response;

public class ShopShowDetail {
    private String shopDescription;

    public String getShopDescription() {
        return shopDescription;
    }
}
