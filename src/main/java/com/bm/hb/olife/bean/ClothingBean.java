/*
 * Carries a status block (message, code, msg, status) plus a list of DataBean records, and each
 * record holds its own list of OrderGoodListBean items. The three levels nest by reference:
 * ClothingBean owns data, and each DataBean owns orderGoodList. No method validates, converts or
 * copies anything. Each setter stores the given reference or value, and each getter hands back
 * that same value, so a list obtained from a getter is shared with this object.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class ClothingBean {

    /**
     * message and msg are two independent fields; setting one leaves the other unchanged, so a
     * reader has to check whichever one was filled in.
     */
    private String message;
    private String code;
    private String msg;
    private String status;

    /**
     * Null until setData is called; nothing replaces it with an empty list, so iterating getData()
     * before that throws NullPointerException.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this object's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of data; all of its fields except R, ORDERTYPE and orderGoodList are strings, and
     * orderGoodList is the nested item list.
     */
    public static class DataBean {
        private String id;
        /**
         * ORDERPRICE, PAYPRICE and EXPRESSPRICE are kept as strings, so any arithmetic on them
         * needs parsing by the caller, and no number format is enforced here.
         */
        private String ORDERPRICE;
        private String RECVNAME;
        private String RECVTEL;
        private String SHOPNAME;
        private String SHOPADRESS;
        private String SHOPTEL;
        private String PAYPRICE;
        private String EXPRESSPRICE;
        private String expressName;//快递公司
        private String expressNo;//快递单号
        private String discountName;//优惠券名称
        private int R;
        /**
         * An int, so it reads 0 when never set, which cannot be told apart from an explicit 0.
         */
        private int ORDERTYPE;
        private String RECVADDRESS;
        private String ORDERDATE;
        private String PAYTYPE;
        private String deliveryType;

        /**
         * Null until setOrderGoodList is called; the setter keeps the caller's list rather than a
         * copy.
         */
        private List<OrderGoodListBean> orderGoodList;

        public String getExpressName() {
            return expressName;
        }

        public void setExpressName(String expressName) {
            this.expressName = expressName;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }

        public String getSHOPNAME() {
            return SHOPNAME;
        }

        public void setSHOPNAME(String SHOPNAME) {
            this.SHOPNAME = SHOPNAME;
        }

        public String getSHOPADRESS() {
            return SHOPADRESS;
        }

        public void setSHOPADRESS(String SHOPADRESS) {
            this.SHOPADRESS = SHOPADRESS;
        }

        public String getSHOPTEL() {
            return SHOPTEL;
        }

        public void setSHOPTEL(String SHOPTEL) {
            this.SHOPTEL = SHOPTEL;
        }

        public String getORDERPRICE() {
            return ORDERPRICE;
        }

        public void setORDERPRICE(String ORDERPRICE) {
            this.ORDERPRICE = ORDERPRICE;
        }

        public String getPAYPRICE() {
            return PAYPRICE;
        }

        public void setPAYPRICE(String PAYPRICE) {
            this.PAYPRICE = PAYPRICE;
        }

        public String getEXPRESSPRICE() {
            return EXPRESSPRICE;
        }

        public void setEXPRESSPRICE(String EXPRESSPRICE) {
            this.EXPRESSPRICE = EXPRESSPRICE;
        }

        public String getDiscountName() {
            return discountName;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRECVTEL() {
            return RECVTEL;
        }

        public void setRECVTEL(String RECVTEL) {
            this.RECVTEL = RECVTEL;
        }

        public int getR() {
            return R;
        }

        public void setR(int R) {
            this.R = R;
        }

        public int getORDERTYPE() {
            return ORDERTYPE;
        }

        public void setORDERTYPE(int ORDERTYPE) {
            this.ORDERTYPE = ORDERTYPE;
        }

        public String getRECVADDRESS() {
            return RECVADDRESS;
        }

        public void setRECVADDRESS(String RECVADDRESS) {
            this.RECVADDRESS = RECVADDRESS;
        }

        public String getRECVNAME() {
            return RECVNAME;
        }

        public void setRECVNAME(String RECVNAME) {
            this.RECVNAME = RECVNAME;
        }

        public String getORDERDATE() {
            return ORDERDATE;
        }

        public void setORDERDATE(String ORDERDATE) {
            this.ORDERDATE = ORDERDATE;
        }

        /**
         * getPAYTYPE and setPAYTYPE are separated by the deliveryType accessors but still read and
         * write the same PAYTYPE field.
         */
        public String getPAYTYPE() {
            return PAYTYPE;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        public void setPAYTYPE(String PAYTYPE) {
            this.PAYTYPE = PAYTYPE;
        }

        /**
         * Returns the stored list, which is shared with whoever set it, so edits through either
         * reference are seen by both.
         */
        public List<OrderGoodListBean> getOrderGoodList() {
            return orderGoodList;
        }

        public void setOrderGoodList(List<OrderGoodListBean> orderGoodList) {
            this.orderGoodList = orderGoodList;
        }


        /**
         * One entry of orderGoodList; its only constructor takes pict, so Java supplies no no-arg
         * constructor and every creation must pass a pict value, which setPict can replace later.
         */
        public static class OrderGoodListBean {
            /**
             * This id is separate from the enclosing record's id; each level keeps its own.
             */
            private String id;
            private String goodsId;
            private String goodsSize;
            private int R;
            /**
             * goodNum and isComment are ints and read 0 until set, while goodPrice stays a string
             * like the record-level prices.
             */
            private int goodNum;
            private String property;
            private String goodName;
            private String goodPrice;
            /**
             * shopName, shopAdress and tel here are separate from SHOPNAME, SHOPADRESS and SHOPTEL
             * on the enclosing record; nothing copies values between the two levels.
             */
            private String shopName;
            private String shopAdress;
            private String tel;
            private String goodsUrl;
            private String pict;
            private int isComment;//是否评论过

            public String getGoodsUrl() {
                return goodsUrl;
            }

            public void setGoodsUrl(String goodsUrl) {
                this.goodsUrl = goodsUrl;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getShopAdress() {
                return shopAdress;
            }

            public void setShopAdress(String shopAdress) {
                this.shopAdress = shopAdress;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getGoodPrice() {
                return goodPrice;
            }

            public void setGoodPrice(String goodPrice) {
                this.goodPrice = goodPrice;
            }

            /**
             * Sets only pict; every other field starts as null or 0 until its setter runs.
             */
            public OrderGoodListBean(String pict) {
                this.pict = pict;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIsComment() {
                return isComment;
            }

            /**
             * Stores any int unchecked; no range is enforced on isComment.
             */
            public void setIsComment(int isComment) {
                this.isComment = isComment;
            }

            public String getGoodsSize() {
                return goodsSize;
            }

            public void setGoodsSize(String goodsSize) {
                this.goodsSize = goodsSize;
            }

            public String getPict() {
                return pict;
            }

            public void setPict(String pict) {
                this.pict = pict;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public int getR() {
                return R;
            }

            public void setR(int R) {
                this.R = R;
            }

            public int getGoodNum() {
                return goodNum;
            }

            /**
             * Accepts any int, including zero or negative counts, because no check is made.
             */
            public void setGoodNum(int goodNum) {
                this.goodNum = goodNum;
            }

            public String getProperty() {
                return property;
            }

            public void setProperty(String property) {
                this.property = property;
            }

            public String getGoodName() {
                return goodName;
            }

            public void setGoodName(String goodName) {
                this.goodName = goodName;
            }
        }
    }

}
