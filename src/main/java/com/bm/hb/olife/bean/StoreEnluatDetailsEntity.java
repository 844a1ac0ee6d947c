/*
 * Holds one result with status text, a flag of any type and two lists: data, of DataBean records
 * with int scores and counts, text details and a PicMapBean picture list, and datab, of DatabBean
 * records that can each carry one CommentMapBean. Every value enters through a setter and leaves
 * through its getter unchanged, with no checks, sorting or totals, so list order and any
 * duplicates are exactly what the caller set. Nothing derives one field from another and no call
 * order is needed; reference fields start null, int fields at 0 and the double at 0.0.
 */
package com.bm.hb.olife.bean;

import java.util.List;

/**
 * Inherits equals and hashCode from Object, as do all its nested classes, so two results or
 * records with the same values compare unequal unless they are the same instance.
 */
public class StoreEnluatDetailsEntity {

    private String code;
    private String message;
    private String status;
    private String msg;
    /**
     * Declared as Object, so any type may be stored; test with instanceof before casting, since a
     * wrong cast throws ClassCastException, and expect null when unset.
     */
    private Object flag;
    /**
     * A List of DataBean, unlike the single DataBean held in QueryUserCustomInfoEntity; it may be
     * null, empty or hold many records, so calling get(0) on an empty list throws
     * IndexOutOfBoundsException and size must be checked first.
     */
    private List<DataBean> data;
    /**
     * A separate list with no index link to data: the third DatabBean need not relate to the third
     * DataBean, and the two lists may differ in length.
     */
    private List<DatabBean> datab;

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

