/*
 * Read-only record holding a goods URL, picture URL, goods name, delivery type, goods price and
 * price, shop name, tel, content, status and property, all as strings.
 */
package com.bm.hb.olife.response;

public class ReturnOrderDetail {
    private String goodsUrl;
    private String picUrl;
    private String goodsName;
    private String deliveryType;
    /**
     * goodsPrice and price are separate strings, and this class does no calculation between them.
     */
    private String goodsPrice;
    private String price;
    private String shopName;
    private String tel;
    private String content;
    /**
     * status and property are strings, so any branching on them compares text.
     */
    private String status;
    private String property;

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTel() {
        return tel;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    public String getProperty() {
        return property;
    }
}
