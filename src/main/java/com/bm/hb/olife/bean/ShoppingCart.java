/*
 * Holds one shop's cart: its goods, the shipping-cost model and the money and coupon fields for
 * that shop. Access is mixed. The shop id, goods and cost model can only be read, team id can be
 * read and written, and the price, delivery, coupon, reduction, custom-id and remark fields can
 * only be set.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class ShoppingCart {
    private String shopId;
    private String teamId;
    /**
     * Elements are of type Good; this class only hands the list out and never changes it.
     */
    private List<Good> goods;
    private String expressCostModel;
    /**
     * The total is stored as a string, so no numeric format is enforced when it is set.
     */
    private String totalPrice;
    private String deliveryType;
    private String couponId;
    private String couponInfo;
    private String shopReduction;
    private String userCustomId;
    private String remark;

    public String getShopId() {
        return shopId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public List<Good> getGoods() {
        return goods;
    }

    public String getExpressCostModel() {
        return expressCostModel;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setShopReduction(String shopReduction) {
        this.shopReduction = shopReduction;
    }

    public void setUserCustomId(String userCustomId) {
        this.userCustomId = userCustomId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
