/*
 * Holds one result made of four status text fields, a flag of any type, an int count, and two
 * nested records: a DataBean of text values and a DatabBean of text values plus two lists. Outside
 * code reaches each private field through its setter and the matching getter, and the value comes
 * back exactly as stored, with no checks, conversion or copying. Nothing links one field to
 * another and no call order is needed. Until set, reference fields read null and quantity reads 0.
 */
package com.bm.hb.olife.bean;

import java.util.List;

/**
 * Inherits equals, hashCode and toString from Object, so two results with identical field values
 * still compare unequal unless they are the same instance; checking for a repeated result means
 * comparing fields by hand.
 */
public class QueryUserCustomInfoEntity {

    private String code;
    /**
     * message here and msg below are independent fields, so setting one leaves the other null or
     * as it was; a reader looking for text must check both, and code and status as well.
     */
    private String message;
    /**
     * A single nested DataBean that is null until setData is called; chaining
     * getData().getUserId() without a null test throws NullPointerException when nothing was set.
     */
    private DataBean data;
    private String status;
    private String msg;
    /**
     * Declared as Object, so it can hold a String, a number, a Boolean or any other object; a
     * reader must test with instanceof before casting, because a wrong cast throws
     * ClassCastException, and an unset flag reads as null.
     */
    private Object flag;
    /**
     * A primitive int, so an unset value and a real zero both read as 0, and it can never be null
     * the way the String fields can.
     */
    private int quantity;
    /**
     * Holds a DatabBean, a different type from data; the two objects share no state, so their
     * separate userId and createDate values may differ.
     */
    private DatabBean datab;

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

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference given, not a copy, so later changes made through the caller's DataBean
     * show up in this result too.
     */
    public void setData(DataBean data) {
        this.data = data;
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

    public DatabBean getDatab() {
        return datab;
    }

    public void setDatab(DatabBean datab) {
        this.datab = datab;
    }

    /**
     * Static nested, so new QueryUserCustomInfoEntity.DataBean() needs no outer instance; every
     * field is a String, returned exactly as stored, with no trimming or format checks.
     */
    public static class DataBean {

        private String collarType;
        private String customId;
        private String embroideredColor;
        private String embroideredContent;
        private String embroideredPosition;
        private String format;
        private String sleeveType;
        private String userId;
        /**
         * userSizeId is a plain String with no tie to the sizeId held in DatabBean; matching the
         * two is left to the caller.
         */
        private String userSizeId;
        /**
         * Kept as a String and never parsed here, so any text is accepted and any date comparison
         * or ordering is up to the caller.
         */
        private String createDate;
        private String pocket;

        public String getCollarType() {
            return collarType;
        }

        public void setCollarType(String collarType) {
            this.collarType = collarType;
        }

        public String getEmbroideredColor() {
            return embroideredColor;
        }

        public void setEmbroideredColor(String embroideredColor) {
            this.embroideredColor = embroideredColor;
        }

        public String getEmbroideredContent() {
            return embroideredContent;
        }

        public void setEmbroideredContent(String embroideredContent) {
            this.embroideredContent = embroideredContent;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getUserSizeId() {
            return userSizeId;
        }

        public void setUserSizeId(String userSizeId) {
            this.userSizeId = userSizeId;
        }

        public String getSleeveType() {
            return sleeveType;
        }

        public void setSleeveType(String sleeveType) {
            this.sleeveType = sleeveType;
        }

        public String getCustomId() {
            return customId;
        }

        public void setCustomId(String customId) {
            this.customId = customId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getEmbroideredPosition() {
            return embroideredPosition;
        }

        public void setEmbroideredPosition(String embroideredPosition) {
            this.embroideredPosition = embroideredPosition;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getPocket() {
            return pocket;
        }

        public void setPocket(String pocket) {
            this.pocket = pocket;
        }
    }

    /**
     * Another static nested holder in which fields such as userAge and userWeight are Strings:
     * setUserAge("30") stores the text "30", and arithmetic needs the caller to parse it first,
     * for instance with Integer.parseInt, which throws NumberFormatException on text like "abc".
     */
    public static class DatabBean {

        /**
         * isDel and isDefault are Strings, not booleans, so they may hold any text or null, and no
         * value is treated as true or false here.
         */
        private String isDel;
        private String isDefault;
        private String userId;
        private String userName;
        private String userAge;
        private String userWeight;
        private String userRemark;
        private String userFlat;
        private String userFat;
        private String userWaist;
        private String userSlip;
        private String userLeg;
        private String userChest;
        private String userHeight;
        private String userShoulder;
        private String userAbdominal;
        private String sizeId;
        private String userBigArm;
        private String userBack;
        private String userHunchback;
        private String userStraighten;
        /**
         * A List of boxed Integer values, so elements may be null and unboxing one, as in int v =
         * list.get(0), throws NullPointerException; duplicates and order are kept exactly as the
         * list holds them.
         */
        private List<Integer> physicalcharacteristics;
        /**
         * A List despite its name, each element wrapping one picPath string; the list itself may
         * be null or empty, and a reader must handle both.
         */
        private List<PicPathMapBean> picPathMap;

        public String getSizeId() {
            return sizeId;
        }

        public void setSizeId(String sizeId) {
            this.sizeId = sizeId;
        }

        public String getUserWeight() {
            return userWeight;
        }

        public void setUserWeight(String userWeight) {
            this.userWeight = userWeight;
        }

        public String getUserBigArm() {
            return userBigArm;
        }

        public void setUserBigArm(String userBigArm) {
            this.userBigArm = userBigArm;
        }

        public String getUserBack() {
            return userBack;
        }

        public void setUserBack(String userBack) {
            this.userBack = userBack;
        }

        public String getUserHunchback() {
            return userHunchback;
        }

        public void setUserHunchback(String userHunchback) {
            this.userHunchback = userHunchback;
        }

        public String getUserStraighten() {
            return userStraighten;
        }

        public void setUserStraighten(String userStraighten) {
            this.userStraighten = userStraighten;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserAge() {
            return userAge;
        }

        public void setUserAge(String userAge) {
            this.userAge = userAge;
        }

        public String getUserRemark() {
            return userRemark;
        }

        public void setUserRemark(String userRemark) {
            this.userRemark = userRemark;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public String getUserFlat() {
            return userFlat;
        }

        public void setUserFlat(String userFlat) {
            this.userFlat = userFlat;
        }

        public String getUserFat() {
            return userFat;
        }

        public void setUserFat(String userFat) {
            this.userFat = userFat;
        }

        public String getUserWaist() {
            return userWaist;
        }

        public void setUserWaist(String userWaist) {
            this.userWaist = userWaist;
        }

        public String getUserSlip() {
            return userSlip;
        }

        public void setUserSlip(String userSlip) {
            this.userSlip = userSlip;
        }

        public String getUserLeg() {
            return userLeg;
        }

        public void setUserLeg(String userLeg) {
            this.userLeg = userLeg;
        }

        public String getUserChest() {
            return userChest;
        }

        public void setUserChest(String userChest) {
            this.userChest = userChest;
        }

        public String getUserHeight() {
            return userHeight;
        }

        public void setUserHeight(String userHeight) {
            this.userHeight = userHeight;
        }

        public String getUserShoulder() {
            return userShoulder;
        }

        public void setUserShoulder(String userShoulder) {
            this.userShoulder = userShoulder;
        }

        public String getUserAbdominal() {
            return userAbdominal;
        }

        public void setUserAbdominal(String userAbdominal) {
            this.userAbdominal = userAbdominal;
        }

        public String getIsDel() {
            return isDel;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         * Declared after the accessors that use it; Java allows fields anywhere in the class body,
         * so getCreateDate and setCreateDate above still read and write this field.
         */
        private String createDate;

        public List<Integer> getPhysicalcharacteristics() {
            return physicalcharacteristics;
        }

        /**
         * Keeps the caller's list itself, so adding to that list afterwards also changes what
         * getPhysicalcharacteristics returns.
         */
        public void setPhysicalcharacteristics(List<Integer> physicalcharacteristics) {
            this.physicalcharacteristics = physicalcharacteristics;
        }

        public List<PicPathMapBean> getPicPathMap() {
            return picPathMap;
        }

        public void setPicPathMap(List<PicPathMapBean> picPathMap) {
            this.picPathMap = picPathMap;
        }

        /**
         * Nested inside DatabBean, so outside code names it
         * QueryUserCustomInfoEntity.DatabBean.PicPathMapBean; it holds one path string and nothing
         * else.
         */
        public static class PicPathMapBean {

            private String picPath;

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }
        }
    }
}
