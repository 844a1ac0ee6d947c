/*
 * Holds one group id string. OrderBean keeps a list of these objects as its goods.
 */
package com.bm.hb.olife.response;

public class GoodBean {
    private String groupId;

    public String getGroupId() {
        return groupId;
    }
}
