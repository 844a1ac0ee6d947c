/*
 * Holds one mall's header data and a list of picture entries. The outer fields give names, images,
 * a count and a position, and each ObjectListBean gives a picture path, width and action link. All
 * values are Strings and read-only here.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class ShopDetailResponse {
    private String mallId;
    private String mallName;
    private String background_img;
    private String logoImg;
    private String gz_counts;
    /**
     * Latitude and longitude are Strings, so any map or distance use must parse them first, and a
     * null or empty value fails to parse.
     */
    private String latitude;
    private String longitude;
    private List<ObjectListBean> objectList;

    public String getMallId() {
        return mallId;
    }

    public String getMallName() {
        return mallName;
    }

    public String getBackground_img() {
        return background_img;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public String getGz_counts() {
        return gz_counts;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<ObjectListBean> getObjectList() {
        return objectList;
    }

    public static class ObjectListBean {
        private String newpicPath;
        private String picWidth;
        private String actionLink;

        public String getNewpicPath() {
            return newpicPath;
        }

        public String getPicWidth() {
            return picWidth;
        }

        public String getActionLink() {
            return actionLink;
        }
    }
}
