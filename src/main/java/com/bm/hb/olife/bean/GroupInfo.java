/*
 * Describes one group entry with an id, name, delivery type and shop details. These values are set
 * once in the constructor and are read-only afterwards. Only the chosen flag can change later,
 * through setChoosed.
 */
package com.bm.hb.olife.bean;

public class GroupInfo {
    private String id;
    private String name;
    private String deliveryType;
    private String shopId;
    private String shopName;
    private String shopUrl;
    /**
     * Not a constructor argument, so every new instance starts false until setChoosed(true) is
     * called.
     */
    private boolean choosed;

    public GroupInfo(String id, String name, String deliveryType, String shopId, String shopName, String shopUrl) {
        this.id = id;
        this.name = name;
        this.deliveryType = deliveryType;
        this.shopId = shopId;
        this.shopName = shopName;
        this.shopUrl = shopUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
