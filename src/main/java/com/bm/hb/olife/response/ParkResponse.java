/*
 * Read-only parking record with a park name, total, space count and rate info, plus latitude and
 * longitude stored as strings.
 */
package com.bm.hb.olife.response;

public class ParkResponse {
    private String parkName;
    private String total;
    private String spaceCount;
    private String rateInfo;
    /**
     * The coordinates are text, so callers must parse them to numbers and handle null first.
     */
    private String latitude;
    private String longitude;

    public String getParkName() {
        return parkName;
    }

    public String getTotal() {
        return total;
    }

    public String getSpaceCount() {
        return spaceCount;
    }

    public String getRateInfo() {
        return rateInfo;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
