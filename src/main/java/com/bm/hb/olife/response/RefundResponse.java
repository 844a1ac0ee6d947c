/*
 * Carries a list of RefundApplyEntity items; it does not extend BaseRequest, so this list is all
 * it carries.
 */
package com.bm.hb.olife.response;

import com.bm.hb.olife.bean.RefundApplyEntity;

import java.util.List;

public class RefundResponse {
    /**
     * The field is named RefundResponse while its accessors are getData and setData, so JavaBeans
     * introspection reports a property named data, whereas field-based access sees RefundResponse.
     */
    private List<RefundApplyEntity> RefundResponse;

    public List<RefundApplyEntity> getData() {
        return RefundResponse;
    }

    public void setData(List<RefundApplyEntity> RefundResponse) {
        this.RefundResponse = RefundResponse;
    }
}