    public Object getFlag() {
        return flag;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list itself, so adding to or clearing that list later also changes what
     * getData returns.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<DatabBean> getDatab() {
        return datab;
    }

    public void setDatab(List<DatabBean> datab) {
        this.datab = datab;
    }

    /**
     * Mixes primitive and reference fields: int and double fields can never be null and read 0 or
     * 0.0 when unset, so a score of 0 cannot be told from one that was never set, while the String
     * fields read null.
     */
    public static class DataBean {

        private int environmental;
        private int generalcomment;
        /**
         * id is a String while mallId below is an int; they are separate fields and are not kept
         * in step.
         */
        private String id;
        private int facilities;
        private int mallId;
        private String createDate;
        private int service;
        private int gzCounts;
        /**
         * mallEnvironmental is separate from environmental above, as mallService is from service
         * and mallFacilities from facilities; setting service to 4 leaves mallService at 0, since
         * nothing copies or averages between them.
         */
        private int mallEnvironmental;
        /**
         * isSupport is text while virtualSupport below is an int; neither setter touches the other
         * field.
         */
        private String isSupport;
        private int mallCommentsOnNetizens;
        private int virtualSupport;
        private String memberName;
        private int mallFacilities;
        private String cardLevel;
        /**
         * mcscount and mcccount below are plain int fields that nothing here increments, so each
         * holds only what its setter last stored.
         */
        private  int mcscount;
        private String memberLevel;
        private String nowPicPath;
        private String evaluate;
        private String userId;
        /**
         * Any int, including a negative one, is stored as given, and the value cannot exceed
         * Integer.MAX_VALUE.
         */
        private int browse;
        private String nowCompressPath;
        private int mallService;
        private int mallComprehensiveScore;
        /**
         * compressPath and picPath, like nowCompressPath and nowPicPath, are independent strings;
         * nothing fills one from the other, so either may be null while its partner is set.
         */
        private String compressPath;
        private String mobel;
        private String logoImg;
        private String picPath;
        private String mallAddress;
        private String mallTel;
        private String mallName;
        private String consumption;
        /**
         * consumption is text and mallAverageConsumption a double, and neither is derived from the
         * other; as a double, an amount like 0.1 is held only approximately, so 0.1 + 0.2 == 0.3
         * is false and exact equality tests on sums can fail.
         */
        private double mallAverageConsumption;
        /**
         * The four share fields are stored separately, and none is built from mallName or any
         * other field here.
         */
        private String shareTitle;
        private String shareUrl;
        private String shareContent;
        private String sharePicture;
        private int mcccount;
        /**
         * Each PicMapBean carries its own id and userId, which are not checked against this
         * record's id or userId and may differ from them.
         */
        private List<PicMapBean> picMap;

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getSharePicture() {
            return sharePicture;
        }

        public void setSharePicture(String sharePicture) {
            this.sharePicture = sharePicture;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getMallName() {
            return mallName;
        }

        public void setMallName(String mallName) {
            this.mallName = mallName;
        }

        public String getCompressPath() {
            return compressPath;
        }

        public void setCompressPath(String compressPath) {
            this.compressPath = compressPath;
        }

        public int getMallId() {
            return mallId;
        }

        public void setMallId(int mallId) {
            this.mallId = mallId;
        }

        public String getCardLevel() {
            return cardLevel;
        }

        public void setCardLevel(String cardLevel) {
            this.cardLevel = cardLevel;
        }

        public String getNowPicPath() {
            return nowPicPath;
        }

        public void setNowPicPath(String nowPicPath) {
            this.nowPicPath = nowPicPath;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public int getMallCommentsOnNetizens() {
            return mallCommentsOnNetizens;
        }

        public void setMallCommentsOnNetizens(int mallCommentsOnNetizens) {
            this.mallCommentsOnNetizens = mallCommentsOnNetizens;
        }

        public int getMallService() {
            return mallService;
        }

        public void setMallService(int mallService) {
            this.mallService = mallService;
        }

        public String getMobel() {
            return mobel;
        }

        public void setMobel(String mobel) {
            this.mobel = mobel;
        }

        public String getMallTel() {
            return mallTel;
        }

        public void setMallTel(String mallTel) {
            this.mallTel = mallTel;
        }

        public String getNowCompressPath() {
            return nowCompressPath;
        }

        public void setNowCompressPath(String nowCompressPath) {
            this.nowCompressPath = nowCompressPath;
        }

        public int getVirtualSupport() {
            return virtualSupport;
        }

        public void setVirtualSupport(int virtualSupport) {
            this.virtualSupport = virtualSupport;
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

        public int getMcscount() {
            return mcscount;
        }

        public void setMcscount(int mcscount) {
            this.mcscount = mcscount;
        }

        public String getMallAddress() {
            return mallAddress;
        }

        public void setMallAddress(String mallAddress) {
            this.mallAddress = mallAddress;
        }

        public int getMcccount() {
            return mcccount;
        }

        public void setMcccount(int mcccount) {
            this.mcccount = mcccount;
        }

        public int getEnvironmental() {
            return environmental;
        }

        public void setEnvironmental(int environmental) {
            this.environmental = environmental;
        }

        public int getMallFacilities() {
            return mallFacilities;
        }

        public void setMallFacilities(int mallFacilities) {
            this.mallFacilities = mallFacilities;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(String memberLevel) {
            this.memberLevel = memberLevel;
        }

        public String getIsSupport() {
            return isSupport;
        }

        public void setIsSupport(String isSupport) {
            this.isSupport = isSupport;
        }

        public String getConsumption() {
            return consumption;
        }

        public void setConsumption(String consumption) {
            this.consumption = consumption;
        }

        public int getMallComprehensiveScore() {
            return mallComprehensiveScore;
        }

        public void setMallComprehensiveScore(int mallComprehensiveScore) {
            this.mallComprehensiveScore = mallComprehensiveScore;
        }

        /**
         * Returns the primitive double directly, so a caller never receives null and gets 0.0 when
         * nothing was set.
         */
        public double getMallAverageConsumption() {
            return mallAverageConsumption;
        }

        public void setMallAverageConsumption(double mallAverageConsumption) {
            this.mallAverageConsumption = mallAverageConsumption;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getGzCounts() {
            return gzCounts;
        }

        public void setGzCounts(int gzCounts) {
            this.gzCounts = gzCounts;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getLogoImg() {
            return logoImg;
        }

        public void setLogoImg(String logoImg) {
            this.logoImg = logoImg;
        }

        public int getGeneralcomment() {
            return generalcomment;
        }

        public void setGeneralcomment(int generalcomment) {
            this.generalcomment = generalcomment;
        }

        public int getService() {
            return service;
        }

        public void setService(int service) {
            this.service = service;
        }

        public int getFacilities() {
            return facilities;
        }

        public void setFacilities(int facilities) {
            this.facilities = facilities;
        }

        public int getMallEnvironmental() {
            return mallEnvironmental;
        }

        public void setMallEnvironmental(int mallEnvironmental) {
            this.mallEnvironmental = mallEnvironmental;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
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
         * Stores the given list itself, so a picture added through the caller's reference
         * afterwards appears here as well.
         */
        public void setPicMap(List<PicMapBean> picMap) {
            this.picMap = picMap;
        }

        /**
         * Static nested inside DataBean, named StoreEnluatDetailsEntity.DataBean.PicMapBean from
         * outside; like QueryUserCustomInfoEntity.DatabBean.PicPathMapBean it carries a picPath,
         * but they are different types, so a list of one cannot be assigned to a field expecting
         * the other.
         */
        public static class PicMapBean {

            private String picPath;
            private String commpressPicPath;
            private String id;
            private String userId;

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public String getCommpressPicPath() {
                return commpressPicPath;
            }

            public void setCommpressPicPath(String commpressPicPath) {
                this.commpressPicPath = commpressPicPath;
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
        }
    }

    /**
     * Each record holds its own flat fields and an optional CommentMapBean; both declare evaluate,
     * memberName, mobel, picPath, userId, type, commentId, coverUserId and createDate, but as
     * independent copies, so setting evaluate on the record leaves commentMap's evaluate
     * unchanged.
     */
    public static class DatabBean {

        /**
         * Null until setCommentMap is called, so getCommentMap().getEvaluate() without a null test
         * throws NullPointerException.
         */
        private CommentMapBean commentMap;
        private String commentId;
        private String memberName;
        private String type;
        private String evaluate;
        private String mobel;
        private String picPath;
        private String userId;
        /**
         * cardLevel, memberLevel, mcId and compressPath exist only at this level and have no
         * counterpart inside CommentMapBean.
         */
        private String cardLevel;
        private String memberLevel;
        private String coverUserId;
        private String mcId;
        private String compressPath;
        private String createDate;

        public String getMcId() {
            return mcId;
        }

        public void setMcId(String mcId) {
            this.mcId = mcId;
        }

        public String getCompressPath() {
            return compressPath;
        }

        public void setCompressPath(String compressPath) {
            this.compressPath = compressPath;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(String memberLevel) {
            this.memberLevel = memberLevel;
        }

        public String getCardLevel() {
            return cardLevel;
        }

        public void setCardLevel(String cardLevel) {
            this.cardLevel = cardLevel;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public CommentMapBean getCommentMap() {
            return commentMap;
        }

        /**
         * Keeps the given object itself, so one CommentMapBean set on two records is shared, and a
         * change made through either record shows in both.
         */
        public void setCommentMap(CommentMapBean commentMap) {
            this.commentMap = commentMap;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getMobel() {
            return mobel;
        }

        public void setMobel(String mobel) {
            this.mobel = mobel;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getCoverUserId() {
            return coverUserId;
        }

        public void setCoverUserId(String coverUserId) {
            this.coverUserId = coverUserId;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         * Static nested two levels down, named StoreEnluatDetailsEntity.DatabBean.CommentMapBean
         * from outside; every field is a String that starts null and is returned as stored.
         */
        public static class CommentMapBean {

            private String evaluate;
            private String memberName;
            private String mobel;
            private String picPath;
            private String userId;
            private String type;
            private String commentId;
            private String coverUserId;
            /**
             * Text, not a date type; comparing two of these as Strings goes character by
             * character, so "9".compareTo("10") is positive and "9" sorts after "10".
             */
            private String createDate;
            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public String getMobel() {
                return mobel;
            }

            public void setMobel(String mobel) {
                this.mobel = mobel;
            }

            public String getCommentId() {
                return commentId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public String getCoverUserId() {
                return coverUserId;
            }

            public void setCoverUserId(String coverUserId) {
                this.coverUserId = coverUserId;
            }

            public String getEvaluate() {
                return evaluate;
            }

            public void setEvaluate(String evaluate) {
                this.evaluate = evaluate;
            }

            public String getCreateDate() {
                return createDate;
            }

            /**
             * Like every setter here it returns void, so calls cannot be chained and each
             * assignment must be its own statement.
             */
            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }}
}
