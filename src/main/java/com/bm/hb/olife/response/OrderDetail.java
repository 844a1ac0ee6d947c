/*
 * Read-only order record with ids, a picture, food name, quantity, pay price, order date string,
 * mobile, order type, comment state, shop name and address, and two URLs, all strings.
 */
package com.bm.hb.olife.response;

public class OrderDetail {
    private String id;
    private String goodsId;
    private String pict;
    private String foodName;
    /**
     * foodsNum and payPrice are text, so parse them before any arithmetic and allow for null.
     */
    private String foodsNum;
    private String payPrice;
    private String orderDateStr;
    private String mobile;
    private String orderType;
    /**
     * isComment and orderType are strings, so callers compare text values rather than booleans or
     * ints.
     */
    private String isComment;
    private String shopName;
    private String shopAdress;
    private String foodUrl;
    private String happyUrl;

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getPict() {
        return pict;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getFoodsNum() {
        return foodsNum;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getOrderDateStr() {
        return orderDateStr;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getIsComment() {
        return isComment;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopAdress() {
        return shopAdress;
    }

    public String getFoodUrl() {
        return foodUrl;
    }

    public String getHappyUrl() {
        return happyUrl;
    }
}
