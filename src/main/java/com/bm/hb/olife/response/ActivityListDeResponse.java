/*
 * Bean for one listed activity: title, cover, type and class, date range, pricing and refund
 * rules, booking and age limits, venue facilities, rich-text content and audit fields.
 * ActivityListResponse carries a list of these as its data. Flags and codes are Strings, and
 * counts and limits are Integer objects. Only subhead and maxDate start as empty strings, so every
 * other field is null until set.
 */
package com.bm.hb.olife.response;

public class ActivityListDeResponse {
    /**
     * Held as text, not a number, so it is compared or shown as given.
     */
    private String KEEPSTATUS; //活动保留时间
    /**
     * Activity id as text; nothing here checks that it is present.
     */
    private String id;
    /**
     * Starts as an empty string, so it can be shown without a null check unless setSubhead(null)
     * is called.
     */
    private String subhead = "";
    /**
     * The featured flag is a String and is compared as text.
     */
    private String choice;//是否精选
    private String hdclass; //活动类型

    /**
     * This also starts empty, while minDate starts null, so code reading both must handle the two
     * defaults differently.
     */
    private String maxDate = "";//返回活动最大时间
    /**
     * The status codes are Strings, so compare against "1" and "2" as text, not as ints.
     */
    private String actTimeStatus;//返回时间状态  1 已经过期  2进行中


    /**
     * A second type code beside hdclass; the two are independent Strings.
     */
    private String hdtype; //活动类型2
    private String hdtitle; //活动标题
    private String hdCoverImage; //活动封面
    /**
     * Stored as a String, so test with equals on "0" and "1"; an unset value is null and matches
     * neither.
     */
    private String isfree; // 是否为免费活动(0免费,1收费)
    private String isrefund; // 是否允许退款(0,允许,1不允许)
    private String refundlimit; // 退款说明
    /**
     * A single String, so any range arrives as formatted text rather than as two numbers.
     */
    private String moneyRange;//不同票的相差价格范围
    private String minDate;
    /**
     * Integer, not int, so an unset refund day or hour count is null, and unboxing it into an int
     * throws NullPointerException.
     */
    private Integer refunddays; // 退款规则(多少天)
    private Integer refundhours; // 退款规则(小时)
    /**
     * The any-time refund flag is stored as text next to the day and hour rules, and nothing here
     * reconciles them.
     */
    private String isanytime; // 是否随时退款
    /**
     * The limit flag is a String while the limit itself is an Integer; check both before enforcing
     * a head count.
     */
    private String nblimit; // 人数是否有限制
    private Integer nblimitnum; // 限制人数
    private String hddatetype; // 活动时间类型
    /**
     * Both booking lead times are Integer objects that may be null when not sent.
     */
    private Integer orderlmdays; // 预订限制(提前天数)
    private Integer orderlmhours; // 预订限制(提前时间)
    /**
     * Usage type, claim rule and required user info are free Strings, and no allowed values are
     * listed here.
     */
    private String consumtype; // 使用类型
    private String usergettype; // 领取参数问题
    private String userinfo; // 需要用户信息
    private String usersafeinfo; // 需要用户信息-安全信息
    /**
     * A flag and count pair; usernum may be null even when the flag is set, since nothing here
     * ties them together.
     */
    private String usernumlimit; // 限制领取条件-只能按需绑定手机号
    private Integer usernum; // 限制领取条件-手机号数量
    /**
     * The age bounds are independent Integers, and nothing here checks that minage is at most
     * maxage or that either is set.
     */
    private Integer minage; // 限制领取条件-最小年龄
    private Integer maxage; // 限制领取条件-最大年龄
    /**
     * The target group code and its description are set independently.
     */
    private String needuserobj; // 特殊人群-对象
    private String needuserobjmsg; // 特殊人群-对象-描述

    private String priceinclude; // 价格包含-描述
    /**
     * The facility flags are Strings, and no value set is given in this class.
     */
    private String havewifi; // wifi
    private String havecarstop; // 停车场
    private String hdaddress; // 活动实体店地址
    /**
     * Text and HTML forms are stored separately, so setting one does not update the other.
     */
    private String editorStr; // 附件HTML-文本
    private String editorStrurl; // 附件HTML-html

    /**
     * Flow description and warning are plain text with no length or format limit here.
     */
    private String hdflow; // 活动流水说明

    private String hdwarmming; // 重要提示

    /**
     * Integer, so an unset status is null rather than 0, which would read as a draft.
     */
    private Integer status; // 活动状态 0草稿；1已发布；2已删除
    /**
     * Audit dates and users are plain Strings with no parsing or validation.
     */
    private String createDate; // create_date
    private String updateDate; // update_date
    private String createuser; // create_user
    private String updateuser; // update_user


    public String getActTimeStatus() {
        return actTimeStatus;
    }

