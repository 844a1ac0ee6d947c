/*
 * Describes an order being confirmed, with its cart grouped by shop. Each shop group holds its
 * goods, with price as a double and num as an int, plus a delivery type, two int expressCostModel
 * values, allprice, xiaoji, couponPrice, couponId, coupon_name and a kuai flag. Only deliveryType,
 * expressCostModel1 and the price, coupon and kuai fields have setters. Those can be changed on a
 * held object, while the shop identity, the goods and expressCostModel stay as received.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class CartSureEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ShoppingCartBean> shoppingCart;

        public List<ShoppingCartBean> getShoppingCart() {
            return shoppingCart;
        }

        public static class ShoppingCartBean {
            private String shopId;
            private String shopName;
            private List<GoodsBean> goods;
            private String deliveryType;
            private int expressCostModel;
            /**
             * expressCostModel has a getter only, while expressCostModel1 also has a setter, so
             * the second can change while the first keeps its received value.
             */
            private int expressCostModel1;
            /**
             * allprice, xiaoji and couponPrice are doubles that start at 0.0 and change only
             * through their setters. Nothing in this class computes one from another, so whoever
             * sets them has to keep them consistent.
             */
            private double allprice;
            private double xiaoji;
            private double couponPrice;
            /**
             * couponId and coupon_name are set independently; changing or clearing one leaves the
             * other as it was.
             */
            private String couponId;
            private String coupon_name;
            /**
             * A boolean defaulting to false, with isKuai as its getter in the JavaBean style for
             * booleans.
             */
            private boolean kuai;

            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public String getDeliveryType() {
                return deliveryType;
            }

            public void setDeliveryType(String deliveryType) {
                this.deliveryType = deliveryType;
            }

            public int getExpressCostModel() {
                return expressCostModel;
            }

            public int getExpressCostModel1() {
                return expressCostModel1;
            }

            public void setExpressCostModel1(int expressCostModel1) {
                this.expressCostModel1 = expressCostModel1;
            }

            public double getAllprice() {
                return allprice;
            }

            public void setAllprice(double allprice) {
                this.allprice = allprice;
            }

            public double getXiaoji() {
                return xiaoji;
            }

            public void setXiaoji(double xiaoji) {
                this.xiaoji = xiaoji;
            }

            public double getCouponPrice() {
                return couponPrice;
            }

            public void setCouponPrice(double couponPrice) {
                this.couponPrice = couponPrice;
            }

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public String getCoupon_name() {
                return coupon_name;
            }

            public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
            }

            public boolean isKuai() {
                return kuai;
            }

            public void setKuai(boolean kuai) {
                this.kuai = kuai;
            }

            /**
             * One good in a shop group, readable only. Unlike the submit form's goods, price and
             * num here are a double and an int rather than strings.
             */
            public static class GoodsBean {
                private String goodsId;
                private String goodsName;
                private String goodColor;
                private String goodsPropertyId;
                private String goodsSize;
                private String goodsType;
                private String picUrl;
                private String cartId;
                private double price;
                private int num;

                public String getGoodsId() {
                    return goodsId;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getGoodColor() {
                    return goodColor;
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

                public String getPicUrl() {
                    return picUrl;
                }

                public String getCartId() {
                    return cartId;
                }

                public double getPrice() {
                    return price;
                }

                public int getNum() {
                    return num;
                }
            }
        }
    }
}
