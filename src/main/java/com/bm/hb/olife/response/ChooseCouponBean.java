/*
 * Bean for one coupon as shown to a user: id, type, name and logo, validity dates, discount kind
 * and amounts, use state, counts, and gift or parking details. Fields are grouped by the screens
 * noted in their comments, and every accessor simply reads or writes a field with no checks. Two
 * accessor pairs share one field, and several names differ only in case yet are separate fields.
 */
package com.bm.hb.olife.response;

public class ChooseCouponBean {
    /**
     * couponId and id are separate fields, so setting one leaves the other unchanged.
     */
    private String couponId;// 优惠券编号
    /**
     * The coupon type codes are Strings, so compare "0" to "3" as text.
     */
    private String couponType;// 优惠券类型 0 线上普通券，1 线上会员券，2
    // 线下普通券，3线下会员券
    private String name;
    private String logo;
    /**
     * Read and written through both getDateTime/setDateTime and getDate/setDate, so a value set
     * through one pair appears through the other.
     */
    private String dateTime;// 使用结束日期
    /**
     * Starts empty rather than null.
     */
    private String shopName = ""; // 商家名称
    /**
     * Primitive longs, so an unset start or end date reads 0, not null.
     */
    private long useStartdate;// 使用开始日期
    private long useEnddate;// 使用结束日期

    /**
     * The memberLevel accessors come before the field they use, which Java allows.
     */
    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    /**我的优惠券
     */
    private int USESTATE = -1;// 是否已使用 0未使用 1已使用
    /**
     * The discount kind and amounts are Strings, so any arithmetic must parse them first.
     */
    private String discountType;// 优惠方式 1 折扣 2 现金
    private String discountMoney;// 优惠金额
    private String id;// couponid
    private String fullMoney;// 满足金额
    /**优惠券需要
     * */
    private String describe;
    /**
     * picUrlNew and PICURLNEW differ only in case but are two fields, each with its own accessors.
     */
    private String picUrlNew;
    private String nameNew;
    /**
     * The uppercase MAILNAME is its own field, reached through getMAILNAME.
     */
    private String MAILNAME;
    /**
     * The received flag is a String, not a boolean.
     */
    private String isRecive;
    private String memberLevel;

    /**精彩活动相关优惠卷*/
    private String giftInfo;
    private String giftName;
    /**
     * Minutes held as an int, 0 when unset.
     */
    private int parkingTime;//停车分钟数
    /**活动相关优惠券*/
    private String PICURLNEW;
    /**
     * Both counts default to 0, and nothing here keeps restCount at most totalCount.
     */
    private int totalCount;//优惠券总数量
    private int restCount;//优惠券可领取数量

    public String getIsRecive() {
        return isRecive;
    }

    public void setIsRecive(String isRecive) {
        this.isRecive = isRecive;
    }

    public String getPICURLNEW() {
        return PICURLNEW;
    }

    public void setPICURLNEW(String PICURLNEW) {
        this.PICURLNEW = PICURLNEW;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getRestCount() {
        return restCount;
    }

    public void setRestCount(int restCount) {
        this.restCount = restCount;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getPicUrlNew() {
        return picUrlNew;
    }

    public void setPicUrlNew(String picUrlNew) {
        this.picUrlNew = picUrlNew;
    }

    public String getNameNew() {
        return nameNew;
    }

    public void setNameNew(String nameNew) {
        this.nameNew = nameNew;
    }

    public String getMAILNAME() {
        return MAILNAME;
    }

    public void setMAILNAME(String MAILNAME) {
        this.MAILNAME = MAILNAME;
    }

    public String getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(String giftInfo) {
        this.giftInfo = giftInfo;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }


    public long getUseStartdate() {
        return useStartdate;
    }

    public void setUseStartdate(long useStartdate) {
        this.useStartdate = useStartdate;
    }

    public long getUseEnddate() {
        return useEnddate;
    }

    public void setUseEnddate(long useEnddate) {
        this.useEnddate = useEnddate;
    }

    public int getParkingTime() {
        return parkingTime;
    }

    public void setParkingTime(int parkingTime) {
        this.parkingTime = parkingTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns -1 when the state was never set, since the field starts there, which keeps it apart
     * from 0 and 1.
     */
    public int getUSESTATE() {
        return USESTATE;
    }

    public void setUSESTATE(int USESTATE) {
        this.USESTATE = USESTATE;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    /**
     * Alias of getDateTime over the same dateTime field.
     */
    public String getDate() {
        return dateTime;
    }

    public void setDate(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFullMoney() {
        return fullMoney;
    }

    public void setFullMoney(String fullMoney) {
        this.fullMoney = fullMoney;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

}
