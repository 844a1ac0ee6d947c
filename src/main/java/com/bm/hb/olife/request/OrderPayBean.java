/*
 * Models a payment response. DataBean carries remainingTime and a ParamBean, which holds the pay
 * link, the order numbers, the pay type and the shopping cart as a list of ShoppingCartBean
 * entries. payType has a setter and no getter, while every other field is read-only. A caller
 * reaches a cart entry through getData().getParam().getShoppingCart(), and each step can return
 * null.
 */
package com.bm.hb.olife.request;

import com.bm.hb.olife.response.BaseRequest;

import java.util.List;

public class OrderPayBean extends BaseRequest {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int remainingTime;
        private ParamBean param;

        /**
         * remainingTime is an int that reads 0 when absent, so zero cannot be told apart from a
         * missing value.
         */
        public int getRemainingTime() {
            return remainingTime;
        }

        public ParamBean getParam() {
            return param;
        }

        public static class ParamBean {
            private String aLink;
            private String orderPayNo;
            private String orderType;
            private String payType;
            private List<ShoppingCartBean> shoppingCart;

            public String getALink() {
                return aLink;
            }

            public String getOrderPayNo() {
                return orderPayNo;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public List<ShoppingCartBean> getShoppingCart() {
                return shoppingCart;
            }

            /**
             * Totals per shop are strings, so summing totalprice across entries requires parsing
             * each one.
             */
            public static class ShoppingCartBean {
                private String shopName;
                private String totalprice;
                private String totalnum;
                private String couponId;

                public String getShopName() {
                    return shopName;
                }

                public String getTotalprice() {
                    return totalprice;
                }

                public String getTotalnum() {
                    return totalnum;
                }

                public String getCouponId() {
                    return couponId;
                }
            }
        }
    }
}
