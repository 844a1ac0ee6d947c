/*
 * Wraps a read-only list of ShopDetailResponse entries under data.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class ShopResponse {
    private List<ShopDetailResponse> data;

    public List<ShopDetailResponse> getData() {
        return data;
    }
}
