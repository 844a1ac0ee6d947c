/*
 * Bean of query values keyed by goods, user and shop, with paging and a price; every field is a
 * String, so page, size and price travel as text and are never parsed here.
 */
package com.bm.hb.olife.request;

public class CanUseConpousRequest {

    /**
     * One String holds the goods ids value, and this class does no splitting or joining.
     */
    private String goodIds;
    private String userId;
    private String shopId;
    private String indexPage;
    private String indexSize;
    private String price;

    public String getGoodIds() {
        return goodIds;
    }

    public void setGoodIds(String goodIds) {
        this.goodIds = goodIds;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getIndexPage() {
        return indexPage;
    }

    public void setIndexPage(String indexPage) {
        this.indexPage = indexPage;
    }

    public String getIndexSize() {
        return indexSize;
    }

    public void setIndexSize(String indexSize) {
        this.indexSize = indexSize;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
