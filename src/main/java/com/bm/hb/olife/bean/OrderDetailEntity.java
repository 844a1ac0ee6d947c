/*
 * Wraps one DataBean that describes an order. It holds the status and dates, a list of
 * OrderGoodListBean items, receiver details, several price strings, collar and sleeve options,
 * embroidery settings and shop contact fields. The wrapper extends BaseRequest and is not
 * Serializable itself, while DataBean and OrderGoodListBean both implement Serializable, so the
 * order data can be serialized apart from its wrapper. All fields are strings or lists with
 * getters only, so they are filled by reflection and stay null when absent.
 */
package com.bm.hb.olife.bean;

import com.bm.hb.olife.response.BaseRequest;

import java.io.Serializable;
import java.util.List;

public class OrderDetailEntity extends BaseRequest {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializing a DataBean also writes orderGoodList, so it succeeds only if the List instance
     * held there is itself serializable, as ArrayList is.
     */
    public static class DataBean implements Serializable {
        private String orderId;
        private String orderStatus;
        /**
         * orderDateStr and limitDate1 hold raw text, so no date parsing or time-zone handling
         * happens in this class.
         */
        private String orderDateStr;
        private String limitDate1;
        private List<OrderGoodListBean> orderGoodList;
        private String recvAddress;
        private String recvName;
        private String recvTel;
        /**
         * orderPrice, payPrice, expressPrice and couponPrice are strings, so any sum or comparison
         * needs parsing, and the caller must handle a null or non-numeric value before doing
         * arithmetic.
         */
        private String orderPrice;
        private String payPrice;
        private String expressPrice;
        private String namenew;
        private String couponPrice;
        private String coupouId;
        /**
         * collarType through embroideredContent are independent strings with no checks here, so
         * any combination of values, including null, is accepted.
         */
        private String collarType;
        private String sleeveType;
        private String pocket;
        private String embroideredPosition;
        private String embroideredColor;
        private String embroideredContent;
        private String shopName;
        private String shopAdress;
        private String shopMobile;
        private String shopUrl;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderDateStr() {
            return orderDateStr;
        }

        public String getLimitDate1() {
            return limitDate1;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this DataBean; it is
         * null when the order carried no items.
         */
        public List<OrderGoodListBean> getOrderGoodList() {
            return orderGoodList;
        }

        public String getRecvAddress() {
            return recvAddress;
        }

        public String getRecvName() {
            return recvName;
        }

        public String getRecvTel() {
            return recvTel;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getExpressPrice() {
            return expressPrice;
        }

        public String getNamenew() {
            return namenew;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getCoupouId() {
            return coupouId;
        }

        public String getCollarType() {
            return collarType;
        }

        public String getSleeveType() {
            return sleeveType;
        }

        public String getPocket() {
            return pocket;
        }

        public String getEmbroideredPosition() {
            return embroideredPosition;
        }

        public String getEmbroideredColor() {
            return embroideredColor;
        }

        public String getEmbroideredContent() {
            return embroideredContent;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopAdress() {
            return shopAdress;
        }

        public String getShopMobile() {
            return shopMobile;
        }

        public String getShopUrl() {
            return shopUrl;
        }

        /**
         * Because the class is a static nested class, an item can be created and serialized
         * without a DataBean. goodNum, salePrice and originalPrice are strings that need parsing
         * before any arithmetic.
         */
        public static class OrderGoodListBean implements Serializable {
            private String id;
            private String goodsId;
            private String goodName;
            private String goodNum;
            private String salePrice;
            private String originalPrice;
            private String userCustomId;
            private String goodsUrl;
            private String property;
            private String goodsSize;
            private String pict;

            public String getId() {
                return id;
            }

            public String getGoodsId() {
                return goodsId;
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

            public String getUserCustomId() {
                return userCustomId;
            }

            public String getGoodsUrl() {
                return goodsUrl;
            }

            public String getProperty() {
                return property;
            }

            public String getGoodsSize() {
                return goodsSize;
            }

            public String getPict() {
                return pict;
            }
        }
    }
}
