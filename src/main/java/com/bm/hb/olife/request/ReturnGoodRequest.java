/*
 * Gathers nine string fields for one return request, each with its own setter and none with a
 * getter. useNum and noUseNum are held as strings, so nothing here keeps them numeric,
 * non-negative or summing to any total. content is free text.
 */
package com.bm.hb.olife.request;

public class ReturnGoodRequest {
    private String userId;
    private String orderId;
    private String orderGoodsId;
    private String useNum;
    private String noUseNum;
    private String status;
    private String saleType;
    private String orderType;
    private String content;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderGoodsId(String orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    public void setUseNum(String useNum) {
        this.useNum = useNum;
    }

    public void setNoUseNum(String noUseNum) {
        this.noUseNum = noUseNum;
    }

    /**
     * status, saleType and orderType are separate codes, and nothing here ties their values
     * together.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
