/*
 * Extends BaseRequest with an int datab and a list of IntegraShop entries, both read-only here.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class ShopInResponse extends BaseRequest {
    private int datab;
    private List<IntegraShop> data;

    public int getDatab() {
        return datab;
    }

    public List<IntegraShop> getData() {
        return data;
    }
}
