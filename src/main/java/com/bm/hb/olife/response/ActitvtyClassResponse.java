/*
 * Pairs a name with a value, both set once in the constructor; only name has a getter.
 */
package com.bm.hb.olife.response;

public class ActitvtyClassResponse {
    private String name;
    private String value;

    public ActitvtyClassResponse(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }
}
