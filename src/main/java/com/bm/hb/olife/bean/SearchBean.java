/*
 * Pairs an int id with a string value, both with a getter and a setter; a new instance starts with
 * 0 and null.
 */
package com.bm.hb.olife.bean;

public class SearchBean {
    private int id;
    private String value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
