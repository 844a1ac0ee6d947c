/*
 * Pairs a name with an is string; only is can be changed after the object is made.
 */
package com.bm.hb.olife.bean;

public class ApplyReFunChildEntity {
    private String name;
    private String is;

    public String getName() {
        return name;
    }

    public String getIs() {
        return is;
    }

    public void setIs(String is) {
        this.is = is;
    }
}
