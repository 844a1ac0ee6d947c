/*
 * Carries the values for one cart purchase as text fields plus a list of ShoppingCart entries,
 * each stored and returned unchanged through its setter and getter. Nothing here checks, converts
 * or totals the values, no call order is needed, and unset fields read null.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class ShopCart {

    private String deliveryType;
    private String saleType;
    private String saleId;
    private String cartId;
    /**
     * payPrice and payNumber are text, so no sum or rounding happens here; a caller comparing
     * prices must parse them first, since "10.5" and "10.50" are unequal as strings.
     */
    private String payPrice;
    private String payNumber;
    private String shoppingAddress;
    private List<ShoppingCart> shoppingCart;

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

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

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getPayNumber() {
        return payNumber;
    }

    public void setPayNumber(String payNumber) {
        this.payNumber = payNumber;
    }

    public String getShoppingAddress() {
        return shoppingAddress;
    }

    public void setShoppingAddress(String shoppingAddress) {
        this.shoppingAddress = shoppingAddress;
    }

    public List<ShoppingCart> getShoppingCart() {
        return shoppingCart;
    }

    /**
     * Stores the caller's list itself rather than a copy, and payPrice is not recomputed when
     * entries are added or removed.
     */
    public void setShoppingCart(List<ShoppingCart> shoppingCart) {
        this.shoppingCart = shoppingCart;
    }
}
