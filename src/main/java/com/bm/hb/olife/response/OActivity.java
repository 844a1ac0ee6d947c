/*
 * Read-only activity record with an id, new picture path, title, subtitle, activity time, end time
 * and urlXqy, all strings. It does not extend BaseRequest.
 */
package com.bm.hb.olife.response;

public class OActivity {
    private String id;
    private String newpicPath;
    private String title;
    private String subtitle;
    private String activityTime;
    /**
     * Both time values are strings, so they need parsing before any comparison.
     */
    private String endTime;
    private String urlXqy;

    public String getId() {
        return id;
    }

    public String getNewpicPath() {
        return newpicPath;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getUrlXqy() {
        return urlXqy;
    }
}
