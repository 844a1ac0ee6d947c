/*
 * Models a shopping cart as a tree: DataBean holds a list of ShoppingCartBean shops, and each shop
 * holds a list of goods items. Each item carries identifiers, names, image paths, size, colour,
 * type, delivery type, a price and three ints. Unlike most beans here, every field has a getter
 * and a setter, so the tree can be built and changed in code as well as filled by reflection. All
 * three nested classes implement Serializable, so a whole cart can be written out as one object
 * graph as long as each List instance held is itself serializable. The outer SelectCartEntity has
 * no members of its own.
 */
package com.bm.hb.olife.bean;

import java.io.Serializable;
import java.util.List;

public class SelectCartEntity {

    public static class DataBean implements Serializable {
        /**
         * Null until set, so a DataBean created in code starts with no list and callers must
         * assign one before adding shops.
         */
        private List<ShoppingCartBean> shoppingCart;

        public List<ShoppingCartBean> getShoppingCart() {
            return shoppingCart;
        }

        /**
         * Stores the caller's list reference, not a copy, so later changes to that list are
         * visible through getShoppingCart, and changes made through getShoppingCart are visible in
         * the caller's list.
         */
        public void setShoppingCart(List<ShoppingCartBean> shoppingCart) {
            this.shoppingCart = shoppingCart;
        }

        public static class ShoppingCartBean implements Serializable {
            private String id;
            private String name;
            private String shopId;
            private String shopName;
            private String deliveryType;
            /**
             * The field and the nested class are both named goods. Java keeps field names and type
             * names apart by context, so List<goods> resolves to the class while getGoods and
             * setGoods refer to the field.
             */
            private List<goods> goods;
            /**
             * allprice and xiaoji are stored values, not computed from the goods list. Nothing
             * here updates them when goods or their prices change, so whoever edits the list must
             * recalculate and set them.
             */
            private double allprice;
            private double xiaoji;
            /**
             * couponId and coupon_name are independent strings, and setting one does not touch the
             * other, so a caller changing the coupon sets both.
             */
            private String couponId;
            private String coupon_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getShopName() {
                return shopName;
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

            public List<goods> getGoods() {
                return goods;
            }

            /**
             * Like setShoppingCart, keeps the given list by reference, so adding or removing goods
             * through the original list changes this shop directly.
             */
            public void setGoods(List<goods> goods) {
                this.goods = goods;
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

            /**
             * A lowercase class name is legal Java. Because this is a static nested class, an item
             * can be created as new SelectCartEntity.DataBean.ShoppingCartBean.goods() without any
             * enclosing shop or cart instance.
             */
            public static class goods implements Serializable {
                private String cartId;
                private String goodsId;
                /**
                 * name and goodsName, like imageUrl and picUrl, are separate fields that are not
                 * kept in sync, so a value set on one is not visible through the other.
                 */
                private String name;
                private String goodsName;
                private String shopName;
                private String desc;
                private String imageUrl;
                private String picUrl;
                private String goodsSize;
                private String goodColor;
                private String goodsType;
                private String goodsPropertyId;
                /**
                 * deliveryType exists both here and on ShoppingCartBean, and this code does not
                 * keep the two in step.
                 */
                private String deliveryType;
                /**
                 * On a new item, price defaults to 0.0 and count, num and position default to 0.
                 * Nothing checks for negative values or ties price to the shop's allprice.
                 */
                private double price;
                private int count;
                private int num;
                private int position;

                public String getCartId() {
                    return cartId;
                }

                public void setCartId(String cartId) {
                    this.cartId = cartId;
                }

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getShopName() {
                    return shopName;
                }

                public void setShopName(String shopName) {
                    this.shopName = shopName;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public String getGoodsSize() {
                    return goodsSize;
                }

                public void setGoodsSize(String goodsSize) {
                    this.goodsSize = goodsSize;
                }

                public String getGoodColor() {
                    return goodColor;
                }

                public void setGoodColor(String goodColor) {
                    this.goodColor = goodColor;
                }

                public String getGoodsType() {
                    return goodsType;
                }

                public void setGoodsType(String goodsType) {
                    this.goodsType = goodsType;
                }

                public String getGoodsPropertyId() {
                    return goodsPropertyId;
                }

                public void setGoodsPropertyId(String goodsPropertyId) {
                    this.goodsPropertyId = goodsPropertyId;
                }

                public String getDeliveryType() {
                    return deliveryType;
                }

                public void setDeliveryType(String deliveryType) {
                    this.deliveryType = deliveryType;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public int getPosition() {
                    return position;
                }

                /**
                 * position is plain stored data: setting it does not reorder the goods list, and
                 * changing the list does not update it.
                 */
                public void setPosition(int position) {
                    this.position = position;
                }
            }
        }
    }
}
