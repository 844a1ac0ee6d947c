/*
 * Carries a single url; nothing in the class ever assigns it.
 */
package com.bm.hb.olife.getui;

public class PushContent {
    private String url;

    public String getUrl() {
        return url;
    }
}
