/*
 * Holds four String fields and a list of OrderBean items, each with a plain getter and setter
 * pair. It does not extend BaseRequest, and every field starts null until set.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class OrderOkResponse {
    private String saleType;//订单类别
    private String saleId;//订单ID
    private String payType;//付款方式
    private String shoppingAddress;//用户所设置的收货地址ID
    private List<OrderBean>shoppingCart;//商品列表

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getShoppingAddress() {
        return shoppingAddress;
    }

    public void setShoppingAddress(String shoppingAddress) {
        this.shoppingAddress = shoppingAddress;
    }

    public List<OrderBean> getShoppingCart() {
        return shoppingCart;
    }

    /**
     * setShoppingCart keeps the caller's list, so later edits to that list change the cart this
     * object reports.
     */
    public void setShoppingCart(List<OrderBean> shoppingCart) {
        this.shoppingCart = shoppingCart;
    }
}
