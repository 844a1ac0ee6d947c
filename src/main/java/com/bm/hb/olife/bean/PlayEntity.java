/*
 * Holds an image URL, a second URL string named voidUrl and a title, set together by the
 * constructor and changeable later through setters.
 */
package com.bm.hb.olife.bean;

public class PlayEntity {

    private String imgUrl;
    private String voidUrl;
    private String title;

    /**
     * Stores the three arguments as given, with no null or format check, so any of them may be
     * null.
     */
    public PlayEntity(String imgUrl, String voidUrl, String title) {
        this.imgUrl = imgUrl;
        this.voidUrl = voidUrl;
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVoidUrl() {
        return voidUrl;
    }

    public void setVoidUrl(String voidUrl) {
        this.voidUrl = voidUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
