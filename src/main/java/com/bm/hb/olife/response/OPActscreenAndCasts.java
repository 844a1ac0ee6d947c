/*
 * Read-only record holding an id, actid, name, in-time start and end, weekinday, a list of
 * OPActcast entries, a start and end date, isUniversal, orderlmdays, orderlmhours and a minimum
 * money value.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class OPActscreenAndCasts {
    private String id;
    private String actid;
    private String name;
    private String intimestart;
    private String intimeend;
    private String weekinday;
    /**
     * Each OPActcast in this list carries its own id, name and two money values.
     */
    private List<OPActcast> cast;
    private String startdate;
    private String enddate;
    private String isUniversal;
    private String orderlmdays;
    private String orderlmhours;
    /**
     * This is a boxed Double, so it can be null. Unboxing it into a double throws
     * NullPointerException when no value is given.
     */
    private Double minMoney;

    public String getId() {
        return id;
    }

    public String getActid() {
        return actid;
    }

    public String getName() {
        return name;
    }

    public String getIntimestart() {
        return intimestart;
    }

    public String getIntimeend() {
        return intimeend;
    }

    public String getWeekinday() {
        return weekinday;
    }

    public List<OPActcast> getCast() {
        return cast;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getIsUniversal() {
        return isUniversal;
    }

    public String getOrderlmdays() {
        return orderlmdays;
    }

    public String getOrderlmhours() {
        return orderlmhours;
    }

    public Double getMinMoney() {
        return minMoney;
    }
}
