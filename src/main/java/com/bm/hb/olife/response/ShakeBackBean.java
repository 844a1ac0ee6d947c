/*
 * Pairs the inherited BaseRequest members with one DataBean payload, where DataBean is an inner
 * class holding thirty-two String fields with plain getters and setters. Dates, amounts, counts
 * and flags are all text, so nothing is parsed or checked between setter and getter, and any
 * conversion happens in the code that reads them.
 */
package com.bm.hb.olife.response;

public class ShakeBackBean extends BaseRequest {

    /**
     * data stays null until setData runs; getData returns the same DataBean reference that was
     * set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared without static, so each DataBean is tied to an enclosing ShakeBackBean and is
     * created as outer.new DataBean(); its constructor implicitly takes that outer instance, so
     * reflective creation without it fails.
     */
    public class DataBean {

        /**
         * All fields are Strings defaulting to null, including dates such as beginDate and
         * useEnddate and amounts such as fullMoney, discountMoney and valueMoney, so callers must
         * null-check and parse.
         */
        private String picUrl;
        private String R;
        private String pActName;
        private String pActDesc;
        private String endDate;
        private String beginDate;
        private String activityId;
        private String couponSort;
        private String updateDate;
        private String fullMoney;
        /**
         * totalCount and restCount are text counts, so comparing them needs numeric parsing;
         * compared as strings, "100" would sort before "9".
         */
        private String totalCount;
        private String creator;
        private String sendDate;
        private String valuePoString;
        private String name;
        private String createDate;
        private String id;
        private String status;
        private String discountType;
        private String discountMoney;
        private String useRangeType;
        private String pActDetail;
        private String restCount;
        private String useStartdate;
        private String useDirection;
        private String updator;
        private String sender;
        /**
         * isShake is a text flag, not a boolean, so tests compare its string value.
         */
        private String isShake;
        private String useEnddate;
        private String valueMoney;
        private String priority;
        private String couponId;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        /**
         * getpActName keeps a lower-case p after get, so JavaBeans introspection derives the
         * property name pActName, matching the field; getpActDesc and getpActDetail follow the
         * same pattern.
         */
        public String getpActName() {
            return pActName;
        }

        public void setpActName(String pActName) {
            this.pActName = pActName;
        }

        public String getpActDesc() {
            return pActDesc;
        }

        public void setpActDesc(String pActDesc) {
            this.pActDesc = pActDesc;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getpActDetail() {
            return pActDetail;
        }

        public void setpActDetail(String pActDetail) {
            this.pActDetail = pActDetail;
        }

        public String getRestCount() {
            return restCount;
        }

        public void setRestCount(String restCount) {
            this.restCount = restCount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * useStartdate and useEnddate are independent strings; nothing here checks that the start
         * comes before the end or that either is set.
         */
        public String getUseStartdate() {
            return useStartdate;
        }

        public void setUseStartdate(String useStartdate) {
            this.useStartdate = useStartdate;
        }

        public String getUseDirection() {
            return useDirection;
        }

        public void setUseDirection(String useDirection) {
            this.useDirection = useDirection;
        }

        public String getUpdator() {
            return updator;
        }

        public void setUpdator(String updator) {
            this.updator = updator;
        }

        public String getIsShake() {
            return isShake;
        }

        public void setIsShake(String isShake) {
            this.isShake = isShake;
        }

        public String getUseEnddate() {
            return useEnddate;
        }

        public void setUseEnddate(String useEnddate) {
            this.useEnddate = useEnddate;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getValueMoney() {
            return valueMoney;
        }

        public void setValueMoney(String valueMoney) {
            this.valueMoney = valueMoney;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getSendDate() {
            return sendDate;
        }

        public void setSendDate(String sendDate) {
            this.sendDate = sendDate;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * valuePoString is returned exactly as stored, with no conversion to or from other value
         * fields such as valueMoney.
         */
        public String getValuePoString() {
            return valuePoString;
        }

        public void setValuePoString(String valuePoString) {
            this.valuePoString = valuePoString;
        }

        public String getDiscountType() {
            return discountType;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        /**
         * discountMoney is stored separately from discountType and fullMoney, so keeping them
         * consistent is up to the code that sets them.
         */
        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public String getCouponSort() {
            return couponSort;
        }

        public void setCouponSort(String couponSort) {
            this.couponSort = couponSort;
        }

        public String getPriority() {
            return priority;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        /**
         * getR and setR read and write the R field; the setter parameter is lower-case r, and it
         * is assigned without this because the names differ.
         */
        public String getR() {
            return R;
        }

        public void setR(String r) {
            R = r;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUseRangeType() {
            return useRangeType;
        }

        public void setUseRangeType(String useRangeType) {
            this.useRangeType = useRangeType;
        }

        /**
         * createDate here is a String, unlike the long createDate in PlayDetail, so the two cannot
         * be compared without conversion.
         */
        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getFullMoney() {
            return fullMoney;
        }

        public void setFullMoney(String fullMoney) {
            this.fullMoney = fullMoney;
        }
    }
}
