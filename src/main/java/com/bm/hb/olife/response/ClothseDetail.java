/*
 * Read-only holder of an item's image URL, name, price and URL, each a string exposed through its
 * own getter.
 */
package com.bm.hb.olife.response;

public class ClothseDetail {
    private String IMGURL;
    private String name;
    private String price;
    private String URL;

    public String getIMGURL() {
        return IMGURL;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getURL() {
        return URL;
    }
}
