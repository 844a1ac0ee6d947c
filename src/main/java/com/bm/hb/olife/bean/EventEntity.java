/*
 * Wraps one string, Type, which is set through the constructor or setType and read back by
 * getType.
 */
package com.bm.hb.olife.bean;

public class EventEntity {
    public EventEntity(String type){
        Type=type;
    }


    private String Type;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
