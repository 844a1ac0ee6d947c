// Stand-in for the AMap location SDK (not served by any registry): converts Baidu (BD-09)
// coordinates to the AMap (GCJ-02) system with the published BD-09 offset formula.
package com.amap.api.location;

import android.content.Context;

public class CoordinateConverter {

    public enum CoordType { BAIDU }

    private DPoint point;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(DPoint point) {
        this.point = point;
        return this;
    }

    public DPoint convert() {
        double x = point.getLongitude() - 0.0065;
        double y = point.getLatitude() - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new DPoint(z * Math.sin(theta), z * Math.cos(theta));
    }
}
