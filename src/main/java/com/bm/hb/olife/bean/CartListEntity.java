/*
 * Describes a shopping cart as a data object holding entries grouped by shop, each shop listing
 * its goods. A shop carries an id, name, link and delivery type. Each good carries string cart and
 * goods ids, property id, size, type, links, a message, stock and delivery type, with price as a
 * double and num as an int. Everything is read through getters only.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class CartListEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null until set, and the getter hands back this list itself.
         */
        private List<ShoppingCartBean> shoppingCart;

        public List<ShoppingCartBean> getShoppingCart() {
            return shoppingCart;
        }

        public static class ShoppingCartBean {
            private String shopId;
            private String shopName;
            private String shopUrl;
            /**
             * deliveryType appears both on the shop and on each good; the two are separate fields
             * and nothing here keeps them equal.
             */
            private String deliveryType;
            private List<GoodsBean> goods;

            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopUrl() {
                return shopUrl;
            }

            public String getDeliveryType() {
                return deliveryType;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class GoodsBean {
                private String cartId;
                private String goodsId;
                private String goodsName;
                private String goodsPropertyId;
                private String goodsSize;
                private String goodsType;
                private String goodsUrl;
                private String picUrl;
                private String message;
                /**
                 * A double, so sums built from it can pick up binary rounding; for example, 0.1 +
                 * 0.2 gives 0.30000000000000004.
                 */
                private double price;
                /**
                 * num is an int defaulting to 0 while stock is a string, so comparing a quantity
                 * with stock needs a parse first.
                 */
                private int num;
                private String property;
                private String deliveryType;
                private String stock;

                public String getCartId() {
                    return cartId;
                }

                public String getGoodsId() {
                    return goodsId;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getGoodsPropertyId() {
                    return goodsPropertyId;
                }

                public String getGoodsSize() {
                    return goodsSize;
                }

                public String getGoodsType() {
                    return goodsType;
                }

                public String getGoodsUrl() {
                    return goodsUrl;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public String getMessage() {
                    return message;
                }

                public double getPrice() {
                    return price;
                }

                public int getNum() {
                    return num;
                }

                public String getProperty() {
                    return property;
                }

                public String getDeliveryType() {
                    return deliveryType;
                }

                public String getStock() {
                    return stock;
                }
            }
        }
    }
}
