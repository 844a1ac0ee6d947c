/*
 * Assembles an order submission through setters alone: a shopping address, a pay price, and
 * per-shop groups, each with a coupon, delivery type, shop name, total price, expressCostModel and
 * a goods list. Every value, prices and counts included, is a string, so numbers have to be
 * converted before they are set.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class CartSureSumbitEntity {
    private String shoppingAddress;
    private String payPrice;
    /**
     * The setters store the given lists themselves, so changes made to a list after it is set show
     * in this object.
     */
    private List<ShoppingCartBean> shoppingCart;

    public void setShoppingAddress(String shoppingAddress) {
        this.shoppingAddress = shoppingAddress;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public void setShoppingCart(List<ShoppingCartBean> shoppingCart) {
        this.shoppingCart = shoppingCart;
    }

    public static class ShoppingCartBean {
        private String couponId;
        private String couponInfo;
        private String deliveryType;
        private String shopId;
        private String shopName;
        private String totalPrice;
        /**
         * A string here, while CartSureEntity holds expressCostModel as an int, so the value needs
         * converting; for example, 2 becomes "2".
         */
        private String expressCostModel;
        private List<GoodsBean> goods;

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setCouponInfo(String couponInfo) {
            this.couponInfo = couponInfo;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setExpressCostModel(String expressCostModel) {
            this.expressCostModel = expressCostModel;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One good in a shop group, written only through setters.
         */
        public static class GoodsBean {
            private String goodsId;
            private String goodColor;
            private String goodsName;
            private String goodsPropertyId;
            private String goodsSize;
            /**
             * num and price are strings, so a quantity of 3 is set as "3" and a price of 12.5 as
             * "12.5". Note that String.valueOf on the double 12.0 gives "12.0", not "12".
             */
            private String num;
            private String picUrl;
            private String price;
            private String goodsType;
            private String cartId;

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setGoodColor(String goodColor) {
                this.goodColor = goodColor;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsPropertyId(String goodsPropertyId) {
                this.goodsPropertyId = goodsPropertyId;
            }

            public void setGoodsSize(String goodsSize) {
                this.goodsSize = goodsSize;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public void setCartId(String cartId) {
                this.cartId = cartId;
            }
        }
    }
}
