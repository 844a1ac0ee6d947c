/*
 * Wraps one group order detail made of three parts: a list of order records, one express record
 * and a list of avatar entries. Each part can be null on its own, so reading the address or the
 * first order needs a null check on data, then on the part, and a size check for lists. Order
 * records carry ids, status and type values, prices, dates, payment details and a page address,
 * mostly as text. No setters exist, so this code offers no way to change a detail once it is
 * filled.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class GroupOrderDetailEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Held as a list, so a single order sits at index 0, and reading it needs an emptiness
         * check first.
         */
        private List<GroupOrderBean> groupOrder;
        private ExpressBean express;
        private List<AvatarBean> avatar;

        public List<GroupOrderBean> getGroupOrder() {
            return groupOrder;
        }

        public ExpressBean getExpress() {
            return express;
        }

        public List<AvatarBean> getAvatar() {
            return avatar;
        }

        public static class GroupOrderBean {
            private String id;
            private String cId;
            private String teamId;
            private String groupId;
            private String goodsId;
            private String orderClass;
            private String orderType;
            private String saleType;
            private String groupStatus;
            /**
             * The only numeric field of an order record. Every other value, including prices and
             * counts, is text.
             */
            private long remainingTime;
            private String statusZ;
            private String deliveryType;
            private String goodsStatus;
            private String returnStatusz;
            private String shopName;
            private String groupGoodsPic;
            private String name;
            /**
             * Goods price, goods count, pay price and express price are separate strings, and none
             * is derived from the others here. Any sum needs each value parsed first; for example
             * a count of "2" at "10.00" plus "5.00" gives 25.00 only after all three are parsed.
             */
            private String goodsPrice;
            private String spec;
            private String goodsNum;
            private String payPrice;
            private String orderPayNo;
            private String orderDate;
            private String groupTime;
            private String payTypez;
            private String expressPrice;
            private String webUrl;

            public String getId() {
                return id;
            }

            public String getCId() {
                return cId;
            }

            public String getTeamId() {
                return teamId;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getOrderClass() {
                return orderClass;
            }

            public String getOrderType() {
                return orderType;
            }

            public String getSaleType() {
                return saleType;
            }

            public String getGroupStatus() {
                return groupStatus;
            }

            public long getRemainingTime() {
                return remainingTime;
            }

            public String getStatusZ() {
                return statusZ;
            }

            public String getDeliveryType() {
                return deliveryType;
            }

            public String getGoodsStatus() {
                return goodsStatus;
            }

            public String getReturnStatusz() {
                return returnStatusz;
            }

            public String getShopName() {
                return shopName;
            }

            public String getGroupGoodsPic() {
                return groupGoodsPic;
            }

            public String getName() {
                return name;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public String getSpec() {
                return spec;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public String getPayPrice() {
                return payPrice;
            }

            public String getOrderPayNo() {
                return orderPayNo;
            }

            public String getOrderDate() {
                return orderDate;
            }

            public String getGroupTime() {
                return groupTime;
            }

            public String getPayTypez() {
                return payTypez;
            }

            public String getExpressPrice() {
                return expressPrice;
            }

            public String getWebUrl() {
                return webUrl;
            }
        }

        /**
         * One express record rather than a list, holding the consignee name, a BAK1 value and an
         * address, all read-only.
         */
        public static class ExpressBean {
            private String consigneeName;
            private String BAK1;
            private String address;

            public String getConsigneeName() {
                return consigneeName;
            }

            public String getBAK1() {
                return BAK1;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * Each entry carries only a head portrait address. The list is returned as stored.
         */
        public static class AvatarBean {
            private String headPortrait;

            public String getHeadPortrait() {
                return headPortrait;
            }
        }
    }
}
