/*
 * Holds a list-style response: status strings, a count, two loosely typed values and a list of
 * order rows. Each class is a mutable bean whose setters store the argument and whose getters
 * return it unchanged, with no checks. A caller reads getData and then pulls per-row values from
 * each DataBean, almost all of which are strings, so amounts, counts and flags must be parsed by
 * whoever uses them. Nothing ties quantity to the size of data; the two are set separately.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class MyGroupOrderListEntity {

    private String code;
    private String message;
    /**
     * Typed as Object, so any value can be stored here and callers must check its runtime type
     * before casting; flag works the same way.
     */
    private Object queryDate;
    private String status;
    private String msg;
    private Object flag;
    /**
     * A primitive int, so an unset quantity reads 0; it is kept apart from data and need not equal
     * data.size().
     */
    private int quantity;
    /**
     * Null until setData runs; getData returns the stored list itself, so changes to it show
     * through every holder.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getQueryDate() {
        return queryDate;
    }

    public void setQueryDate(Object queryDate) {
        this.queryDate = queryDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getFlag() {
        return flag;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order row; static nested, so rows can be created and kept without an outer
     * MyGroupOrderListEntity.
     */
    public static class DataBean {

        /**
         * setR assigns this field without this because its parameter r differs in case and so does
         * not shadow it.
         */
        private String R;
        private String id;
        /**
         * amount, expressPrice, goodsPrice, couponPrice and payPrice are all strings, so any sum
         * or comparison, for example checking a pay price against goods price minus coupon price,
         * needs each parsed first and a null or non-numeric value handled.
         */
        private String amount;
        private String expressPrice;
        private String fewPeople;
        private String saleType;
        private String shopId;
        private String userId;
        private String name;
        private String goodsPrice;
        private String orderClass;
        private String statusZ;
        /**
         * orderTypeZ, statusZ and payTypez are fields apart from orderType and payType; setting
         * one of a pair never changes the other.
         */
        private String orderTypeZ;
        private String orderType;
        private String deliveryType;
        private String orderDate;
        private String groupGoodsPic;
        private String goodsNum;
        private String shopName;
        private String cId;
        private String isShow;
        /**
         * endTime is a long that reads 0 when unset, while orderDate is kept as a string, so the
         * two times are held in different forms and cannot be compared without converting one.
         */
        private long endTime;
        private String teamId;
        private String payType;
        private String payTypez;
        private String groupId;
        private String saleId;
        private String orderPayNo;
        private String couponPrice;
        private String groupUsers;   //成团人数
        private String groupStatus;   //拼团状态
        private String payPrice;    //实付款
        private String goodsId;  //商品Id
        private String webUrl;

        private String spec;
        private String goodsStatus;

        private String returnStatusZ;

        /**
         * The accessor names end in a lower-case z while the field ends in Z; JavaBeans derives
         * the property name returnStatusz from them, which differs in case from the field name
         * returnStatusZ.
         */
        public String getReturnStatusz() {
            return returnStatusZ;
        }

        public void setReturnStatusz(String returnStatusZ) {
            this.returnStatusZ = returnStatusZ;
        }

        /**
         * getcId/setcId and getCId/setCId both read and write the same cId field, so either pair
         * gives the same value; under JavaBeans naming they show up as two properties, cId and
         * CId.
         */
        public String getcId() {
            return cId;
        }

        public void setcId(String cId) {
            this.cId = cId;
        }

        public String getGoodsStatus() {
            return goodsStatus;
        }

        public void setGoodsStatus(String goodsStatus) {
            this.goodsStatus = goodsStatus;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getOrderPayNo() {
            return orderPayNo;
        }

        public void setOrderPayNo(String orderPayNo) {
            this.orderPayNo = orderPayNo;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public String getGroupStatus() {
            return groupStatus;
        }

        public void setGroupStatus(String groupStatus) {
            this.groupStatus = groupStatus;
        }

        public String getSaleId() {
            return saleId;
        }

        public void setSaleId(String saleId) {
            this.saleId = saleId;
        }

        public String getGroupUsers() {
            return groupUsers;
        }

        public void setGroupUsers(String groupUsers) {
            this.groupUsers = groupUsers;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getExpressPrice() {
            return expressPrice;
        }

        public void setExpressPrice(String expressPrice) {
            this.expressPrice = expressPrice;
        }

        public String getFewPeople() {
            return fewPeople;
        }

        public void setFewPeople(String fewPeople) {
            this.fewPeople = fewPeople;
        }

        public String getSaleType() {
            return saleType;
        }

        public void setSaleType(String saleType) {
            this.saleType = saleType;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getR() {
            return R;
        }

        public void setR(String r) {
            R = r;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getOrderClass() {
            return orderClass;
        }

        public void setOrderClass(String orderClass) {
            this.orderClass = orderClass;
        }

        public String getStatusZ() {
            return statusZ;
        }

        public void setStatusZ(String statusZ) {
            this.statusZ = statusZ;
        }

        public String getOrderTypeZ() {
            return orderTypeZ;
        }

        public void setOrderTypeZ(String orderTypeZ) {
            this.orderTypeZ = orderTypeZ;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getGroupGoodsPic() {
            return groupGoodsPic;
        }

        public void setGroupGoodsPic(String groupGoodsPic) {
            this.groupGoodsPic = groupGoodsPic;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        /**
         * Same field as getcId above; a value stored through setCId is seen by getcId and the
         * reverse.
         */
        public String getCId() {
            return cId;
        }

        public void setCId(String cId) {
            this.cId = cId;
        }

        /**
         * A string rather than a boolean, so a caller testing it compares text and must handle
         * null.
         */
        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        /**
         * Returns 0 when no end time was set, and that 0 cannot be told apart from an end time
         * actually set to 0.
         */
        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getPayTypez() {
            return payTypez;
        }

        public void setPayTypez(String payTypez) {
            this.payTypez = payTypez;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }
    }
}
