/*
 * Holds a response made of four status strings and one data object that groups shop entries into
 * two lists under a mall id and name. Each class here is a mutable bean: fields start at null or
 * zero, each setter stores its argument and each getter returns the stored value, with no checks
 * on the way in or out. Objects nest by reference, from the outer entity to DataBean, then to the
 * two entry lists, then to each entry's picture list. Nothing links the fields to each other, so
 * callers choose which status field to read and must check each level for null before going
 * deeper.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class MoreCircleEntity {

    /**
     * code, message, status and msg are four independent strings; no method copies or derives one
     * from another, so a caller that reads only one pair sees null if the other pair was the one
     * filled in.
     */
    private String code;
    private String message;
    /**
     * Null until setData is called; getData hands back the same DataBean instance, so changes made
     * through it are seen by every holder of this entity.
     */
    private DataBean data;
    private String status;
    private String msg;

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

    /**
     * Static nested, so instances are created without an outer MoreCircleEntity and can be built,
     * kept or shared on their own.
     */
    public static class DataBean {

        private String mallId;
        private String mallName;
        /**
         * The two lists hold different element types even though their fields nearly match, so a
         * List<FoodresultListBean> cannot be passed where a List<PhappyResultListBean> is
         * expected; code that handles both must treat each type separately.
         */
        private List<FoodresultListBean> foodresultList;
        private List<PhappyResultListBean> phappyResultList;

        public String getMallId() {
            return mallId;
        }

        public void setMallId(String mallId) {
            this.mallId = mallId;
        }

        public String getMallName() {
            return mallName;
        }

        public void setMallName(String mallName) {
            this.mallName = mallName;
        }

        public List<FoodresultListBean> getFoodresultList() {
            return foodresultList;
        }

        /**
         * Stores the caller's list reference as is, so later adds or removes on that list show
         * through getFoodresultList; a null argument leaves the list unset.
         */
        public void setFoodresultList(List<FoodresultListBean> foodresultList) {
            this.foodresultList = foodresultList;
        }

        public List<PhappyResultListBean> getPhappyResultList() {
            return phappyResultList;
        }

        public void setPhappyResultList(List<PhappyResultListBean> phappyResultList) {
            this.phappyResultList = phappyResultList;
        }

        /**
         * One entry of the first list; unlike PhappyResultListBean it keeps distance as a long,
         * and its picture list uses ShopPicSmallBean rather than ShopPicSmallBeanX.
         */
        public static class FoodresultListBean {

            private String shopDescription;
            /**
             * The field is a long but setDistance accepts only an int, so values set through the
             * setter lie between Integer.MIN_VALUE and Integer.MAX_VALUE; a value such as
             * 3000000000 cannot be stored through it.
             */
            private long distance;
            private String linkId;
            /**
             * The field name starts with a capital letter while its accessors are getShopPic and
             * setShopPic, whose JavaBeans property name is shopPic; code that maps by field name
             * sees ShopPic and code that maps by accessor sees shopPic.
             */
            private String ShopPic;
            private String shopName;
            private String searchKeyword;
            /**
             * Held as text rather than a number, so sorting or comparing entries by it needs
             * parsing first, and a null or non-numeric value has to be handled there.
             */
            private String goodCommentNum;
            private List<ShopPicSmallBean> shopPicSmall;
            private String mdpic;

            public String getMdpic() {
                return mdpic;
            }

            public void setMdpic(String mdpic) {
                this.mdpic = mdpic;
            }

            public String getShopDescription() {
                return shopDescription;
            }

            public void setShopDescription(String shopDescription) {
                this.shopDescription = shopDescription;
            }

            public long getDistance() {
                return distance;
            }

            /**
             * The int argument widens to long on assignment, e.g. 1500 is stored as 1500L;
             * getDistance therefore returns a long even though only int values can be set here.
             */
            public void setDistance(int distance) {
                this.distance = distance;
            }

            public String getLinkId() {
                return linkId;
            }

            public void setLinkId(String linkId) {
                this.linkId = linkId;
            }

            public String getShopPic() {
                return ShopPic;
            }

            public void setShopPic(String ShopPic) {
                this.ShopPic = ShopPic;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getSearchKeyword() {
                return searchKeyword;
            }

            public void setSearchKeyword(String searchKeyword) {
                this.searchKeyword = searchKeyword;
            }

            public String getGoodCommentNum() {
                return goodCommentNum;
            }

            public void setGoodCommentNum(String goodCommentNum) {
                this.goodCommentNum = goodCommentNum;
            }

            /**
             * Returns the stored reference, not a copy, and null if setShopPicSmall was never
             * called, so callers iterating it must check for null first.
             */
            public List<ShopPicSmallBean> getShopPicSmall() {
                return shopPicSmall;
            }

            public void setShopPicSmall(List<ShopPicSmallBean> shopPicSmall) {
                this.shopPicSmall = shopPicSmall;
            }

            /**
             * Describes one picture of an entry; its fields match ShopPicSmallBeanX field for
             * field but the two types are unrelated, so one cannot be cast to the other.
             */
            public static class ShopPicSmallBean {

                private String compressFileName;
                private String compressPicPath;
                /**
                 * createDate and updateDate are primitive longs, so a picture that never received
                 * them reads 0 rather than null, and that 0 cannot be told apart from a value
                 * actually set to 0.
                 */
                private long createDate;
                private String creator;
                private String id;
                private String keyId;
                private String name;
                /**
                 * picHight and picWidth are strings, so a caller needing sizes must parse both and
                 * handle null or non-numeric text; picType is an int and reads 0 when unset.
                 */
                private String picHight;
                private String picPath;
                private int picType;
                private String picUrl;
                private String picWidth;
                private String saveFileName;
                private long updateDate;
                private String updator;

                public String getCompressPicPath() {
                    return compressPicPath;
                }

                public void setCompressPicPath(String compressPicPath) {
                    this.compressPicPath = compressPicPath;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public String getUpdator() {
                    return updator;
                }

                public void setUpdator(String updator) {
                    this.updator = updator;
                }

                public String getSaveFileName() {
                    return saveFileName;
                }

                public void setSaveFileName(String saveFileName) {
                    this.saveFileName = saveFileName;
                }

                public long getUpdateDate() {
                    return updateDate;
                }

                public void setUpdateDate(long updateDate) {
                    this.updateDate = updateDate;
                }

                public String getCreator() {
                    return creator;
                }

                public void setCreator(String creator) {
                    this.creator = creator;
                }

                public String getPicWidth() {
                    return picWidth;
                }

                public void setPicWidth(String picWidth) {
                    this.picWidth = picWidth;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getPicPath() {
                    return picPath;
                }

                public void setPicPath(String picPath) {
                    this.picPath = picPath;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getPicType() {
                    return picType;
                }

                public void setPicType(int picType) {
                    this.picType = picType;
                }

                public String getPicHight() {
                    return picHight;
                }

                public void setPicHight(String picHight) {
                    this.picHight = picHight;
                }

                public long getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(long createDate) {
                    this.createDate = createDate;
                }

                public String getKeyId() {
                    return keyId;
                }

                public void setKeyId(String keyId) {
                    this.keyId = keyId;
                }

                public String getCompressFileName() {
                    return compressFileName;
                }

                public void setCompressFileName(String compressFileName) {
                    this.compressFileName = compressFileName;
                }
            }
        }

        /**
         * Second entry type, with the same fields as FoodresultListBean except that distance is an
         * int both in storage and in its getter, so moving code between the two lists changes the
         * getDistance return type from long to int.
         */
        public static class PhappyResultListBean {

            private String shopDescription;
            /**
             * Stored and returned as int, so values stay within the int range and read 0 when
             * unset.
             */
            private int distance;
            private String linkId;
            private String ShopPic;
            private String shopName;
            private String searchKeyword;
            private String mdpic;
            private String goodCommentNum;
            /**
             * Typed to ShopPicSmallBeanX, which keeps this list separate from FoodresultListBean's
             * picture list even though the element fields are the same.
             */
            private List<ShopPicSmallBeanX> shopPicSmall;

            public String getShopDescription() {
                return shopDescription;
            }

            public void setShopDescription(String shopDescription) {
                this.shopDescription = shopDescription;
            }

            public String getMdpic() {
                return mdpic;
            }

            public void setMdpic(String mdpic) {
                this.mdpic = mdpic;
            }

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public String getLinkId() {
                return linkId;
            }

            public void setLinkId(String linkId) {
                this.linkId = linkId;
            }

            public String getShopPic() {
                return ShopPic;
            }

            public void setShopPic(String ShopPic) {
                this.ShopPic = ShopPic;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getSearchKeyword() {
                return searchKeyword;
            }

            public void setSearchKeyword(String searchKeyword) {
                this.searchKeyword = searchKeyword;
            }

            public String getGoodCommentNum() {
                return goodCommentNum;
            }

            public void setGoodCommentNum(String goodCommentNum) {
                this.goodCommentNum = goodCommentNum;
            }

            public List<ShopPicSmallBeanX> getShopPicSmall() {
                return shopPicSmall;
            }

            public void setShopPicSmall(List<ShopPicSmallBeanX> shopPicSmall) {
                this.shopPicSmall = shopPicSmall;
            }

            /**
             * Same fields as ShopPicSmallBean under a separate name; a change to one class's
             * fields is not reflected in the other, so both need the same edit to stay matched.
             */
            public static class ShopPicSmallBeanX {

                private String compressFileName;
                private String compressPicPath;
                private long createDate;
                private String creator;
                private String id;
                private String keyId;
                private String name;
                private String picHight;
                private String picPath;
                private int picType;
                private String picUrl;
                private String picWidth;
                private String saveFileName;
                private long updateDate;
                private String updator;

                public String getCompressPicPath() {
                    return compressPicPath;
                }

                public void setCompressPicPath(String compressPicPath) {
                    this.compressPicPath = compressPicPath;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public String getUpdator() {
                    return updator;
                }

                public void setUpdator(String updator) {
                    this.updator = updator;
                }

                public String getSaveFileName() {
                    return saveFileName;
                }

                public void setSaveFileName(String saveFileName) {
                    this.saveFileName = saveFileName;
                }

                public long getUpdateDate() {
                    return updateDate;
                }

                public void setUpdateDate(long updateDate) {
                    this.updateDate = updateDate;
                }

                public String getCreator() {
                    return creator;
                }

                public void setCreator(String creator) {
                    this.creator = creator;
                }

                public String getPicWidth() {
                    return picWidth;
                }

                public void setPicWidth(String picWidth) {
                    this.picWidth = picWidth;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getPicPath() {
                    return picPath;
                }

                public void setPicPath(String picPath) {
                    this.picPath = picPath;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getPicType() {
                    return picType;
                }

                public void setPicType(int picType) {
                    this.picType = picType;
                }

                public String getPicHight() {
                    return picHight;
                }

                public void setPicHight(String picHight) {
                    this.picHight = picHight;
                }

                public long getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(long createDate) {
                    this.createDate = createDate;
                }

                public String getKeyId() {
                    return keyId;
                }

                public void setKeyId(String keyId) {
                    this.keyId = keyId;
                }

                public String getCompressFileName() {
                    return compressFileName;
                }

                public void setCompressFileName(String compressFileName) {
                    this.compressFileName = compressFileName;
                }
            }
        }
    }
}
