/*
 * A membership card's code and type name, readable only through getters.
 */
package com.bm.hb.olife.response;

public class MyCrmVip {
    private String cardCode;
    private String cardTypeName;

    public String getCardCode() {
        return cardCode;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }
}
