/*
 * Holds three String fields, action_Type, type and pic_Path, with plain accessors, and
 * HomeCenterRequest carries a list of these. Each field stays null until set.
 */
package com.bm.hb.olife.response;

public class HomeCenterDetail {
    private String action_Type;
    private String type;
    private String pic_Path;

    public String getAction_Type() {
        return action_Type;
    }

    public void setAction_Type(String action_Type) {
        this.action_Type = action_Type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPic_Path() {
        return pic_Path;
    }

    public void setPic_Path(String pic_Path) {
        this.pic_Path = pic_Path;
    }
}
