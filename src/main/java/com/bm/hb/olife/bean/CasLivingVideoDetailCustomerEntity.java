/*
 * Holds a response-like envelope (data, status, msg, mall, message_Title, unreadNumber) whose data
 * member is a DataBean that carries the payload values, two lists of nested beans
 * (SupportUsersMapBean and DataBean.PicMapBean) and many counters. Every class here is a plain
 * holder with getters and setters and no logic, so the values stay as whatever was put in. The
 * fields mirror CasLivingVideoDetailEntity, but several types differ (fictitiouStar is an int,
 * imageRatio a float, SupportUsersMapBean sits at outer level), and nothing converts between the
 * two classes.
 */
package com.bm.hb.olife.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit one leaves data null; callers must check getData()
 * before reading any payload field.
 */
public class CasLivingVideoDetailCustomerEntity {

    /**
     * Null until setData runs; every payload value is reached only through this object.
     */
    private DataBean data;
    /**
     * status and msg are Strings with no fixed set of values checked here.
     */
    private String status;
    private String msg;
    /**
     * mall and message_Title are typed Object, so any value can be stored and a caller must check
     * or cast the runtime type before using it.
     */
    private Object mall;
    private Object message_Title;
    /**
     * An int field defaults to 0, so an unset count and a real zero look the same.
     */
    private int unreadNumber;

    public DataBean getData() {
        return data;
    }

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

    public Object getMall() {
        return mall;
    }

    public void setMall(Object mall) {
        this.mall = mall;
    }

    public Object getMessage_Title() {
        return message_Title;
    }

    public void setMessage_Title(Object message_Title) {
        this.message_Title = message_Title;
    }

    public int getUnreadNumber() {
        return unreadNumber;
    }

    public void setUnreadNumber(int unreadNumber) {
        this.unreadNumber = unreadNumber;
    }

    /**
     * Static nested, so instances are made without an outer object; although its fields match
     * CasLivingVideoDetailEntity.DataBean.SupportUsersMapBean, the two are distinct types and
     * cannot be assigned to each other.
     */
    public static class SupportUsersMapBean {
        private String supportUserAvatar;
        private String id;
        private String userId;
        /**
         * Held as a long, while DataBean.createDate in this file is a String; no conversion
         * between them happens here.
         */
        private long createDate;

        public String getSupportUserAvatar() {
            return supportUserAvatar;
        }

        public void setSupportUserAvatar(String supportUserAvatar) {
            this.supportUserAvatar = supportUserAvatar;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }
    }

    /**
     * Static nested payload type with no logic; its nine int fields (couponNum, mallId,
     * fictitiouStar, supportNum, shopAttentionNum, isSupport, commentNum, fileType, browse) start
     * at 0, and its Strings and Lists start at null.
     */
    public static class DataBean {
        private String isCollectioned;
        /**
         * Null until set; setSupportUsersMap keeps the given list by reference, so outside changes
         * to it show through getSupportUsersMap.
         */
        private List<SupportUsersMapBean> supportUsersMap;
        private int couponNum;
        private String isRecommend;
        private String mallName;
        private String shopAdress;
        private String goodsId;
        private int mallId;
        private String shopName;
        /**
         * An int here but a String in CasLivingVideoDetailEntity.DataBean, so a value cannot be
         * moved between the two classes without conversion.
         */
        private int fictitiouStar;
        private String id;
        private String shopId;
        private String shareDescription;
        private String goodsName;
        private String createDate;
        private int supportNum;
        private String mallAddress;
        private String mallLogo;
        private String sharePicPath;
        private int shopAttentionNum;
        private String shopLogo;
        /**
         * isSupport is an int while isCollectioned and isRecommend are Strings, so each must be
         * read and compared with its own type.
         */
        private int isSupport;
        private String shopUrl;
        private String goodsPicture;
        private String goodsType;
        private int commentNum;
        private String goodsUrl;
        private String shareTitle;
        /**
         * Kept as a String, so this class applies no numeric rounding or formatting to the price.
         */
        private String goodsPrice;
        private String topic;
        private String shareUrl;
        private String casUserId;
        private int fileType;
        private int browse;
        /**
         * Null until set; an empty list and a null list are different states that a reader must
         * tell apart.
         */
        private List<PicMapBean> picMap;

