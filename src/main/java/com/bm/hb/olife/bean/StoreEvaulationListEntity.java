/*
 * Holds a list of store evaluations, each with a list of its pictures. Every evaluation carries
 * its id, its mall id, a compressed image path, two counts, the member's name and level, a
 * creation date, rating texts, a support flag and four share fields. Almost every field is
 * read-only. Only the second count and the support flag have setters, so these two are the only
 * fields a caller can change in place once the list is filled.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class StoreEvaulationListEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String mallId;
        private String compressPath;
        /**
         * Two count strings with near-identical names; only the second one has a setter.
         */
        private String mcccount;
        private String mcscount;
        private String memberName;
        private String memberLevel;
        /**
         * The creation date is kept as a raw string and is not parsed here.
         */
        private String createDate;
        private String evaluate;
        private String consumption;
        private String generalcomment;
        /**
         * The support state is a string, not a boolean; it can be overwritten through
         * setIsSupport.
         */
        private String isSupport;
        private String shareTitle;
        private String shareUrl;
        private String shareContent;
        private String sharePicture;
        /**
         * Despite its name this is a list, with one PicMapBean per picture.
         */
        private List<PicMapBean> picMap;

        public String getId() {
            return id;
        }

        public String getMallId() {
            return mallId;
        }

        public String getCompressPath() {
            return compressPath;
        }

        public String getMcccount() {
            return mcccount;
        }

        public String getMcscount() {
            return mcscount;
        }

        public void setMcscount(String mcscount) {
            this.mcscount = mcscount;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public String getConsumption() {
            return consumption;
        }

        public String getGeneralcomment() {
            return generalcomment;
        }

        public String getIsSupport() {
            return isSupport;
        }

        public void setIsSupport(String isSupport) {
            this.isSupport = isSupport;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getSharePicture() {
            return sharePicture;
        }

        public List<PicMapBean> getPicMap() {
            return picMap;
        }

        /**
         * One picture of an evaluation, holding a full-size path and a compressed path side by
         * side.
         */
        public static class PicMapBean {
            private String picPath;
            private String commpressPicPath;

            public String getPicPath() {
                return picPath;
            }

            public String getCommpressPicPath() {
                return commpressPicPath;
            }
        }
    }
}
