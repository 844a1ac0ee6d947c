/*
 * Pairs a title with an int resource id for an icon. Both are fixed at construction and read-only
 * afterwards.
 */
package com.bm.hb.olife.bean;

public class HomeIconInfo {
    private String title;
    private int iconRes;

    public HomeIconInfo(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
