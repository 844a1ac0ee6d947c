/*
 * Read-only banner entry holding a name, a picture URL, an ad link and a link id, plus an int ad
 * type that defaults to 0 when no value is given.
 */
package com.bm.hb.olife.response;

public class HomeBinner {
    private String name;
    private String picUrl;
    private String adLink;
    private int adType;
    private String linkId;

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getAdLink() {
        return adLink;
    }

    public int getAdType() {
        return adType;
    }

    public String getLinkId() {
        return linkId;
    }
}
