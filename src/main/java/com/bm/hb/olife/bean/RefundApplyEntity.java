/*
 * Wraps a list of DataBean entries, each grouping shop fields, a goodType and a deliveryType with
 * a list of GoodsListBean items. Only GoodsListBean implements Serializable. Single items can
 * therefore be serialized on their own, while writing a DataBean or the wrapper through
 * ObjectOutputStream would throw NotSerializableException.
 */
package com.bm.hb.olife.bean;

import java.io.Serializable;
import java.util.List;

public class RefundApplyEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String goodType;
        private String deliveryType;
        private String shopId;
        private String shopName;
        private String shopLogo;
        private String shopLink;
        /**
         * The getter returns this list itself, so filtering or removing items through it alters
         * the entry held here; it is null when the source had no items.
         */
        private List<GoodsListBean> goodsList;

        public String getGoodType() {
            return goodType;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public String getShopLink() {
            return shopLink;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * goodNum, salePrice and originalPrice are strings, so arithmetic on them needs parsing
         * and must handle null or non-numeric text.
         */
        public static class GoodsListBean implements Serializable {
            private String id;
            private String goodName;
            private String goodNum;
            private String salePrice;
            private String originalPrice;
            private String pict;
            private String property;
            private String goodsSize;

            public String getId() {
                return id;
            }

            public String getGoodName() {
                return goodName;
            }

            public String getGoodNum() {
                return goodNum;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getPict() {
                return pict;
            }

            public String getProperty() {
                return property;
            }

            public String getGoodsSize() {
                return goodsSize;
            }
        }
    }
}
