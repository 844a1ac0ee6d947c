/*
 * Read-only order group with total price, shop name and team id strings, plus a list of GoodBean
 * items that each hold a group id.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class OrderBean {
    private String totalprice;
    private String shopName;
    private String teamId;
    private List<GoodBean> goods;

    public String getTotalprice() {
        return totalprice;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTeamId() {
        return teamId;
    }

    public List<GoodBean> getGoods() {
        return goods;
    }
}
