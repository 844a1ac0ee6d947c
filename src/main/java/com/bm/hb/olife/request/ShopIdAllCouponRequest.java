/*
 * Holds a paged query with shop, goods and user ids; every value is text and only goes in through
 * setters.
 */
package com.bm.hb.olife.request;

public class ShopIdAllCouponRequest {
    /**
     * Page size and page number are strings, not numbers.
     */
    private String indexSize;
    private String indexPage;
    private String shopId;
    private String goodId;
    private String userId;

    public void setIndexSize(String indexSize) {
        this.indexSize = indexSize;
    }

    public void setIndexPage(String indexPage) {
        this.indexPage = indexPage;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