    public void setActTimeStatus(String actTimeStatus) {
        this.actTimeStatus = actTimeStatus;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public String getKEEPSTATUS() {
        return KEEPSTATUS;
    }

    public void setKEEPSTATUS(String KEEPSTATUS) {
        this.KEEPSTATUS = KEEPSTATUS;
    }

    public String getMoneyRange() {
        return moneyRange;
    }

    public void setMoneyRange(String moneyRange) {
        this.moneyRange = moneyRange;
    }

    public String getMinDate() {
        return minDate;
    }

    public void setMinDate(String minDate) {
        this.minDate = minDate;
    }

    public String getHdclass() {
        return hdclass;
    }

    public void setHdclass(String hdclass) {
        this.hdclass = hdclass;
    }

    public String getHdtype() {
        return hdtype;
    }

    public void setHdtype(String hdtype) {
        this.hdtype = hdtype;
    }

    public String getHdtitle() {
        return hdtitle;
    }

    public void setHdtitle(String hdtitle) {
        this.hdtitle = hdtitle;
    }

    public String getHdCoverImage() {
        return hdCoverImage;
    }

    public void setHdCoverImage(String hdCoverImage) {
        this.hdCoverImage = hdCoverImage;
    }

    public String getIsfree() {
        return isfree;
    }

    public void setIsfree(String isfree) {
        this.isfree = isfree;
    }

    public String getIsrefund() {
        return isrefund;
    }

    public void setIsrefund(String isrefund) {
        this.isrefund = isrefund;
    }

    public String getRefundlimit() {
        return refundlimit;
    }

    public void setRefundlimit(String refundlimit) {
        this.refundlimit = refundlimit;
    }

    public Integer getRefunddays() {
        return refunddays;
    }

    public void setRefunddays(Integer refunddays) {
        this.refunddays = refunddays;
    }

    public Integer getRefundhours() {
        return refundhours;
    }

    public void setRefundhours(Integer refundhours) {
        this.refundhours = refundhours;
    }

    public String getIsanytime() {
        return isanytime;
    }

    public void setIsanytime(String isanytime) {
        this.isanytime = isanytime;
    }

    public String getNblimit() {
        return nblimit;
    }

    public void setNblimit(String nblimit) {
        this.nblimit = nblimit;
    }

    public Integer getNblimitnum() {
        return nblimitnum;
    }

    public void setNblimitnum(Integer nblimitnum) {
        this.nblimitnum = nblimitnum;
    }

    public String getHddatetype() {
        return hddatetype;
    }

    public void setHddatetype(String hddatetype) {
        this.hddatetype = hddatetype;
    }

    public Integer getOrderlmdays() {
        return orderlmdays;
    }

    public void setOrderlmdays(Integer orderlmdays) {
        this.orderlmdays = orderlmdays;
    }

    public Integer getOrderlmhours() {
        return orderlmhours;
    }

    public void setOrderlmhours(Integer orderlmhours) {
        this.orderlmhours = orderlmhours;
    }

    public String getConsumtype() {
        return consumtype;
    }

    public void setConsumtype(String consumtype) {
        this.consumtype = consumtype;
    }

    public String getUsergettype() {
        return usergettype;
    }

    public void setUsergettype(String usergettype) {
        this.usergettype = usergettype;
    }

    public String getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(String userinfo) {
        this.userinfo = userinfo;
    }

    public String getUsersafeinfo() {
        return usersafeinfo;
    }

    public void setUsersafeinfo(String usersafeinfo) {
        this.usersafeinfo = usersafeinfo;
    }

    public String getUsernumlimit() {
        return usernumlimit;
    }

    public void setUsernumlimit(String usernumlimit) {
        this.usernumlimit = usernumlimit;
    }

    public Integer getUsernum() {
        return usernum;
    }

    public void setUsernum(Integer usernum) {
        this.usernum = usernum;
    }

    public Integer getMinage() {
        return minage;
    }

    public void setMinage(Integer minage) {
        this.minage = minage;
    }

    public Integer getMaxage() {
        return maxage;
    }

    public void setMaxage(Integer maxage) {
        this.maxage = maxage;
    }

    public String getNeeduserobj() {
        return needuserobj;
    }

    public void setNeeduserobj(String needuserobj) {
        this.needuserobj = needuserobj;
    }

    public String getNeeduserobjmsg() {
        return needuserobjmsg;
    }

    public void setNeeduserobjmsg(String needuserobjmsg) {
        this.needuserobjmsg = needuserobjmsg;
    }

    public String getPriceinclude() {
        return priceinclude;
    }

    public void setPriceinclude(String priceinclude) {
        this.priceinclude = priceinclude;
    }

    public String getHavewifi() {
        return havewifi;
    }

    public void setHavewifi(String havewifi) {
        this.havewifi = havewifi;
    }

    public String getHavecarstop() {
        return havecarstop;
    }

    public void setHavecarstop(String havecarstop) {
        this.havecarstop = havecarstop;
    }

    public String getHdaddress() {
        return hdaddress;
    }

    public void setHdaddress(String hdaddress) {
        this.hdaddress = hdaddress;
    }

    public String getEditorStr() {
        return editorStr;
    }

    public void setEditorStr(String editorStr) {
        this.editorStr = editorStr;
    }

    public String getEditorStrurl() {
        return editorStrurl;
    }

    public void setEditorStrurl(String editorStrurl) {
        this.editorStrurl = editorStrurl;
    }

    public String getHdflow() {
        return hdflow;
    }

    public void setHdflow(String hdflow) {
        this.hdflow = hdflow;
    }

    public String getHdwarmming() {
        return hdwarmming;
    }

    public void setHdwarmming(String hdwarmming) {
        this.hdwarmming = hdwarmming;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public String getUpdateuser() {
        return updateuser;
    }

    public void setUpdateuser(String updateuser) {
        this.updateuser = updateuser;
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }
}
