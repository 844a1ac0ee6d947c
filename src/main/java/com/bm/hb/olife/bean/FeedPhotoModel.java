/*
 * Holds one int naming a local resource, readable only through its getter.
 */
package com.bm.hb.olife.bean;

public class FeedPhotoModel {
    private int localRes;

    public int getLocalRes() {
        return localRes;
    }
}
