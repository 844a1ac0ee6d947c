/*
 * Wraps a package-visible list of SayDetail items that is also reachable through getList and
 * setList.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class SayDetailResponse {
    List<SayDetail> list;

    public List<SayDetail> getList() {
        return list;
    }

    public void setList(List<SayDetail> list) {
        this.list = list;
    }

}
