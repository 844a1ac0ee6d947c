/*
 * Read-only holder for a list of mall summaries, one per element. Each summary carries the mall's
 * name, coordinates, logo, a follow count, an overall score, three sub-scores, a comment text, a
 * phone number and four share fields. There are no setters, so a summary cannot be changed through
 * this class once it is filled.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class StoreEvaluationEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String mallName;
        /**
         * Primitive doubles, so a fresh object holds 0.0 for both coordinates rather than null.
         */
        private double latitude;
        private double longitude;
        private String logoImg;
        private String gzCounts;
        /**
         * The overall score is a string while the sub-scores are floats, so comparing the two
         * needs parsing first.
         */
        private String comprehensiveScore;
        /**
         * Boxed Float, so getFacilities can return null, unlike the primitive environmental and
         * service scores, which default to 0.0f.
         */
        private Float facilities;
        private float environmental;
        private float service;
        private String commentsOnNetizens;
        private String mallTel;
        /**
         * Title, link, text and picture used together for sharing; all four are plain strings.
         */
        private String shareTitle;
        private String shareUrl;
        private String shareContent;
        private String sharePicture;

        public String getMallName() {
            return mallName;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getLogoImg() {
            return logoImg;
        }

        public String getGzCounts() {
            return gzCounts;
        }

        public String getComprehensiveScore() {
            return comprehensiveScore;
        }

        public Float getFacilities() {
            return facilities;
        }

        public float getEnvironmental() {
            return environmental;
        }

        public float getService() {
            return service;
        }

        public String getCommentsOnNetizens() {
            return commentsOnNetizens;
        }

        public String getMallTel() {
            return mallTel;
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
    }
}
