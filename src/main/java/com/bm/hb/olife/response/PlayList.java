/*
 * Pairs the inherited BaseRequest members with a PlayListDetail payload in data.
 */
package com.bm.hb.olife.response;

public class PlayList extends BaseRequest {
    /**
     * data has no access modifier, so classes in this package can read or replace it without going
     * through the accessors.
     */
    PlayListDetail data;

    public PlayListDetail getData() {
        return data;
    }

    public void setData(PlayListDetail data) {
        this.data = data;
    }
}