        public String getIsCollectioned() {
            return isCollectioned;
        }

        public void setIsCollectioned(String isCollectioned) {
            this.isCollectioned = isCollectioned;
        }

        public List<SupportUsersMapBean> getSupportUsersMap() {
            return supportUsersMap;
        }

        public void setSupportUsersMap(List<SupportUsersMapBean> supportUsersMap) {
            this.supportUsersMap = supportUsersMap;
        }

        public int getCouponNum() {
            return couponNum;
        }

        public void setCouponNum(int couponNum) {
            this.couponNum = couponNum;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getMallName() {
            return mallName;
        }

        public void setMallName(String mallName) {
            this.mallName = mallName;
        }

        public String getShopAdress() {
            return shopAdress;
        }

        public void setShopAdress(String shopAdress) {
            this.shopAdress = shopAdress;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public int getMallId() {
            return mallId;
        }

        public void setMallId(int mallId) {
            this.mallId = mallId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public int getFictitiouStar() {
            return fictitiouStar;
        }

        public void setFictitiouStar(int fictitiouStar) {
            this.fictitiouStar = fictitiouStar;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShareDescription() {
            return shareDescription;
        }

        public void setShareDescription(String shareDescription) {
            this.shareDescription = shareDescription;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getSupportNum() {
            return supportNum;
        }

        public void setSupportNum(int supportNum) {
            this.supportNum = supportNum;
        }

        public String getMallAddress() {
            return mallAddress;
        }

        public void setMallAddress(String mallAddress) {
            this.mallAddress = mallAddress;
        }

        public String getMallLogo() {
            return mallLogo;
        }

        public void setMallLogo(String mallLogo) {
            this.mallLogo = mallLogo;
        }

        public String getSharePicPath() {
            return sharePicPath;
        }

        public void setSharePicPath(String sharePicPath) {
            this.sharePicPath = sharePicPath;
        }

        public int getShopAttentionNum() {
            return shopAttentionNum;
        }

        public void setShopAttentionNum(int shopAttentionNum) {
            this.shopAttentionNum = shopAttentionNum;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public int getIsSupport() {
            return isSupport;
        }

        public void setIsSupport(int isSupport) {
            this.isSupport = isSupport;
        }

        public String getShopUrl() {
            return shopUrl;
        }

        public void setShopUrl(String shopUrl) {
            this.shopUrl = shopUrl;
        }

        public String getGoodsPicture() {
            return goodsPicture;
        }

        public void setGoodsPicture(String goodsPicture) {
            this.goodsPicture = goodsPicture;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public void setGoodsUrl(String goodsUrl) {
            this.goodsUrl = goodsUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getCasUserId() {
            return casUserId;
        }

        public void setCasUserId(String casUserId) {
            this.casUserId = casUserId;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public int getBrowse() {
            return browse;
        }

        public void setBrowse(int browse) {
            this.browse = browse;
        }

        public List<PicMapBean> getPicMap() {
            return picMap;
        }

        /**
         * Stores the caller's list itself, not a copy, so adding to it later changes what
         * getPicMap returns.
         */
        public void setPicMap(List<PicMapBean> picMap) {
            this.picMap = picMap;
        }

        /**
         * Static nested inside DataBean, so its full name is
         * CasLivingVideoDetailCustomerEntity.DataBean.PicMapBean, a different type from the
         * PicMapBean in CasLivingVideoDetailEntity.
         */
        public static class PicMapBean {
            private String picPath;
            /**
             * A float that is 0.0f when never set; the matching field in
             * CasLivingVideoDetailEntity is a double, so copying from there narrows the value.
             */
            private float imageRatio;
            private String compressPicPath;

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public float getImageRatio() {
                return imageRatio;
            }

            public void setImageRatio(float imageRatio) {
                this.imageRatio = imageRatio;
            }

            public String getCompressPicPath() {
                return compressPicPath;
            }

            public void setCompressPicPath(String compressPicPath) {
                this.compressPicPath = compressPicPath;
            }
        }
    }
}
