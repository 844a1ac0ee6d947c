/*
 * Holds a nested cart-confirmation structure that a caller fills through setters, from the outside
 * in. At the top sits a data object and a channel string. The data object holds a list of per-shop
 * carts and an address string. Each shop cart holds its id, name, delivery type and a list of
 * goods lines. Only the data object and each cart's delivery type can be read back through these
 * classes.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class ShopingCatSureEntity {
    private DataBean data;
    /**
     * Has a setter and no getter in this class.
     */
    private String channel;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public static class DataBean {
        private List<ShoppingCartBean> shoppingCart;
        /**
         * A single address string for the whole confirmation, shared by every shop cart in the
         * list.
         */
        private String shoppingAddress;

        public void setShoppingCart(List<ShoppingCartBean> shoppingCart) {
            this.shoppingCart = shoppingCart;
        }

        public void setShoppingAddress(String shoppingAddress) {
            this.shoppingAddress = shoppingAddress;
        }

        /**
         * One shop's part of the order; the delivery type is its only field with both a getter and
         * a setter.
         */
        public static class ShoppingCartBean {
            private String shopId;
            private String shopName;
            private String deliveryType;
            private List<GoodsBean> goods;

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getDeliveryType() {
                return deliveryType;
            }

            public void setDeliveryType(String deliveryType) {
                this.deliveryType = deliveryType;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * One line of goods in a shop cart: ids, name, colour, size, type, quantity, picture
             * and price, each set separately.
             */
            public static class GoodsBean {
                private String cartId;
                private String goodsId;
                private String goodsName;
                private String goodColor;
                private String goodsPropertyId;
                private String goodsSize;
                private String goodsType;
                /**
                 * Quantity and price are kept as strings; nothing here checks that they hold
                 * numbers.
                 */
                private String num;
                private String picUrl;
                private String price;

                public void setCartId(String cartId) {
                    this.cartId = cartId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public void setGoodColor(String goodColor) {
                    this.goodColor = goodColor;
                }

                public void setGoodsPropertyId(String goodsPropertyId) {
                    this.goodsPropertyId = goodsPropertyId;
                }

                public void setGoodsSize(String goodsSize) {
                    this.goodsSize = goodsSize;
                }

                public void setGoodsType(String goodsType) {
                    this.goodsType = goodsType;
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
            }
        }
    }
}
