/*
 * Carries a status block (code, message, status, msg) and a list of DataBean records, and each
 * record can hold its own list of PicMapBean image entries. The three levels nest by reference:
 * the outer object owns data, each DataBean owns picMap, and the getters return those same lists
 * rather than copies. Apart from picMap, every DataBean field is a string, including commentNum,
 * supportNum and goodsPrice, so nothing is parsed or validated here. PicMapBean is likewise made
 * up entirely of strings.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class HomeMarketDynamicListEntity {

    private String code;
    private String message;
    private String status;
    /**
     * msg and message are independent fields; neither setter touches the other.
     */
    private String msg;

    /**
     * Null until setData is called, so iterating it earlier throws NullPointerException.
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
     * Returns the stored list itself, so changes through the result alter this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String shopaddr;

        /**
         * commentNum and supportNum are strings, so incrementing one means parsing it, adding, and
         * storing a new string. For example, "4" becomes "5" only if the caller does that
         * conversion.
         */
        private String commentNum;
        private String supportNum;
        private String reward_counts;
        private String R;
        private String stateReward;
        private String stateSupport;
        private String businessOrTopic;
        private String topicType;
        private String id;
        private String creator;
        /**
         * createtime and createtimes are two separate fields with separate accessors; setting one
         * leaves the other as it was.
         */
        private String createtime;

        /**
         * picPathF and compressPicPath on the record are separate from the same-named fields on
         * each PicMapBean entry; nothing copies values between them.
         */
        private String picPathF;

        private String createtimes;
        private String goodsName;
        /**
         * The field name starts with a capital, and setNumberOfCoupons names its parameter
         * identically, so this is what makes the assignment reach the field.
         */
        private String NumberOfCoupons;
        private String goodsPrice;
        private String goodsType;
        private String topic;
        private String shopname;

        private String goodsId;
        private String shop_id;
        private String business_party_id;
        private String nickname;
        private String creatorMobel;
        private String party_name;
        private String shareTitle;
        private String shareUrl;
        private String compressPicPath;

        private String topic_reply_counts;

        public String getShareUrl() {
            return shareUrl;
        }

        /**
         * shareUrl and shareTitle are stored as given, with no URL or length check.
         */
        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShopaddr() {
            return shopaddr;
        }

        public void setShopaddr(String shopaddr) {
            this.shopaddr = shopaddr;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getBusiness_party_id() {
            return business_party_id;
        }

        public void setBusiness_party_id(String business_party_id) {
            this.business_party_id = business_party_id;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        /**
         * goBuy is declared among the methods but is still an ordinary instance field, null until
         * set like the others.
         */
        private String goBuy;

        public String getGoBuy() {
            return goBuy;
        }

        public void setGoBuy(String goBuy) {
            this.goBuy = goBuy;
        }

        public String getSupportNum() {
            return supportNum;
        }

        public void setSupportNum(String supportNum) {
            this.supportNum = supportNum;
        }

        public String getCreatetimes() {
            return createtimes;
        }

        public void setCreatetimes(String createtimes) {
            this.createtimes = createtimes;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTopicType() {
            return topicType;
        }

        public void setTopicType(String topicType) {
            this.topicType = topicType;
        }

        public String getReward_counts() {
            return reward_counts;
        }

        public void setReward_counts(String reward_counts) {
            this.reward_counts = reward_counts;
        }

        public String getR() {
            return R;
        }

        /**
         * The parameter r is lowercase, so the bare R on the left refers to the field.
         */
        public void setR(String r) {
            R = r;
        }

        public String getTopic_reply_counts() {
            return topic_reply_counts;
        }

        /**
         * topic_reply_counts and reward_counts are text like the other counts; nothing converts
         * them.
         */
        public void setTopic_reply_counts(String topic_reply_counts) {
            this.topic_reply_counts = topic_reply_counts;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            // goodsPrice stays text and is null if never set, so a caller computing totals must
            // check it and parse it.
            this.goodsPrice = goodsPrice;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getCompressPicPath() {
            return compressPicPath;
        }

        public void setCompressPicPath(String compressPicPath) {
            this.compressPicPath = compressPicPath;
        }

        public String getStateReward() {
            return stateReward;
        }

        public void setStateReward(String stateReward) {
            this.stateReward = stateReward;
        }

        public String getBusinessOrTopic() {
            return businessOrTopic;
        }

        /**
         * Any string is accepted; no fixed set of businessOrTopic values is enforced.
         */
        public void setBusinessOrTopic(String businessOrTopic) {
            this.businessOrTopic = businessOrTopic;
        }


        public String getShop_id() {
            return shop_id;
        }

        /**
         * shop_id and shopname, like business_party_id and party_name, are separate fields;
         * nothing keeps them consistent.
         */
        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCreatorMobel() {
            return creatorMobel;
        }

        /**
         * Stored as given; no format check is made on creatorMobel.
         */
        public void setCreatorMobel(String creatorMobel) {
            this.creatorMobel = creatorMobel;
        }

        public String getParty_name() {
            return party_name;
        }

        public void setParty_name(String party_name) {
            this.party_name = party_name;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }


        public String getPicPathF() {
            return picPathF;
        }

        public void setPicPathF(String picPathF) {
            this.picPathF = picPathF;
        }

        public String getStateSupport() {
            return stateSupport;
        }

        public void setStateSupport(String stateSupport) {
            this.stateSupport = stateSupport;
        }

        public String getNumberOfCoupons() {
            return NumberOfCoupons;
        }

        public void setNumberOfCoupons(String NumberOfCoupons) {
            this.NumberOfCoupons = NumberOfCoupons;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        /**
         * Declared mid-class; null until setPicMap runs, and getPicMap returns the same list that
         * was set.
         */
        private List<PicMapBean> picMap;


        public List<PicMapBean> getPicMap() {
            return picMap;
        }

        public void setPicMap(List<PicMapBean> picMap) {
            this.picMap = picMap;
        }

        /**
         * Image entry inside picMap; all six fields are strings with plain accessors.
         */
        public static class PicMapBean {
            private String id;
            private String picPath;
            private String picPathF;

            /**
             * compressPicPath and compress_pic_path are distinct fields with distinct accessors;
             * filling one leaves the other null, so readers must pick the one that was set.
             */
            private String compressPicPath;
            private String compress_pic_path;
            /**
             * saveFileName and compress_file_name are likewise independent of each other and of
             * the path fields.
             */
            private String saveFileName;
            private String compress_file_name;

            public String getPicPath() {
                return picPath;
            }

            /**
             * picPath and picPathF are separate; neither setter derives one from the other.
             */
            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPicPathF() {
                return picPathF;
            }

            public void setPicPathF(String picPathF) {
                this.picPathF = picPathF;
            }

            public String getCompressPicPath() {
                return compressPicPath;
            }

            public void setCompressPicPath(String compressPicPath) {
                this.compressPicPath = compressPicPath;
            }

            public String getCompress_pic_path() {
                return compress_pic_path;
            }

            public void setCompress_pic_path(String compress_pic_path) {
                this.compress_pic_path = compress_pic_path;
            }

            public String getSaveFileName() {
                return saveFileName;
            }

            public void setSaveFileName(String saveFileName) {
                this.saveFileName = saveFileName;
            }

            public String getCompress_file_name() {
                return compress_file_name;
            }

            public void setCompress_file_name(String compress_file_name) {
                this.compress_file_name = compress_file_name;
            }
        }
    }
}
