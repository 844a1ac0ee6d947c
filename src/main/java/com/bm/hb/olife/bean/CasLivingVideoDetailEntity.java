/*
 * Holds the same response-like envelope as CasLivingVideoDetailCustomerEntity (data, status, msg,
 * mall, message_Title, unreadNumber) with a DataBean payload that owns two nested bean lists.
 * Every class here is a plain holder of fields with getters and setters and no logic, so values
 * are read back exactly as stored. Compared with the Customer variant, fictitiouStar is a String,
 * imageRatio is a double, and SupportUsersMapBean is nested inside DataBean rather than at outer
 * level. Because of these type differences, objects of one class cannot be handed where the other
 * is expected, and nothing here converts between them.
 */
package com.bm.hb.olife.bean;

import java.util.List;

/**
 * No constructor is declared, so data stays null until setData runs and callers must check it
 * before reading payload fields.
 */
public class CasLivingVideoDetailEntity {

    private DataBean data;
    private String status;
    private String msg;
    private Object mall;
    /**
     * Typed Object like mall, so any value fits and readers must check its runtime type before
     * use.
     */
    private Object message_Title;
    /**
     * Starts at 0 when never set, the same as a real zero count.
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
     * Field declarations are split around the first accessors, but declaration position does not
     * change behaviour: every instance field here has no initialiser, so ints start at 0 and
     * references at null.
     */
    public static class DataBean {
        private String isCollectioned;
        /**
         * Refers to the SupportUsersMapBean nested in this DataBean, not to any outer-level class
         * of that name.
         */
        private List<SupportUsersMapBean> supportUsersMap;

        public String getIsCollectioned() {
            return isCollectioned;
        }

        public void setIsCollectioned(String isCollectioned) {
            this.isCollectioned = isCollectioned;
        }

        public List<SupportUsersMapBean> getSupportUsersMap() {
            return supportUsersMap;
        }

        /**
         * Keeps the caller's list by reference, so later changes to that list show through
         * getSupportUsersMap.
         */
        public void setSupportUsersMap(List<SupportUsersMapBean> supportUsersMap) {
            this.supportUsersMap = supportUsersMap;
        }

        /**
         * The eight int fields here (couponNum, mallId, supportNum, shopAttentionNum, isSupport,
         * commentNum, fileType, browse) cannot hold null, so a missing count reads as 0.
         */
        private int couponNum;
        private String isRecommend;
        private String mallName;
        private String shopAdress;
        private String goodsId;
        private int mallId;
        private String shopName;
        /**
         * A String here, while the Customer variant holds an int; no parsing or range check is
         * done.
         */
        private String fictitiouStar;
        private String id;
        private String shopId;
        private String shareDescription;
        private int supportNum;
        private String mallAddress;
        private String mallLogo;
        private String shareTitle;
        private int shopAttentionNum;
        private String shopLogo;
        private int isSupport;
        private String shopUrl;
        private String goodsType;
        private int commentNum;
        private String shareUrl;
        private String casUserId;
        private int fileType;
        private int browse;
        private String topic;
        /**
         * Kept as text, so no numeric precision or rounding rules apply in this class.
         */
        private String goodsPrice;
        /**
         * Null until setPicMap runs; the setter stores the given list itself and the getter
         * returns that same list.
         */
        private List<PicMapBean> picMap;
        private String goodsName;
        /**
         * A String here, unlike the long createDate in the nested SupportUsersMapBean; nothing
         * converts between the two.
         */
        private String createDate;
        private String goodsPicture;
        private String goodsUrl;
        private String sharePicPath;

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public List<PicMapBean> getPicMap() {
            return picMap;
        }

        public void setPicMap(List<PicMapBean> picMap) {
            this.picMap = picMap;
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

        public String getGoodsPicture() {
            return goodsPicture ;
        }

        public void setGoodsPicture(String goodsPicture) {
            this.goodsPicture = goodsPicture;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public void setGoodsUrl(String goodsUrl) {
            this.goodsUrl = goodsUrl;
        }

        public String getSharePicPath() {
            return sharePicPath ;
        }

        public void setSharePicPath(String sharePicPath) {
            this.sharePicPath = sharePicPath;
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

        public String getFictitiouStar() {
            return fictitiouStar;
        }

        public void setFictitiouStar(String fictitiouStar) {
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

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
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

        /**
         * isSupport is an int while isCollectioned and isRecommend are Strings, so each flag-like
         * field must be compared with its own type.
         */
        public void setIsSupport(int isSupport) {
            this.isSupport = isSupport;
        }

        public String getShopUrl() {
            return shopUrl;
        }

        public void setShopUrl(String shopUrl) {
            this.shopUrl = shopUrl;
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

        /**
         * Being nested inside DataBean, its full name is
         * CasLivingVideoDetailEntity.DataBean.SupportUsersMapBean; it is distinct from the
         * outer-level class of the same simple name in the Customer variant.
         */
        public static class SupportUsersMapBean {
            private String supportUserAvatar;
            private String id;
            private String userId;
            /**
             * A long that is 0 when never set, unlike DataBean.createDate, which is a String.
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
         * Static nested, so instances can be built without a DataBean; its fields match the
         * Customer variant's PicMapBean except for the type of imageRatio.
         */
        public static class PicMapBean {
            private String compressPicPath;
            private String picPath;
            /**
             * A double that is 0.0 when never set; the Customer variant holds a float, so moving a
             * value from here to there narrows it.
             */
            private double imageRatio;

            public String getCompressPicPath() {
                return compressPicPath;
            }

            public void setCompressPicPath(String compressPicPath) {
                this.compressPicPath = compressPicPath;
            }

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public double getImageRatio() {
                return imageRatio;
            }

            public void setImageRatio(double imageRatio) {
                this.imageRatio = imageRatio;
            }
        }
    }
}
