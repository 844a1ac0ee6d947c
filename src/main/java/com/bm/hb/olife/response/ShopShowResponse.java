/*
 * Wraps a read-only list of ShopShowDetail entries under data.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class ShopShowResponse {
    private List<ShopShowDetail> data;

    public List<ShopShowDetail> getData() {
        return data;
    }
}
