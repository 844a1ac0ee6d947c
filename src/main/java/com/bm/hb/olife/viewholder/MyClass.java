/*
 * Holds a URL string and an integer angle, each with a plain getter and setter.
 */
package com.bm.hb.olife.viewholder;

public class MyClass {
    public int getAngle() {
        return Angle;
    }

    public void setAngle(int angle) {
        Angle = angle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String url;
    private int Angle;
}
