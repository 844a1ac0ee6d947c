/*
 * Groups a list of OrderNeedEntity.DataBean, a list of OPUseractcast and one OPUseractmsc into one
 * bean, which ActivityUpResponse carries as its data.
 */
package com.bm.hb.olife.request;

import com.bm.hb.olife.bean.OrderNeedEntity;

import java.util.List;

public class ActEnteredRequest {
    /**
     * The field has the same capitalised name as the nested type, so its setter assigns it without
     * this.
     */
    private List<OrderNeedEntity.DataBean> DataBean;
    private List<OPUseractcast> cast;
    private OPUseractmsc msc;

    public List<OrderNeedEntity.DataBean> getDataBean() {
        return DataBean;
    }

    public void setDataBean(List<OrderNeedEntity.DataBean> dataBean) {
        DataBean = dataBean;
    }

    public List<OPUseractcast> getCast() {
        return cast;
    }

    public void setCast(List<OPUseractcast> cast) {
        this.cast = cast;
    }

    public OPUseractmsc getMsc() {
        return msc;
    }

    public void setMsc(OPUseractmsc msc) {
        this.msc = msc;
    }
}
