/*
 * Wraps a list of AddressBean entries on top of BaseRequest; the list may be null.
 */
package com.bm.hb.olife.response;

import com.bm.hb.olife.bean.AddressBean;

import java.util.List;

public class AddressResponse extends BaseRequest {
    private List<AddressBean> data;

    public List<AddressBean> getData() {
        return data;
    }
}
