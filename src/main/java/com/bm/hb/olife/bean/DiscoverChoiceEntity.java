/*
 * Carries a status block (code, message, status, msg) and a list of DataBean records, each a flat
 * set of fields with no nested lists. Every accessor only stores or returns its field. Nothing
 * parses, validates or copies, so the list returned by getData is the same object passed to
 * setData. Inside DataBean, all fields are strings except status and isLeftImg, which are ints,
 * and updateDate and createDate, which are longs; these four read 0 when never set.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class DiscoverChoiceEntity {

    private String code;
    private String message;
    /**
     * This status is a String, while DataBean's status is an int; the two are unrelated fields at
     * different levels.
     */
    private String status;
    /**
     * msg and message are independent fields; filling one leaves the other null.
     */
    private String msg;

    /**
     * Null until setData runs, so iterating getData() before that throws NullPointerException.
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

    /**
     * Hands back the stored list itself, so changes made through it are visible in this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Its fields are independent of one another: no setter updates or checks any other field.
     */
    public static class DataBean {
        private String id;
        /**
         * choice, actTimeStatus and the other string fields start as null, not empty strings,
         * until their setters run.
         */
        private String choice;
        private String actTimeStatus;
        private String ascno;
        private String subhead;

        private String priceinclude;

        private String hdCoverImage;
        private String userinfo;
        private String needuserobj;
        private String hdtype;
        private String hdclass;
        /**
         * minage and maxage are plain strings; nothing here compares them or checks that they hold
         * digits.
         */
        private String minage;
        private String maxage;
        private String nblimit;

        /**
         * An int status reads 0 when never set, so an unset record cannot be told apart from one
         * whose status was set to 0.
         */
        private int status;
        private String orderlmdays;
        private String orderlmhours;
        /**
         * minDate and maxDate are strings, unlike the long createDate and updateDate; nothing
         * converts between the two forms.
         */
        private String minDate;
        private String maxDate;
        private String needuserobjmsg;
        private String ISREPORTTYPE;
        private String usernumlimit;
        private String R;
        private String editorStrurl;
        /**
         * isfree, havewifi, havecarstop and isanytime are strings, not booleans, so they hold
         * whatever text was set, and null when unset.
         */
        private String isfree;
        private String hdaddress;
        private String havewifi;
        private String havecarstop;
        private String KEEPSTATUS;
        private String isanytime;
        private String hdwarmming;
        private String hdflow;
        private String consumtype;
        private String moneyRange;
        private String hddatetype;
        private String usersafeinfo;
        /**
         * An int, so an unset value reads 0.
         */
        private int isLeftImg;

        /**
         * Long values default to 0 when unset; the class fixes no unit and simply stores what it
         * is given.
         */
        private long updateDate;
        private long createDate;
        private String createuser;
        private String updateuser;
        private String hdtitle;

        public String getPriceinclude() {
            return priceinclude;
        }

        public void setPriceinclude(String priceinclude) {
            this.priceinclude = priceinclude;
        }

        public String getHdflow() {
            return hdflow;
        }

        public void setHdflow(String hdflow) {
            this.hdflow = hdflow;
        }

        public String getHdaddress() {
            return hdaddress;
        }

        public void setHdaddress(String hdaddress) {
            this.hdaddress = hdaddress;
        }

        public String getMaxage() {
            return maxage;
        }

        public void setMaxage(String maxage) {
            this.maxage = maxage;
        }

        public String getChoice() {
            return choice;
        }

        public void setChoice(String choice) {
            this.choice = choice;
        }

        public String getHdtitle() {
            return hdtitle;
        }

        public void setHdtitle(String hdtitle) {
            this.hdtitle = hdtitle;
        }

        public String getConsumtype() {
            return consumtype;
        }

        public void setConsumtype(String consumtype) {
            this.consumtype = consumtype;
        }

        public String getOrderlmhours() {
            return orderlmhours;
        }

        public void setOrderlmhours(String orderlmhours) {
            this.orderlmhours = orderlmhours;
        }

        public String getMoneyRange() {
            return moneyRange;
        }

        public void setMoneyRange(String moneyRange) {
            this.moneyRange = moneyRange;
        }

        public String getActTimeStatus() {
            return actTimeStatus;
        }

        /**
         * Stores the reference as given; an empty or null string is kept unchanged.
         */
        public void setActTimeStatus(String actTimeStatus) {
            this.actTimeStatus = actTimeStatus;
        }

        public String getHdtype() {
            return hdtype;
        }

        public void setHdtype(String hdtype) {
            this.hdtype = hdtype;
        }

        public String getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(String userinfo) {
            this.userinfo = userinfo;
        }

        public String getNeeduserobj() {
            return needuserobj;
        }

        public void setNeeduserobj(String needuserobj) {
            this.needuserobj = needuserobj;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateuser() {
            return createuser;
        }

        public void setCreateuser(String createuser) {
            this.createuser = createuser;
        }

        public String getR() {
            return R;
        }

        /**
         * The parameter is lowercase r, so the bare R on the left can only mean the field, and no
         * this qualifier is needed.
         */
        public void setR(String r) {
            R = r;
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

        /**
         * The parameter has the same name as the field, so this.KEEPSTATUS is required; without it
         * the assignment would only overwrite the parameter.
         */
        public void setKEEPSTATUS(String KEEPSTATUS) {
            this.KEEPSTATUS = KEEPSTATUS;
        }

        public long getCreateDate() {
            return createDate;
        }

        /**
         * Accepts any long, including 0 or negative values, without checks.
         */
        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getUsersafeinfo() {
            return usersafeinfo;
        }

        public void setUsersafeinfo(String usersafeinfo) {
            this.usersafeinfo = usersafeinfo;
        }

        public String getHavecarstop() {
            return havecarstop;
        }

        public void setHavecarstop(String havecarstop) {
            this.havecarstop = havecarstop;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Any int is accepted; no set of allowed status values is enforced.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getHavewifi() {
            return havewifi;
        }

        public void setHavewifi(String havewifi) {
            this.havewifi = havewifi;
        }

        public String getIsfree() {
            return isfree;
        }

        public void setIsfree(String isfree) {
            this.isfree = isfree;
        }

        public String getHdclass() {
            return hdclass;
        }

        public void setHdclass(String hdclass) {
            this.hdclass = hdclass;
        }

        public String getOrderlmdays() {
            return orderlmdays;
        }

        public void setOrderlmdays(String orderlmdays) {
            this.orderlmdays = orderlmdays;
        }

        public String getHdCoverImage() {
            return hdCoverImage;
        }

        public void setHdCoverImage(String hdCoverImage) {
            this.hdCoverImage = hdCoverImage;
        }

        public String getHddatetype() {
            return hddatetype;
        }

        public void setHddatetype(String hddatetype) {
            this.hddatetype = hddatetype;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        /**
         * Stored as given, like createDate; nothing checks the order of updateDate and createDate.
         */
        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        public String getUpdateuser() {
            return updateuser;
        }

        public void setUpdateuser(String updateuser) {
            this.updateuser = updateuser;
        }

        public String getMinage() {
            return minage;
        }

        public void setMinage(String minage) {
            this.minage = minage;
        }

        public int getIsLeftImg() {
            return isLeftImg;
        }

        /**
         * Any int is stored as given.
         */
        public void setIsLeftImg(int isLeftImg) {
            this.isLeftImg = isLeftImg;
        }

        public String getHdwarmming() {
            return hdwarmming;
        }

        public void setHdwarmming(String hdwarmming) {
            this.hdwarmming = hdwarmming;
        }

        public String getIsanytime() {
            return isanytime;
        }

        public void setIsanytime(String isanytime) {
            this.isanytime = isanytime;
        }

        public String getMaxDate() {
            return maxDate;
        }

        public void setMaxDate(String maxDate) {
            this.maxDate = maxDate;
        }

        public String getAscno() {
            return ascno;
        }

        public void setAscno(String ascno) {
            this.ascno = ascno;
        }

        public String getUsernumlimit() {
            return usernumlimit;
        }

        public void setUsernumlimit(String usernumlimit) {
            this.usernumlimit = usernumlimit;
        }

        public String getMinDate() {
            return minDate;
        }

        public void setMinDate(String minDate) {
            this.minDate = minDate;
        }

        public String getISREPORTTYPE() {
            return ISREPORTTYPE;
        }

        public void setISREPORTTYPE(String ISREPORTTYPE) {
            this.ISREPORTTYPE = ISREPORTTYPE;
        }

        public String getNeeduserobjmsg() {
            return needuserobjmsg;
        }

        public void setNeeduserobjmsg(String needuserobjmsg) {
            this.needuserobjmsg = needuserobjmsg;
        }

        public String getEditorStrurl() {
            return editorStrurl;
        }

        public void setEditorStrurl(String editorStrurl) {
            this.editorStrurl = editorStrurl;
        }

        public String getNblimit() {
            return nblimit;
        }

        /**
         * nblimit is stored as a string, like usernumlimit, so any caller treating it as a number
         * has to parse it.
         */
        public void setNblimit(String nblimit) {
            this.nblimit = nblimit;
        }
    }
}
