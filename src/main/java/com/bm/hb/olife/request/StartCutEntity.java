/*
 * Models a response that describes one bargain session in a single DataBean: the user record, the
 * goods relation, a button status, a first-cut flag, a top image and a rolling list of results.
 * Each part is a static nested class with getters only, and nothing here assigns the fields, so
 * any part may be null. Prices throughout are strings, while cut_endTime is a long and total and
 * sort are ints.
 */
package com.bm.hb.olife.request;

import java.util.List;

public class StartCutEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CutPriceGoodsUserBean cutPriceGoodsUser;
        private CutPriceGoodRelationBean cutPriceGoodRelation;
        /**
         * buttonStatus and isFistcut are strings rather than booleans or ints, so a caller
         * compares them as text.
         */
        private String buttonStatus;
        private List<RollResultListBean> rollResultList;
        private String isFistcut;
        private String topImageUrl;

        public CutPriceGoodsUserBean getCutPriceGoodsUser() {
            return cutPriceGoodsUser;
        }

        public CutPriceGoodRelationBean getCutPriceGoodRelation() {
            return cutPriceGoodRelation;
        }

        public String getButtonStatus() {
            return buttonStatus;
        }

        public List<RollResultListBean> getRollResultList() {
            return rollResultList;
        }

        public String getIsFistcut() {
            return isFistcut;
        }

        public String getTopImageUrl() {
            return topImageUrl;
        }

        /**
         * The user's side of the session: id, avatar, nickname, current_price as text and
         * cut_endTime as a long.
         */
        public static class CutPriceGoodsUserBean {
            private String id;
            private String headImg;
            private String nickName;
            private String current_price;
            /**
             * cut_endTime is a primitive long, so an absent value reads 0 and cannot be told apart
             * from an explicit zero.
             */
            private long cut_endTime;

            public String getId() {
                return id;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getNickName() {
                return nickName;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public long getCut_endTime() {
                return cut_endTime;
            }
        }

        /**
         * Links goods to the session; id and cut_activity_goodId are separate identifiers, and
         * total and sort are ints that read 0 when absent.
         */
        public static class CutPriceGoodRelationBean {
            private String id;
            private String type;
            private String cut_activity_goodId;
            private String picturePath;
            private String goodsName;
            private int total;
            private int sort;
            private String orderPrice;
            private String oldPrice;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getCut_activity_goodId() {
                return cut_activity_goodId;
            }

            public String getPicturePath() {
                return picturePath;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getTotal() {
                return total;
            }

            public int getSort() {
                return sort;
            }

            public String getOrderPrice() {
                return orderPrice;
            }

            public String getOldPrice() {
                return oldPrice;
            }
        }

        /**
         * One entry of the rolling list; leastPrice and orderPrice are both strings, so showing
         * their difference requires parsing each one.
         */
        public static class RollResultListBean {
            private String id;
            private String goodsName;
            private String picturePath;
            private String leastPrice;
            private String orderPrice;
            private String typeName;

            public String getId() {
                return id;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getPicturePath() {
                return picturePath;
            }

            public String getLeastPrice() {
                return leastPrice;
            }

            public String getOrderPrice() {
                return orderPrice;
            }

            public String getTypeName() {
                return typeName;
            }
        }
    }
}
