/*
 * Carries a list of CollectionForShop entries as data, plus whatever it inherits from BaseRequest;
 * data stays null until setData runs.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class CollectionForShopResponse extends BaseRequest{
	private List<CollectionForShop> data;

    public List<CollectionForShop> getData() {
        return data;
    }

    public void setData(List<CollectionForShop> data) {
        this.data = data;
    }
}
