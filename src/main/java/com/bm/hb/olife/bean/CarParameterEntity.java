/*
 * Builds a list of cart rows entirely through setters, with no getters, so values go in through
 * this class and come out only by reading the fields directly. Each row holds string ids for the
 * cart entry, goods, goods property, member and shop, plus counts, goodsType and joinTime.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class CarParameterEntity {
    private List<oCart> oCart;

    /**
     * Stores the given list itself, so later changes to that list show up in this object.
     */
    public void setoCart(List<oCart> oCart) {
        this.oCart = oCart;
    }

    public static class oCart {
        private String id;
        private String counts;
        private String goodsId;
        private String goodsPropertyId;
        private String goodsType;
        private String joinTime;
        private String memberId;
        private String shopId;

        public void setId(String id) {
            this.id = id;
        }

        public void setCounts(String counts) {
            this.counts = counts;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsPropertyId(String goodsPropertyId) {
            this.goodsPropertyId = goodsPropertyId;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }
    }
}
