/*
 * Mutable pair of a type name and a shop type, both strings, with a getter and a setter for each.
 */
package com.bm.hb.olife.response;

public class Classification {
    private String typeName;
    private String shopType;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }
}
