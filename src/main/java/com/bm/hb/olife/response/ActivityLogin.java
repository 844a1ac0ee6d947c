/*
 * Bean with a picture path and a url, both Strings, carried as data by ActivityForLogin.
 */
package com.bm.hb.olife.response;

public class ActivityLogin {
    private String PicPath;
    private String url;

    public String getPicPath() {
        return PicPath;
    }

    /**
     * The field is the capitalised PicPath, so the lowercase parameter needs no this.
     */
    public void setPicPath(String picPath) {
        PicPath = picPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
