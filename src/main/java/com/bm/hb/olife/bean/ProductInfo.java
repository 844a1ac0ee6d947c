/*
 * Holds one product row as a mutable bean. It carries identifiers, names, image paths, a price,
 * two int quantities, size, shop and type fields, delivery and stock strings, and a choosed flag.
 * Most fields have both a getter and a setter, so instances can be built and updated in code.
 * Unset fields keep Java defaults: null for strings, 0 for the ints, 0.0 for price and false for
 * choosed.
 */
package com.bm.hb.olife.bean;

public class ProductInfo {
    private String id;
    private String name;
    private String imageUrl;
    private String desc;
    /**
     * price is a double while stock stays a string, so stock needs parsing before any numeric use,
     * with null or non-numeric text handled.
     */
    private double price;
    /**
     * count and num are separate int fields and nothing in this class keeps them equal, so a
     * caller that updates one must decide whether the other needs the same change.
     */
    private int count;
    /**
     * position has a getter but no setter, so it stays 0 unless something sets it by reflection.
     */
    private int position;
    private String cartId;
    private String goodsSize;
    private String shopName;
    private String shopId;
    private String goodsType;
    private String goodsPropertyId;
    private String goodsId;
    private String property;
    private String goodsName;
    /**
     * goodColor likewise has no setter, so it is null unless filled by reflection.
     */
    private String goodColor;
    private int num;
    private String picUrl;
    private String goodsUrl;
    private String deliveryType;
    private String stock;
    /**
     * isdetaile is a string rather than a boolean, so callers compare its text.
     */
    private String isdetaile;
    /**
     * JavaBeans introspection maps isChoosed and setChoosed to a boolean property named choosed.
     */
    private boolean choosed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPosition() {
        return position;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsPropertyId() {
        return goodsPropertyId;
    }

    public void setGoodsPropertyId(String goodsPropertyId) {
        this.goodsPropertyId = goodsPropertyId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodColor() {
        return goodColor;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getIsdetaile() {
        return isdetaile;
    }

    public void setIsdetaile(String isdetaile) {
        this.isdetaile = isdetaile;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
