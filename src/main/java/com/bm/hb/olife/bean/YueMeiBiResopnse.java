/*
 * Holds a response with status text and a data part that carries two lists: one of entries holding
 * only a ymb string, and one of detailed entries. Everything is plain storage: callers set values
 * and read them back, and no value is checked, copied or derived.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class YueMeiBiResopnse {

    private DataBean data;
    private String code;
    private String status;
    /**
     * msg and message are separate fields, so setting one does not fill the other.
     */
    private String msg;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
     * Both lists are null, not empty, until set. The getters return the stored lists themselves,
     * so changes made through them alter this object.
     */
    public static class DataBean {
        private List<YueMeiBiBalanceOfPaymentsQueryBean> yueMeiBiBalanceOfPaymentsQuery;
        private List<YueMeiBiDetailedQueryBean> yueMeiBiDetailedQuery;

        public List<YueMeiBiBalanceOfPaymentsQueryBean> getYueMeiBiBalanceOfPaymentsQuery() {
            return yueMeiBiBalanceOfPaymentsQuery;
        }

        public void setYueMeiBiBalanceOfPaymentsQuery(List<YueMeiBiBalanceOfPaymentsQueryBean> yueMeiBiBalanceOfPaymentsQuery) {
            this.yueMeiBiBalanceOfPaymentsQuery = yueMeiBiBalanceOfPaymentsQuery;
        }

        public List<YueMeiBiDetailedQueryBean> getYueMeiBiDetailedQuery() {
            return yueMeiBiDetailedQuery;
        }

        public void setYueMeiBiDetailedQuery(List<YueMeiBiDetailedQueryBean> yueMeiBiDetailedQuery) {
            this.yueMeiBiDetailedQuery = yueMeiBiDetailedQuery;
        }

        /**
         * Carries only a ymb string. It shares that name with the detailed entry's ymb, but the
         * two are unrelated fields in separate classes.
         */
        public static class YueMeiBiBalanceOfPaymentsQueryBean {

            private String ymb;

            public String getYmb() {
                return ymb;
            }

            public void setYmb(String ymb) {
                this.ymb = ymb;
            }
        }

        public static class YueMeiBiDetailedQueryBean {

            /**
             * dateAndTime, update_Date and update_Time are independent strings; none is built from
             * another, so a caller that sets one must also set the others if they are to agree.
             */
            private String dateAndTime;
            private String update_Date;
            private String order_Pay_No;
            private String BGFS;
            private String mobel;
            /**
             * payPrice is text, so sums need parsing. new BigDecimal("9.90") keeps the exact
             * decimal, while a null or malformed string throws.
             */
            private String payPrice;
            private String zc;
            private String update_Time;
            private String user_Id;
            /**
             * ymbz is a double while ymb is a String, and nothing keeps the two in step. Double
             * sums round in binary, so 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double ymbz;
            private String ymb;

            public String getDateAndTime() {
                return dateAndTime;
            }

            public void setDateAndTime(String dateAndTime) {
                this.dateAndTime = dateAndTime;
            }

            public String getUser_Id() {
                return user_Id;
            }

            public void setUser_Id(String user_Id) {
                this.user_Id = user_Id;
            }

            public double getYmbz() {
                return ymbz;
            }

            public void setYmbz(double ymbz) {
                this.ymbz = ymbz;
            }

            /**
             * The accessor names keep the underscore, so JavaBeans tools see properties such as
             * update_Date, order_Pay_No and user_Id spelled exactly as the fields are.
             */
            public String getUpdate_Date() {
                return update_Date;
            }

            public void setUpdate_Date(String update_Date) {
                this.update_Date = update_Date;
            }

            public String getOrder_Pay_No() {
                return order_Pay_No;
            }

            public void setOrder_Pay_No(String order_Pay_No) {
                this.order_Pay_No = order_Pay_No;
            }

            public String getPayPrice() {
                return payPrice;
            }

            public void setPayPrice(String payPrice) {
                this.payPrice = payPrice;
            }

            public String getUpdate_Time() {
                return update_Time;
            }

            public void setUpdate_Time(String update_Time) {
                this.update_Time = update_Time;
            }

            /**
             * With two leading capitals, getBGFS maps to the JavaBeans property BGFS, which
             * matches the field name. The setter's parameter shares that name, hence the this.
             * qualifier.
             */
            public String getBGFS() {
                return BGFS;
            }

            public void setBGFS(String BGFS) {
                this.BGFS = BGFS;
            }

            public String getMobel() {
                return mobel;
            }

            public void setMobel(String mobel) {
                this.mobel = mobel;
            }

            public String getZc() {
                return zc;
            }

            public void setZc(String zc) {
                this.zc = zc;
            }

            public String getYmb() {
                return ymb;
            }

            public void setYmb(String ymb) {
                this.ymb = ymb;
            }
        }
    }
}
