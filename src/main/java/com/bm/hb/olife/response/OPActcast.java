/*
 * Read-only price entry with an id and a name. realmoney is a double that defaults to 0.0, while
 * money is a string.
 */
package com.bm.hb.olife.response;

public class OPActcast {
    private String id;
    private String name;
    private double realmoney;
    private String money;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getRealmoney() {
        return realmoney;
    }

    public String getMoney() {
        return money;
    }
}
