/*
 * Holds a list of goods under data, three levels deep. Each DataBean is one item with prices,
 * type, links and a cart count. Each PropertyInfoBean groups size options under one property, and
 * each SizeListBean is one option with its own price and stock. Only cartNum can be changed,
 * through setCartNum; every other value is read-only here.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class SecondClassifyEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String shopId;
        private String name;
        private String picurl;
        /**
         * Item prices are Strings here, while SizeListBean.salesPrice is a double, so comparing or
         * summing them needs a conversion.
         */
        private String salesPrice;
        private String goodsPrice;
        private String goodsType;
        private String deatilUrl;
        /**
         * cartNum is a String too, and setCartNum replaces it without any check, so a caller that
         * counts must parse and format it itself.
         */
        private String cartNum;
        private List<PropertyInfoBean> propertyInfo;

        public String getId() {
            return id;
        }

        public String getShopId() {
            return shopId;
        }

        public String getName() {
            return name;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getSalesPrice() {
            return salesPrice;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getDeatilUrl() {
            return deatilUrl;
        }

        public String getCartNum() {
            return cartNum;
        }

        public void setCartNum(String cartNum) {
            this.cartNum = cartNum;
        }

        public List<PropertyInfoBean> getPropertyInfo() {
            return propertyInfo;
        }

        public static class PropertyInfoBean {
            private String property;
            private List<SizeListBean> sizeList;

            public String getProperty() {
                return property;
            }

            public List<SizeListBean> getSizeList() {
                return sizeList;
            }

            public static class SizeListBean {
                private String propertyId;
                private String goodsSize;
                private double salesPrice;
                /**
                 * stock stays 0 if nothing sets it, which a caller cannot tell apart from a real
                 * stock of zero.
                 */
                private int stock;

                public String getPropertyId() {
                    return propertyId;
                }

                public String getGoodsSize() {
                    return goodsSize;
                }

                public double getSalesPrice() {
                    return salesPrice;
                }

                public int getStock() {
                    return stock;
                }
            }
        }
    }
}
