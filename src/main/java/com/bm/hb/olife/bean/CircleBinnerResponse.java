/*
 * Holds one list of CircleSliderEntity items, stored and returned by reference with no copying or
 * checks.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class CircleBinnerResponse {
    private List<CircleSliderEntity> data;

    public List<CircleSliderEntity> getData() {
        return data;
    }

    public void setData(List<CircleSliderEntity> data) {
        this.data = data;
    }
}
